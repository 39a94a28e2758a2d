/*
 * Abstract scene base that gives subclasses the activity, the texture manager and the activity's
 * vertex buffer manager. The vertex buffer manager is read once, at construction. clearScene
 * empties the scene so it can be reused.
 */
package com.talnozo.taptaptap.scenes;

import com.talnozo.taptaptap.MainActivity;
import com.talnozo.taptaptap.manager.TextureManager;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {
    protected MainActivity mainActivity;
    protected VertexBufferObjectManager mVertexBufferObjectManager;
    protected TextureManager mTextureManager;

    public BaseScene(TextureManager mTextureManager, MainActivity mainActivity) {
        this.mTextureManager = mTextureManager;
        this.mainActivity = mainActivity;
        this.mVertexBufferObjectManager = mainActivity.getVertexBufferObjectManager();
    }

    public void clearScene() {

        // Posted to the update thread rather than run inline, so that children, modifiers, touch
        // areas and handlers are removed between engine updates.
        mainActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                detachChildren();
                clearEntityModifiers();
                clearTouchAreas();
                clearUpdateHandlers();
            }
        });
    }

}
