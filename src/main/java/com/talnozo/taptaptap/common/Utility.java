/*
 * Builds the background and object colour palettes, and loads textures and fonts into engine
 * atlases. Each loader follows the same order: create a bitmap atlas, hand it to the engine's
 * texture manager, place a full-size transparent source at its origin, then place the asset or the
 * font glyphs at that same origin. The transparent fill backs any area that the image does not
 * cover. Every method needs the running MainActivity for its managers, assets and engine.
 */
package com.talnozo.taptaptap.common;

import android.graphics.Typeface;

import com.talnozo.taptaptap.MainActivity;

import java.util.ArrayList;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.color.Color;

public class Utility {

	/**
	 * bgColorList and objColorList are index-aligned: entry i of one pairs with entry i of the
	 * other.
	 */
	public static ArrayList<Color> bgColorList = new ArrayList<Color>();
	public static ArrayList<Color> objColorList = new ArrayList<Color>();
	
	/**
	 * Appends twelve pairs on each call and never clears, so a second call would leave 24 entries
	 * per list with the palette repeated; every object colour is white.
	 */
	public static void fillColorData(){
	    // 1st Background color
		bgColorList.add(new Color(0.11372549f, 0.47058824f, 0.50196078f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 2nd Background color
		bgColorList.add(new Color(0.90196078f, 0.13333334f, 0.45490196f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 3rd Background color
		bgColorList.add(new Color(0.39607844f, 0.6745098f, 0.40784314f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 4th Background color
		bgColorList.add(new Color(0.59215689f, 0.41568628f, 0.18823530f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 5th Background color
		bgColorList.add(new Color(0.53725490f, 0.33333334f, 0.07843137f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 6th Background color
		bgColorList.add(new Color(1.0f, 0.32156864f, 0.06666667f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 7th Background color
		bgColorList.add(new Color(0.06666667f, 0.42352942f, 0.77647060f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 8th Background color
		bgColorList.add(new Color(0.77647060f, 0.5568628f, 0.68627450f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 9th Background color
		bgColorList.add(new Color(0.26666668f, 0.08627451f, 0.50196078f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 10th Background color
		bgColorList.add(new Color(1.0f, 0.52156866f, 0.54117650f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 11th Background color
		bgColorList.add(new Color(0.07450981f, 0.78039217f, 0.97254900f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
		
		// 12th Background color
		bgColorList.add(new Color(1.0f, 0.77647060f, 0.05098039f));
		objColorList.add(new Color(1.0f, 1.0f, 1.0f));
	}
	
	/** It loads tiled texture from assets and returns the texture regions
	 * @return ITiledTextureRegion
	 */
	public static ITiledTextureRegion loadTiledTexture(final int width,
			final int height, final int imageTileCol, final int imageTileRow, final String path, MainActivity mainActivity) {
		// Bitmap texture Atlas creation
		// The atlas must be at least as large as the image, which is placed at the origin.
		final BitmapTextureAtlas mTextureAtlas = new BitmapTextureAtlas(
				mainActivity.getTextureManager(), width, height, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mainActivity.getEngine().getTextureManager().loadTexture(mTextureAtlas);
		// Clears the whole width x height area to transparent before the image is placed over it
		// at (0, 0).
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mTextureAtlas,
				new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		// Splits the image into imageTileCol x imageTileRow equal tiles; for example, a 256 x 128
		// image with 2 columns and 1 row gives two 128 x 128 tiles.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTextureAtlas, mainActivity, path, 0, 0,
				imageTileCol, imageTileRow);
	}

	/** It creates a bold font from the default device typeface
	 * @return Font
	 */
	public static Font loadFont(final int fontSize, final int fontColor, MainActivity mainActivity) {
		// The glyph atlas is a fixed 256 x 256, whatever fontSize is.
		final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(
				mainActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Uses the device's default typeface in bold, with antialiasing on, drawn in fontColor.
		final Font mFont = new Font(mainActivity.getFontManager(), mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize,
				true, fontColor);
		mainActivity.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		mainActivity.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}
	
	/** It loads font from assets path 
	 * @return Font
	 */
	public static Font loadCustomFont(final int fontSize, final int fontColor,
			String fontPath, MainActivity mainActivity) {
		Font mFont;
		final BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(
				mainActivity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same steps as loadFont, except that the typeface is read from the asset at fontPath
		// instead of the device default.
		mFont = FontFactory.createFromAsset(mainActivity.getFontManager(),
				mFontTexture, mainActivity.getAssets(), fontPath, fontSize, true, fontColor);
		mainActivity.getEngine().getTextureManager().loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		mainActivity.getEngine().getFontManager().loadFont(mFont);
		return mFont;
	}

	/** It loads texture from assets and returns Texture region of loaded image
	 */
	public static ITextureRegion loadTexture(final int width,
			final int height, final String path, MainActivity mainActivity) {
		// Same steps as loadTiledTexture, but it returns one region for the whole image at the
		// origin rather than a set of tiles.
		final BitmapTextureAtlas mTextureAtlas = new BitmapTextureAtlas(
				mainActivity.getTextureManager(), width, height, BitmapTextureFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mainActivity.getEngine().getTextureManager().loadTexture(mTextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mTextureAtlas,
				new TransparentBitmapTextureAtlasSource(width, height), 0, 0);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mTextureAtlas, mainActivity, path, 0, 0);
	}
}
