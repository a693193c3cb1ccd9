/*
 * Vibrates the device when a Box2D contact begins between a body whose user data is marked BALL
 * and one marked BLOCK. The vibration level is looked up through the game screen's game at each
 * contact, so a changed setting applies to the next hit. The other three callbacks are left empty.
 */
package net.caldanor.labyrinthpuzzlelite2.box2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

/**
 * Vibrates for the stored vibration strength when the ball touches a block. The outer bounds carry
 * no user data, so touching them does nothing.
 */
public class CollisionListener implements ContactListener {

    private GameScreen gameScreen;

    public CollisionListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void beginContact(Contact contact) {
        if (isBallAndBlock(contact.getFixtureA().getBody(), contact.getFixtureB().getBody())) {
            Gdx.input.vibrate(gameScreen.getGame().getPreferencesManager().getVibrationLevel());
        }
    }

    /**
     * Box2D gives no order to fixtures A and B, so both pairings are tried.
     */
    private boolean isBallAndBlock(Body a, Body b) {
        return isOfType(a, UserDataType.BALL) && isOfType(b, UserDataType.BLOCK)
                || isOfType(a, UserDataType.BLOCK) && isOfType(b, UserDataType.BALL);
    }

    private boolean isOfType(Body body, UserDataType type) {
        // The instanceof test is false for null user data, so a body without any never matches.
        return body.getUserData() instanceof UserData && ((UserData) body.getUserData()).getUserDataType() == type;
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
