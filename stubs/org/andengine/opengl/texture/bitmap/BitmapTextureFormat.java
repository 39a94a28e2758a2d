// Stand-in for AndEngine's BitmapTextureFormat: the bitmap configuration a texture's sources are loaded in.
package org.andengine.opengl.texture.bitmap;

import android.graphics.Bitmap;

public enum BitmapTextureFormat {
	RGBA_8888(Bitmap.Config.ARGB_8888);

	private final Bitmap.Config mBitmapConfig;

	BitmapTextureFormat(final Bitmap.Config pBitmapConfig) {
		mBitmapConfig = pBitmapConfig;
	}

	public Bitmap.Config getBitmapConfig() {
		return mBitmapConfig;
	}
}
