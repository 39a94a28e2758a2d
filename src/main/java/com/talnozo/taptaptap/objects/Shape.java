/*
 * A tinted sprite whose fall and tap animation are run by entity modifiers. moveToDestination
 * starts the fall, and if the fall finishes, a life is lost. scaleDownShape, called on a tap,
 * cancels the fall, spins and shrinks the sprite, then adds a point. Both paths end in
 * destroyShape, which removes the shape from the scene's list and detaches it. All of this motion
 * runs on game time, scaled by GameManager's gameSpeed.
 */
package com.talnozo.taptaptap.objects;

import com.talnozo.taptaptap.MainActivity;
import com.talnozo.taptaptap.common.Constants;
import com.talnozo.taptaptap.common.Utility;
import com.talnozo.taptaptap.manager.GameManager;
import com.talnozo.taptaptap.scenes.GameHUD;
import com.talnozo.taptaptap.scenes.GameScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class Shape extends Sprite
{
    private GameHUD gameHUD;
    private GameScene gameScene;
    private MainActivity mainActivity;
    /**
     * Set on the first tap and never cleared.
     */
    private boolean isTouched;

    public Shape(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameScene scene, GameHUD hud, MainActivity activity)
    {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

        this.gameHUD = hud;
        this.gameScene = scene;
        this.mainActivity = activity;

        // The selected theme must already be a valid index into objColorList when a shape is
        // built.
        setColor(Utility.objColorList.get(GameManager.getInstance().getSelectedTheme()));
        setScale(0.75f);

        // The default tag. Subclasses overwrite it after this constructor returns.
        setUserData(Constants.USERDATA_SHAPE);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        // Scales time for this sprite's modifiers and handlers. For example, at speed 1.5 a 0.016
        // s frame advances them by 0.024 s, so a 2 s fall ends after about 1.33 s of real time.
        super.onManagedUpdate(GameManager.getInstance().getGameSpeed() * pSecondsElapsed);
    }

    public void scaleDownShape()
    {
        // This guard stops repeated taps from restarting the animation or scoring twice.
        if (!isTouched)
        {
            isTouched = true;

            // Removing the move modifier means its finish listener can no longer fire and cost a
            // life after a tap.
            clearEntityModifiers();

            ScaleModifier mScaleModifier = new ScaleModifier(0.25f, 1f, 0.1f, new IEntityModifier.IEntityModifierListener()
            {

                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
                {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    // After game over, shapes still finish their animation and are destroyed, but
                    // the score no longer changes.
                    if (!gameScene.isGameOver())
                    {
                        gameHUD.increaseScore();
                    }

                    destroyShape();
                }
            }, EaseLinear.getInstance());

            // The spin makes one turn every 0.2 s of game time and loops with no end. The score
            // and destruction come from the scale modifier's own listener, not from the spin.
            RotationModifier mRotationModifier = new RotationModifier(0.2f, 0, 359, EaseLinear.getInstance());

            LoopEntityModifier mLoopEntityModifier = new LoopEntityModifier(mRotationModifier);
            ParallelEntityModifier mParallelEntityModifier = new ParallelEntityModifier(mScaleModifier, mLoopEntityModifier);

            this.registerEntityModifier(mParallelEntityModifier);
        }
    }

    private void destroyShape()
    {
        // The shape leaves the scene's list at once, while detaching is queued to run on the
        // engine's update thread.
        gameScene.getShapeList().remove(this);

        mainActivity.runOnUpdateThread(new Runnable()
        {

            @Override
            public void run()
            {
                Shape.this.setIgnoreUpdate(true);
                Shape.this.clearUpdateHandlers();
                Shape.this.detachSelf();
            }
        });
    }

    public void moveToDestination()
    {
        float endX = GameManager.getInstance().getHorizontalSpawnPoint();
        // The fall ends SHAPE_SIZE beyond CAMERA_HEIGHT.
        float endY = Constants.CAMERA_HEIGHT + Constants.SHAPE_SIZE;
        // For example, with a moveTime of 2 the duration is random between 2 and 2.25 s of game
        // time.
        float duration = MathUtils.random(GameManager.getInstance().getMoveTime(), GameManager.getInstance().getMoveTime() + 0.25f);

        // The move starts from wherever the sprite is at the time of the call.
        MoveModifier mMoveModifier = new MoveModifier(duration, this.getX(), this.getY(), endX, endY, new IEntityModifier.IEntityModifierListener()
        {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
            {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
            {
                // Every shape that finishes its fall with the game still running costs a life,
                // whatever its user-data tag.
                if (!gameScene.isGameOver())
                {
                    gameHUD.decreaseLife();
                }

                destroyShape();
            }
        }, EaseLinear.getInstance());

        this.registerEntityModifier(mMoveModifier);
    }
}
