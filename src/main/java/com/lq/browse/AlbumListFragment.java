/*
 * Lists the device's albums in a ListView fed by an AlbumLoader that runs through the support
 * LoaderManager. onCreateView inflates the views and popup menu, onActivityCreated wires the
 * listeners and starts loader 0, and onLoadFinished pushes the result into the adapter and the
 * title. The package-visible fields are shared with the helper listener classes, which reach them
 * through their fragment reference. A media broadcast receiver is registered in onStart and
 * unregistered in onStop. On remount it restarts the same loader, which rebuilds the query from
 * the current preferences and sortOrder.
 */
package com.lq.browse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import com.lq.adapter.AlbumListAdapter;
import com.lq.activity.MainContentActivity;
import com.lq.entity.AlbumInfo;
import com.lq.loaders.AlbumLoader;
import com.skyme.sharemusic.R;

import java.util.List;

/**
 * Shows the albums on the device in a ListView.
 */
public class AlbumListFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<AlbumInfo>> {

    private static final String TAG = AlbumListFragment.class.getSimpleName();

    /**
     * The same id 0 is used by AlbumMediaReceiver's getLoaderManager().restartLoader call.
     */
    private final int loaderId = 0;

    /**
     * Built in setupListeners around an AlbumFlingListener. It stays null until onActivityCreated
     * runs.
     */
    GestureDetector gestureDetector = null;

    private ImageView menuNavigationButton = null;

    ImageView moreFunctionsButton = null;

    private ImageView switchToPlayerButton = null;

    TextView titleView = null;

    private ListView albumListView = null;

    PopupMenu moreMenu = null;

    /**
     * Created in setupListeners before the loader starts, because onLoadFinished and onLoaderReset
     * write into it without a null check.
     */
    AlbumListAdapter adapter = null;

    /**
     * Set in onAttach only when the host is a MainContentActivity, and cleared in onDetach.
     */
    MainContentActivity mainActivity = null;

    /**
     * Read each time onCreateLoader builds a loader, so a new value takes effect on the next
     * restartLoader. The default orders albums by song count, largest first.
     */
    String sortOrder = MediaStore.Audio.Albums.NUMBER_OF_SONGS + " desc";

    /**
     * listen for mounting and unmounting of sdcard
     */
    private BroadcastReceiver mediaReceiver = new AlbumMediaReceiver(this);

