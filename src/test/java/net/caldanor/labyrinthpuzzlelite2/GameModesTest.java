/*
 * Plays each game mode through the real screens of the one shared game. Every test starts on a
 * freshly reset main menu, opens a mode by clicking its named button, then drives the GameScreen
 * with posted runnables, direct timer steps, synthetic touches and key presses. Checks read the
 * game state, stored records, camera zoom, the vibrations the harness recorded and the platform's
 * call counters. Wherever a change needs the render loop, frames(n) is awaited before the check.
 */
package net.caldanor.labyrinthpuzzlelite2;

import static net.caldanor.labyrinthpuzzlelite2.GameHarness.call;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.click;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.frames;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.gameScreen;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.input;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.platform;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.prefs;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.run;
import static net.caldanor.labyrinthpuzzlelite2.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import org.junit.Before;
import org.junit.Test;

import net.caldanor.labyrinthpuzzlelite2.box2d.BlockUserData;
import net.caldanor.labyrinthpuzzlelite2.game.GameMode;
import net.caldanor.labyrinthpuzzlelite2.game.GameState;
import net.caldanor.labyrinthpuzzlelite2.game.MazeGame;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;
import net.caldanor.labyrinthpuzzlelite2.screens.MainMenuScreen;

/**
 * The three game modes, pause, zoom, vibration and banners, played through the real screens.
 */
public class GameModesTest {

    private MazeGame game;

    @Before
    public void openMenu() throws Exception {
        // Clears the preferences, so difficulty, vibration and records start from their defaults,
        // and turns the network back on.
        game = GameHarness.reset();
    }

    private GameScreen open(String button) throws Exception {
        // The menu's stage is taken before the click so that its disposal can be checked
        // afterwards.
        Stage menu = call(GameHarness::stage);
        click(button);
        // Three frames let the screen switch take effect and the new game's timer start counting.
        frames(3);
        // The replaced menu is disposed, which clears its stage.
        assertEquals(0, call(() -> menu.getActors().size).intValue());
        return call(GameHarness::gameScreen);
    }

    @Test
    public void quickGameSavesItsBestTimeAndGoesHome() throws Exception {
        game.getPreferencesManager().setQuickGameDifficultyLevel(1);
        GameScreen screen = open("quickgame");
        assertEquals(GameMode.QUICKGAME, game.getCurrentGameMode());
        // Difficulty 1 yields a maze seven blocks wide.
        assertEquals(7, screen.getWorldWidth());
        assertTrue(screen.getGameTimer().getTimeElapsed() > 0);

        GameHarness.reachEnd();
        assertEquals(GameState.GAMECOMPLETED, screen.getGameState());
        float time = screen.getGameTimer().getTimeElapsed();
        // With no earlier record, the first completion time is stored exactly, under a key ending
        // in the difficulty.
        assertEquals(time, prefs().getFloat("quickGameRecord1"), 0);

        run(() -> tap(screen.getGameCompletedMenu().homeButton.getBounds()));
        assertTrue(call(game::getScreen) instanceof MainMenuScreen);
    }

