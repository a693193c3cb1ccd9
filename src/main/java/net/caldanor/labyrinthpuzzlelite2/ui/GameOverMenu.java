/*
 * Shows the game-over overlay, with repeat and stop buttons placed on either side of the screen
 * centre. In MARATHON mode it compares the current score with the marathon record loaded when the
 * menu was built. It saves the score as the new record whenever it is higher. Other modes only
 * show the game-over title. Nothing is drawn until the base class flag has been set with show.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.graphics.g2d.Batch;

import net.caldanor.labyrinthpuzzlelite2.game.GameMode;
import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.helpers.PreferencesManager;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

/**
 *
 * Class shows menu after game over in different game modes.
 *
 */
public class GameOverMenu extends GameMenuBase {
    public SimpleButton stopButton;
    public SimpleButton repeatButton;
    /**
     * Read once in the constructor, so the record line keeps showing the value from before this
     * game even after a higher score is saved.
     */
    private int currentRecord;
    private GameMode gameMode;
    private PreferencesManager preferencesManager;
    private String YOUR_SCORE_TEXT = "Your score is:  ";
    private String RECORD_SCORE_TEXT = "Record is:      ";
    private String GAME_OVER_TEXT = "GAME OVER";
    private String HIGH_SCORE_TEXT = "HIGH SCORE!";

    public GameOverMenu(GameScreen gameScreen) {
        super(gameScreen);
        setMenuText("GAME OVER");
        // The two buttons are offset by half a button width to the right (repeat) and the left
        // (stop) of the centre, and moved down by half a button height.
        repeatButton = new SimpleButton(getX() + getButtonWidth() / 2, getY() - getButtonHeight() / 2, getButtonWidth(), getButtonWidth(), AssetLoader.iconsAtlas.findRegion("repeat_button_up"), AssetLoader.iconsAtlas.findRegion("repeat_button_down"));
        stopButton = new SimpleButton(getX() - getButtonWidth() / 2, getY() - getButtonHeight() / 2, getButtonWidth(), getButtonHeight(), AssetLoader.iconsAtlas.findRegion("stop_button_up"), AssetLoader.iconsAtlas.findRegion("stop_button_down"));
        gameMode = gameScreen.getGame().getCurrentGameMode();
        preferencesManager = gameScreen.getGame().getPreferencesManager();
        // The marathon record is loaded whatever the mode, but it is only used when gameMode is
        // MARATHON.
        currentRecord = preferencesManager.getMarathonRecord();
    }

    @Override
    public void draw(Batch batch, float alpha) {
        if(isVisible()) {
            super.draw(batch, alpha);
            repeatButton.draw(batch, alpha);
            stopButton.draw(batch, alpha);
            getFont().setColor(color);

            if(gameMode == GameMode.MARATHON) {
                // A strictly higher score is needed, so a score equal to the record shows the
                // plain game-over title.
                if (gameScreen.getGameScore().getCurrentScore() > currentRecord) {
                    getFont().draw(batch, HIGH_SCORE_TEXT, getX() - getFont().getBounds(HIGH_SCORE_TEXT).width / 2, getY() + repeatButton.getHeight() / 2 + getFont().getBounds(HIGH_SCORE_TEXT).height * 3);
                    // This branch runs on every frame while the menu is visible and the score is
                    // higher than the loaded record, so the same score is written again each time.
                    preferencesManager.setMarathonRecord(gameScreen.getGameScore().getCurrentScore());
                } else {
                    getFont().draw(batch, GAME_OVER_TEXT, getX() - getFont().getBounds(GAME_OVER_TEXT).width / 2, getY() + repeatButton.getHeight() / 2 + getFont().getBounds(GAME_OVER_TEXT).height * 3);
                }

                // The score line sits 1.5 text heights above the button, and the record line sits
                // at the button's top, so the three lines stack from the title down.
                getFont().draw(batch, YOUR_SCORE_TEXT + String.valueOf(gameScreen.getGameScore().getCurrentScore()), getX() - getFont().getBounds(YOUR_SCORE_TEXT + String.valueOf(gameScreen.getGameScore().getCurrentScore())).width / 2, getY() + repeatButton.getHeight() / 2 + getFont().getBounds(getMenuText()).height * 1.5f);
                getFont().draw(batch, RECORD_SCORE_TEXT + String.valueOf(currentRecord), getX() - getFont().getBounds(RECORD_SCORE_TEXT + String.valueOf(currentRecord)).width / 2, getY() + repeatButton.getHeight() / 2);
            } else {
                getFont().draw(batch, GAME_OVER_TEXT, getX() - getFont().getBounds(GAME_OVER_TEXT).width / 2, getY() + repeatButton.getHeight() / 2 + getFont().getBounds(GAME_OVER_TEXT).height * 3);
            }
        }
    }
}
