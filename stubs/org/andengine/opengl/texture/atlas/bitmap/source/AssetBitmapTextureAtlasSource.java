// Stand-in for AndEngine's AssetBitmapTextureAtlasSource: an image from the assets, its size read when it is made.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

public class AssetBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final Context mContext;
	private final String mAssetPath;

	public static AssetBitmapTextureAtlasSource create(final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(pContext, pAssetPath, options);
		return new AssetBitmapTextureAtlasSource(pContext, pAssetPath, pTextureX, pTextureY, options.outWidth, options.outHeight);
	}

	private AssetBitmapTextureAtlasSource(final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY,
			final int pTextureWidth, final int pTextureHeight) {
		super(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		mContext = pContext;
		mAssetPath = pAssetPath;
	}

	private static Bitmap decode(final Context pContext, final String pAssetPath, final BitmapFactory.Options pOptions) {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			return BitmapFactory.decodeStream(in, null, pOptions);
		} catch (final IOException e) {
			// An unreadable asset throws here; AndEngine logs it, and onLoadBitmap then returns
			// null.
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
	}

	@Override
	public AssetBitmapTextureAtlasSource deepCopy() {
		return new AssetBitmapTextureAtlasSource(mContext, mAssetPath, mTextureX, mTextureY, mTextureWidth, mTextureHeight);
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = pBitmapConfig;
		return decode(mContext, mAssetPath, options);
	}

	@Override
	public String toString() {
		return mAssetPath;
	}
}
