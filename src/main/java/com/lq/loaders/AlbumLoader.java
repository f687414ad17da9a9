package com.lq.loaders;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AlbumColumns;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.lq.entity.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every album row from the external audio store as AlbumInfo. The cached list is replaced
 * only in deliverResult and cleared only in onReset().
 */
public class AlbumLoader extends AsyncTaskLoader<List<AlbumInfo>>{
    private final String tag=AlbumLoader.class.getSimpleName();
    /**
     * Columns are found by name in loadAlbums, so the order here is free. Every column read there
     * must be listed, since a column left out gives index -1.
     */
    private final String projection[] = new String[]{AlbumColumns.ALBUM,AlbumColumns.NUMBER_OF_SONGS,BaseColumns._ID,AlbumColumns.ALBUM_ART};
    //根据需要将查询的数据进行过滤
    private String selection = null;
    //根据需要将查询的数据进行过滤
    private String[] selectionArgs = null;
    //根据需要将查询的数据进行排序
    private String sortOrder = null;
    //内容解析器
    private ContentResolver contentResolver = null;
    //缓存
    private List<AlbumInfo> cachedAlbums=null;


    public AlbumLoader(Context context, String selection, String[] selectionArgs, String sortOrder) {
        super(context);
        this.selection=selection;
        this.selectionArgs=selectionArgs;
        if(null==sortOrder){
            this.sortOrder="number_of_tracks desc";
        }
        this.sortOrder=sortOrder;
        this.contentResolver=context.getContentResolver();
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }


    /**
     * 当新的加载完成时，此方法被调用
     */
    public void deliverResult(List<AlbumInfo> data) {
        Log.i(tag,"deliverResult");
        if(isReset()){
            if(null!=data){
                releaseResources(data);
            }
        }
        // The cache is set before the isStarted() check, so the next onStartLoading() can hand this same list over
        // again even when nothing was forwarded now.
        this.cachedAlbums=data;
        //将加载的结果返回给Looder的客户
        if(isStarted()){
            super.deliverResult(data);
        }
        // releaseResources only logs, so the list stays usable for the client and as the cache.
        if(null!=data){
            releaseResources(data);
        }
    }


    /**
     * 释放结果占用的资源，此处仅记录日志
     */
    protected void releaseResources(List<AlbumInfo> albumInfos){
        Log.i(tag,"onReleaseResources");
    }

    /**
     * 当正在加载被取消时调用
     */
    public void onCanceled(List<AlbumInfo> data) {
        super.onCanceled(data);
        Log.i(tag,"onCanceled");
        releaseResources(data);
    }

    /**
     * 该方法是Looder在后台线程中运行的，用来加载数据
     */
    @Override
    public List<AlbumInfo> loadInBackground() {
        return loadAlbums();
    }

    /**
     * 该方法实现强制重载数据和交付结果
     */
    @Override
    protected void onStartLoading() {
        Log.i(tag,"onStartLoading");
        // On a first start the cache is null, so nothing is delivered before forceLoad().
        if(null!=cachedAlbums){
            deliverResult(cachedAlbums);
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
        super.onReset();
        Log.i(tag,"onReset");
        //确定ldoer停止
        onStopLoading();
        // Cleared after onStopLoading(), so the next onStartLoading() delivers nothing until a new result comes through
        // deliverResult.
        if(null!=cachedAlbums){
            releaseResources(cachedAlbums);
            cachedAlbums=null;
        }

    }

    /**
     * 用来从外部源加载数据
     */
    public List<AlbumInfo> loadAlbums(){
        Log.i(tag,"loadInBackground");
        Cursor cursor = contentResolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,projection,selection,selectionArgs,sortOrder);
        // The cache field is filled only later, through deliverResult.
        List<AlbumInfo> albums =new ArrayList<AlbumInfo>();
        int albumIndex=0,albumIdIndex=0,numberOfSongsIndex=0,albumArtIndex=0;
        // A null cursor gives an empty list, never null, and an empty store gives the same.
        if(null!=cursor){
            albumIndex=cursor.getColumnIndex(AlbumColumns.ALBUM);
            albumIdIndex=cursor.getColumnIndex(BaseColumns._ID);
            numberOfSongsIndex=cursor.getColumnIndex(AlbumColumns.NUMBER_OF_SONGS);
            albumArtIndex=cursor.getColumnIndex(AlbumColumns.ALBUM_ART);
            while ((cursor.moveToNext())){
                AlbumInfo album=new AlbumInfo();
                // The album id is read as an int.
                album.setId(cursor.getInt(albumIdIndex));
                album.setAlbum(cursor.getString(albumIndex));
                album.setNumberOfSongs(cursor.getInt(numberOfSongsIndex));
                album.setAlbumArt(cursor.getString(albumArtIndex));
                albums.add(album);
            }
            cursor.close();
        }
        return albums;
    }
}
