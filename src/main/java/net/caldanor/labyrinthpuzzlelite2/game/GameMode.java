/*
 * The three play modes; each MazeGame start method records one before opening a game screen.
 */
package net.caldanor.labyrinthpuzzlelite2.game;

public enum GameMode {
    QUICKGAME,
    MARATHON,
    DARKNESS
}
