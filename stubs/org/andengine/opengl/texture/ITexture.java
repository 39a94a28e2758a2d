// Stand-in for AndEngine's ITexture: a texture that the engine loads on its next tick.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
}
