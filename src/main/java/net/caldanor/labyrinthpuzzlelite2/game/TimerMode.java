package net.caldanor.labyrinthpuzzlelite2.game;

public enum TimerMode {
    NORMAL,
    REVERSE
}
