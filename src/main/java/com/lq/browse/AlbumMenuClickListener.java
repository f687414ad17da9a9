/*
 * Handles the album list's navigation icon: each click toggles the main activity's navigation
 * menu, showing it when hidden and hiding it when shown.
 */
package com.lq.browse;

import android.view.View;

/**
 * 点击左上角列表Icon，弹出或隐藏上下文菜单
 * Package:com.lq.browse
 * Description：专辑列表左上角列表按钮点击事件响应类
 */
class AlbumMenuClickListener implements View.OnClickListener
{
    final AlbumListFragment albumFragment;

    AlbumMenuClickListener(AlbumListFragment albumListFragment)
    {
        this.albumFragment = albumListFragment;
    }

    @Override
    public void onClick(View view) {

        albumFragment.mainActivity.getNavigationMenu().toggle();
    }
}
