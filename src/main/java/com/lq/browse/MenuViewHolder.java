/*
 * Plain holder with one package-visible field for a menu row's title.
 */
package com.lq.browse;

import android.widget.TextView;

/**
 * 菜单列表项的视图缓存
 */
class MenuViewHolder {
	TextView titleView;
}
