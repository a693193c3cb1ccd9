/*
 * Shows a text message; MazeGame.alert passes its message straight to this.
 */
package net.caldanor.labyrinthpuzzlelite2.game;

public interface AlertController {
    void alert(String text);
}
