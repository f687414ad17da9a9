/*
 * Stand-in for the Android media store (the system's media provider behind MediaStore.Audio), which
 * Robolectric does not have. A ContentProvider on an in-memory SQLite database with the media store's
 * table and column names (audio_meta, audio_playlists, audio_playlists_map), serving
 * content://media/external/audio/{media[/#], albums, artists, playlists[/#], playlists/#/members}.
 * Tests register it for authority "media" with Robolectric.setupContentProvider.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

public class MediaProvider extends ContentProvider {
	private static final String AUDIO = "_data text, _display_name text, _size integer, mime_type text, title text, title_key text, "
			+ "duration integer, artist text, artist_id integer, artist_key text, album text, album_id integer, album_key text, "
			+ "is_music integer, date_added integer, date_modified integer";
	/** Indexed by the codes of MATCHER. */
	private static final String[] TABLES = { "audio_meta", "audio_meta", "audio_albums", "audio_artists",
			"audio_playlists", "audio_playlists", "audio_playlists_map" };
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		String[] paths = { "media", "media/#", "albums", "artists", "playlists", "playlists/#", "playlists/#/members" };
		for (int i = 0; i < paths.length; i++) {
			MATCHER.addURI("media", "*/audio/" + paths[i], i);
		}
	}
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		// A null name makes the database in-memory, so its rows are lost with the process, unlike
		// the system media store, which keeps them on disk.
		helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table audio_meta (_id integer primary key autoincrement, " + AUDIO + ")");
				db.execSQL("create table audio_playlists (_id integer primary key autoincrement, name text, _data text,"
						+ " date_added integer, date_modified integer)");
				db.execSQL("create table audio_playlists_map (_id integer primary key autoincrement, audio_id integer,"
						+ " playlist_id integer, play_order integer)");
				db.execSQL("create view audio_albums as select album_id as _id, album, album_key, artist, count(*) as numsongs,"
						+ " null as album_art from audio_meta group by album_id");
				db.execSQL("create view audio_artists as select artist_id as _id, artist, artist_key, count(*) as number_of_tracks,"
						+ " count(distinct album_id) as number_of_albums from audio_meta group by artist_id");
				db.execSQL("create view audio_members as select m._id as _id, audio_id, playlist_id, play_order, " + AUDIO.replaceAll(" (text|integer)", "")
						+ " from audio_playlists_map m join audio_meta a on a._id = m.audio_id");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/** media/#, playlists/# and playlists/#/members add the id in the path (segment 3) to the selection. */
	private static String where(int code, String selection) {
		return code == 1 || code >= 5 ? DatabaseUtils.concatenateWhere(selection, code == 6 ? "playlist_id=?" : "_id=?") : selection;
	}

	private static String[] args(Uri uri, int code, String[] selectionArgs) {
		return code == 1 || code >= 5 ? DatabaseUtils.appendSelectionArgs(selectionArgs,
				new String[] { uri.getPathSegments().get(3) }) : selectionArgs;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int code = MATCHER.match(uri);
		return helper.getReadableDatabase().query(code == 6 ? "audio_members" : TABLES[code], projection,
				where(code, selection), args(uri, code, selectionArgs), null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		int code = MATCHER.match(uri);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues(initialValues);
		if (code == 0) {
			// 同名的歌手/专辑共用一个id
			for (String n : new String[] { "artist", "album" }) {
				if (values.getAsString(n) == null) {
					values.put(n, MediaStore.UNKNOWN_STRING);
				}
				values.put(n + "_key", values.getAsString(n).toLowerCase());
				values.put(n + "_id", DatabaseUtils.longForQuery(db, "select ifnull((select " + n + "_id from audio_meta where "
						+ n + "=?), (select ifnull(max(" + n + "_id), 0) + 1 from audio_meta))", new String[] { values.getAsString(n) }));
			}
			values.put("title_key", String.valueOf(values.getAsString("title")).toLowerCase());
			if (!values.containsKey("is_music")) {
				values.put("is_music", 1);
			}
		}
		if (code == 0 || code == 4) {
			for (String n : new String[] { "date_added", "date_modified" }) {
				if (!values.containsKey(n)) {
					values.put(n, System.currentTimeMillis() / 1000);
				}
			}
		}
		if (code == 6) {
			values.put("playlist_id", uri.getPathSegments().get(3));
		}
		long id = db.insert(TABLES[code], null, values);
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int code = MATCHER.match(uri);
		SQLiteDatabase db = helper.getWritableDatabase();
		String where = where(code, selection);
		String[] args = args(uri, code, selectionArgs);
		if (code < 2 || code == 4 || code == 5) {
			// 删除歌曲或播放列表时，也删除播放列表中对应的成员
			db.delete("audio_playlists_map", (code < 2 ? "audio_id" : "playlist_id") + " in (select _id from "
					+ TABLES[code] + (where == null ? "" : " where " + where) + ")", args);
		}
		int count = db.delete(TABLES[code], where, args);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int code = MATCHER.match(uri);
		int count = helper.getWritableDatabase().update(TABLES[code], values, where(code, selection),
				args(uri, code, selectionArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// Always null here; the system media provider answers audio URIs with MIME types such as
		// "vnd.android.cursor.dir/audio".
		return null;
	}
}
