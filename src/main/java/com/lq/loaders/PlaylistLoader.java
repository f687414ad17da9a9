/*
 * Queries the playlist table of the external audio store on a background thread and builds a
 * PlaylistInfo for each row, with id, name, added and modified dates, and a song count fetched
 * separately per playlist. The lifecycle matches the other loaders: onStartLoading delivers any
 * cached list and then calls forceLoad. The background task runs loadPlaylists, and deliverResult
 * stores the result in cachedPlaylists, forwarding it only while the loader is started.
 * onStopLoading cancels a running load, and onReset clears the cache so the next start waits for a
 * fresh query.
 */
package com.lq.loaders;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.lq.playlist.PlaylistEditDialog;
import com.lq.entity.PlaylistInfo;

import java.util.ArrayList;
import java.util.List;

public class PlaylistLoader extends AsyncTaskLoader<List<PlaylistInfo>>{
    private final String tag=PlaylistLoader.class.getSimpleName();
    /**
     * The song count is not a column of this table, so loadPlaylists gets it from
     * PlaylistEditDialog for each row.
     */
    private final String projection[]=new String[]{BaseColumns._ID, MediaStore.Audio.PlaylistsColumns.NAME, MediaStore.Audio.PlaylistsColumns.DATE_ADDED,MediaStore.Audio.PlaylistsColumns.DATE_MODIFIED};
    //根据需要将查询的数据进行过滤
    private String selection = null;
    //根据需要将查询的数据进行过滤
    private String[] selectionArgs = null;
    //根据需要将查询的数据进行排序
    private String sortOrder = null;
    //内容解析器
    private ContentResolver contentResolver = null;
    //缓存
    private List<PlaylistInfo> cachedPlaylists=null;

    public PlaylistLoader(Context context, String selection, String[] selectionArgs, String sortOrder) {
        super(context);
        this.selection=selection;
        this.selectionArgs=selectionArgs;
        // No default order is set, so a null sortOrder reaches the query as null and the
        // provider's own ordering applies.
        this.sortOrder=sortOrder;
        this.contentResolver=context.getContentResolver();
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }



    public void deliverResult(List<PlaylistInfo> data) {
        Log.i(tag,"deliverResult");
        // A reset loader still goes on to cache the list, but since it is then not started the
        // list is not forwarded.
        if(isReset()){
            if(null!=data){
                releaseResources(data);
            }
        }
        // Set before forwarding, so onStartLoading() can redeliver it on the next start.
        this.cachedPlaylists=data;
        //将加载的结果返回给Looder的客户
        if(isStarted()){
            super.deliverResult(data);
        }
        // releaseResources only logs, so the list stays usable after delivery.
        if(null!=data){
            releaseResources(data);
        }
    }



    protected void releaseResources(List<PlaylistInfo> data){
        Log.i(tag,"onReleaseResources");
    }


    /**
     * Gets the list from a load ended by cancelLoad; it is neither cached nor forwarded.
     */
    public void onCanceled(List<PlaylistInfo> data) {
        super.onCanceled(data);
        Log.i(tag,"onCanceled");
        releaseResources(data);
    }



    @Override
    public List<PlaylistInfo> loadInBackground() {
        // Runs on the worker thread and never returns null.
        return loadPlaylists();
    }



    @Override
    protected void onStartLoading() {
        Log.i(tag,"onStartLoading");
        // Since forceLoad follows on every start, a cached list is shown at once and then replaced
        // when the new query delivers.
        if(null!=cachedPlaylists){
            // Null on a first start, so nothing is delivered before forceLoad().
            deliverResult(cachedPlaylists);
        }
        //启动加载器的加载工作
        forceLoad();
    }

    /**
     * 当Loader停止调用该方法并且尽可能停止加载
     * 尽管加载可能已经被/无法取消
     * 不能立即停止，可以在加载完后交付结果
     */
    @Override
    protected void onStopLoading() {
        Log.i(tag,"onStartLoading");
        super.onStopLoading();
        //取消加载工作
        cancelLoad();
    }

    /**
     * 当本加载器进入重置状态时调用，本加载器会完全停止，并清除任何旧数据
     */
    @Override
    protected void onReset() {
        // onStopLoading is called directly so the running load is cancelled before the cache is
        // dropped.
        super.onReset();
        Log.i(tag,"onReset");
        //确定ldoer停止
        onStopLoading();
        // After this the next onStartLoading() has nothing cached to deliver.
        if(null!=cachedPlaylists){
            releaseResources(cachedPlaylists);
            cachedPlaylists=null;
        }
    }

    public List<PlaylistInfo> loadPlaylists() {
        Log.i(tag,"loadInBackground");
        // A null cursor skips the loop and yields an empty list.
        Cursor cursor = contentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,projection,selection,selectionArgs,sortOrder);
        // The cache field is set only through deliverResult.
        List<PlaylistInfo> playlists=new ArrayList<PlaylistInfo>();
        // The zeros are placeholders; each index is looked up by name once the cursor exists.
        int idIndex = 0,nameIndex = 0,dateAddedIndex = 0,dateModifiedIndex = 0;
        if(null!=cursor){
            idIndex = cursor.getColumnIndex(MediaStore.Audio.Playlists._ID);
            nameIndex =  cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME);
            dateAddedIndex = cursor.getColumnIndex(MediaStore.Audio.Playlists.DATE_ADDED);
            dateModifiedIndex = cursor.getColumnIndex(MediaStore.Audio.Playlists.DATE_MODIFIED);
            while (cursor.moveToNext()){
                PlaylistInfo playlist=new PlaylistInfo();
                // The id is read as text and parsed with Integer.valueOf, so "7" becomes 7; a
                // non-numeric value would throw NumberFormatException and end the load.
                String playlistId=cursor.getString(idIndex);
                playlist.setId(Integer.valueOf(playlistId));
                // Each row makes its own getSongCount call on this worker thread, so the time
                // grows with the number of playlists.
                playlist.setNumberOfSongs(PlaylistEditDialog.getSongCount(contentResolver, Integer.valueOf(playlistId)));
                playlist.setName(cursor.getString(nameIndex));
                // Both dates are read with getInt, exactly as stored in the row.
                playlist.setDateAdded(cursor.getInt(dateAddedIndex));
                playlist.setDateModified(cursor.getInt(dateModifiedIndex));
                playlists.add(playlist);
            }
            // The cursor is closed after every row is copied; the returned list holds no reference
            // to it.
            cursor.close();
        }
        return playlists;
    }
}
