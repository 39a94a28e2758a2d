/*
 * Loads every image region and font the game draws and exposes them as public fields for scenes
 * and sprites. Loading is split into two steps. loadLoadingTexture fills only the splash region,
 * and loadGameTexture fills the shapes, buttons, fonts and label. Each field stays null until its
 * step has run. Both methods are synchronized on this instance, so two loads cannot overlap. Each
 * method sets the static asset base paths of the factories again before loading, because those
 * paths are global settings that other code could change. The relative paths passed to Utility are
 * resolved under the "game/" folder.
 */
package com.talnozo.taptaptap.manager;

import android.graphics.Color;

import com.talnozo.taptaptap.MainActivity;
import com.talnozo.taptaptap.common.Utility;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextureManager
{
    /**
     * Set by loadLoadingTexture only.
     */
    public ITextureRegion splashBgRegion;

    /**
     * These shape regions are null until loadGameTexture has run.
     */
    public ITextureRegion rectangleRegion;
    public ITextureRegion circleRegion;
    public ITextureRegion triangleRegion;
    public ITextureRegion heartRegion;
    public ITextureRegion bombRegion;
    public ITextureRegion timerRegion;

    public ITextureRegion playBtnRegion;
    public ITextureRegion menuBtnRegion;
    public ITextureRegion shareBtnRegion;
    public ITextureRegion leaderboardBtnRegion;
    public ITiledTextureRegion soundBtnRegion;

    public ITextureRegion tapToPlay;

    public Font gameFont;
    public Font titleFont;

    private MainActivity mainActivity;
    /**
     * The activity's buffer manager, kept here so that sprites built from these regions can share
     * it.
     */
    public VertexBufferObjectManager mVertexBufferObjectManager;

    public TextureManager(MainActivity activity)
    {
        this.mainActivity = activity;
        mVertexBufferObjectManager = this.mainActivity.getVertexBufferObjectManager();
    }

    public synchronized void loadLoadingTexture()
    {
        // The base path is static factory state, so it is set again here rather than trusted from
        // an earlier call.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
        splashBgRegion = Utility.loadTexture(600, 1024, "bg/splash.png", mainActivity);
    }

    public synchronized void loadGameTexture()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("game/");
        // FontFactory keeps its own base path, separate from the one for the bitmap factory.
        FontFactory.setAssetBasePath("game/");

        rectangleRegion = Utility.loadTexture(256, 256, "objects/rectangle.png", mainActivity);
        circleRegion = Utility.loadTexture(256, 256, "objects/circle.png", mainActivity);
        triangleRegion = Utility.loadTexture(256, 256, "objects/triangle.png", mainActivity);
        heartRegion = Utility.loadTexture(256, 256, "objects/heart.png", mainActivity);
        bombRegion = Utility.loadTexture(256, 256, "objects/bomb.png", mainActivity);
        timerRegion = Utility.loadTexture(256, 256, "objects/timer.png", mainActivity);

        playBtnRegion = Utility.loadTexture(128, 256, "buttons/play.png", mainActivity);
        menuBtnRegion = Utility.loadTexture(256, 256, "buttons/menu.png", mainActivity);
        shareBtnRegion = Utility.loadTexture(256, 256, "buttons/share.png", mainActivity);
        leaderboardBtnRegion = Utility.loadTexture(256, 256, "buttons/leaderboard.png", mainActivity);
        // Two tiles side by side: sound on, sound off.
        soundBtnRegion = Utility.loadTiledTexture(512, 128, 2, 1, "buttons/sound.png", mainActivity);

        // Both fonts come from the same font file and are both white. Only the sizes differ: 40
        // for in-game text and 75 for titles.
        gameFont = Utility.loadCustomFont(40, Color.WHITE, "font/ROBOTO-CONDENSED.TTF", mainActivity);
        titleFont = Utility.loadCustomFont(75, Color.WHITE, "font/ROBOTO-CONDENSED.TTF", mainActivity);

        tapToPlay = Utility.loadTexture(512, 64, "labels/taptoplay.png", mainActivity);
    }
}
