/*
 * Starts the game through GameHarness and advances two frames, then checks that the main menu is
 * the current screen, that the shared fonts, textures and button atlas regions are loaded, and
 * that the stage holds the quick-game actor.
 */
package net.caldanor.labyrinthpuzzlelite2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.caldanor.labyrinthpuzzlelite2.game.MazeGame;
import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.screens.MainMenuScreen;

public class StartTest {

    @Test
    public void startsOnTheMainMenuWithAllAssetsLoaded() throws Exception {
        MazeGame game = GameHarness.game();
        GameHarness.frames(2);

        assertTrue(GameHarness.call(game::getScreen) instanceof MainMenuScreen);
        assertNotNull(AssetLoader.menuFont);
        assertNotNull(AssetLoader.maskTexture);
        assertNotNull(AssetLoader.scoreBGTexture);
        // Each region name is also the assertion message, so a failure names the missing region.
        for (String button : new String[]{"logo", "copyright", "quickgame", "marathon_down", "darkness", "settings_down"}) {
            assertNotNull(button, AssetLoader.buttonsAtlas.findRegion(button));
        }
        assertNotNull(GameHarness.stage().getRoot().findActor("quickgame"));
    }
}
