/*
 * Holds one album row (id, name, song count and cover path) and carries it between components as a
 * Parcelable. getTitle gives the name used as a song list title. The parcel is written and read
 * field by field in one order (int, string, int, string), so a new field must go at the same place
 * in writeToParcel and createFromParcel.
 */
package com.lq.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张专辑，取自媒体库的albums表
 */
public class AlbumInfo implements Parcelable {
	private int id;
	private String album;
	private int numberOfSongs;
	private String albumArt;

	public AlbumInfo() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public int getNumberOfSongs() {
		return numberOfSongs;
	}

	public void setNumberOfSongs(int numberOfSongs) {
		this.numberOfSongs = numberOfSongs;
	}

	public void setAlbumArt(String albumArt) {
		this.albumArt = albumArt;
	}

	/** 歌曲列表的标题：专辑名 */
	public String getTitle() {
		return album;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(album);
		dest.writeInt(numberOfSongs);
		dest.writeString(albumArt);
	}

	/**
	 * createFromParcel sets the private fields directly; albumArt has a setter but no getter, so a
	 * parcel is the only way it comes back out.
	 */
	public static final Parcelable.Creator<AlbumInfo> CREATOR = new Parcelable.Creator<AlbumInfo>() {
		@Override
		public AlbumInfo createFromParcel(Parcel in) {
			AlbumInfo album = new AlbumInfo();
			album.id = in.readInt();
			album.album = in.readString();
			album.numberOfSongs = in.readInt();
			album.albumArt = in.readString();
			return album;
		}

		@Override
		public AlbumInfo[] newArray(int size) {
			return new AlbumInfo[size];
		}
	};
}
