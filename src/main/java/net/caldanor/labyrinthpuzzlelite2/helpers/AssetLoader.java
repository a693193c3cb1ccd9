/*
 * Loads every texture, atlas and the font the game uses, synchronously, through one AssetManager,
 * and publishes them in static fields. load must run before any of those fields is read, since
 * they stay null until then. dispose releases the manager and every asset it loaded, after which
 * the static references point at disposed objects.
 */
package net.caldanor.labyrinthpuzzlelite2.helpers;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AssetLoader {
    /**
     * Asset paths resolved as internal files; each is queued once in load and fetched back by the
     * same key.
     */
    private static final String MASK_FILE = "data/mask.png";
    private static final String SCORE_BG_FILE = "data/black_bg.png";
    private static final String FONT_FILE = "data/font.fnt";

    private static final String BUTTONS_ATLAS_NAME = "data/buttons.pack";
    private static final String ICONS_ATLAS_NAME = "data/icons.pack";
    private static final String BACKGROUNDS_ATLAS_NAME = "data/backgrounds.pack";

    /**
     * One atlas per visual theme; all of them are loaded up front, whichever theme is selected.
     */
    private static final String THEME_NEON_ATLAS_NAME = "data/themes/neon.atlas";
    private static final String THEME_CLASSIC_ATLAS_NAME = "data/themes/classic.atlas";
    private static final String THEME_ROME_ATLAS_NAME = "data/themes/rome.atlas";
    private static final String THEME_STONE_ATLAS_NAME = "data/themes/stone.atlas";
    private static final String THEME_WOOD_ATLAS_NAME = "data/themes/wood.atlas";

    /**
     * Owns all loaded assets and is created anew on each load call.
     */
    private static AssetManager assetManager;

    public static Texture maskTexture;
    public static TextureAtlas buttonsAtlas;
    public static TextureAtlas iconsAtlas;
    public static TextureAtlas backgroundsAtlas;

    public static TextureAtlas themeNeonAtlas;
    public static TextureAtlas themeClassicAtlas;
    public static TextureAtlas themeRomeAtlas;
    public static TextureAtlas themeStoneAtlas;
    public static TextureAtlas themeWoodAtlas;

    public static Texture scoreBGTexture;

    public static BitmapFont menuFont;

    public static void load() {
        assetManager = new AssetManager();
        assetManager.load(FONT_FILE, BitmapFont.class);
        assetManager.load(SCORE_BG_FILE, Texture.class);
        assetManager.load(MASK_FILE, Texture.class);
        assetManager.load(BUTTONS_ATLAS_NAME, TextureAtlas.class);
        assetManager.load(ICONS_ATLAS_NAME, TextureAtlas.class);
        assetManager.load(BACKGROUNDS_ATLAS_NAME, TextureAtlas.class);
        assetManager.load(THEME_NEON_ATLAS_NAME, TextureAtlas.class);
        assetManager.load(THEME_CLASSIC_ATLAS_NAME, TextureAtlas.class);
        assetManager.load(THEME_ROME_ATLAS_NAME, TextureAtlas.class);
        assetManager.load(THEME_STONE_ATLAS_NAME, TextureAtlas.class);
        assetManager.load(THEME_WOOD_ATLAS_NAME, TextureAtlas.class);
        // Blocks until every queued asset is loaded, so the get calls below never meet an asset
        // still loading.
        assetManager.finishLoading();

        // Key and type must match those passed to load, or get throws.
        menuFont = assetManager.get(FONT_FILE, BitmapFont.class);
        scoreBGTexture = assetManager.get(SCORE_BG_FILE, Texture.class);
        maskTexture = assetManager.get(MASK_FILE, Texture.class);
        buttonsAtlas = assetManager.get(BUTTONS_ATLAS_NAME, TextureAtlas.class);
        iconsAtlas = assetManager.get(ICONS_ATLAS_NAME, TextureAtlas.class);
        backgroundsAtlas = assetManager.get(BACKGROUNDS_ATLAS_NAME, TextureAtlas.class);
        themeNeonAtlas = assetManager.get(THEME_NEON_ATLAS_NAME, TextureAtlas.class);
        themeClassicAtlas = assetManager.get(THEME_CLASSIC_ATLAS_NAME, TextureAtlas.class);
        themeRomeAtlas = assetManager.get(THEME_ROME_ATLAS_NAME, TextureAtlas.class);
        themeStoneAtlas = assetManager.get(THEME_STONE_ATLAS_NAME, TextureAtlas.class);
        themeWoodAtlas = assetManager.get(THEME_WOOD_ATLAS_NAME, TextureAtlas.class);
    }

    public static void dispose() {
        // Disposing the manager also disposes every asset it loaded, including those held in the
        // static fields.
        assetManager.dispose();
    }
}
