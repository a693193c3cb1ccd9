/*
 * Builds a static 1×1 wall tile for the labyrinth. The constructor picks a themed texture, places
 * the actor so its square is centered on grid point (x, y), and creates a matching static Box2D
 * box at the same center. Drawing uses only the actor position, since the static body never moves.
 */
package net.caldanor.labyrinthpuzzlelite2.gameobjects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;

import net.caldanor.labyrinthpuzzlelite2.box2d.BlockUserData;
import net.caldanor.labyrinthpuzzlelite2.game.GameTheme;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

public class Block extends Actor {

    private float positionX, positionY;
    /**
     * Tile edge in world units; grid coordinates are multiplied by it to get world positions.
     */
    private float blockWidth = 1;
    private TextureRegion texture;
    private World world;

    public Block(GameScreen gameScreen, float x, float y, int randomBGNumber) {
        // Only the neon, stone and wood themes use numbered variants, e.g. randomBGNumber 3 gives
        // "block03". Any other theme uses the single "block" region.
        if (gameScreen.getGame().getThemeManager().getCurrentGameTheme() == GameTheme.NEON || gameScreen.getGame().getThemeManager().getCurrentGameTheme() == GameTheme.STONE || gameScreen.getGame().getThemeManager().getCurrentGameTheme() == GameTheme.WOOD) {
            texture = gameScreen.getGame().getThemeManager().getCurrentThemeTextureRegionByName("block0" + randomBGNumber);
        } else {
            texture = gameScreen.getGame().getThemeManager().getCurrentThemeTextureRegionByName("block");
        }
        world = gameScreen.getWorld();

        positionX = x;
        positionY = y;

        setWidth(blockWidth);
        setHeight(blockWidth);

        // Lower-left corner sits half a tile from the center, e.g. grid (4, 2) gives (3.5, 1.5),
        // which lines up with the body center at (4, 2).
        setPosition(blockWidth * x - blockWidth / 2, blockWidth * y - blockWidth / 2);

        createBox2DBody();
    }

    public void createBox2DBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(positionX * blockWidth, positionY * blockWidth);

        Body body = world.createBody(bodyDef);

        PolygonShape poly = new PolygonShape();
        // setAsBox takes half-extents, so 0.5 by 0.5 yields the full 1×1 tile.
        poly.setAsBox(blockWidth / 2, blockWidth / 2);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = poly;
        fixtureDef.density = 1f;

        // Tags the body with a BlockUserData instance, which sets it apart from the ball's
        // BallUserData.
        body.setUserData(new BlockUserData());
        body.createFixture(fixtureDef);

        poly.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
