/*
 * Draws one line of text centred near the bottom of the screen that fades out and back in without
 * end. The constructor attaches a forever sequence of two alpha actions, which changes the actor's
 * color alpha. draw copies that color into the shared menu font each frame, so the text follows
 * the fade.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;

/**
 *
 * Class presents blinking text.
 *
 * BlinkingText class only draws text centered near the bottom of the screen and
 * creates simple blinking text transparency actions.
 *
 */
public class BlinkingText extends Actor {
    private BitmapFont font;
    private String text;
    private int textPaddingBottom = 20;
    /**
     * The length of each half of a blink in seconds, so one full fade-out and fade-in cycle lasts
     * 1 second.
     */
    float blinkingTime = 0.5f;
    private AlphaAction alphaAction;
    private AlphaAction alphaAction2;

    public BlinkingText (String text) {
        this.font = AssetLoader.menuFont;
        this.text = text;

        createActions();
    }

    /*
    Method to create animation of blinking
     */
    private void createActions() {
        alphaAction = new AlphaAction();
        alphaAction.setAlpha(0);
        alphaAction.setDuration(blinkingTime);

        alphaAction2 = new AlphaAction();
        alphaAction2.setAlpha(1);
        alphaAction2.setDuration(blinkingTime);

        // Actions.forever restarts the sequence each time it ends, which keeps the alpha going
        // between 0 and 1.
        Action action = Actions.forever(Actions.sequence(alphaAction, alphaAction2));
        addAction(action);
    }

    @Override
    public void act(float delta) {
        // The alpha actions only advance while super.act runs them each frame.
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The font is shared through AssetLoader, so its color is set again on every draw to use
        // this actor's current alpha.
        font.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
        // x centres the text on the screen's width. y adds the text height to the 20 pixel
        // padding, which keeps the whole line above the bottom edge.
        font.draw(batch, text, (Gdx.graphics.getWidth()/2) - font.getBounds(text).width/2, textPaddingBottom + font.getBounds(text).height);
    }
}
