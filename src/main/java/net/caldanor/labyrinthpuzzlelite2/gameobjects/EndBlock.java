/*
 * Draws the goal tile as a 1×1 square centered on grid point (x, y), with no physics body. It
 * exposes the integer grid coordinates that the ball compares against its own position to detect
 * reaching the goal.
 */
package net.caldanor.labyrinthpuzzlelite2.gameobjects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

public class EndBlock extends Actor {

    private float blockWidth = 1;
    private int positionX, positionY;
    private TextureRegion texture;

    public EndBlock(GameScreen gameScreen, int x, int y) {
        texture = gameScreen.getGame().getThemeManager().getCurrentThemeTextureRegionByName("end");

        positionX = x;
        positionY = y;

        setWidth(blockWidth);
        setHeight(blockWidth);

        // Offset by half a tile, so grid (10, 1) puts the corner at (9.5, 0.5) and centers the
        // square on (10, 1).
        setPosition(blockWidth * positionX - blockWidth / 2, blockWidth * positionY - blockWidth / 2);
        Gdx.app.log("endblockX", getX() + "");
        Gdx.app.log("endblockY", getY() + "");
        Gdx.app.log("endblockWIDTH", getWidth() + "");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }
}
