/*
 * Resolves texture regions from the theme atlases that AssetLoader holds in static fields, so
 * AssetLoader.load must have run before a manager is built or used. The constructor picks one
 * atlas for the given theme and keeps it, and getCurrentThemeTextureRegionByName searches only
 * that atlas. getThemeTextureRegionByThemeAndName makes the same atlas choice on each call without
 * changing the current theme. MazeGame replaces its manager whenever the theme is set.
 */
package net.caldanor.labyrinthpuzzlelite2.game;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;

public class GameThemeManager {

    private TextureAtlas currentTextureAtlas;
    private GameTheme currentGameTheme;

    /**
     * Null and CLASSIC both use the classic atlas, but currentGameTheme keeps the value passed, so
     * getCurrentGameTheme can return null.
     */
    public GameThemeManager(GameTheme theme) {
        if (theme == GameTheme.NEON) {
            currentTextureAtlas = AssetLoader.themeNeonAtlas;
        } else if (theme == GameTheme.ROME) {
            currentTextureAtlas = AssetLoader.themeRomeAtlas;
        } else if (theme == GameTheme.STONE) {
            currentTextureAtlas = AssetLoader.themeStoneAtlas;
        } else if (theme == GameTheme.WOOD) {
            currentTextureAtlas = AssetLoader.themeWoodAtlas;
        } else {
            currentTextureAtlas = AssetLoader.themeClassicAtlas;
        }
        currentGameTheme = theme;
    }


    /**
     * Returns what libGDX findRegion gives for the name in the atlas chosen at construction, which
     * is null when no region has that name.
     */
    public TextureRegion getCurrentThemeTextureRegionByName(String name) {
        return currentTextureAtlas.findRegion(name);
    }

    /**
     * Uses the same choice as the constructor, so a null or CLASSIC theme reads the classic atlas,
     * and the stored current theme is left unchanged.
     */
    public TextureRegion getThemeTextureRegionByThemeAndName(GameTheme theme, String regionName) {
        TextureRegion textRgn;
        if (theme == GameTheme.NEON) {
            textRgn = AssetLoader.themeNeonAtlas.findRegion(regionName);
        } else if (theme == GameTheme.ROME) {
            textRgn = AssetLoader.themeRomeAtlas.findRegion(regionName);
        } else if (theme == GameTheme.STONE) {
            textRgn = AssetLoader.themeStoneAtlas.findRegion(regionName);
        } else if (theme == GameTheme.WOOD) {
            textRgn = AssetLoader.themeWoodAtlas.findRegion(regionName);
        } else {
            textRgn = AssetLoader.themeClassicAtlas.findRegion(regionName);
        }

        return textRgn;
    }

    public GameTheme getCurrentGameTheme() {
        return this.currentGameTheme;
    }
}
