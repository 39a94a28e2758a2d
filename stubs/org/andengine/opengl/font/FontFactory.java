// Stand-in for AndEngine's FontFactory: makes a Font from a font file in the assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {
	private static String sAssetBasePath = "";

	private FontFactory() {
	}

	/**
	 * Unlike AndEngine, accepts a non-empty path without a trailing slash.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		return new Font(pFontManager, pTexture, Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath), pSize, pAntiAlias, pColor);
	}
}
