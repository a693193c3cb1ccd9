package net.caldanor.labyrinthpuzzlelite2.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import net.caldanor.labyrinthpuzzlelite2.game.AdsController;
import net.caldanor.labyrinthpuzzlelite2.game.MazeGame;

/**
 * Starts the game in a phone-like portrait window, with the stand-ins for the phone's platform
 * services and for the phone as a device.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        start(new DesktopPlatform());
    }

    /**
     * The platform must also be a RateDialogController and an AlertController.
     */
    public static LwjglApplication start(AdsController platform) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = "Labyrinth Puzzle";
        config.width = 540;
        config.height = 960;
        // The game plays no sound.
        LwjglApplicationConfiguration.disableAudio = true;
        LwjglApplication application = new LwjglApplication(new MazeGame(platform), config);
        application.postRunnable(DesktopDevice::install);
        return application;
    }
}
