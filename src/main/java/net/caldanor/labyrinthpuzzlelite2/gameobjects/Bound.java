/*
 * Adds an invisible static Box2D box, centered at (x, y), to the game screen's world. The object
 * keeps no reference to the body, so the box stays in the world after construction and is never
 * drawn.
 */
package net.caldanor.labyrinthpuzzlelite2.gameobjects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

public class Bound {

    public Bound(GameScreen gameScreen, float x, float y, float width, float height) {

        BodyDef boundBodyDef = new BodyDef();

        boundBodyDef.type = BodyDef.BodyType.StaticBody;
        boundBodyDef.position.set(x, y);

        Body boundBody = gameScreen.getWorld().createBody(boundBodyDef);

        PolygonShape boundShape = new PolygonShape();
        // width and height are half-extents, so the box spans 2·width by 2·height, e.g. (5, 0.5)
        // covers 10 by 1.
        boundShape.setAsBox(width, height);

        FixtureDef boundFixtureDef = new FixtureDef();
        boundFixtureDef.shape = boundShape;

        boundBody.createFixture(boundFixtureDef);
        boundShape.dispose();
    }
}
