/*
 * Runs one query on the external audio table with the caller's selection, arguments and sort
 * order, passed to the content resolver unchanged. Every row becomes a TrackInfo filled from all
 * seven projected columns. Each start delivers the cached list, if there is one, then forces a new
 * load; stop cancels a load in flight, and reset also drops the cache.
 */
package com.lq.loaders;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.lq.entity.TrackInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads audio rows from the external audio store as TrackInfo, with the same caching as
 * AlbumLoader.
 */
public class TrackLoader extends AsyncTaskLoader<List<TrackInfo>> {
    private final String tag = TrackLoader.class.getSimpleName();
    /**
     * The seven columns read back by name in loadInBackground; each one used there must stay in
     * this list.
     */
    private final String projection[] = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATA};
    //根据需要将查询的数据进行过滤
    private String selection = null;
    /**
     * Values for the ? placeholders in selection, matched in order.
     */
    private String[] selectionArgs = null;
    //根据需要将查询的数据进行排序
    private String sortOrder = null;
    //内容解析器
    private ContentResolver contentResolver = null;
    //缓存
    private List<TrackInfo> cachedTracks = null;

    public TrackLoader(Context context, String selection, String[] selectionArgs, String sortOrder) {
        super(context);
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
        this.contentResolver = context.getContentResolver();
    }

    /**
     * 当新的加载完成时，此方法被调用；结果被缓存，以便下次启动时先交付
     */
    @Override
    public void deliverResult(List<TrackInfo> data) {
        Log.i(tag, "deliverResult");
        // The cache is updated even while stopped, so a result that arrives then is kept and shown
        // at the next start.
        this.cachedTracks = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public void onCanceled(List<TrackInfo> data) {
        super.onCanceled(data);
        Log.i(tag, "onCanceled");
    }

    /**
     * 该方法是Loader在后台线程中运行的，用来加载数据
     */
    @Override
    public List<TrackInfo> loadInBackground() {
        Log.i(tag, "loadInBackground");
        // Runs on the loader's worker thread; a null selection or sort order leaves rows
        // unfiltered or in the provider's default order.
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        List<TrackInfo> tracks = new ArrayList<TrackInfo>();
        // A null cursor gives an empty list, never null.
        if (null != cursor) {
            while (cursor.moveToNext()) {
                TrackInfo track = new TrackInfo();
                // Columns are looked up by name on each row, so their order in projection does not
                // matter.
                track.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                track.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                track.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
                track.setArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
                track.setDuration(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                track.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)));
                track.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
                tracks.add(track);
            }
            cursor.close();
        }
        // A new list is built on each load, so a list already delivered is never changed by a
        // later one.
        return tracks;
    }

    /**
     * 先交付缓存，再启动加载
     */
    @Override
    protected void onStartLoading() {
        Log.i(tag, "onStartLoading");
        if (null != cachedTracks) {
            deliverResult(cachedTracks);
        }
        // forceLoad runs even when a cache exists, so every start triggers a fresh query.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        Log.i(tag, "onStopLoading");
        super.onStopLoading();
        // cancelLoad drops a running load; its result then goes to onCanceled instead of
        // deliverResult.
        cancelLoad();
    }

    /**
     * 加载器完全停止，并清除缓存
     */
    @Override
    protected void onReset() {
        super.onReset();
        Log.i(tag, "onReset");
        // onStopLoading is called directly, so a reset also cancels any running load before the
        // cache is cleared.
        onStopLoading();
        cachedTracks = null;
    }
}
