/*
 * Edits playlists and songs in the external media store through static helpers built on a few
 * shared pieces: membersUri for a playlist's member table, count for a row count, and in with
 * toArgs for an "id in (?,?,...)" clause and its arguments. Names are checked for duplicates
 * before create and rename. Adding appends after the current highest play order. deleteTracks
 * removes only media store rows, while deleteFile and deleteFiles remove files from disk.
 */
package com.lq.playlist;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Playlists;

import java.io.File;
import java.util.Arrays;

/**
 * 播放列表与歌曲的编辑操作（静态方法），通过ContentResolver读写媒体库。播放列表id为int，歌曲id为long[]
 */
public class PlaylistEditDialog {

	/**
	 * 新建播放列表
	 * @return 新列表的id；同名列表已存在时返回-1
	 */
	public static int createPlaylist(ContentResolver resolver, String name) {
		// The name is matched exactly through a bound argument; a count above zero means it is
		// taken.
		if (count(resolver, Playlists.EXTERNAL_CONTENT_URI, Playlists.NAME + "=?",
				new String[] { name }) > 0) {
			return -1;
		}
		// Media store dates are in seconds, so milliseconds are divided by 1000.
		long now = System.currentTimeMillis() / 1000;
		ContentValues values = new ContentValues();
		values.put(Playlists.NAME, name);
		values.put(Playlists.DATE_ADDED, now);
		values.put(Playlists.DATE_MODIFIED, now);
		Uri uri = resolver.insert(Playlists.EXTERNAL_CONTENT_URI, values);
		// The new row's id is the uri's last segment, so .../playlists/12 gives 12; a null uri
		// also gives -1.
		return uri == null ? -1 : Integer.parseInt(uri.getLastPathSegment());
	}

	/**
	 * 把歌曲加到列表末尾，播放顺序接着现有的最大值
	 */
	public static void addToPlaylist(ContentResolver resolver, int playlistId, long[] audioIds) {
		Uri uri = membersUri(playlistId);
		// Sorting play orders descending puts the highest first.
		Cursor cursor = resolver.query(uri, new String[] { Playlists.Members.PLAY_ORDER }, null,
				null, Playlists.Members.PLAY_ORDER + " desc");
		int base = 0;
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Existing orders 0..4 give base 5, so three new songs get 5, 6 and 7; an empty
				// playlist keeps base 0.
				base = cursor.getInt(0) + 1;
			}
			cursor.close();
		}
		ContentValues[] values = new ContentValues[audioIds.length];
		for (int i = 0; i < audioIds.length; i++) {
			values[i] = new ContentValues();
			values[i].put(Playlists.Members.AUDIO_ID, audioIds[i]);
			values[i].put(Playlists.Members.PLAY_ORDER, base + i);
		}
		// All rows go in with one bulkInsert call.
		resolver.bulkInsert(uri, values);
	}

	/**
	 * 把列表中还没有的歌曲加进去
	 * @return true表示歌曲已全部在列表中，什么也没加
	 */
	public static boolean addAudiosToPlaylist(ContentResolver resolver, int playlistId,
			long[] audioIds) {
		long[] missing = new long[audioIds.length];
		int n = 0;
		for (long id : audioIds) {
			// One count query per id: ids {7, 8, 9} with 8 already present leave missing {7, 9}
			// and n = 2.
			if (count(resolver, membersUri(playlistId), Playlists.Members.AUDIO_ID + "=?",
					new String[] { String.valueOf(id) }) == 0) {
				missing[n++] = id;
			}
		}
		if (n == 0) {
			return true;
		}
		// copyOf trims missing to its first n slots, so its unused zero slots are not added.
		addToPlaylist(resolver, playlistId, Arrays.copyOf(missing, n));
		return false;
	}

	/**
	 * 重命名播放列表
	 * @return true表示别的列表已用了这个名字，没有改名
	 */
	public static boolean renamePlaylist(ContentResolver resolver, String newName, int playlistId) {
		String[] idArg = new String[] { String.valueOf(playlistId) };
		// Rows with this playlist's own id are excluded, so renaming a list to its current name
		// passes the check and only refreshes its modified date.
		if (count(resolver, Playlists.EXTERNAL_CONTENT_URI, Playlists.NAME + "=? and "
				+ BaseColumns._ID + "<>?", new String[] { newName, idArg[0] }) > 0) {
			return true;
		}
		ContentValues values = new ContentValues();
		values.put(Playlists.NAME, newName);
		values.put(Playlists.DATE_MODIFIED, System.currentTimeMillis() / 1000);
		resolver.update(Playlists.EXTERNAL_CONTENT_URI, values, BaseColumns._ID + "=?", idArg);
		return false;
	}

	/**
	 * 删除播放列表（媒体库随之删除其成员记录），歌曲文件保留
	 */
	public static void deletePlaylist(ContentResolver resolver, int playlistId) {
		resolver.delete(Playlists.EXTERNAL_CONTENT_URI, BaseColumns._ID + "=?",
				new String[] { String.valueOf(playlistId) });
	}

	/**
	 * 从媒体库删除歌曲记录，媒体库随之从各播放列表中移除它们（文件由deleteFile/deleteFiles删除）
	 */
	public static void deleteTracks(ContentResolver resolver, long[] audioIds) {
		resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				in(BaseColumns._ID, audioIds.length), toArgs(audioIds));
	}

	/**
	 * 删除文件，文件已不存在也算成功
	 */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		// delete returns false for a missing file, so the exists check turns that case into
		// success.
		return file.delete() || !file.exists();
	}

	/**
	 * @return 只有全部文件都已删除才返回true
	 */
	public static boolean deleteFiles(String[] paths) {
		boolean all = true;
		for (String path : paths) {
			// A failure does not stop the loop, so every path is still tried.
			if (!deleteFile(path)) {
				all = false;
			}
		}
		return all;
	}

	/**
	 * 只从播放列表中移除歌曲，文件保留
	 * @return 移除了至少一首时返回true
	 */
	public static boolean removeFromPlaylist(ContentResolver resolver, int playlistId,
			long[] audioIds) {
		// delete returns the number of member rows removed.
		return resolver.delete(membersUri(playlistId),
				in(Playlists.Members.AUDIO_ID, audioIds.length), toArgs(audioIds)) > 0;
	}

	/**
	 * 播放列表中的歌曲数（不过滤）
	 */
	public static int getSongCount(ContentResolver resolver, int playlistId) {
		return count(resolver, membersUri(playlistId), null, null);
	}

	private static Uri membersUri(int playlistId) {
		// "external" selects the external volume, the one every other uri here uses.
		return Playlists.Members.getContentUri("external", playlistId);
	}

	private static int count(ContentResolver resolver, Uri uri, String selection,
			String[] selectionArgs) {
		Cursor cursor = resolver.query(uri, new String[] { BaseColumns._ID }, selection,
				selectionArgs, null);
		if (cursor == null) {
			return 0;
		}
		// Rows are counted by fetching only _ID and taking the cursor's size; a null cursor counts
		// as 0.
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/** column in (?,?,...) */
	private static String in(String column, int n) {
		// For n = 3 this builds "column in (?,?,?)", with no comma before the first placeholder.
		StringBuilder where = new StringBuilder(column).append(" in (");
		for (int i = 0; i < n; i++) {
			where.append(i == 0 ? "?" : ",?");
		}
		return where.append(")").toString();
	}

	private static String[] toArgs(long[] ids) {
		String[] args = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			// Each id becomes a string argument, in the same order as the placeholders from in.
			args[i] = String.valueOf(ids[i]);
		}
		return args;
	}
}
