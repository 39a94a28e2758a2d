// Stand-in for AndEngine's TextureRegion: the size of an image placed in an atlas, named after it.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final String mName;
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final String pName, final float pWidth, final float pHeight) {
		mName = pName;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(mName, mWidth, mHeight);
	}

	@Override
	public String toString() {
		return mName;
	}
}
