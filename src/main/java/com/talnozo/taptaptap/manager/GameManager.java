/*
 * Holds the mutable state of one game session in a single process-wide instance that any class can
 * read and change without locking. Every field starts at zero until a caller sets it. The setters
 * do no range or consistency checks, so callers must supply valid values, such as a theme index
 * that is inside the colour lists.
 */
package com.talnozo.taptaptap.manager;

public class GameManager
{
    /**
     * Shape.onManagedUpdate multiplies each frame's elapsed time by this value. With 0, every
     * shape's modifiers freeze.
     */
    private float gameSpeed;
    /**
     * The base duration of a shape's fall. Each shape picks a random duration between moveTime and
     * moveTime + 0.25.
     */
    private float moveTime;

    private int shapeCounter;
    private int highScore;
    private int score;

    private int gamePlayedCounter;
    /**
     * Read by Shape.moveToDestination as the X where the fall ends, at the time each move starts.
     */
    private float horizontalSpawnPoint;

    /**
     * Shape's constructor uses this as the index into Utility.objColorList.
     */
    private int selectedTheme;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static GameManager instance = new GameManager();

    private GameManager()
    {

    }

    public static GameManager getInstance()
    {
        return instance;
    }

    public float getMoveTime()
    {
        return moveTime;
    }

    public void setMoveTime(float moveTime)
    {
        this.moveTime = moveTime;
    }

    public int getShapeCounter()
    {
        return shapeCounter;
    }

    public void setShapeCounter(int shapeCounter)
    {
        this.shapeCounter = shapeCounter;
    }

    public int getHighScore()
    {
        return highScore;
    }

    public void setHighScore(int highScore)
    {
        this.highScore = highScore;
    }

    public int getScore()
    {
        return score;
    }

    public void setScore(int score)
    {
        this.score = score;
    }

    public float getHorizontalSpawnPoint()
    {
        return horizontalSpawnPoint;
    }

    public void setHorizontalSpawnPoint(float horizontalSpawnPoint)
    {
        this.horizontalSpawnPoint = horizontalSpawnPoint;
    }

    public float getGameSpeed()
    {
        return gameSpeed;
    }

    public void setGameSpeed(float gameSpeed)
    {
        this.gameSpeed = gameSpeed;
    }

    public int getGamePlayedCounter()
    {
        return gamePlayedCounter;
    }

    public void setGamePlayedCounter(int gamePlayedCounter)
    {
        this.gamePlayedCounter = gamePlayedCounter;
    }

    public int getSelectedTheme()
    {
        return selectedTheme;
    }

    public void setSelectedTheme(int selectedTheme)
    {
        this.selectedTheme = selectedTheme;
    }
}