    /**
     * Called from onStart() and paired with unregisterReceiver in onStop(). A second registration without an
     * unregister in between would register the receiver twice.
     */
    private void registerMediaReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        intentFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Registers at high priority and for the file data scheme. Media mount broadcasts carry a
        // file URI for the volume, so without the scheme the filter would match none of them.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addDataScheme("file");
        getActivity().registerReceiver(mediaReceiver, intentFilter);
    }

    /**
     * setup all necessary listeners
     */
    private void setupListeners() {
        gestureDetector = new GestureDetector(
            new AlbumFlingListener(this));

        albumListView.setOnTouchListener(new AlbumListTouchListener(this));

        adapter = new AlbumListAdapter(getActivity());
        albumListView.setAdapter(adapter);

        albumListView.setOnItemClickListener(new AlbumItemClickListener(this));

        switchToPlayerButton.setOnClickListener(new AlbumBackClickListener(this));

        titleView.setOnClickListener(new AlbumTitleClickListener(this));

        moreMenu.setOnMenuItemClickListener(new AlbumSortMenuListener(this));

        menuNavigationButton.setOnClickListener(new AlbumMenuClickListener(this));

        moreFunctionsButton.setOnClickListener(new AlbumMoreMenuClickListener(this));

        // The title gains a back arrow and a clickable background only when this fragment is
        // nested inside a SongContainerFragment.
        if (getParentFragment() instanceof SongContainerFragment) {
            setupTitleBackButton();
        }
    }

    /**
     * setup BackButton
     */
    private void setupTitleBackButton() {
        titleView.setClickable(true);
        Drawable backDrawable = getResources().getDrawable(R.drawable.btn_titile_back);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set to
        // the intrinsic size first.
        backDrawable.setBounds(0, 0, backDrawable.getIntrinsicWidth(), backDrawable.getIntrinsicHeight());
        titleView.setCompoundDrawables(backDrawable, null, null, null);
        titleView.setBackgroundResource(R.drawable.button_backround_light);
    }

    @Override
        public Loader<List<AlbumInfo>> onCreateLoader(int id, Bundle args) {
            Log.i(TAG, "onCreateLoader");
            // With both filters on, this builds _id in (select distinct album_id from audio_meta
            // where (1=1 and _size > 1048576 and duration > 60000)). That keeps albums that own at
            // least one track both over 1 MiB and longer than one minute.
            StringBuilder selection = new StringBuilder();
            selection.append(MediaStore.Audio.Media._ID).
                append(" in (select distinct ").append(MediaStore.Audio.Media.ALBUM_ID).
                append(" from audio_meta where (1=1 ");
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Both filters default to on when the preference was never stored.
            boolean filterBySize = sharedPrefs.getBoolean("key_filter_by_size", true);
            boolean filterByDuration = sharedPrefs.getBoolean("key_filter_by_duration", true);
            if (filterBySize) {
                // The 1=1 seed lets every optional clause start with "and". With both filters off,
                // the inner query is just where (1=1), which matches every track.
                selection.append(" and ").append(MediaStore.MediaColumns.SIZE).append(" > ").append(1024 * 1024);
            }
            if (filterByDuration) {
                selection.append(" and ").append(MediaStore.Audio.Media.DURATION).append(" > ").append(1000 * 60);
            }
            selection.append("))");
            // No selection arguments are passed, because the numbers are written into the string.
            return new AlbumLoader(getActivity(), selection.toString(), null, sortOrder);
        }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            Log.i(TAG, "onCreateView");
            // Inflated without attaching, since the fragment manager adds the returned view to the
            // container itself.
            View rootView = inflater.inflate(R.layout.list_album, container, false);
            albumListView = (ListView) rootView.findViewById(R.id.listview_album);
            menuNavigationButton = (ImageView) rootView.findViewById(R.id.menu_navigation);
            titleView = (TextView) rootView.findViewById(R.id.title_of_top);
            moreFunctionsButton = (ImageView) rootView.findViewById(R.id.more_functions);
            switchToPlayerButton = (ImageView) rootView.findViewById(R.id.switch_to_player);
            // The popup is anchored to the more-functions button and filled from its menu resource
            // here, so setupListeners can later set its item listener.
            moreMenu = new PopupMenu(getActivity(), moreFunctionsButton);
            moreMenu.getMenuInflater().inflate(R.menu.popup_album_list, moreMenu.getMenu());
            return rootView;
        }

    @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            if (activity instanceof MainContentActivity) {
                mainActivity = (MainContentActivity) activity;
            }
        }

    @Override
        public void onLoaderReset(Loader<List<AlbumInfo>> loader) {
            Log.i(TAG, "onLoaderReset");
            // Drops the adapter's data when the loader is reset, so the adapter holds no stale
            // list.
            adapter.setData(null);
        }


    @Override
        public void onLoadFinished(Loader<List<AlbumInfo>> loader,
                List<AlbumInfo> data) {
            Log.i(TAG, "onLoadFinished");
            adapter.setData(data);
            // The count is shown only for a non-empty result. For example, 12 albums gives the
            // classify_by_album string followed by (12). A null or empty result leaves the
            // previous title.
            if (data != null && data.size() != 0) { 
                titleView.setText(new StringBuilder()
                        .append(getResources().getString(R.string.classify_by_album))
                        .append("(").append(data.size()).append(")")
                        .toString());
            } 
        }

    @Override
        public void onDetach() {
            Log.i(TAG, "onDetach");
            super.onDetach();
            mainActivity = null;
        }

    @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            Log.i(TAG, "onActivityCreated");
            super.onActivityCreated(savedInstanceState);
            // setupListeners uses views assigned in onCreateView, so it runs before
            // getLoaderManager().initLoader(loaderId, null, this).
            setupListeners();
            getLoaderManager().initLoader(loaderId, null, this);
        }


    @Override
        public void onStop() {
            Log.i(TAG, "onStop");
            super.onStop();
            // Mirrors registerMediaReceiver in onStart, so broadcasts reach this fragment only
            // between onStart and onStop.
            getActivity().unregisterReceiver(mediaReceiver);
        }

    @Override
        public void onStart() {
            Log.i(TAG, "onStart");
            super.onStart();
            registerMediaReceiver();
        }
}
