/*
 * Shows the device's artists in a list inside a nested container. An ArtistLoader is run through
 * the LoaderManager, and its result is fed into a MusicListAdapter. onCreateView inflates the
 * views and popup menu, then onActivityCreated wires them to small listener classes and starts
 * loader 0. Each of those listeners holds this fragment and works on its package-visible fields:
 * the sort menu rewrites sortOrder and restarts the loader, and the item listener opens a song
 * list. Several other listeners call mainActivity. A media broadcast receiver is registered in
 * onStart and unregistered in onStop.
 */
package com.lq.browse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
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

import com.lq.adapter.MusicListAdapter;
import com.lq.activity.MainContentActivity;
import com.lq.entity.ArtistInfo;
import com.lq.loaders.ArtistLoader;
import com.skyme.sharemusic.R;

import java.util.List;

public class ArtistListFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<ArtistInfo>>
{
    private static final String TAG = ArtistListFragment.class.getSimpleName();
    /**
     * Must stay equal to the 0 that ArtistSortMenuListener hard-codes when it restarts the loader,
     * or a sort change would start a second loader.
     */
    private final int loaderId = 0;//加载器ID
    //手势滑屏后退
    GestureDetector gestureDetector = null;

    /**
     * 界面控件
     */
    //控件：《菜单按钮列表》按钮
    private ImageView navigationButton = null;
    //控件：弹出更多选项按钮
    ImageView moreButton = null;//弹出排序选项菜单按钮
    //控件：切换到大图模式
    private ImageView playerButton = null;//切换到大图模式
    //控件：标题栏文字显示
    TextView titleView = null;//歌手列表总标题
    //控件：歌手列表
    private ListView listView = null;//歌手列表
    //弹出排序选项菜单
    PopupMenu popupMenu = null;

    //歌手信息列表的适配器
    MusicListAdapter adapter = null;

    //父活动
    MainContentActivity mainActivity = null;
    //排序方式
    String sortOrder = MediaStore.Audio.Artists.NUMBER_OF_TRACKS + " desc";

    /**
     * Media broadcasts carry a file: data URI. Without the "file" scheme this filter would match
     * none of them. Registered in onStart and unregistered in onStop.
     */
    private void registerMediaReceiver()
    {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        iFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        iFilter.addDataScheme("file");
        // The receiver is registered on the activity, so the unregister in onStop must use the
        // same activity.
        getActivity().registerReceiver(mediaReceiver, iFilter);
    }

    /**
     * SD卡挂载和卸载接收对象
     */
    private BroadcastReceiver mediaReceiver = new ArtistMediaReceiver(this);

    /**
     * Needs the views and popupMenu that onCreateView assigns; onActivityCreated runs after
     * onCreateView, which is why it calls this method there.
     */
    private void setupListeners()
    {
        //设置手势滑动
        gestureDetector = new GestureDetector(new SwipeBackGestureListener(this));
        listView.setOnTouchListener(new ArtistTouchListener(this));

        // The adapter must exist before initLoader runs in onActivityCreated, since a loader that
        // already holds data can deliver it at once to onLoadFinished.
        adapter = new MusicListAdapter(getActivity());
        listView.setAdapter(adapter);

        //点击进入下级列表
        listView.setOnItemClickListener(new ArtistItemClickListener(this));

        playerButton.setOnClickListener(new ArtistBackClickListener(this));
        titleView.setOnClickListener(new ArtistTitleClickListener(this));

        //弹出排序选项
        popupMenu.setOnMenuItemClickListener(new ArtistSortMenuListener(this));

        navigationButton.setOnClickListener(new ArtistMenuClickListener(this));
        moreButton.setOnClickListener(new ArtistMoreClickListener(this));
        // Only inside a SongContainerFragment does the title get the back arrow and pressed
        // background.
        if (getParentFragment() instanceof SongContainerFragment)
        {
            showBackButton();
        }
    }

    private void showBackButton()
    {
        titleView.setClickable(true);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_titile_back);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its intrinsic size first; with empty bounds nothing would show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        titleView.setCompoundDrawables(drawable, null, null, null);
        titleView.setBackgroundResource(R.drawable.button_backround_light);
    }

    @Override
    public Loader<List<ArtistInfo>> onCreateLoader(int id, Bundle args) {
        Log.i(TAG, "onCreateLoader");
        // Reads sortOrder at creation time, so a sort choice takes effect only through a restart
        // that creates a new loader. The default sortOrder puts artists with the most tracks
        // first.
        return new ArtistLoader(getActivity(), null, null, sortOrder);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        Log.i(TAG, "onCreateView");
        View rootView = layoutInflater.inflate(R.layout.list_artist, viewGroup, false);
        listView = (ListView)rootView.findViewById(R.id.listview_artist);
        navigationButton = (ImageView)rootView.findViewById(R.id.menu_navigation);//弹出主菜单
        titleView = (TextView)rootView.findViewById(R.id.title_of_top);//歌手列表总标题
        moreButton = (ImageView)rootView.findViewById(R.id.more_functions);//弹出排序选项菜单按钮
        playerButton = (ImageView)rootView.findViewById(R.id.switch_to_player);//切换到大图模式

        //弹窗初始化
        popupMenu = new PopupMenu(getActivity(), moreButton);
        // The popup is anchored to moreButton, and its item ids come from popup_artist_list, which
        // ArtistSortMenuListener switches on.
        popupMenu.getMenuInflater().inflate(R.menu.popup_artist_list, popupMenu.getMenu());
        return rootView;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // mainActivity stays null under any other host; the back, menu and swipe listeners all
        // call mainActivity, so they rely on the host being a MainContentActivity.
        if(activity instanceof MainContentActivity)
        {
            mainActivity = (MainContentActivity)activity;
        }
    }

    @Override
    public void onLoaderReset(Loader<List<ArtistInfo>> loader) {
        Log.i(TAG, "onLoaderReset");
        // Clearing the adapter drops its reference to the list the old loader is releasing.
        adapter.setData(null);
    }

    @Override
    public void onLoadFinished(Loader<List<ArtistInfo>> loader, List<ArtistInfo>artistInfoList)
    {
        Log.i(TAG,"onLoadFinished");
        adapter.setData(artistInfoList);
        // A null or empty result leaves the title text unchanged; twelve artists would append
        // "(12)" to the classify_by_artist string.
        if(artistInfoList!=null && artistInfoList.size()!=0)
        {
            titleView.setText(getResources().getString(R.string.classify_by_artist) + "("
                    + artistInfoList.size() + ")");
        }
    }

    @Override
    public void onDetach()
    {
        Log.i(TAG, "onDetach");
        super.onDetach();
        // Cleared so the detached fragment no longer holds the activity; listeners that run after
        // this see null.
        mainActivity = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        Log.i(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        setupListeners();
        // initLoader reuses an existing loader 0, for example across a configuration change,
        // rather than querying again.
        getLoaderManager().initLoader(loaderId, null, this);
    }

    @Override
    public void onStop()
    {
        Log.i(TAG, "onStop");
        super.onStop();
        //销毁接收器
        getActivity().unregisterReceiver(mediaReceiver);
    }

    @Override
    public void onStart()
    {
        Log.i(TAG,"onStart");
        super.onStart();
        // Paired with the unregister in onStop, so the receiver is active only while the fragment
        // is started.
        registerMediaReceiver();
    }
}
