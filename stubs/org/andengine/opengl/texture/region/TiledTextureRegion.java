// Stand-in for AndEngine's TiledTextureRegion: an image cut into equal tiles; its size is one tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileCount;

	public TiledTextureRegion(final String pName, final float pTileWidth, final float pTileHeight, final int pTileCount) {
		super(pName, pTileWidth, pTileHeight);
		mTileCount = pTileCount;
	}

	@Override
	public int getTileCount() {
		return mTileCount;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(toString(), getWidth(), getHeight(), mTileCount);
	}
}
