/*
 * A button whose pressed state flips on each touch-down inside its bounds and is kept on release,
 * so the down texture marks the "on" state.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ToggleButton extends SimpleButton {

    public ToggleButton(float x, float y, float width, float height, TextureRegion buttonUp, TextureRegion buttonDown, boolean isPressed) {
        super(x, y, width, height, buttonUp, buttonDown);

        // Sets the starting on/off state after the parent constructor has set pressed to false.
        this.setPressed(isPressed);
    }

    /**
     * Always returns false and leaves the state alone, so a release cannot turn the toggle off.
     */
    @Override
    public boolean isTouchUp(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean isTouchDown(float screenX, float screenY) {
        // A touch outside the bounds does not change the state.
        if (this.getBounds().contains(screenX, screenY)) {
            setPressed(!isPressed());
            return true;
        }

        return false;
    }
}
