package net.caldanor.labyrinthpuzzlelite2.desktop;

import com.badlogic.gdx.Gdx;

import net.caldanor.labyrinthpuzzlelite2.game.AdsController;
import net.caldanor.labyrinthpuzzlelite2.game.AlertController;
import net.caldanor.labyrinthpuzzlelite2.game.RateDialogController;

/**
 * Stand-in for the phone's platform services (banner ads, the store's rate dialog, message boxes).
 * No ad network or store is behind it: it logs each call and reports the network as available.
 */
public class DesktopPlatform implements AdsController, RateDialogController, AlertController {

    private static final String TAG = "Platform";

    @Override
    public void showBannerAd() {
        Gdx.app.log(TAG, "banner shown");
    }

    @Override
    public void hideBannerAd() {
        Gdx.app.log(TAG, "banner hidden");
    }

    @Override
    public void loadBannerAd() {
        Gdx.app.log(TAG, "banner loaded");
    }

    @Override
    public boolean isNetworkAvailable() {
        return true;
    }

    @Override
    public void showRateDialog() {
        Gdx.app.log(TAG, "rate dialog asked for");
    }

    @Override
    public void alert(String text) {
        Gdx.app.log(TAG, "alert: " + text);
    }
}
