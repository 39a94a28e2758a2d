// Stand-in for AndEngine's BitmapTextureAtlas: loading it loads every source added to it, each of which must fit inside it.
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth;
	private final int mHeight;
	private final BitmapTextureFormat mBitmapTextureFormat;
	private final ArrayList<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();
	private final ArrayList<int[]> mPositions = new ArrayList<int[]>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
	}

	/**
	 * The manager and options are ignored.
	 */
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
		mBitmapTextureFormat = pBitmapTextureFormat;
	}

	/**
	 * Fit is checked only in load, not here as in AndEngine.
	 */
	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		mSources.add(pSource);
		mPositions.add(new int[] { pTextureX, pTextureY });
	}

	/**
	 * Decodes and recycles each source at once; AndEngine's load only queues the atlas on its
	 * texture manager.
	 */
	@Override
	public void load() {
		for (int i = 0; i < mSources.size(); i++) {
			final IBitmapTextureAtlasSource source = mSources.get(i);
			final int[] position = mPositions.get(i);
			if (position[0] + source.getTextureWidth() > mWidth || position[1] + source.getTextureHeight() > mHeight) {
				throw new IllegalArgumentException("Source " + source + " (" + source.getTextureWidth() + " x " + source.getTextureHeight()
						+ ") does not fit the atlas of " + mWidth + " x " + mHeight);
			}
			final Bitmap bitmap = source.onLoadBitmap(mBitmapTextureFormat.getBitmapConfig());
			if (bitmap == null) {
				throw new IllegalArgumentException("Source " + source + " gave no bitmap");
			}
			bitmap.recycle();
		}
	}
}
