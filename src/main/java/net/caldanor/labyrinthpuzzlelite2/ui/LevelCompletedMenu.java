/*
 * A level-completed overlay with a title, one continue button and, in MARATHON mode only, a score
 * breakdown listing the previous score, the level bonus, the time bonus and the total. Every
 * figure is read again from GameScreen's score, timer, board width and level on each draw, and the
 * score is never changed here. The total comes from calculateScoreForView, so it previews what
 * addScore would produce. Text lines are centred on the menu's x and stacked above the button in
 * steps of 1.5 title heights.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.graphics.g2d.Batch;

import net.caldanor.labyrinthpuzzlelite2.game.GameMode;
import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

public class LevelCompletedMenu extends GameMenuBase {

    /**
     * Label prefixes for the breakdown lines; the numbers are appended on each draw.
     */
    private static final String SCORE_TEXT = "Previous: ";
    private static final String LEVEL_BONUS_TEXT = "Level bonus: ";
    private static final String TIME_BONUS_TEXT = "Time bonus: ";
    private static final String TOTAL_POINTS_TEXT = "Total: ";

    public SimpleButton continueButton;

    /**
     * Read once when the menu is built, so a later mode change does not affect this menu.
     */
    private GameMode gameMode;

    public LevelCompletedMenu(GameScreen gameScreen) {
        super(gameScreen);

        setMenuText("LEVEL COMPLETED!");

        // SimpleButton takes a centre point, so the button is centred on the menu's x. Its top
        // edge lies at the menu's y.
        continueButton = new SimpleButton(getX(),
                                        getY() - getButtonHeight()/2,
                                        getButtonWidth(),
                                        getButtonHeight(),
                                        AssetLoader.iconsAtlas.findRegion("play_button_up"),
                                        AssetLoader.iconsAtlas.findRegion("play_button_down"));

        gameMode = gameScreen.getGame().getCurrentGameMode();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isVisible()) {
            super.draw(batch, parentAlpha);
            continueButton.draw(batch, parentAlpha);
            // Every line below is centred by subtracting half its measured width from the menu's
            // x.
            this.getFont().setColor(color);
            // Lines are stacked upward from a base half a button height above the button's top
            // edge: title at 6 title heights, previous score at 4.5, level bonus at 3, time bonus
            // at 1.5 and total at 0.
            this.getFont().draw(batch, getMenuText(), getX() - this.getFont().getBounds(getMenuText()).width / 2,
                    getY() + continueButton.getHeight()/2 + this.getFont().getBounds(getMenuText()).height * 6);

            if (gameMode == GameMode.MARATHON) {
                // Level number derived from the current board width
                int level = gameScreen.getWorldWidth() + 1 - gameScreen.getGame().DEFAULT_WIDTH;
                String levelBonus = LEVEL_BONUS_TEXT + level + "*" + gameScreen.getGameScore().getLevelMultiplier() + "="
                        + gameScreen.getGameScore().getLevelMultiplier() * level;
                // Truncated to one decimal for display: 12.37 s becomes 123.7, then 123, then
                // 12.3, so the time bonus line reads 12.3*10=123.
                float timeValue = (int)(gameScreen.getGameTimer().getTimeElapsed() * 10) / 10f;
                String timeBonus = TIME_BONUS_TEXT + timeValue + "*" + gameScreen.getGameScore().getTimeMultiplier() + "="
                        + (int)(gameScreen.getGameScore().getTimeMultiplier() * timeValue);
                String scoreText = SCORE_TEXT + gameScreen.getGameScore().getCurrentScore();

                this.getFont().draw(batch, scoreText, getX() - this.getFont().getBounds(scoreText).width / 2,
                        getY() + continueButton.getHeight() / 2 + this.getFont().getBounds(getMenuText()).height * 4.5f);

                this.getFont().draw(batch, levelBonus, getX() - this.getFont().getBounds(levelBonus).width / 2,
                        getY() + continueButton.getHeight()/2 + this.getFont().getBounds(getMenuText()).height * 3);
                this.getFont().draw(batch, timeBonus, getX() - this.getFont().getBounds(timeBonus).width / 2,
                        getY() + continueButton.getHeight()/2 + this.getFont().getBounds(getMenuText()).height * 1.5f);

                // The total uses getCurrentLevel and the unrounded timer value, not the level and
                // time values built above.
                int totalPoints = gameScreen.getGameScore().calculateScoreForView(gameScreen.getCurrentLevel(), gameScreen.getGameTimer().getTimeElapsed());
                this.getFont().draw(batch, TOTAL_POINTS_TEXT + totalPoints, getX() - this.getFont().getBounds(TOTAL_POINTS_TEXT + totalPoints).width / 2,
                        getY() + continueButton.getHeight()/2);
            }
        }
    }
}
