package net.caldanor.labyrinthpuzzlelite2.gameobjects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

/**
 * Draws the current theme's background under the whole maze. Blocks are one unit wide and centred
 * on whole coordinates, so the maze spans from -0.5 to blocks - 0.5 on each axis.
 */
public class GameBackground extends Actor {

    private TextureRegion texture;

    public GameBackground(GameScreen gameScreen, int mazeBlocksX, int mazeBlocksY) {
        texture = gameScreen.getGame().getThemeManager().getCurrentThemeTextureRegionByName("background");

        setBounds(-0.5f, -0.5f, mazeBlocksX, mazeBlocksY);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
