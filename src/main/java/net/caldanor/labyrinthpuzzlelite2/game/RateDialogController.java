package net.caldanor.labyrinthpuzzlelite2.game;

public interface RateDialogController {
    void showRateDialog();
}
