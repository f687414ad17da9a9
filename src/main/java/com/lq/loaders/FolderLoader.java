/*
 * Runs one media store query for the paths of audio files on a worker thread and folds the rows
 * into one FolderInfo per parent directory. The result is cached in deliverResult, handed back at
 * once on the next start and then replaced by a fresh load, and dropped on reset. The
 * constructor's path argument is not stored.
 */
package com.lq.loaders;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.lq.entity.FolderInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the audio files of the external store by their parent directory into FolderInfo, with
 * the same caching as AlbumLoader. The size and duration filters of the settings apply, as they do
 * to the songs a folder opens.
 */
public class FolderLoader extends AsyncTaskLoader<List<FolderInfo>> {
    private final String tag = FolderLoader.class.getSimpleName();
    //内容解析器
    private ContentResolver contentResolver = null;
    //缓存
    private List<FolderInfo> cachedFolders = null;

    // path is FolderListFragment's mediaPath, which is never set: every folder is listed
    public FolderLoader(Context context, String path) {
        super(context);
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public void deliverResult(List<FolderInfo> data) {
        Log.i(tag, "deliverResult");
        this.cachedFolders = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    public void onCanceled(List<FolderInfo> data) {
        super.onCanceled(data);
        Log.i(tag, "onCanceled");
    }

    /**
     * 返回可修改的ArrayList，从不返回null（列表会被就地排序）
     */
    @Override
    public List<FolderInfo> loadInBackground() {
        Log.i(tag, "loadInBackground");
        // "1=1" lets each filter be added with " and " without checking whether it is the first
        // clause; with both settings off, every row is kept.
        StringBuilder selection = new StringBuilder("1=1");
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Both settings default to true when never saved; 1024 * 1024 = 1048576 bytes, so only
        // files over 1 MB pass.
        if (sharedPrefs.getBoolean("key_filter_by_size", true)) {
            selection.append(" and ").append(MediaStore.Audio.Media.SIZE).append(" > ").append(1024 * 1024);
        }
        if (sharedPrefs.getBoolean("key_filter_by_duration", true)) {
            // 1000 * 60 = 60000 ms, so only tracks longer than one minute pass.
            selection.append(" and ").append(MediaStore.Audio.Media.DURATION).append(" > ").append(1000 * 60);
        }
        // Only DATA is projected and rows are ordered by it, so the files of one directory arrive
        // together and folders appear in path order.
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA}, selection.toString(), null,
                MediaStore.Audio.Media.DATA);
        // 以父目录路径为键，保持查询顺序
        Map<String, FolderInfo> folders = new LinkedHashMap<String, FolderInfo>();
        if (null != cursor) {
            while (cursor.moveToNext()) {
                String data = cursor.getString(0);
                // Cuts at the last slash: /sdcard/Music/a.mp3 gives /sdcard/Music.
                String folderPath = data.substring(0, data.lastIndexOf('/'));
                FolderInfo folder = folders.get(folderPath);
                if (null == folder) {
                    folder = new FolderInfo();
                    folder.setPath(folderPath);
                    // The name is the text after the folder path's last slash, Music in that
                    // example.
                    folder.setName(folderPath.substring(folderPath.lastIndexOf('/') + 1));
                    folders.put(folderPath, folder);
                }
                // The count starts at the int default 0 and rises once per row, so a folder with
                // three qualifying files ends at 3.
                folder.setCount(folder.getCount() + 1);
            }
            cursor.close();
        }
        // The new ArrayList copies the map's values in insertion order.
        return new ArrayList<FolderInfo>(folders.values());
    }

    @Override
    protected void onStartLoading() {
        Log.i(tag, "onStartLoading");
        // The cached list is shown at once, but forceLoad still runs, so each start queries again
        // and delivers a second time.
        if (null != cachedFolders) {
            deliverResult(cachedFolders);
        }
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        Log.i(tag, "onStopLoading");
        super.onStopLoading();
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        Log.i(tag, "onReset");
        onStopLoading();
        // With the cache cleared after stopping, the next start shows nothing until its new load
        // finishes.
        cachedFolders = null;
    }
}
