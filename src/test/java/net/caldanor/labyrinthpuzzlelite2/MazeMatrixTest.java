/*
 * Checks properties of generated mazes, each over 20 random runs. A breadth-first walk through
 * open walls from cell (0, 0) must reach every cell, and the finish cell must be a dead end with
 * one opening. The converted block grid must follow the cells' walls.
 */
package net.caldanor.labyrinthpuzzlelite2;

import static net.caldanor.labyrinthpuzzlelite2.gamelogic.MazeMatrix.WALL_BOTTOM;
import static net.caldanor.labyrinthpuzzlelite2.gamelogic.MazeMatrix.WALL_LEFT;
import static net.caldanor.labyrinthpuzzlelite2.gamelogic.MazeMatrix.WALL_RIGHT;
import static net.caldanor.labyrinthpuzzlelite2.gamelogic.MazeMatrix.WALL_TOP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.caldanor.labyrinthpuzzlelite2.gamelogic.MazeMatrix;

import java.util.ArrayDeque;

public class MazeMatrixTest {

    /**
     * Each row holds a wall bit and the step through that wall; TOP is y - 1, so y grows downward
     * in the cell grid.
     */
    private static final int[][] MOVES = {{WALL_TOP, 0, -1}, {WALL_RIGHT, 1, 0}, {WALL_BOTTOM, 0, 1}, {WALL_LEFT, -1, 0}};

    private static boolean wall(MazeMatrix maze, int x, int y, int wall) {
        // A cell is a set of wall bits, and a set bit means that side is closed.
        return (maze.getCell(x, y) & wall) != 0;
    }

    @Test
    public void everyCellIsReachableFromTheStartThroughOpenWalls() {
        for (int run = 0; run < 20; run++) {
            MazeMatrix maze = new MazeMatrix(11, 18, 0, 0, true);
            assertTrue(maze.isReady && maze.isCompleted());
            boolean[][] seen = new boolean[11][18];
            ArrayDeque<int[]> queue = new ArrayDeque<>();
            queue.add(new int[]{0, 0});
            seen[0][0] = true;
            int reached = 1;
            while (!queue.isEmpty()) {
                int[] cell = queue.poll();
                for (int[] move : MOVES) {
                    int x = cell[0] + move[1], y = cell[1] + move[2];
                    // The walk has no bounds check, so it relies on every border cell having its
                    // outer walls closed; an opening there would index out of range.
                    if (!wall(maze, cell[0], cell[1], move[0]) && !seen[x][y]) {
                        seen[x][y] = true;
                        reached++;
                        queue.add(new int[]{x, y});
                    }
                }
            }
            // 11 by 18 cells, so all 198 must be reached.
            assertEquals(11 * 18, reached);
        }
    }

    @Test
    public void theFinishCellHasExactlyOneOpening() {
        for (int run = 0; run < 20; run++) {
            MazeMatrix maze = new MazeMatrix(6, 9, 0, 0, true);
            int openings = 0;
            for (int[] move : MOVES) {
                if (!wall(maze, maze.finishX(), maze.finishY(), move[0])) openings++;
            }
            assertEquals(1, openings);
        }
    }

    @Test
    public void theBlockGridFollowsTheTopAndLeftWallsWithCornerPostsWithoutItsFirstRowAndColumn() {
        for (int run = 0; run < 20; run++) {
            MazeMatrix maze = new MazeMatrix(7, 10, 0, 0, true);
            int[][] blocks = maze.convertedMatrix;
            // The grid doubles each cell count and drops one: 7 cells give 2 * 7 - 1 = 13 columns,
            // and 10 give 19 rows.
            assertEquals(13, maze.convertedMatrixWidth);
            assertEquals(19, maze.convertedMatrixHeight);
            for (int x = 0; x < 7; x++) {
                for (int y = 0; y < 10; y++) {
                    // Cell (x, y) of the doubled grid sits at (2x + 1, 2y + 1), one less once the
                    // first row and column are dropped.
                    assertEquals(1, blocks[2 * x][2 * y]);
                    // In the block grid 0 is a block and 1 is open, so a closed top wall puts a
                    // block between this cell and the one above.
                    if (y > 0) assertEquals(wall(maze, x, y, WALL_TOP) ? 0 : 1, blocks[2 * x][2 * y - 1]);
                    if (x > 0) assertEquals(wall(maze, x, y, WALL_LEFT) ? 0 : 1, blocks[2 * x - 1][2 * y]);
                    if (x > 0 && y > 0) {
                        // The corner post is a block when this cell's top or left wall is closed,
                        // or when both the left wall of the cell above and the top wall of the
                        // cell to the left are.
                        boolean post = wall(maze, x, y, WALL_TOP) || wall(maze, x, y, WALL_LEFT)
                                || wall(maze, x, y - 1, WALL_LEFT) && wall(maze, x - 1, y, WALL_TOP);
                        assertEquals(post ? 0 : 1, blocks[2 * x - 1][2 * y - 1]);
                    }
                }
            }
        }
    }
}
