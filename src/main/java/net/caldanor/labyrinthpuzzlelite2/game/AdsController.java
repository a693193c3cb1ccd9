/*
 * Banner ad operations; MazeGame asks isNetworkAvailable before showing or loading a banner, but
 * not before hiding one.
 */
package net.caldanor.labyrinthpuzzlelite2.game;

public interface AdsController {
    void showBannerAd();

    void hideBannerAd();

    void loadBannerAd();

    boolean isNetworkAvailable();
}
