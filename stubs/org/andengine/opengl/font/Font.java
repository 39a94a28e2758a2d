// Stand-in for AndEngine's Font: a typeface at a size and colour, its glyphs kept in a texture; draws nothing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor) {
		mTypeface = pTypeface;
		mSize = pSize;
	}
}
