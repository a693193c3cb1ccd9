/*
 * Draws a large square overlay texture centered on the ball every frame, so it follows the ball as
 * it moves. Its alpha comes from the actor color, which setTransparent and setVisible animate over
 * 0.3 seconds.
 */
package net.caldanor.labyrinthpuzzlelite2.gameobjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

public class Mask extends Actor {

    private float maskHeight;
    private AlphaAction alphaAction, alphaAction2;
    private Color originalColor;

    private Texture texture;
    private GameScreen gameScreen;
    private float maskTransitionTime = 0.3f;

    public Mask(GameScreen gameScreen, float x, float y) {
        texture = AssetLoader.maskTexture;
        this.gameScreen = gameScreen;

        // Square edge four times the world height, centered on the ball when drawn.
        maskHeight = this.gameScreen.getWorldHeight() * 4;

        Color color = getColor();
        // Copy of the actor's starting color, used to reset the batch tint after drawing.
        originalColor = new Color(color.r, color.g, color.b, color.a);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Tints the batch with the actor alpha times the parent alpha, so fade actions show in the
        // drawn texture.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(texture, gameScreen.getBall().getBallX() - maskHeight / 2, gameScreen.getBall().getBallY() - maskHeight / 2, maskHeight, maskHeight);
        // Restores the batch color so actors drawn later in the same batch don't inherit the
        // mask's tint.
        batch.setColor(originalColor.r, originalColor.g, originalColor.b, originalColor.a);
    }

    public void setTransparent() {
        // Clearing first stops an unfinished fade-in from competing with this fade-out; setVisible
        // clears for the same reason.
        this.clearActions();
        this.addAction(Actions.sequence(Actions.fadeOut(maskTransitionTime)));
    }

    public void setVisible() {
        this.clearActions();
        this.addAction(Actions.sequence(Actions.fadeIn(maskTransitionTime)));
    }
}
