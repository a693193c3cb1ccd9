/*
 * Builds a random maze on a width by height grid of cells, each an int whose low four bits are its
 * walls and whose bit 128 marks it visited. The constructor walls every cell in and seeds a route
 * list with the start cell. doStep then carves one passage at a time. createRoute runs doStep to
 * the end and expands the walls into convertedMatrix, a grid with 0 for block and 1 for free
 * space. createRoute must run only once, because each call trims the converted grid again.
 */
package net.caldanor.labyrinthpuzzlelite2.gamelogic;

import java.util.ArrayList;

public class MazeMatrix {
    // Wall bit flags
    public static final int WALL_TOP = 1;
    public static final int WALL_RIGHT = 2;
    public static final int WALL_BOTTOM = 4;
    public static final int WALL_LEFT = 8;
    public static int CELL_VISITED = 128;

    // Object data
    public int convertedMatrixWidth = 0;
    public int convertedMatrixHeight = 0;
    private int _width;
    private int _height;
    private int _startX;
    private int _startY;
    private int _finishX;
    private int _finishY;
    private int[][] matrix;
    /**
     * After createRoute this holds (2*width-1) by (2*height-1) meaningful entries; slots past
     * convertedMatrixWidth and convertedMatrixHeight are leftovers.
     */
    public int[][] convertedMatrix;
    /**
     * Cells that may still carve; the finish is never added, and a cell is removed once it has no
     * unvisited neighbour.
     */
    public ArrayList<MazeIndex> activeRoute;
    private int WALL_AROUND = WALL_TOP | WALL_RIGHT | WALL_BOTTOM | WALL_LEFT;
    /**
     * Index of the cell doStep grows from: the newest route cell after any step with open
     * neighbours, and the oldest after a removal.
     */
    private int currentStep;
    public boolean isReady = false;

    // Constructor
    public MazeMatrix(int width, int height, int startX, int startY, boolean autogenerate) {
        _width = width;
        _height = height;
        _startX = startX;
        _startY = startY;
        // The finish is the bottom-right cell, because y grows downward and WALL_TOP moves to y -
        // 1.
        _finishX = width - 1;
        _finishY = height - 1;
        matrix = new int[width][];
        convertedMatrix = new int[width * 2][];
        for (int i = 0; i < width; i++) {
            matrix[i] = new int[height];
            for (int j = 0; j < height; j++) {
                matrix[i][j] = WALL_AROUND;
            }
        }
        for (int i = 0; i < width * 2; i++) {
            convertedMatrix[i] = new int[height * 2];
            for (int j = 0; j < height * 2; j++) {
                convertedMatrix[i][j] = 1;
            }
        }
        convertedMatrixWidth = width * 2;
        convertedMatrixHeight = height * 2;
        activeRoute = new ArrayList<MazeIndex>();
        activeRoute.add(new MazeIndex(startX, startY));
        // Marking the start visited stops any cell from carving back into it.
        matrix[startX][startY] |= CELL_VISITED;
        currentStep = 0;
        if (autogenerate) {
            createRoute();
        }
    }

    public void createRoute() {
        while (doStep()) ;

        // Expand the cell walls into a doubled grid of blocks (0) and free space (1)
        for (int x = 0; x < _width; x++) {
            for (int y = 0; y < _height; y++) {
                int cData = getCell(x, y);
                // Corner [2x][2y] also becomes a block when the cell above has a left wall and the
                // cell to the left has a top wall, so the joint of those two segments is closed
                // even if this cell has neither wall.
                if (x > 0 && y > 0) {
                    int topCData = getCell(x, y - 1);
                    int leftCData = getCell(x - 1, y);
                    if ((topCData & WALL_LEFT) != 0 && (leftCData & WALL_TOP) != 0) {
                        convertedMatrix[x * 2][y * 2] = 0;
                    }
                }

                // Each cell writes only its top and left segments and the corner between them,
                // while [2x+1][2y+1] is the cell interior and stays 1. Right and bottom walls show
                // up as the neighbours' left and top walls, and the outermost right and bottom
                // borders are never written.
                if ((cData & WALL_TOP) != 0) {
                    convertedMatrix[x * 2][y * 2] = 0;
                    convertedMatrix[x * 2 + 1][y * 2] = 0;
                }
                if ((cData & WALL_LEFT) != 0) {
                    convertedMatrix[x * 2][y * 2] = 0;
                    convertedMatrix[x * 2][y * 2 + 1] = 0;
                }
            }
        }

        // Drop the first row and column of the converted grid
        for (int i = 0; i < convertedMatrixWidth - 1; i++) {
            // Row arrays move by reference and each moved row is then shifted by one, dropping the
            // left border column and top border row; for example, width 3 gives 6 converted
            // columns, then 5. After the loop the last row slot shares its array with the slot
            // before it.
            convertedMatrix[i] = convertedMatrix[i + 1];
            for (int j = 0; j < convertedMatrixHeight - 1; j++) {
                convertedMatrix[i][j] = convertedMatrix[i][j + 1];
            }
        }
        convertedMatrixWidth--;
        convertedMatrixHeight--;

        isReady = true;
    }

