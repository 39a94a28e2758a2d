// Stand-in for AndEngine's TextureManager: queues textures and loads them on the engine's next tick.
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<ITexture> mTexturesToBeLoaded = new ArrayList<ITexture>();

	public void loadTexture(final ITexture pTexture) {
		mTexturesToBeLoaded.add(pTexture);
	}

	public void loadQueuedTextures() {
		final ArrayList<ITexture> textures = new ArrayList<ITexture>(mTexturesToBeLoaded);
		mTexturesToBeLoaded.clear();
		for (final ITexture texture : textures) {
			texture.load();
		}
	}
}
