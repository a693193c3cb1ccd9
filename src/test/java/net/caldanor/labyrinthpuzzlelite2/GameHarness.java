package net.caldanor.labyrinthpuzzlelite2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import net.caldanor.labyrinthpuzzlelite2.desktop.DesktopLauncher;
import net.caldanor.labyrinthpuzzlelite2.game.AdsController;
import net.caldanor.labyrinthpuzzlelite2.game.AlertController;
import net.caldanor.labyrinthpuzzlelite2.game.MazeGame;
import net.caldanor.labyrinthpuzzlelite2.game.RateDialogController;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts the game once for all tests, as the launcher starts it, on the desktop backend (LWJGL 2
 * allows one application per JVM), with its preferences in a temporary home. Tests drive it on the
 * game's thread.
 */
public final class GameHarness {

    /** Platform services that count their calls. */
    public static class Platform implements AdsController, RateDialogController, AlertController {
        public volatile boolean network = true;
        public final AtomicInteger bannersLoaded = new AtomicInteger();
        public final AtomicInteger bannersShown = new AtomicInteger();
        public final AtomicInteger rateDialogs = new AtomicInteger();
        public final List<String> alerts = new CopyOnWriteArrayList<>();

        public void showBannerAd() { bannersShown.incrementAndGet(); }
        public void hideBannerAd() { }
        public void loadBannerAd() { bannersLoaded.incrementAndGet(); }
        public boolean isNetworkAvailable() { return network; }
        public void showRateDialog() { rateDialogs.incrementAndGet(); }
        public void alert(String text) { alerts.add(text); }
    }

    public interface Step {
        void run() throws Exception;
    }

    public static final Platform platform = new Platform();
    /** Every vibrate(ms) the game asked of the device. */
    public static final List<Integer> vibrations = new CopyOnWriteArrayList<>();
    private static MazeGame game;

    private GameHarness() {
    }

    public static synchronized MazeGame game() throws Exception {
        if (game == null) {
            System.setProperty("user.home", Files.createTempDirectory("maze-home").toString());
            DesktopLauncher.start(platform);
            run(() -> {
                Input device = Gdx.input;
                Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[]{Input.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("vibrate")) vibrations.add((Integer) args[0]);
                            try {
                                return method.invoke(device, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        });
            });
            game = (MazeGame) Gdx.app.getApplicationListener();
        }
        return game;
    }

    /** Clears the stored preferences and opens the main menu. */
    public static MazeGame reset() throws Exception {
        MazeGame game = game();
        run(() -> {
            prefs().clear();
            prefs().flush();
            game.setMenuScreen();
        });
        frames(2);
        platform.network = true;
        return game;
    }

    public static Preferences prefs() {
        return Gdx.app.getPreferences("caldanor.lpl2.pref");
    }

    public static <T> T call(Callable<T> callable) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(callable.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(30, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Exception) throw (Exception) e.getCause();
            throw new AssertionError(e.getCause());
        }
    }

    public static void run(Step step) throws Exception {
        call(() -> {
            step.run();
            return null;
        });
    }

    /** Lets the game render at least n frames. */
    public static void frames(int n) throws Exception {
        for (int i = 0; i <= n; i++) run(() -> { });
    }

    public static InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    /** The stage of the current screen: the input processor, or the first one it multiplexes. */
    public static Stage stage() {
        InputProcessor processor = input();
        return (Stage) (processor instanceof InputMultiplexer ? ((InputMultiplexer) processor).getProcessors().get(0) : processor);
    }

    /** Touches the middle of the named actor of the current screen, through its input processor. */
    public static void click(String name) throws Exception {
        run(() -> {
            Actor actor = stage().getRoot().findActor(name);
            Vector2 point = stage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            touch((int) point.x, (int) point.y);
        });
    }

    /** A tap at a screen point (y down), on the game's thread. */
    public static void touch(int x, int y) {
        input().touchDown(x, y, 0, 0);
        input().touchUp(x, y, 0, 0);
    }

    /** A tap on the middle of an in-game menu button, whose centre is in HUD pixels (y up). */
    public static void tap(Rectangle bounds) {
        Vector2 centre = bounds.getCenter(new Vector2());
        touch((int) centre.x, Gdx.graphics.getHeight() - (int) centre.y);
    }

    public static GameScreen gameScreen() {
        return (GameScreen) game.getScreen();
    }

    /** Puts the ball on the end cell. */
    public static void reachEnd() throws Exception {
        run(() -> gameScreen().getBall().getBallBody().setTransform(gameScreen().getEndBlock().getPositionX(), gameScreen().getEndBlock().getPositionY(), 0));
        frames(3);
    }
}
