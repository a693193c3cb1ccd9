/*
 * The states a game can be in: running, paused, over, level completed or game completed.
 */
package net.caldanor.labyrinthpuzzlelite2.game;

public enum GameState {
    RUNNING,
    PAUSED,
    GAMEOVER,
    LEVELCOMPLETED,
    GAMECOMPLETED
}
