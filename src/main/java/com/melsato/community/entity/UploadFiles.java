/*
 * Pairs an id with a bitmap and a path typed as Object. toString labels the path as picture.
 */
package com.melsato.community.entity;

import android.graphics.Bitmap;

public class UploadFiles {

	public int id;
	public Bitmap bitmap;
	public Object path;

	@Override
	public String toString() {
		return "Album{" +
				"id=" + id +
				", picture=" + path +
				'}';
	}
}
