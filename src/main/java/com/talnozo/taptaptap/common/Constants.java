/*
 * Holds shared sizes, timings, scene indices, shape kinds and the user-data tags attached to
 * entities. Camera width and height are mutable statics because MainActivity overwrites
 * CAMERA_HEIGHT at startup, so the 1024 here holds only until that runs.
 */
package com.talnozo.taptaptap.common;

public class Constants {
	public static float CAMERA_WIDTH = 600;
	public static float CAMERA_HEIGHT = 1024;
	public static final float DESIGN_WIDTH = 600;
	public static final float DESIGN_HEIGHT = 1024;
	public static final float NORMAL_SHAPE_SPAWNING = 0.4f;
	public static final float SLOW_SHAPE_SPAWNING = 0.8f;
	public static final float TOUCH_RANGE = 125;
	public static final float SHAPE_SIZE = 128;
	public static final int TOTAL_LIVES = 3;
	public static final int SCORE_INCREMENT_LIMIT = 4;
	public static final float SLOWDOWN_TIME = 5.0f;
	
	//SCENES
	public static final int LOADING_SCENE = 0;
	/**
	 * Scene indices are matched in MainActivity's switches and are stored as text in each scene's
	 * user data.
	 */
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;
	
	//SHAPES
	public static final int SHAPE_RECTANGLE = 0;
	public static final int SHAPE_CIRCLE = 1;
	public static final int SHAPE_TRIANGLE = 2;
	public static final int SHAPE_HEART = 3;
	/**
	 * Shape kinds are plain int codes numbered from 0, so each new kind needs a value not already
	 * used.
	 */
	public static final int SHAPE_BOMB = 4;
	public static final int SHAPE_TIMER = 5;
	
	public static final String USERDATA_PLAY_AGAIN = "PlayAgain";
	public static final String USERDATA_MENU = "Menu";	
	public static final String USERDATA_SHARE = "Share";
	public static final String USERDATA_LEADERBOARD = "LeaderBoard";
	public static final String USERDATA_SOUND = "Sound";
	public static final String USERDATA_HEART = "Heart";
	public static final String USERDATA_BOMB = "Bomb";
	public static final String USERDATA_TIMER = "Timer";
	public static final String USERDATA_SHAPE = "Shape";
	
}
