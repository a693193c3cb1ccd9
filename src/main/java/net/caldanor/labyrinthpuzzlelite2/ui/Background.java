/*
 * Draws a texture region scaled to cover the whole screen while keeping its aspect ratio. The
 * image is centred, and the overflow on one axis is cropped by shifting it off screen. The size
 * and offsets are computed once, in the constructor, from the screen size at that moment.
 */
package net.caldanor.labyrinthpuzzlelite2.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 *
 * Class represent background menu on top of the game screen.
 *
 */
public class Background extends Actor {
    TextureRegion textureRegion;
    float bgWidth, bgHeight, shiftX, shiftY;

    public Background (TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
        calculateBgSize();
    }

    /*
    Calculate background size for full screen sizes and all devices
     */
    public void calculateBgSize () {
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        float imageWidth = textureRegion.getRegionWidth();
        float imageHeight = textureRegion.getRegionHeight();

        float ratioWidth = screenWidth/imageWidth;
        float ratioHeight = screenHeight/imageHeight;

        // The larger of the two ratios is used, so both sides reach at least the screen size. For
        // example, a 1000x1000 image on a 1080x1920 screen gives ratios 1.08 and 1.92, so the
        // image is drawn at 1920x1920 with shiftX = -(1920 - 1080) / 2 = -420.
        if (ratioWidth > ratioHeight) {
            bgWidth = imageWidth * ratioWidth;
            bgHeight = imageHeight * ratioWidth;
            shiftX = 0;
            shiftY =  Math.abs(bgHeight - screenHeight) / -2;
        } else {
            bgWidth = imageWidth * ratioHeight;
            bgHeight = imageHeight * ratioHeight;
            shiftX = -1f * Math.abs(bgWidth - screenWidth) / 2f;
            shiftY = 0;
        }
    }

    @Override
    public void draw(Batch batch, float alpha) {
        // The actor's own position and size are ignored, and the precomputed screen offsets are
        // drawn instead.
        batch.draw(textureRegion, shiftX, shiftY, bgWidth, bgHeight);
    }
}
