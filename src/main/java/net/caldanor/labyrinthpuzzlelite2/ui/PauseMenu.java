/*
 * A pause overlay with a centred "GAME PAUSED" title above two buttons side by side: stop on the
 * left and play on the right. Each button's centre is half a button width from the menu's x, so
 * the two buttons meet at that point. Both buttons are centred half a button height below the
 * menu's y, and the title sits just above them.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.graphics.g2d.Batch;

import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

public class PauseMenu extends GameMenuBase {

    public SimpleButton playButton;
    public SimpleButton stopButton;

    public ToggleButton musicButton;
    public ToggleButton soundButton;

    public PauseMenu(GameScreen gameScreen) {
        super(gameScreen);

        setMenuText("GAME PAUSED");

        // Centre at x + width/2, which puts the play button's left edge at the menu's x.
        playButton = new SimpleButton(getX() + getButtonWidth()/2,
                                      getY() - getButtonHeight()/2,
                                      getButtonWidth(),
                                      getButtonHeight(),
                                      AssetLoader.iconsAtlas.findRegion("play_button_up"),
                                      AssetLoader.iconsAtlas.findRegion("play_button_down"));

        // The mirror offset puts the stop button's right edge at the menu's x.
        stopButton = new SimpleButton(getX() - getButtonWidth()/2 ,
                                      getY() - getButtonHeight()/2,
                                      getButtonWidth(),
                                      getButtonHeight(),
                                      AssetLoader.iconsAtlas.findRegion("stop_button_up"),
                                      AssetLoader.iconsAtlas.findRegion("stop_button_down"));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Nothing is drawn while the menu is hidden.
        if (isVisible()) {
            super.draw(batch, parentAlpha);
            playButton.draw(batch, parentAlpha);
            stopButton.draw(batch, parentAlpha);
            this.getFont().setColor(color);
            // Centred horizontally. The baseline is half a button height above the menu's y, plus
            // half the title's height.
            this.getFont().draw(batch, getMenuText(), getX() - this.getFont().getBounds(getMenuText()).width / 2,
                    getY() + playButton.getHeight()/2 + this.getFont().getBounds(getMenuText()).height/2);
        }
    }
}
