/*
 * Shows the folders holding music, loaded by FolderLoader through the LoaderManager and sorted by
 * song count when a load finishes. The order of lifecycle calls matters: onAttach keeps the
 * MainContentActivity, onCreateView finds the views and builds the popup menu, onActivityCreated
 * wires the listeners to those views and then starts the loader. onStart and onStop pair the
 * storage-state receiver. Helper listener classes each receive this fragment and read its
 * package-visible fields (adapter, activity, comparators, titleView, gestureDetector).
 */
package com.lq.browse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lq.adapter.FolderListAdapter;
import com.lq.activity.MainContentActivity;
import com.lq.entity.FolderInfo;
import com.lq.loaders.FolderLoader;
import com.skyme.sharemusic.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 此Fragment用作显示文件夹列表
 * 
 */
public class FolderListFragment extends Fragment implements 
			LoaderManager.LoaderCallbacks<List<FolderInfo>> {
	
	private static final String TAG = FolderListFragment.class.getSimpleName();
	
	//加载器编号
	private final int loaderId = 0;
	
	//以下是关于手势识别方面所要用到的一些变量
	GestureDetector gestureDetector = null;
	
	private ImageView menuButton = null;
	
	ImageView moreButton = null;
	
	private ImageView playerButton = null;
	
	TextView titleView = null;
	
	private ListView listView = null;
	
	//文件夹右上角更多功能
	PopupMenu popupMenu = null;
	
	
	FolderListAdapter adapter = null;
	
	MainContentActivity activity = null;
	
	/**
	 * 当外置存储卡插拔的时候，正在显示的列表会更新
	 * 比如拔出SD卡，列表会变成空列表
	 * 而插入SD卡，列表会重新加载出文件夹
	 */
	private String mediaPath = null;
	//监测SD卡插拔状态的辅助广播接收器
	private BroadcastReceiver mediaReceiver = new FolderMediaReceiver(this);
	
	/**
	 * Count order is applied on every load; the popup menu can re-sort with either comparator.
	 */
	Comparator<FolderInfo> countComparator = new FolderCountComparator(this);
	Comparator<FolderInfo> nameComparator = new FolderNameComparator(this);
	
	
	/**
	 * 用广播接收器监听SD卡状态
	 */
	private void registerMediaReceiver(){
		IntentFilter filterMedia = new IntentFilter();
		filterMedia.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filterMedia.addAction(Intent.ACTION_MEDIA_REMOVED);
		filterMedia.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		filterMedia.addAction(Intent.ACTION_MEDIA_EJECT);
		// The storage broadcasts carry file: URIs, so the filter needs the "file" data scheme or
		// none of them would match.
		filterMedia.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filterMedia.addDataScheme("file");
		// Registered in onStart and unregistered in onStop; the two calls must stay paired.
		getActivity().registerReceiver(mediaReceiver, filterMedia);
								
	}
	
	
	/**
	 *控件绑定事件监听器 
	 */
	private void initViews(){
		Log.i(TAG, "initViewsSetting");

		// Kept in a package field so other listeners in this package can reach it.
		gestureDetector = new GestureDetector(new SwipeGestureListener(this));
		
		listView.setOnTouchListener(new FolderTouchListener(this));
		
		//设置适配器
		adapter = new FolderListAdapter(getActivity());
		listView.setAdapter(adapter);
		
		//列表项点击监听器
		listView.setOnItemClickListener(new FolderItemClickListener(this));
		
		//切换到播放器角色的点击监听器
		playerButton.setOnClickListener(new SwitchToPlayerListener(this));
		
		//标题栏文字点击监听事件
		titleView.setOnClickListener(new FolderBackClickListener(this));
		
		//给标题栏的“更多”按钮赋予弹出菜单
		popupMenu.setOnMenuItemClickListener(new SortMenuItemClickListener(this));
		
		//导航菜单图标
		menuButton.setOnClickListener(new OpenDrawerListener(this));
		
		moreButton.setOnClickListener(new FolderMoreClickListener(this));
		
		//如果该Fragment是嵌套在SongContainerFragment中加载的，要让标题栏更改
		//以便返回
		if(this.getParentFragment() instanceof SongContainerFragment)
			applyBackButtonStyle();
	}
	
	
	/**
	 * 改变标题栏样式，变为可点击返回
	 */
	private void applyBackButtonStyle(){
		
		titleView.setClickable(true);
		
		Drawable drawable = getResources().getDrawable(R.drawable.btn_titile_back);
		// setCompoundDrawables uses the drawable's own bounds, so they are set to the intrinsic
		// size first or the icon would not be drawn.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		titleView.setCompoundDrawables(drawable, null, null, null);
		titleView.setBackgroundResource(R.drawable.button_backround_light);
	}

	
	@Override
	public Loader<List<FolderInfo>> onCreateLoader(int id,
			Bundle args) {
		Log.i(TAG, "onCreateLoader");
		// mediaPath is handed to the loader as it stands when the loader is first created.
		return new FolderLoader(getActivity(), mediaPath);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(TAG, "onCreateView");
		
		View contentView = inflater.inflate(R.layout.list_folder, container, false);
		
		listView = (ListView) contentView.findViewById(R.id.listview_folder);
		menuButton = (ImageView) contentView.findViewById(R.id.menu_navigation);
		titleView = (TextView) contentView.findViewById(R.id.title_of_top);
		
		moreButton = (ImageView) contentView.findViewById(R.id.more_functions);
		
		playerButton = (ImageView) contentView.findViewById(R.id.switch_to_player);
		
		
		// The popup is anchored to the "more" button, which is why that view has to be found
		// first.
		popupMenu = new PopupMenu(getActivity(), moreButton);
		popupMenu.getMenuInflater().inflate(R.menu.popup_folder_list, popupMenu.getMenu());
		
		return contentView;
		
	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host is not a MainContentActivity. Listeners rely on
		// this field while the fragment is attached.
		this.activity = (MainContentActivity) activity;
	}


	@Override
	public void onLoaderReset(Loader<List<FolderInfo>> loader) {
		Log.i(TAG, "onLoaderReset");
		// Drops the old list so the adapter holds no data from a reset loader.
		adapter.setData(null);
	}
	
	
	@Override
	public void onLoadFinished(
			Loader<List<FolderInfo>> loader,
			List<FolderInfo> data) {
		Log.i(TAG, "onLoadFinished");
		
		Collections.sort(data, countComparator);
		
		adapter.setData(data);
		if(!(data == null || data.size() == 0)){
			// For example, 7 folders give the folder title followed by "(7)". An empty result
			// leaves the previous title.
			titleView.setText(getResources().getString(R.string.classify_by_folder) + "(" + data.size() + ")");
		}
	}

	
	@Override
	public void onDetach() {
		Log.i(TAG, "onDetach");
		super.onDetach();
		// Listeners that read fragment.activity must only run while the fragment is attached.
		activity = null;
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i(TAG, "onActivityCreated");
		
		super.onActivityCreated(savedInstanceState);
		
		// Must run after onCreateView, since it wires listeners to the views found there.
		initViews();
		
		getLoaderManager().initLoader(loaderId, null, this);
	}

	@Override
	public void onStop() {
		Log.i(TAG, "onStop");
		super.onStop();
		getActivity().unregisterReceiver(mediaReceiver);
	}
	
	
	@Override
	public void onStart() {
		Log.i(TAG, "onStart");
		super.onStart();
		registerMediaReceiver();
	}

}