    public boolean doStep() {
        boolean running = true;
        MazeIndex pos;
        if (activeRoute.size() == 0) {
            running = false;
        } else {
            pos = activeRoute.get(currentStep);
            boolean wayExist = (canMove(pos, WALL_TOP) || canMove(pos, WALL_RIGHT) || canMove(pos, WALL_BOTTOM) || canMove(pos, WALL_LEFT));
            if (wayExist) {
                // One of four directions is drawn at random. If that side is blocked, the step
                // carves nothing but still returns true, and the next step tries again from the
                // newest route cell.
                int curRand = (int) Math.floor(Math.random() * 4d);
                switch (curRand) {
                    case 0:
                        if (canMove(pos, WALL_TOP)) {
                            addRoute(pos, WALL_TOP);
                        }
                        break;
                    case 1:
                        if (canMove(pos, WALL_RIGHT)) {
                            addRoute(pos, WALL_RIGHT);
                        }
                        break;
                    case 2:
                        if (canMove(pos, WALL_BOTTOM)) {
                            addRoute(pos, WALL_BOTTOM);
                        }
                        break;
                    case 3:
                        if (canMove(pos, WALL_LEFT)) {
                            addRoute(pos, WALL_LEFT);
                        }
                        break;
                }
                currentStep = activeRoute.size() - 1;
            } else {
                // A cell with no unvisited neighbour leaves the route, and the next step resumes
                // from the oldest remaining cell at index 0.
                activeRoute.remove(currentStep);
                currentStep = 0;
                if (activeRoute.size() <= 0) {
                    running = false;
                }
            }
        }
        return running;
    }

    /**
     * Allows a direction only if the neighbour that way lies inside the grid and is not yet
     * visited; an unknown direction is refused.
     */
    private boolean canMove(MazeIndex pos, int direct) {
        boolean allowed = true;
        switch (direct) {
            case WALL_TOP:
                if (pos.y > 0) {
                    if ((matrix[pos.x][pos.y - 1] & CELL_VISITED) != 0) {
                        allowed = false;
                    }
                } else {
                    allowed = false;
                }
                break;
            case WALL_RIGHT:
                if (pos.x < _width - 1) {
                    if ((matrix[pos.x + 1][pos.y] & CELL_VISITED) != 0) {
                        allowed = false;
                    }
                } else {
                    allowed = false;
                }
                break;
            case WALL_BOTTOM:
                if (pos.y < _height - 1) {
                    if ((matrix[pos.x][pos.y + 1] & CELL_VISITED) != 0) {
                        allowed = false;
                    }
                } else {
                    allowed = false;
                }
                break;
            case WALL_LEFT:
                if (pos.x > 0) {
                    if ((matrix[pos.x - 1][pos.y] & CELL_VISITED) != 0) {
                        allowed = false;
                    }
                } else {
                    allowed = false;
                }
                break;
            default:
                allowed = false;
        }
        return allowed;
    }

    private void addRoute(MazeIndex pos, int direct) {
        // XOR with 0xFFFF builds a mask that clears only the chosen wall bit and keeps the visited
        // flag; for example, WALL_RIGHT on 15|128 (143) leaves 141, which is 13|128.
        matrix[pos.x][pos.y] = matrix[pos.x][pos.y] & (0xFFFF ^ direct);
        MazeIndex newIndex = new MazeIndex(((direct == WALL_LEFT) ? -1 : (direct == WALL_RIGHT) ? 1 : 0) + pos.x, ((direct == WALL_TOP) ? -1 : (direct == WALL_BOTTOM) ? 1 : 0) + pos.y);
        // The neighbour is marked visited and loses the opposite wall, so the passage is open from
        // both sides; for example, moving right from (2,3) opens the left wall of (3,3).
        matrix[newIndex.x][newIndex.y] = (matrix[newIndex.x][newIndex.y] | CELL_VISITED) & (backDirect(direct) ^ 0xFFFF);
        // The finish is not queued, so it never carves further, and since it is visited it cannot
        // be carved into again. It therefore keeps a single opening unless it is also the start.
        if (newIndex.x != _finishX || newIndex.y != _finishY) {
            activeRoute.add(newIndex);
        }
    }

    /**
     * Gives the opposite wall for a direction and 0 for anything else.
     */
    private int backDirect(int direct) {
        int back;
        switch (direct) {
            case WALL_TOP:
                back = WALL_BOTTOM;
                break;
            case WALL_RIGHT:
                back = WALL_LEFT;
                break;
            case WALL_BOTTOM:
                back = WALL_TOP;
                break;
            case WALL_LEFT:
                back = WALL_RIGHT;
                break;
            default:
                back = 0;
        }
        return back;
    }

    public int width() {
        return _width;
    }

    public int height() {
        return _height;
    }

    public int startX() {
        return _startX;
    }

    public int startY() {
        return _startY;
    }

    public int finishX() {
        return _finishX;
    }

    public int finishY() {
        return _finishY;
    }

    /**
     * Returns the raw cell value, wall bits plus visited flag; out-of-range indices throw from the
     * array access.
     */
    public int getCell(int x, int y) {
        return matrix[x][y];
    }

    /**
     * True once every cell has left the route, which is also when doStep starts returning false.
     */
    public boolean isCompleted() {
        return activeRoute.size() == 0;
    }
}
