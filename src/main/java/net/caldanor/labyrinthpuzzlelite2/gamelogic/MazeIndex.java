package net.caldanor.labyrinthpuzzlelite2.gamelogic;

/**
 * A cell position in the maze grid.
 */
public class MazeIndex {
    public int x;
    public int y;

    public MazeIndex(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
