/*
 * Holds one audio row as TrackLoader fills it from the media store: id, title, file display name,
 * artist, duration in ms, size in bytes and path. It moves between the service and screens as a
 * Parcelable; MusicBinder puts the current track into its playing-state Bundle with putParcelable,
 * so this type must stay Parcelable. The id is a long, matching the long[] audio ids
 * PlaylistEditDialog works with.
 */
package com.lq.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一首歌曲，取自媒体库的audio表
 */
public class TrackInfo implements Parcelable {
	private long id;
	private String title;
	private String name;
	private String artist;
	private long duration;
	private long size;
	private String path;

	public TrackInfo() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/** 歌曲标题 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** 文件显示名 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	/** 时长，单位毫秒 */
	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	/** 文件大小，单位字节 */
	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	/** 文件路径 */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Seven fields in a fixed order (long, three strings, two longs, string); createFromParcel
		// reads them back in the same order, so a field added here must be read at the same
		// position.
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(name);
		dest.writeString(artist);
		dest.writeLong(duration);
		dest.writeLong(size);
		dest.writeString(path);
	}

	public static final Parcelable.Creator<TrackInfo> CREATOR = new Parcelable.Creator<TrackInfo>() {
		@Override
		public TrackInfo createFromParcel(Parcel in) {
			TrackInfo track = new TrackInfo();
			track.id = in.readLong();
			track.title = in.readString();
			track.name = in.readString();
			track.artist = in.readString();
			track.duration = in.readLong();
			track.size = in.readLong();
			track.path = in.readString();
			return track;
		}

		@Override
		public TrackInfo[] newArray(int size) {
			return new TrackInfo[size];
		}
	};
}