    @Test
    public void marathonCarriesTimeAndScoreToTheNextLevelUntilTheTimeRunsOut() throws Exception {
        GameScreen first = open("marathon");
        assertEquals(GameMode.MARATHON, game.getCurrentGameMode());
        assertEquals(6, first.getWorldWidth());
        assertEquals(0, first.getGameScore().getCurrentScore());
        // The marathon's timer counts down, so after the frames spent opening it reads just under
        // 20 seconds.
        float left = first.getGameTimer().getTimeElapsed();
        assertTrue(left < 20 && left > 15);

        GameHarness.reachEnd();
        assertEquals(GameState.LEVELCOMPLETED, first.getGameState());
        // Everything up to the next screen runs in one posted step, so no frame passes and the
        // remaining time stays fixed for the exact comparisons.
        GameScreen second = call(() -> {
            float secondsLeft = first.getGameTimer().getTimeElapsed();
            int total = first.getGameScore().calculateScoreForView(first.getCurrentLevel(), secondsLeft);
            // The total adds ten points per second left to 100; for example 17.5 s left gives
            // (int) (100 + 175) = 275.
            assertEquals((int) (100 + secondsLeft * 10), total);
            Stage firstStage = GameHarness.stage();
            tap(first.getLevelCompletedMenu().continueButton.getBounds());
            // Tapping continue builds the next screen and disposes the old one within the same
            // step, which empties its stage.
            assertEquals(0, firstStage.getActors().size);
            GameScreen next = gameScreen();
            assertEquals(7, next.getWorldWidth());
            // The next level gets the unused seconds plus 20 more, so 17.5 s left becomes 37.5 s.
            assertEquals(secondsLeft + 20, next.getGameTimer().getTimeElapsed(), 0.001f);
            assertEquals(total, next.getGameScore().getCurrentScore());
            return next;
        });

        // The reverse timer reaching zero ends the marathon.
        run(() -> second.getGameTimer().act(60));
        // Stepping 60 s overshoots, yet the timer stops at zero instead of going negative.
        assertEquals(0, second.getGameTimer().getTimeElapsed(), 0);
        assertEquals(GameState.GAMEOVER, second.getGameState());
        // Two frames let the game-over handling store the marathon record before it is read.
        frames(2);
        assertEquals(second.getGameScore().getCurrentScore(), prefs().getInteger("marathonRecord"));

        // Repeat restarts the marathon from the first level: width six again and the score back to
        // zero.
        run(() -> tap(second.getGameOverMenu().repeatButton.getBounds()));
        GameScreen again = call(GameHarness::gameScreen);
        assertEquals(6, again.getWorldWidth());
        assertEquals(0, again.getGameScore().getCurrentScore());
        run(() -> again.getGameTimer().act(60));
        frames(2);
        run(() -> tap(again.getGameOverMenu().stopButton.getBounds()));
        assertTrue(call(game::getScreen) instanceof MainMenuScreen);
    }

    @Test
    public void darknessRevealsTheMazeWhileTouchedAtThreeTimesTheTime() throws Exception {
        GameScreen screen = open("darkness");
        assertEquals(GameMode.DARKNESS, game.getCurrentGameMode());
        // The default difficulty 5 gives a darkness maze eleven blocks wide, covered by a mask.
        assertEquals(11, screen.getWorldWidth());
        assertNotNull(screen.getMask());

        run(() -> {
            // A touch anywhere presses the mask; while it is pressed each second counts three
            // times, so act(1) adds 3.
            input().touchDown(10, 10, 0, 0);
            float before = screen.getGameTimer().getTimeElapsed();
            screen.getGameTimer().act(1);
            assertEquals(before + 3, screen.getGameTimer().getTimeElapsed(), 0.001f);
        });
        frames(30);
        // After 30 frames pressed, the mask has faded below half opacity.
        assertTrue(call(() -> screen.getMask().getColor().a) < 0.5f);
        run(() -> {
            // Lifting the finger releases the mask and the timer counts at normal speed again.
            input().touchUp(10, 10, 0, 0);
            assertFalse(screen.isDarknessMaskPressed());
            float before = screen.getGameTimer().getTimeElapsed();
            screen.getGameTimer().act(1);
            assertEquals(before + 1, screen.getGameTimer().getTimeElapsed(), 0.001f);
        });
        frames(30);
        // Thirty frames after release the mask is fully opaque again.
        assertEquals(1, call(() -> screen.getMask().getColor().a), 0.001f);

        GameHarness.reachEnd();
        assertEquals(GameState.GAMECOMPLETED, screen.getGameState());
        // The darkness record is stored under a key ending in the difficulty, here 5.
        assertEquals(screen.getGameTimer().getTimeElapsed(), prefs().getFloat("darknessRecord5"), 0);
    }

    @Test
    public void backPausesAndPlayResumesTheTimerWhereItStood() throws Exception {
        GameScreen screen = open("quickgame");
        // Back pauses the game; five frames later the elapsed time has not moved.
        run(() -> input().keyDown(Input.Keys.BACK));
        assertEquals(GameState.PAUSED, screen.getGameState());
        float paused = screen.getGameTimer().getTimeElapsed();
        frames(5);
        assertEquals(paused, call(() -> screen.getGameTimer().getTimeElapsed()), 0);

        run(() -> tap(screen.getPauseMenu().playButton.getBounds()));
        assertEquals(GameState.RUNNING, screen.getGameState());
        frames(3);
        float resumed = call(() -> screen.getGameTimer().getTimeElapsed());
        // Play resumes from the paused value: after three frames the time has grown by less than a
        // second.
        assertTrue(resumed > paused && resumed < paused + 1);

        run(() -> input().keyDown(Input.Keys.BACK));
        run(() -> tap(screen.getPauseMenu().stopButton.getBounds()));
        assertTrue(call(game::getScreen) instanceof MainMenuScreen);
    }

