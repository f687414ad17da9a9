/*
 * Click handler for the album list's top-left player button: each click asks the album fragment's
 * main activity to switch to the player view.
 */
package com.lq.browse;

import android.view.View;

/**
 * 点击图标“回到主界面”
 * Package:com.lq.browse
 * Description：专辑列表左上角回到主界面按钮事件响应类
 */
class AlbumBackClickListener implements View.OnClickListener
{
    final AlbumListFragment albumFragment;

    AlbumBackClickListener(AlbumListFragment albumListFragment)
    {
        this.albumFragment = albumListFragment;
    }

    @Override
    public void onClick(View view)
    {
        albumFragment.mainActivity.switchToPlayer();
    }
}
