/*
 * Keeps the running point total for marathon play and draws a label at the top-left of the screen.
 * In MARATHON mode the label is the live score; in other modes it is a best-time string built once
 * in the constructor. addScore adds a level bonus and a time bonus to the total.
 * calculateScoreForView computes the same sum without storing it, which lets LevelCompletedMenu
 * show the coming total before it is added.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

import net.caldanor.labyrinthpuzzlelite2.game.GameMode;
import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

public class GameScore extends Actor {

    /**
     * Bonus weights: clearing level 3 after 12.5 seconds is worth 3*100 + 12.5*10 = 425 points.
     */
    private final int LEVEL_MULTIPLIER = 100;
    private final int TIME_MULTIPLIER = 10;

    private GameScreen gameScreen;
    private BitmapFont font;

    private int currentScore = 0;
    /**
     * Used only outside MARATHON mode, and set only for QUICKGAME and DARKNESS.
     */
    private String highScoreString;

    public GameScore(GameScreen gameScreen, int initScore) {
        this.gameScreen = gameScreen;
        currentScore = initScore;

        font = AssetLoader.menuFont;
        // The record is read once, so a record saved later appears only in a new GameScore. A
        // stored value of 0 or less counts as no record and gives an empty label. A record of
        // 42.37 is shown as "Best time: 42.4".
        if (gameScreen.getGame().getCurrentGameMode() == GameMode.QUICKGAME) {
            if (gameScreen.getGame().getPreferencesManager().getQuickGameRecord() > 0)
                highScoreString = "Best time: " + String.format("%.1f", gameScreen.getGame().getPreferencesManager().getQuickGameRecord());
            else
                highScoreString = "";
        }
        else if (gameScreen.getGame().getCurrentGameMode() == GameMode.DARKNESS) {
            if (gameScreen.getGame().getPreferencesManager().getDarknessRecord() > 0)
                highScoreString = "Best time: " + String.format("%.1f", gameScreen.getGame().getPreferencesManager().getDarknessRecord());
            else
                highScoreString = "";
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Drawing at the full screen height puts the text against the top edge, starting at the
        // left.
        if (gameScreen.getGame().getCurrentGameMode() == GameMode.MARATHON)
            font.draw(batch, "Score: " + currentScore, 0, Gdx.app.getGraphics().getHeight());
        else
            font.draw(batch, highScoreString, 0, Gdx.app.getGraphics().getHeight());
    }

    /**
     * Adds points to current score
     * @param currentLevel current level number to count level bonus points
     * @param timeElapsed seconds elapsed since level start to count time bonus points
     */
    public void addScore(int currentLevel, float timeElapsed) {
        // The level part is whole, so it is added first as an int.
        currentScore += currentLevel * LEVEL_MULTIPLIER;
        // The time part is added as a float and then truncated: 1200 plus 7.38 s gives 1200 + 73.8
        // = 1273.8, stored as 1273.
        currentScore = (int) (currentScore + timeElapsed * TIME_MULTIPLIER);
    }

    /**
     * Calculates score which can be gained for level completing
     */
    public int calculateScoreForView(int currentLevel, float timeElapsed) {
        // The same sum as addScore, truncated once at the end, with the score left unchanged.
        // currentScore plus the level part is whole, so both truncations give the same result.
        return (int) (currentScore + currentLevel * LEVEL_MULTIPLIER + timeElapsed * TIME_MULTIPLIER);
    }

    /**
     * Gets current score
     * @return current score points
     */
    public int getCurrentScore() {
        return currentScore;
    }

    public int getLevelMultiplier() {
        return LEVEL_MULTIPLIER;
    }

    public int getTimeMultiplier() {
        return TIME_MULTIPLIER;
    }
}
