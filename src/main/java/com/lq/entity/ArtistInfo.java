/*
 * Holds one artist row (name, track count and album count) as a Parcelable, and getTitle returns
 * the name for a song list title. It carries no id, only the name, and the album count can be set
 * but has no getter.
 */
package com.lq.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一位歌手，取自媒体库的artists表（没有id）
 */
public class ArtistInfo implements Parcelable {
	private String artist;
	private int numberOfTracks;
	private int numberOfAlbums;

	public ArtistInfo() {
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public int getNumberOfTracks() {
		return numberOfTracks;
	}

	public void setNumberOfTracks(int numberOfTracks) {
		this.numberOfTracks = numberOfTracks;
	}

	public void setNumberOfAlbums(int numberOfAlbums) {
		this.numberOfAlbums = numberOfAlbums;
	}

	/** 歌曲列表的标题：歌手名 */
	public String getTitle() {
		return artist;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is artist, numberOfTracks, numberOfAlbums, and createFromParcel must read in
		// exactly this order, since a Parcel keeps no field names.
		dest.writeString(artist);
		dest.writeInt(numberOfTracks);
		dest.writeInt(numberOfAlbums);
	}

	public static final Parcelable.Creator<ArtistInfo> CREATOR = new Parcelable.Creator<ArtistInfo>() {
		@Override
		public ArtistInfo createFromParcel(Parcel in) {
			ArtistInfo artist = new ArtistInfo();
			artist.artist = in.readString();
			artist.numberOfTracks = in.readInt();
			artist.numberOfAlbums = in.readInt();
			return artist;
		}

		@Override
		public ArtistInfo[] newArray(int size) {
			return new ArtistInfo[size];
		}
	};
}