    @Test
    public void pinchZoomsTheMazeWithinItsLimits() throws Exception {
        GameScreen screen = open("quickgame");
        float zoom = call(() -> {
            // Two pointers start 200 px apart; spreading the second to 300 px lowers the zoom to
            // 0.99.
            input().touchDown(100, 400, 0, 0);
            input().touchDown(300, 400, 1, 0);
            input().touchDragged(400, 400, 1);
            return screen.getCamera().zoom;
        });
        assertEquals(0.99f, zoom, 0.0001f);

        // A huge spread would zoom far in, but the zoom stops at its lower limit of 0.3.
        run(() -> input().touchDragged(30000, 400, 1));
        assertEquals(0.3f, call(() -> screen.getCamera().zoom), 0);
        run(() -> {
            // Both pointers are released, then a new pinch starts 30000 px apart and closes to
            // zero, which pushes the zoom up to its upper limit of 2.
            input().touchUp(30000, 400, 1, 0);
            input().touchUp(100, 400, 0, 0);
            input().touchDown(0, 400, 0, 0);
            input().touchDown(30000, 400, 1, 0);
            input().touchDragged(0, 400, 1);
        });
        assertEquals(2f, call(() -> screen.getCamera().zoom), 0);
    }

    @Test
    public void hittingABlockVibratesForTheStoredStrengthButTheBoundsDoNot() throws Exception {
        // The stored level of 37 is what a ball-block contact must pass to vibrate.
        game.getPreferencesManager().setVibrationLevel(37);
        GameScreen screen = open("quickgame");
        Body ball = screen.getBall().getBallBody();

        // The bottom-left corner touches only the lower and left bounds.
        run(() -> ball.setTransform(0, -0.2f, 0));
        // The first move may touch the lower bound; the frames let any such contact pass before
        // the list is cleared, so only the move into the left bound is checked.
        frames(3);
        GameHarness.vibrations.clear();
        run(() -> ball.setTransform(-0.2f, 0, 0));
        frames(3);
        assertTrue(GameHarness.vibrations.isEmpty());

        run(() -> {
            Array<Body> bodies = new Array<>();
            screen.getWorld().getBodies(bodies);
            for (Body body : bodies) {
                if (body.getUserData() instanceof BlockUserData) {
                    // Blocks are one unit wide, so a centre 0.6 to the right of the first block
                    // found sits 0.1 past its edge and the ball reaches into it.
                    ball.setTransform(body.getPosition().x + 0.6f, body.getPosition().y, 0);
                    return;
                }
            }
        });
        frames(3);
        assertTrue(GameHarness.vibrations.contains(37));
    }

    @Test
    public void bannersLoadWithTheScreenAndShowOnTheEndStatesOnlyWithANetwork() throws Exception {
        int loaded = platform.bannersLoaded.get();
        int shown = platform.bannersShown.get();
        GameScreen screen = open("quickgame");
        // Opening the game screen loads one banner while the network is up.
        assertEquals(loaded + 1, platform.bannersLoaded.get());
        run(() -> screen.setGameState(GameState.PAUSED));
        run(() -> screen.setGameState(GameState.RUNNING));
        // Pausing and resuming show no banner; only the completed state reached next shows one.
        assertEquals(shown, platform.bannersShown.get());
        GameHarness.reachEnd();
        assertEquals(shown + 1, platform.bannersShown.get());

        platform.network = false;
        // With the network down, stopping and opening a new game neither loads nor shows a banner,
        // even on completion.
        run(() -> gameScreen().stopGame());
        GameScreen offline = open("quickgame");
        GameHarness.reachEnd();
        assertEquals(GameState.GAMECOMPLETED, offline.getGameState());
        assertEquals(loaded + 1, platform.bannersLoaded.get());
        assertEquals(shown + 1, platform.bannersShown.get());

        // The game's alert is passed straight to the platform's alert.
        run(() -> game.alert("Hello"));
        assertEquals("Hello", platform.alerts.get(platform.alerts.size() - 1));
    }
}
