/*
 * Drives the settings screen reached from a reset main menu. Actors are found by walking the stage
 * tree and changed through the real buttons, sliders and back key. Checks cover the labels, the
 * current-theme mark, the stored preferences and their file on disk, the rebuilt screen, and where
 * the choices take effect in the next game. It also counts rate-dialog requests over repeated menu
 * openings.
 */
package net.caldanor.labyrinthpuzzlelite2;

import static net.caldanor.labyrinthpuzzlelite2.GameHarness.call;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.click;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.frames;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.input;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.platform;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.prefs;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.run;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.stage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.SnapshotArray;

import org.junit.Before;
import org.junit.Test;

import net.caldanor.labyrinthpuzzlelite2.game.GameTheme;
import net.caldanor.labyrinthpuzzlelite2.game.MazeGame;
import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;
import net.caldanor.labyrinthpuzzlelite2.screens.MainMenuScreen;
import net.caldanor.labyrinthpuzzlelite2.screens.SettingsScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen, saved preferences and the rate dialog, through the real screens.
 */
public class SettingsTest {

    private MazeGame game;

    @Before
    public void openSettings() throws Exception {
        game = GameHarness.reset();
        // The named settings button is clicked on the freshly reset menu; two frames let the
        // settings screen replace it.
        click("settings");
        frames(2);
    }

    private static <T extends Actor> List<T> find(Class<T> type) throws Exception {
        // The walk is posted to the game's thread, where the stage is changed.
        return call(() -> {
            List<T> found = new ArrayList<>();
            collect(stage().getRoot(), type, found);
            return found;
        });
    }

    /**
     * Depth first in child order, so actors come in tree order; the slider checks rely on the
     * difficulty slider coming before the vibration slider.
     */
    private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
        SnapshotArray<Actor> children = group.getChildren();
        for (Actor child : children) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Group) collect((Group) child, type, found);
        }
    }

    private static List<String> labels() throws Exception {
        List<String> texts = new ArrayList<>();
        for (Label label : find(Label.class)) texts.add(label.getText().toString());
        return texts;
    }

    private static int childrenOfThemeButton(GameTheme theme) throws Exception {
        // Theme buttons are named by their theme's integer value; a second child marks the current
        // theme.
        return call(() -> ((Button) stage().getRoot().findActor(Integer.toString(theme.getValue()))).getChildren().size);
    }

    @Test
    public void settingsShowTheThemesTheMarkAndBothSliders() throws Exception {
        assertTrue(call(game::getScreen) instanceof SettingsScreen);
        assertTrue(labels().containsAll(List.of("SETTINGS", "Theme:", "Game difficulty: 5", "Vibration strength: 10")));
        // Classic is the default theme, so its button carries the mark and each other listed
        // button holds one child.
        assertEquals(2, childrenOfThemeButton(GameTheme.CLASSIC));
        for (GameTheme theme : new GameTheme[]{GameTheme.ROME, GameTheme.STONE, GameTheme.WOOD}) {
            assertEquals(1, childrenOfThemeButton(theme));
        }
        List<Slider> sliders = find(Slider.class);
        // The first slider is difficulty from 1 to 20, the second vibration strength from 0 to
        // 100.
        assertEquals(1, sliders.get(0).getMinValue(), 0);
        assertEquals(20, sliders.get(0).getMaxValue(), 0);
        assertEquals(0, sliders.get(1).getMinValue(), 0);
        assertEquals(100, sliders.get(1).getMaxValue(), 0);
    }

    @Test
    public void tappingAPreviewStoresTheThemeForTheNextGame() throws Exception {
        // Cleared so that only vibrations caused by the tap are checked.
        GameHarness.vibrations.clear();
        Stage replaced = call(GameHarness::stage);
        click(Integer.toString(GameTheme.STONE.getValue()));
        frames(2);
        // The settings screen it was rebuilt from is disposed, which clears its stage.
        assertEquals(0, call(() -> replaced.getActors().size).intValue());
        assertEquals(GameTheme.STONE.getValue(), prefs().getInteger("currentTheme"));
        // A tap vibrates for 30 ms, not for the stored level of 10.
        assertTrue(GameHarness.vibrations.contains(30));
        // The rebuilt screen moves the mark to the stone button.
        assertEquals(2, childrenOfThemeButton(GameTheme.STONE));
        assertEquals(1, childrenOfThemeButton(GameTheme.CLASSIC));

        // Back to the menu, then a quick game checks that the theme is in use.
        run(() -> input().keyDown(Input.Keys.BACK));
        frames(2);
        click("quickgame");
        frames(2);
        assertEquals(GameTheme.STONE, game.getThemeManager().getCurrentGameTheme());
        // The block regions now come from the stone atlas's texture.
        assertSame(AssetLoader.themeStoneAtlas.getTextures().first(),
                game.getThemeManager().getCurrentThemeTextureRegionByName("block02").getTexture());
    }

    @Test
    public void slidersStoreTheirWholeValueForTheNextGame() throws Exception {
        List<Slider> sliders = find(Slider.class);
        run(() -> {
            // Setting a slider's value fires its change handling at once, so the preferences hold
            // the new whole values right after the step.
            sliders.get(0).setValue(3);
            sliders.get(1).setValue(42);
        });
        assertEquals(3, prefs().getInteger("quickGameDifficulty"));
        assertEquals(42, prefs().getInteger("vibration"));
        assertTrue(labels().containsAll(List.of("Game difficulty: 3", "Vibration strength: 42")));

        run(() -> input().keyDown(Input.Keys.BACK));
        frames(2);
        click("darkness");
        frames(2);
        // Difficulty 3 gives a darkness maze nine blocks wide, against eleven at the default 5.
        assertEquals(9, call(() -> ((GameScreen) game.getScreen()).getWorldWidth()).intValue());
    }

    @Test
    public void backReturnsToTheMainMenu() throws Exception {
        run(() -> input().keyDown(Input.Keys.BACK));
        assertTrue(call(game::getScreen) instanceof MainMenuScreen);
    }

    @Test
    public void settingsAndRecordsAreOnDiskForTheNextStart() throws Exception {
        run(() -> {
            game.getPreferencesManager().setVibrationLevel(55);
            game.getPreferencesManager().setMarathonRecord(1234);
        });
        // What the next run of the game reads: the file in the user's home.
        LwjglPreferences nextStart = new LwjglPreferences("caldanor.lpl2.pref", ".prefs/");
        assertEquals(55, nextStart.getInteger("vibration"));
        assertEquals(1234, nextStart.getInteger("marathonRecord"));
    }

    @Test
    public void theTenthOpeningOfTheMenuAsksForTheRateDialogUnlessTurnedOff() throws Exception {
        int asked = platform.rateDialogs.get();
        // Ten openings span one full cycle of the counter, so exactly one of them asks for the
        // dialog.
        for (int i = 0; i < 10; i++) run(game::setMenuScreen);
        assertEquals(asked + 1, platform.rateDialogs.get());

        // With "later" off, the next ten openings ask nothing.
        run(() -> game.getPreferencesManager().setRateDialogLater(false));
        for (int i = 0; i < 10; i++) run(game::setMenuScreen);
        run(() -> {
            game.getPreferencesManager().setRateDialogLater(true);
            // Disabling the dialog suppresses it even with "later" back on.
            game.getPreferencesManager().setRateDialogDisabled(true);
        });
        for (int i = 0; i < 10; i++) run(game::setMenuScreen);
        // Still only the one request from the first round.
        assertEquals(asked + 1, platform.rateDialogs.get());
    }
}
