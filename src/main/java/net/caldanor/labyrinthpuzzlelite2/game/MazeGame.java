/*
 * Top-level libGDX game: create loads assets, builds the preferences manager and opens the main
 * menu, and later calls switch between the menu and game screens. Each start method records the
 * game mode before building a GameScreen, and setScreen disposes the screen being replaced.
 * Banner, rate-dialog and alert requests are all forwarded to the single platform object given to
 * the constructor.
 */
package net.caldanor.labyrinthpuzzlelite2.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.helpers.PreferencesManager;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;
import net.caldanor.labyrinthpuzzlelite2.screens.MainMenuScreen;

public class MazeGame extends Game {
    private GameMode currentGameMode;
    private GameThemeManager themeManager;
    private PreferencesManager preferencesManager;
    /**
     * Added to the saved difficulty level to get the maze width for quick and darkness games.
     */
    public final int DEFAULT_WIDTH = 6;
    public final float DEFAULT_MARATHON_START_TIME = 20;
    private AdsController adsController;
    private RateDialogController rateDialogController;
    private AlertController alertController;

    public MazeGame(AdsController adsController) {
        this.adsController = adsController;
        // The object passed as AdsController is cast to the other two controller types, so it must
        // implement all three or construction throws ClassCastException.
        rateDialogController = (RateDialogController) adsController;
        alertController = (AlertController) adsController;
    }

    @Override
    public void create() {
        // Assets load first because GameThemeManager reads the atlases from AssetLoader's static
        // fields.
        AssetLoader.load();

        preferencesManager = new PreferencesManager();

        setMenuScreen();
    }

    public void setMenuScreen() {
        // The theme manager is rebuilt from the saved theme every time the menu opens, so a
        // changed theme takes effect on the next visit to the menu.
        setGameTheme(preferencesManager.getCurrentTheme());
        this.setScreen(new MainMenuScreen(this));
    }

    /**
     * Every screen is built anew each time it opens, so the one it replaces is disposed here.
     */
    @Override
    public void setScreen(Screen screen) {
        Screen oldScreen = getScreen();
        super.setScreen(screen);
        // Disposal comes after super.setScreen, which has already hidden the old screen, so its
        // resources are freed only once it is no longer shown.
        if (oldScreen != null) oldScreen.dispose();
    }

    public void startQuickGame() {
        currentGameMode = GameMode.QUICKGAME;
        // The value goes in GameScreen's width position; for example, saved level 2 gives 2 + 6 =
        // 8, with time and score starting at 0.
        final int DIFFICULTY_LEVEL = preferencesManager.getQuickGameDifficultyLevel() + DEFAULT_WIDTH;
        this.setScreen(new GameScreen(this, DIFFICULTY_LEVEL, 0, 0));
    }

    public void startMarathon(int initWidth, float initTime, int initScore) {
        currentGameMode = GameMode.MARATHON;
        this.setScreen(new GameScreen(this, initWidth, initTime, initScore));
    }

    public void startDarkness() {
        currentGameMode = GameMode.DARKNESS;
        // Darkness reads the quick-game difficulty setting as well.
        final int DIFFICULTY_LEVEL = preferencesManager.getQuickGameDifficultyLevel() + DEFAULT_WIDTH;
        this.setScreen(new GameScreen(this, DIFFICULTY_LEVEL, 0, 0));
    }

    public GameMode getCurrentGameMode() {
        return currentGameMode;
    }

    public PreferencesManager getPreferencesManager() {
        return preferencesManager;
    }

    public void setGameTheme(GameTheme theme) {
        themeManager = new GameThemeManager(theme);
    }

    public GameThemeManager getThemeManager() {
        return themeManager;
    }

    public void showBanner() {
        // When offline the banner is neither shown nor loaded, while hideBanner always forwards
        // the call.
        if (adsController.isNetworkAvailable()) {
            adsController.showBannerAd();
        }
    }

    public void hideBanner() {
        adsController.hideBannerAd();
    }

    public void loadBanner() {
        if (adsController.isNetworkAvailable()) {
            adsController.loadBannerAd();
        }
    }

    public void showRateDialog() {
        rateDialogController.showRateDialog();
    }

    public void alert(String message) {
        alertController.alert(message);
    }
}
