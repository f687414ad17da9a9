/*
 * Click handler that shows the player's more-options popup menu, which initViews builds and
 * anchors.
 */
package com.lq.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 显示PopuMenu的监听器
 *
 */
class PopupMenuShowListener implements OnClickListener {

	final PlayerActivity activity;

	PopupMenuShowListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.moreMenu.show();
		
	}

}
