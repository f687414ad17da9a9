/*
 * Queries the artist table of the external audio store on a background thread and turns each row
 * into an ArtistInfo with name, track count and album count. The loader framework drives the
 * calls: onStartLoading hands over any cached list and then calls forceLoad, whose background task
 * runs loadInBackground and loadArtists. The returned list comes back through deliverResult, which
 * stores it in cachedArtists and forwards it only while the loader is started. onStopLoading
 * cancels a running load, and onReset also drops the cache.
 */
package com.lq.loaders;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.ArtistColumns;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.lq.entity.ArtistInfo;

import java.util.ArrayList;
import java.util.List;

public class ArtistLoader extends AsyncTaskLoader<List<ArtistInfo>>{
    private final String tag=ArtistLoader.class.getSimpleName();
    /**
     * The order here does not matter, because loadArtists looks each index up by name; no _ID
     * column is requested, so ArtistInfo gets no id.
     */
    private final String projection[]=new String[]{ArtistColumns.ARTIST,ArtistColumns.NUMBER_OF_TRACKS,ArtistColumns.NUMBER_OF_ALBUMS};
    //根据需要将查询的数据进行过滤
    private String selection = null;
    //根据需要将查询的数据进行过滤
    private String[] selectionArgs = null;
    //根据需要将查询的数据进行排序
    private String sortOrder = null;
    //内容解析器
    private ContentResolver contentResolver = null;
    //缓存
    private List<ArtistInfo> cachedArtists=null;

    public ArtistLoader(Context context, String selection, String[] selectionArgs, String sortOrder) {
        super(context);
        this.selection=selection;
        this.selectionArgs=selectionArgs;
        // A null order falls back to track count descending, so an artist with 40 tracks comes
        // before one with 12; any other clause is passed to the query unchanged.
        if(null==sortOrder){
            this.sortOrder=ArtistColumns.NUMBER_OF_TRACKS+" desc";
        }else{
            this.sortOrder=sortOrder;
        }
        // The resolver is taken once here and used later on the worker thread by loadArtists.
        this.contentResolver=context.getContentResolver();
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }


    public void deliverResult(List<ArtistInfo> data) {
        Log.i(tag,"deliverResult");
        // A reset loader still falls through to the lines below, so the list is cached, and since
        // the loader is then not started it is not forwarded.
        if(isReset()){
            if(null!=data){
                releaseResources(data);
            }
        }
        // Set before forwarding, so onStartLoading() can redeliver it on the next start.
        this.cachedArtists=data;
        //将加载的结果返回给Looder的客户
        if(isStarted()){
            super.deliverResult(data);
        }
        // releaseResources only logs, so the list just forwarded and cached stays usable.
        if(null!=data){
            releaseResources(data);
        }
    }


    /**
     * 释放结果占用的资源，此处仅记录日志
     */
    protected void releaseResources(List<ArtistInfo> data){
        Log.i(tag,"onReleaseResources");
    }

    /**
     * Receives the result of a load stopped by cancelLoad; that list never reaches the cache.
     */
    public void onCanceled(List<ArtistInfo> data) {
        super.onCanceled(data);
        Log.i(tag,"onCanceled");
        releaseResources(data);
    }

    @Override
    public List<ArtistInfo> loadInBackground() {
        // Runs on the worker thread; loadArtists returns an empty list rather than null when the
        // query yields nothing.
        return loadArtists();
    }

    @Override
    protected void onStartLoading() {
        Log.i(tag,"onStartLoading");
        // Because forceLoad follows on every start, a client with a cached list gets it at once
        // and then a fresh list when the new query finishes.
        if(null!=cachedArtists){
            // This is null on a first start, so nothing is handed over before forceLoad().
            deliverResult(cachedArtists);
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
        // onStopLoading is called directly to reuse its cancelLoad step.
        super.onReset();
        Log.i(tag,"onReset");
        //确定ldoer停止
        onStopLoading();
        // After this the next onStartLoading() has nothing cached to deliver.
        if(null!=cachedArtists){
            releaseResources(cachedArtists);
            cachedArtists=null;
        }
    }

    public List<ArtistInfo> loadArtists(){
        Log.i(tag,"loadInBackground");
        // The query may return null, in which case the loop is skipped and an empty list is
        // returned.
        Cursor cursor = contentResolver.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,projection,selection,selectionArgs,sortOrder);
        // The cache field stays untouched until deliverResult.
        List<ArtistInfo> artists =new ArrayList<ArtistInfo>();
        int artistIndex=0,numberOfTracksIndex=0,numberOfAlbumsIndex=0;
        if(null!=cursor){
            // getColumnIndex gives -1 for a column the cursor lacks.
            artistIndex=cursor.getColumnIndex(ArtistColumns.ARTIST);
            numberOfTracksIndex=cursor.getColumnIndex(ArtistColumns.NUMBER_OF_TRACKS);
            numberOfAlbumsIndex=cursor.getColumnIndex(ArtistColumns.NUMBER_OF_ALBUMS);
            // Each row becomes one ArtistInfo, in the order set by sortOrder.
            while (cursor.moveToNext()){
                ArtistInfo artist=new ArtistInfo();
                artist.setArtist(cursor.getString(artistIndex));
                artist.setNumberOfTracks(cursor.getInt(numberOfTracksIndex));
                artist.setNumberOfAlbums(cursor.getInt(numberOfAlbumsIndex));
                artists.add(artist);
            }
            // The cursor is closed once every row is copied; the list keeps no reference to it.
            cursor.close();
        }
        return artists;
    }
}
