// Stand-in for AndEngine's ITextureRegion: the part of an atlas that a sprite shows.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();

	ITextureRegion deepCopy();
}
