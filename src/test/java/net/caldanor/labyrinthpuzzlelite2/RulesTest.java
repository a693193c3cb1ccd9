/*
 * Checks the preference rules that records and settings rely on, theme numbering, and which atlas
 * each theme's regions come from. Each test starts from cleared preferences on the shared running
 * game.
 */
package net.caldanor.labyrinthpuzzlelite2;

import static net.caldanor.labyrinthpuzzlelite2.GameHarness.prefs;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.Before;
import org.junit.Test;

import net.caldanor.labyrinthpuzzlelite2.game.GameTheme;
import net.caldanor.labyrinthpuzzlelite2.game.GameThemeManager;
import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.helpers.PreferencesManager;

/**
 * The rules the game's jobs rest on: records, preference defaults, themes and the rate-dialog counter.
 */
public class RulesTest {

    private PreferencesManager preferences;

    @Before
    public void clearPreferences() throws Exception {
        // Reset starts the shared game if needed and clears the stored preferences.
        preferences = GameHarness.reset().getPreferencesManager();
    }

    @Test
    public void preferencesDefaultToDifficulty5Vibration10ClassicAndNoRecords() {
        assertEquals(5, preferences.getQuickGameDifficultyLevel());
        assertEquals(5, preferences.getDarknessDifficultyLevel());
        assertEquals(10, preferences.getVibrationLevel());
        assertSame(GameTheme.CLASSIC, preferences.getCurrentTheme());
        assertEquals(0, preferences.getQuickGameRecord(), 0);
        assertEquals(0, preferences.getDarknessRecord(), 0);
        assertEquals(0, preferences.getMarathonRecord());
        assertFalse(preferences.isRateDialogDisabled());
        assertTrue(preferences.isRateDialogLater());
    }

    @Test
    public void aLowerTimeIsABetterTimeKeptPerDifficultyAndZeroMeansNone() throws Exception {
        run(() -> {
            // With no record stored, any time counts as one.
            assertTrue(preferences.isQuickGameRecord(99));
            preferences.setQuickGameRecord(30);
            // 40 is slower than the stored 30, so it is ignored; 20 then replaces it.
            preferences.setQuickGameRecord(40);
            assertEquals(30, prefs().getFloat("quickGameRecord5"), 0);
            preferences.setQuickGameRecord(20);
            assertEquals(20, preferences.getQuickGameRecord(), 0);

            preferences.setDarknessRecord(50);
            preferences.setDarknessRecord(60);
            assertEquals(50, prefs().getFloat("darknessRecord5"), 0);
            // An equal time is not a record; only a strictly lower one is.
            assertFalse(preferences.isDarknessRecord(50));

            // Both records then read 0: the darkness record also follows the quick game
            // difficulty, and nothing is stored for difficulty 8.
            preferences.setQuickGameDifficultyLevel(8);
            assertEquals(0, preferences.getQuickGameRecord(), 0);
            assertEquals(0, preferences.getDarknessRecord(), 0);
        });
    }

    @Test
    public void aHigherScoreIsABetterScoreAndZeroIsNeverSaved() throws Exception {
        run(() -> {
            preferences.setMarathonRecord(0);
            // A score of 0 leaves the key absent.
            assertFalse(prefs().contains("marathonRecord"));
            preferences.setMarathonRecord(500);
            preferences.setMarathonRecord(400);
            assertEquals(500, preferences.getMarathonRecord());
            // An equal score is not a record; 501, one point more, is saved.
            assertFalse(preferences.isMarathonRecord(500));
            preferences.setMarathonRecord(501);
            assertEquals(501, preferences.getMarathonRecord());
        });
    }

    @Test
    public void theRateDialogCounterCyclesFrom0To9AndIsReadyAt9() throws Exception {
        run(() -> {
            // Opening the menu has counted once; with nothing stored the count is 0.
            prefs().remove("rateDialogCount");
            // Counts 0 to 8 are not ready. The ninth add makes 9, which is ready, and the next add
            // wraps to 0, giving a cycle of ten.
            for (int i = 0; i < 9; i++) {
                assertFalse(preferences.isRateDialogReady());
                preferences.addRateDialogCount();
            }
            assertEquals(9, preferences.getRateDialogCount());
            assertTrue(preferences.isRateDialogReady());
            preferences.addRateDialogCount();
            assertEquals(0, preferences.getRateDialogCount());
        });
    }

    @Test
    public void themesComeFromTheirIntegerValueAndNothingElse() {
        for (GameTheme theme : GameTheme.values()) {
            // Every theme maps back to itself from its integer value.
            assertSame(theme, GameTheme.fromInteger(theme.getValue()));
        }
        // 5 is one past the highest value and -1 below the lowest; both give null.
        assertNull(GameTheme.fromInteger(5));
        assertNull(GameTheme.fromInteger(-1));
    }

    @Test
    public void eachThemeDrawsFromItsOwnAtlasAndNoneFromTheClassicOne() {
        // Listed in theme value order, so atlases[value] is that theme's atlas.
        TextureAtlas[] atlases = {AssetLoader.themeClassicAtlas, AssetLoader.themeNeonAtlas, AssetLoader.themeRomeAtlas,
                AssetLoader.themeStoneAtlas, AssetLoader.themeWoodAtlas};
        for (GameTheme theme : GameTheme.values()) {
            TextureAtlas atlas = atlases[theme.getValue()];
            // The current theme's ball region is the same instance as the one in its atlas.
            assertSame(atlas.findRegion("ball"), new GameThemeManager(theme).getCurrentThemeTextureRegionByName("ball"));
            // The by-theme lookup ignores the manager's current theme.
            assertSame(atlas.findRegion("end"), new GameThemeManager(GameTheme.CLASSIC).getThemeTextureRegionByThemeAndName(theme, "end"));
        }
        // A manager with no theme falls back to the classic atlas.
        assertSame(AssetLoader.themeClassicAtlas.findRegion("ball"), new GameThemeManager(null).getCurrentThemeTextureRegionByName("ball"));
    }
}
