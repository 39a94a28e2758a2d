/*
 * A falling shape that works the same way as Shape and differs only in the timer user-data tag,
 * which other code can check.
 */
package com.talnozo.taptaptap.objects;

import com.talnozo.taptaptap.MainActivity;
import com.talnozo.taptaptap.common.Constants;
import com.talnozo.taptaptap.scenes.GameHUD;
import com.talnozo.taptaptap.scenes.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TimerShape extends Shape
{
    public TimerShape(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameScene gameScene, GameHUD gameHUD, MainActivity mainActivity)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, gameScene, gameHUD, mainActivity);

        // This overrides the generic shape tag from Shape's constructor, because the super call
        // runs first.
        setUserData(Constants.USERDATA_TIMER);
    }
}
