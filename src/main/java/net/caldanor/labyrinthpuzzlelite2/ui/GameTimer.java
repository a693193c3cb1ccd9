/*
 * Counts play time on every act call and draws it with one decimal place at the top-right of the
 * screen. In NORMAL mode it counts up, three times faster while the darkness mask is pressed. In
 * REVERSE mode it counts down from the given total and sets the screen to GAMEOVER once that time
 * runs out. totalTime is the value shown and returned. timeElapsed only measures time since the
 * label text was last rebuilt, and draw rebuilds the text only after more than 0.1 s has built up.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

import net.caldanor.labyrinthpuzzlelite2.game.GameState;
import net.caldanor.labyrinthpuzzlelite2.game.TimerMode;
import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

public class GameTimer extends Actor {

    private GameScreen gameScreen;
    private BitmapFont font;
    private TimerMode currentMode;

    /**
     * Time since draw last rebuilt lastValue; draw sets it back to 0.
     */
    private float timeElapsed = 0;
    /**
     * Starts true so the first draw builds lastValue before font.draw uses it.
     */
    private boolean needUpdate = true;
    private String lastValue;

    /**
     * Seconds counted in NORMAL mode, or seconds left in REVERSE mode.
     */
    private float totalTime = 0;

    /**
     * A 0.016 s frame counts as 0.048 s while the mask is pressed.
     */
    private int darknessModeTimeMultiplier = 3;

    /**
     * Create a simple non-blocking timer ticked in game update cycle
     * @param gameScreen reference to gameScreen
     */
    public GameTimer(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        this.font = AssetLoader.menuFont;
        currentMode = TimerMode.NORMAL;
    }

    /**
     * Create a simple non-blocking timer ticked in game update cycle
     * @param gameScreen reference to gameScreen
     */
    public GameTimer(GameScreen gameScreen, TimerMode timerMode, float time) {
        this.gameScreen = gameScreen;
        this.font = AssetLoader.menuFont;
        currentMode = timerMode;
        totalTime = time;
    }

    @Override
    public void act(float delta) {
        // Counting down: the value is clamped to 0 so the label never goes negative, and GAMEOVER
        // is set on each frame where it drops below zero.
        if (currentMode == TimerMode.REVERSE) {
            timeElapsed += delta;
            totalTime -= delta;
            if (totalTime < 0) {
                totalTime = 0;
                gameScreen.setGameState(GameState.GAMEOVER);
            }
        } else {
            // The speed-up applies only when counting up, and it also speeds up label refreshes.
            if (gameScreen.isDarknessMaskPressed())
                delta *= darknessModeTimeMultiplier;
            timeElapsed += delta;
            totalTime += delta;
        }

        //To avoid too many string creations
        if (timeElapsed > 0.1)
            needUpdate = true;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Rebuilding the string only here, after act has flagged it, limits string creation to
        // about ten times a second.
        if (needUpdate) {
            lastValue = String.format("%.1f", totalTime);
            timeElapsed = 0;
            needUpdate = false;
        }

        // Subtracting the text width from the screen width aligns the text to the right edge.
        font.draw(batch, lastValue, Gdx.app.getGraphics().getWidth() - font.getBounds(lastValue).width, Gdx.app.getGraphics().getHeight());
    }

    /**
     * Gets total timer working time
     * @return total working seconds
     */
    public float getTimeElapsed() {
        // Returns totalTime, not the refresh counter, so in REVERSE mode this is the time left.
        return totalTime;
    }

}
