/*
 * A button drawn from an up texture and a down texture, with a pressed state driven by touch
 * calls. isTouchDown marks the button pressed when the point is inside its bounds. isTouchUp
 * reports a click only when the release is also inside while the button is pressed, and it clears
 * the pressed state either way. The constructor takes a centre point and stores a rectangle with
 * its lower-left corner, and drawing and hit-testing use only that rectangle, not the Actor
 * position.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SimpleButton extends Actor {

    /**
     * The centre point given to the constructor, kept apart from the Actor's own position.
     */
    private float x, y;
    private float width, height;
    private TextureRegion buttonUp;
    private TextureRegion buttonDown;
    private Rectangle bounds;

    private boolean isPressed = false;

    public SimpleButton(float x, float y, float width, float height, TextureRegion buttonUp, TextureRegion buttonDown) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.buttonUp = buttonUp;
        this.buttonDown = buttonDown;

        // Centre (100, 50) with size 40x20 gives the rectangle x=80, y=40, width 40, height 20.
        bounds = new Rectangle(x - width/2, y - height/2,width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The pressed state picks the texture, and the texture is stretched to fill bounds.
        if (isPressed) {
            batch.draw(buttonDown, bounds.x, bounds.y, bounds.width, bounds.height);
        } else {
            batch.draw(buttonUp, bounds.x, bounds.y, bounds.width, bounds.height);
        }
    }

    /**
     * The point must be in the same coordinate space as bounds. A touch outside leaves the pressed
     * state as it was.
     */
    public boolean isTouchDown(float screenX, float screenY) {
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            return true;
        }

        return false;
    }

    /**
     * Pressing inside, dragging out and releasing returns false and leaves the button unpressed.
     * Releasing inside without an earlier press also returns false.
     */
    public boolean isTouchUp(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            return true;
        }
        isPressed = false;
        return false;
    }

    /**
     * Returns the constructor's width rather than the Actor's size.
     */
    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public boolean isPressed() {
        return isPressed;
    }

    public void setPressed(boolean state) {
        isPressed = state;
    }

    /**
     * Returns the live rectangle, so changing it moves both the hit area and the drawn image.
     */
    public Rectangle getBounds() {
        return bounds;
    }
}
