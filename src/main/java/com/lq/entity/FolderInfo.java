/*
 * Holds one folder of songs as FolderLoader builds it: display name, full directory path, and a
 * count the loader raises once per file. It travels as a Parcelable, and getTitle returns the
 * name.
 */
package com.lq.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个含有歌曲的文件夹：名称、完整路径和其中的歌曲数
 */
public class FolderInfo implements Parcelable {
	private String name;
	private String path;
	private int count;

	public FolderInfo() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/** 歌曲列表的标题：文件夹名 */
	public String getTitle() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as name, path, count; createFromParcel reads them back in this same order.
		dest.writeString(name);
		dest.writeString(path);
		dest.writeInt(count);
	}

	public static final Parcelable.Creator<FolderInfo> CREATOR = new Parcelable.Creator<FolderInfo>() {
		@Override
		public FolderInfo createFromParcel(Parcel in) {
			FolderInfo folder = new FolderInfo();
			folder.name = in.readString();
			folder.path = in.readString();
			folder.count = in.readInt();
			return folder;
		}

		@Override
		public FolderInfo[] newArray(int size) {
			return new FolderInfo[size];
		}
	};
}
