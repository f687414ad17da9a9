/*
 * Holds one playlist row as a Parcelable: id, name, song count, and the added and modified times.
 * getId and getPlaylistId return the same id and getTitle returns the name, so callers can use
 * either. The two dates have setters but no getters, so they are only carried through parcels.
 */
package com.lq.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个播放列表，取自媒体库的playlists表
 */
public class PlaylistInfo implements Parcelable {
	private int id;
	private String name;
	private int numberOfSongs;
	private long dateAdded;
	private long dateModified;

	public PlaylistInfo() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** 列表中的歌曲数 */
	public int getNumberOfSongs() {
		return numberOfSongs;
	}

	public void setNumberOfSongs(int numberOfSongs) {
		this.numberOfSongs = numberOfSongs;
	}

	/** 创建时间，单位秒 */
	public void setDateAdded(long dateAdded) {
		this.dateAdded = dateAdded;
	}

	/** 修改时间，单位秒 */
	public void setDateModified(long dateModified) {
		this.dateModified = dateModified;
	}

	/** 歌曲列表页的标题，即列表名 */
	public String getTitle() {
		return name;
	}

	public int getPlaylistId() {
		return id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as int, string, int, long, long; createFromParcel must read in this order, since
		// a Parcel keeps no field names.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeInt(numberOfSongs);
		dest.writeLong(dateAdded);
		dest.writeLong(dateModified);
	}

	public static final Parcelable.Creator<PlaylistInfo> CREATOR = new Parcelable.Creator<PlaylistInfo>() {
		@Override
		public PlaylistInfo createFromParcel(Parcel in) {
			PlaylistInfo playlist = new PlaylistInfo();
			playlist.id = in.readInt();
			playlist.name = in.readString();
			playlist.numberOfSongs = in.readInt();
			playlist.dateAdded = in.readLong();
			playlist.dateModified = in.readLong();
			return playlist;
		}

		@Override
		public PlaylistInfo[] newArray(int size) {
			return new PlaylistInfo[size];
		}
	};
}
