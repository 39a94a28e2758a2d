/*
 * Stores the game's settings and best score in the activity's private SharedPreferences, so they
 * survive restarts. The constructor seeds default values once, on the first launch. Each setter
 * writes through a single shared Editor and commits at once. Each getter reads back from the
 * preferences.
 */
package com.talnozo.taptaptap.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.talnozo.taptaptap.MainActivity;
import com.talnozo.taptaptap.common.Utility;

import org.andengine.util.math.MathUtils;

public class GameDataManager
{
    private static final String PREF_HIGHSCORE = "HighScore";
    private static final String PREF_SOUND = "Sound";
    private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";
    private static final String PREF_SELECTED_THEME = "SelectedTheme";

    private SharedPreferences gamePreferences;
    private Editor prefEditor;

    public GameDataManager(MainActivity ma)
    {
        // getPreferences gives a preferences file that belongs to this activity only. One Editor
        // is kept and reused by every setter.
        gamePreferences = ma.getPreferences(Context.MODE_PRIVATE);
        prefEditor = gamePreferences.edit();

        // The flag reads as true when it is absent. Setting it to false only after the defaults
        // are written means a launch that fails midway seeds them again next time.
        if (isFirstRun())
        {
            setInitialLevelDetail();
            setFirstRun(false);
        }
    }

    private void setFirstRun(boolean value)
    {
        prefEditor.putBoolean(PREF_FIRST_RUN, value);
        prefEditor.commit();
    }

    private boolean isFirstRun()
    {
        return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
    }

    public void enableSound(boolean value)
    {
        prefEditor.putBoolean(PREF_SOUND, value);
        prefEditor.commit();
    }

    public boolean isSoundEnable()
    {
        // The false default applies only if the key is missing, since the first run writes true.
        return gamePreferences.getBoolean(PREF_SOUND, false);
    }

    public void storeHighScore(int value)
    {
        prefEditor.putInt(PREF_HIGHSCORE, value);
        prefEditor.commit();
    }

    public int retrieveHighScore()
    {
        return gamePreferences.getInt(PREF_HIGHSCORE, 0);
    }
    
    public void storeSelectedTheme(int value)
    {
        prefEditor.putInt(PREF_SELECTED_THEME, value);
        prefEditor.commit();
    }

    public int retrieveSelectedTheme()
    {
        return gamePreferences.getInt(PREF_SELECTED_THEME, 0);
    }

    private void setInitialLevelDetail()
    {
        enableSound(true);
        storeHighScore(0);
        // Picks a random theme index from 0 to size-1, with both ends included. For example, with
        // 4 colours it picks 0 to 3.
        storeSelectedTheme(MathUtils.random(0, Utility.bgColorList.size() - 1));
    }
}
