/*
 * Hosts the main screen: a content frame whose fragment is chosen by class name, a sliding drawer
 * holding the menu fragment, and a banner ad. A left fling or switchToPlayer replaces this
 * activity with PlayerActivity, and back presses first unwind the content fragment's child back
 * stack.
 */
package com.lq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.SlidingDrawer;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.lq.browse.MainMenuFragment;
import com.lq.browse.SongContainerFragment;
import com.skyme.sharemusic.R;

/**
 * 主界面：内容区显示各分类的容器Fragment，导航菜单（抽屉）里是MainMenuFragment
 */
public class MainContentActivity extends FragmentActivity {

	private SlidingDrawer navigationMenu = null;

	private GestureDetector gestureDetector = null;

	public SlidingDrawer getNavigationMenu() {
		return navigationMenu;
	}

	/**
	 * 显示tag（容器Fragment的完整类名）对应的Fragment，已显示的则沿用，然后收起菜单
	 */
	public void switchContent(String tag) {
		FragmentManager fm = getSupportFragmentManager();
		// Fragment.instantiate builds the named class through its no-argument constructor; the tag
		// lookup skips that when this fragment is already attached, so choosing the current
		// category again keeps its state.
		if (fm.findFragmentByTag(tag) == null) {
			fm.beginTransaction().replace(R.id.content_frame, Fragment.instantiate(this, tag), tag).commit();
		}
		navigationMenu.close();
	}

	/** 打开播放界面，与PlayerActivity.goToMainContent对应 */
	public void switchToPlayer() {
		startActivity(new Intent(this, PlayerActivity.class));
		// Finishing keeps the main screen and the player from piling up on the activity stack.
		finish();
	}

	void onFlingLeft() {
		switchToPlayer();
	}

	/** 嵌套Fragment的返回栈（分类列表、下一级歌曲列表）先退回 */
	@Override
	public void onBackPressed() {
		Fragment content = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		// popBackStackImmediate returns false when there is nothing to pop, and only then does the
		// normal back handling run.
		if (content == null || !content.getChildFragmentManager().popBackStackImmediate()) {
			super.onBackPressed();
		}
	}

	/** 子视图没有处理的触摸交给手势检测，向左滑动打开播放界面 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_content);
		navigationMenu = (SlidingDrawer) findViewById(R.id.navigation_menu);
		gestureDetector = new GestureDetector(this, new MainContentFlingListener(this));
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new MainContentAdListener(this));
		adView.loadAd(new AdRequest.Builder().build());
		// After recreation the FragmentManager restores the menu and content fragments itself, so
		// adding them again would duplicate them.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.menu_frame, new MainMenuFragment()).commit();
			switchContent(SongContainerFragment.class.getName());
		}
	}
}
