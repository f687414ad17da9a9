/*
 * Plays the device's part in Robolectric tests. setUp marks external storage mounted and registers
 * the media provider; addTrack creates a file, its media store row and player info for it;
 * startService builds MusicService and wires bindService to it; playlist writes playlist rows.
 * setUp must run before addTrack or playlist, since both insert through the provider it registers,
 * and startService must run before any activity that binds.
 */
package com.lq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;
import com.lq.entity.TrackInfo;
import com.lq.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Does the host's part under Robolectric: storage, media store, MusicService binding and started intents. */
public class TestHost {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers MediaProvider under the authority media, which the MediaStore content URIs
		// use.
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	/** A real file of sizeBytes in the music folder, its media store row and its MediaPlayer data source. */
	public static TrackInfo addTrack(String title, String artist, String album, long durationMs, long sizeBytes) {
		File file = new File(Environment.getExternalStorageDirectory(), "Music/" + title + ".mp3");
		file.getParentFile().mkdirs();
		try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
			// setLength gives the file the requested size without writing content, so tests that
			// delete see real files of the stated size.
			f.setLength(sizeBytes);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		ContentValues v = new ContentValues();
		v.put("_data", file.getPath());
		v.put("_display_name", file.getName());
		v.put("_size", sizeBytes);
		v.put("mime_type", "audio/mpeg");
		v.put("title", title);
		v.put("artist", artist);
		v.put("album", album);
		v.put("duration", durationMs);
		// The returned uri ends in the new row id, which becomes the TrackInfo id used by
		// playlists and removals.
		Uri uri = app().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v);
		TrackInfo t = new TrackInfo();
		t.setId(ContentUris.parseId(uri));
		t.setTitle(title);
		t.setName(file.getName());
		t.setArtist(artist);
		t.setDuration(durationMs);
		t.setSize(sizeBytes);
		t.setPath(file.getPath());
		// Registers this path's duration, with zero preparation delay, with the shadow player, so
		// MusicService's prepare has media info for it; durationMs is narrowed to int.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
				new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
		return t;
	}

	/** Creates MusicService and lets bindService(MusicService) connect to its binder. */
	public static MusicService startService() {
		MusicService s = Robolectric.buildService(MusicService.class).create().get();
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MusicService.class),
				s.onBind(new Intent(app(), MusicService.class)));
		return s;
	}

	/** Hands every intent the app passed to startService to the service. */
	public static void deliverServiceIntents(MusicService s) {
		// Drains the queue of started-service intents in order, handling each with flags and
		// startId 0.
		for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null;) {
			s.onStartCommand(i, 0, 0);
		}
	}

	public static long playlist(String name, TrackInfo... tracks) {
		ContentValues v = new ContentValues();
		v.put("name", name);
		// The playlist row is inserted first, because its id forms the members URI used below.
		long id = ContentUris.parseId(app().getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, v));
		for (int i = 0; i < tracks.length; i++) {
			v = new ContentValues();
			v.put("audio_id", tracks[i].getId());
			// play_order counts from 0 in argument order, so the tracks keep the order in which
			// they were given.
			v.put("play_order", i);
			app().getContentResolver().insert(MediaStore.Audio.Playlists.Members.getContentUri("external", id), v);
		}
		return id;
	}
}
