/*
 * Supplies an atlas source whose bitmap is entirely transparent, which Utility places over an
 * atlas area before the real image is drawn on top of it.
 */
package com.talnozo.taptaptap.common;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class TransparentBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final int mWidth;
	private final int mHeight;

	public TransparentBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
		this(0, 0, pWidth, pHeight);
	}

	/**
	 * Position and size are kept so that deepCopy can rebuild an identical source.
	 */
	public TransparentBitmapTextureAtlasSource(final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		super(pTexturePositionX, pTexturePositionY, pWidth, pHeight);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public TransparentBitmapTextureAtlasSource deepCopy() {
		return new TransparentBitmapTextureAtlasSource(this.mTextureX, this.mTextureY, this.mWidth, this.mHeight);
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		// Every pixel is set to 0, which in ARGB means zero alpha; a 256 x 256 source yields
		// 65,536 such pixels.
		int[] pixels = new int[mWidth * mHeight];
		for (int i=0; i<mHeight; i++) {
			for (int j=0; j<mWidth; j++) {
				pixels[(mWidth * i) + j] = 0x00000000;
			}
		}
		return Bitmap.createBitmap(pixels, mWidth, mHeight, pBitmapConfig);
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "(" + this.mWidth + " x " + this.mHeight + ")";
	}
}
