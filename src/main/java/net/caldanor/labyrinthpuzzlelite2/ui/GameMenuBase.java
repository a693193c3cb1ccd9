/*
 * Base for the in-game overlay menus. The constructor fixes a centre point and a square button
 * size from the screen size, and loads the shared menu font and a cover-scaled background.
 * Subclasses draw the background through super.draw, then add their own buttons and text around
 * getX and getY. show and hide toggle a flag that subclasses check before drawing anything.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

/**
 *
 * Class represents base Actor for all menu actors.
 * Use this class as a base actor and create own in-game menu classes.
 *
 */
public class GameMenuBase extends Actor {
    GameScreen gameScreen;
    protected Color color;
    private BitmapFont font;
    private Background background;
    /**
     * These fields hide Actor's own position and size; the getters below return them in place of
     * the actor's.
     */
    private float x, y, height, width, buttonHeight, buttonWidth;
    private boolean isVisible = false;
    private String menuText;

    public GameMenuBase (GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        height = Gdx.app.getGraphics().getHeight();
        width = Gdx.app.getGraphics().getWidth();
        x = width / 2;
        y = height / 2;
        // Buttons are square, with a side of one tenth of the screen height. For example, 1920
        // gives 192 pixels.
        buttonHeight = height / 10;
        buttonWidth = buttonHeight;
        font = AssetLoader.menuFont;
        background = new Background(AssetLoader.backgroundsAtlas.findRegion("pause_bg"));
        // The font's color is taken with its alpha forced to 1, so subclasses start from an opaque
        // color when they set it again before drawing text.
        color =  getFont().getColor();
        color.set(color.r, color.g, color.b, 1f);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        background.draw(batch, alpha);
    }

    public void show() {
        isVisible = true;
    }

    public void hide() {
        isVisible = false;
    }

    /**
     * Returns the screen centre, not the actor's position, which subclasses use as the anchor for
     * their layout.
     */
    public  float getX() {
        return  x;
    }

    public  float getY() {
        return  y;
    }

    public  float getButtonHeight() {
        return  buttonHeight;
    }

    public  float getButtonWidth() {
        return  buttonWidth;
    }

    public void setMenuText(String menuText) {
        this.menuText = menuText;
    }

    public String getMenuText() {
        return menuText;
    }

    public BitmapFont getFont() {
        return font;
    }

    /**
     * This overrides Actor.isVisible, so it reports the show/hide flag instead of Actor's own
     * visibility.
     */
    public boolean isVisible() {
        return isVisible;
    }
}
