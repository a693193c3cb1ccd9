/*
 * Shows the end-of-level overlay for timed modes, comparing the elapsed time with the best time
 * saved for the current mode. The previous best is read once when the menu is built, before
 * anything is saved, so every comparison uses the old value. draw does nothing until show has been
 * called on the base class. Once visible, it draws the text, then hands the elapsed time to the
 * preferences manager on the first frame only.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.graphics.g2d.Batch;

import net.caldanor.labyrinthpuzzlelite2.game.GameMode;
import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

/**
 *
 * Class shows menu after game completed in different game modes.
 *
 */
public class GameCompletedMenu extends GameMenuBase {
    public SimpleButton homeButton;
    /**
     * Guards the save in draw, so the preferences are written once for each menu instance rather
     * than on every frame.
     */
    private boolean isRecordSetted = false;
    private String HIGH_SCORE_TEXT = "NEW BEST TIME!";
    private String YOUR_TIME_TEXT = "Your time: ";
    private String RECORD_TIME_TEXT = "Best time: ";
    /**
     * A value of 0 is treated as no saved best time yet.
     */
    private float oldRecord;

    public GameCompletedMenu(GameScreen gameScreen) {
        super(gameScreen);

        /* Getting current game record depending on game mode */
        if(gameScreen.getGame().getCurrentGameMode() == GameMode.DARKNESS) {
            oldRecord = gameScreen.getGame().getPreferencesManager().getDarknessRecord();
        } else  {
            oldRecord = gameScreen.getGame().getPreferencesManager().getQuickGameRecord();
        }

        setMenuText("GAME COMPLETED!");
        // The home button sits at the screen centre, offset down by half a button height.
        homeButton = new SimpleButton(getX(), getY() - getButtonHeight() / 2,  getButtonWidth(), getButtonHeight(), AssetLoader.iconsAtlas.findRegion("home_button_up"), AssetLoader.iconsAtlas.findRegion("home_button_down"));
    }

    @Override
    public void draw(Batch batch, float alpha) {
        if(isVisible()) {
            super.draw(batch, alpha);
            homeButton.draw(batch, alpha);
            getFont().setColor(color);

            // A lower time counts as better, and with no record (0) any finish counts as a new
            // best. For example, oldRecord 42.0 and an elapsed time of 37.5 take this branch.
            if(oldRecord > gameScreen.getGameTimer().getTimeElapsed() || oldRecord == 0 ) {
                getFont().draw(batch, HIGH_SCORE_TEXT, getX() - getFont().getBounds(HIGH_SCORE_TEXT).width / 2, getY() + homeButton.getHeight() / 2 + getFont().getBounds(HIGH_SCORE_TEXT).height * 3);
                getFont().draw(batch, YOUR_TIME_TEXT + String.format("%.1f", gameScreen.getGameTimer().getTimeElapsed()), getX() - getFont().getBounds(YOUR_TIME_TEXT + String.format("%.1f", gameScreen.getGameTimer().getTimeElapsed())).width / 2, getY() + homeButton.getHeight() / 2 + getFont().getBounds(YOUR_TIME_TEXT).height * 1.5f);

                // The old best time is only shown when one existed.
                if(oldRecord != 0) {
                    getFont().draw(batch, RECORD_TIME_TEXT + String.format("%.1f", oldRecord), getX() - getFont().getBounds(RECORD_TIME_TEXT + String.format("%.1f", oldRecord)).width/2, getY() + homeButton.getHeight()/2);
                }
            } else {
                // When no new best is set, only the player's time and the menu title are shown,
                // stacked above the button.
                getFont().draw(batch, YOUR_TIME_TEXT + String.format("%.1f", gameScreen.getGameTimer().getTimeElapsed()), getX() - getFont().getBounds(YOUR_TIME_TEXT + String.format("%.1f", gameScreen.getGameTimer().getTimeElapsed())).width / 2, getY() + homeButton.getHeight() / 2 + getFont().getBounds(YOUR_TIME_TEXT).height / 2);
                getFont().draw(batch, getMenuText(), getX() - getFont().getBounds(getMenuText()).width / 2, getY() + homeButton.getHeight() / 2 + getFont().getBounds(getMenuText()).height * 2);
            }

            /* Saving the time to preferences in game mode and set variable to avoid saving in every draw() iteration */
            if (gameScreen.getGame().getCurrentGameMode() == GameMode.QUICKGAME && !isRecordSetted) {
                gameScreen.getGame().getPreferencesManager().setQuickGameRecord(gameScreen.getGameTimer().getTimeElapsed());
                isRecordSetted = true;
            } else if (gameScreen.getGame().getCurrentGameMode() == GameMode.DARKNESS && !isRecordSetted) {
                gameScreen.getGame().getPreferencesManager().setDarknessRecord(gameScreen.getGameTimer().getTimeElapsed());
                isRecordSetted = true;
            }
        }
    }
}
