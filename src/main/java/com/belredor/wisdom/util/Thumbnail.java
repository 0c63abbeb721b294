/*
 * One method picks an integer shrink factor and the other resizes a bitmap to given pixel sizes.
 */
package com.belredor.wisdom.util;

import android.graphics.Bitmap;

/**
 * 缩略图：计算缩小倍数，按新尺寸缩放图片。
 */
public class Thumbnail {

	/**
	 * 计算缩小倍数，使宽高都不超过给定的最大值，至少为1。
	 */
	public static int reckonThumbnail(int oldWidth, int oldHeight, int newWidth, int newHeight) {
		int scale = 1;
		// The check uses integer division. For 1000x600 into 300x300, a factor of 2 gives 500 and
		// 3 gives 333, both too wide, while 4 gives 250x150, so the result is 4.
		while (oldWidth / scale > newWidth || oldHeight / scale > newHeight) {
			scale++;
		}
		return scale;
	}

	public static Bitmap PicZoom(Bitmap bmp, int width, int height) {
		// Each size is raised to at least 1 pixel, since createScaledBitmap rejects zero.
		return Bitmap.createScaledBitmap(bmp, Math.max(width, 1), Math.max(height, 1), true);
	}
}
