/*
 * Builds and runs one maze level. The constructor sizes the world from the screen in blocks and
 * generates a maze matrix, turning each zero cell into a block actor. It adds walls, the ball, the
 * end block and, in darkness mode, a mask, then wires up the menus, score, timer and input. Each
 * frame, render drives the ball from the accelerometer and steps Box2D only while the state is
 * RUNNING; in other states it draws the frozen maze with the matching menu on top. Game objects
 * reach shared state through this screen's getters, and collisions and menus change the flow
 * through setGameState, nextLevel, restartGame and stopGame.
 */
package net.caldanor.labyrinthpuzzlelite2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import net.caldanor.labyrinthpuzzlelite2.box2d.CollisionListener;
import net.caldanor.labyrinthpuzzlelite2.game.GameMode;
import net.caldanor.labyrinthpuzzlelite2.game.GameState;
import net.caldanor.labyrinthpuzzlelite2.game.MazeGame;
import net.caldanor.labyrinthpuzzlelite2.game.TimerMode;
import net.caldanor.labyrinthpuzzlelite2.gamelogic.MazeMatrix;
import net.caldanor.labyrinthpuzzlelite2.gameobjects.Ball;
import net.caldanor.labyrinthpuzzlelite2.gameobjects.Block;
import net.caldanor.labyrinthpuzzlelite2.gameobjects.Bound;
import net.caldanor.labyrinthpuzzlelite2.gameobjects.EndBlock;
import net.caldanor.labyrinthpuzzlelite2.gameobjects.GameBackground;
import net.caldanor.labyrinthpuzzlelite2.gameobjects.Mask;
import net.caldanor.labyrinthpuzzlelite2.helpers.GameInputHelper;
import net.caldanor.labyrinthpuzzlelite2.helpers.PreferencesManager;
import net.caldanor.labyrinthpuzzlelite2.ui.GameCompletedMenu;
import net.caldanor.labyrinthpuzzlelite2.ui.GameOverMenu;
import net.caldanor.labyrinthpuzzlelite2.ui.GameScore;
import net.caldanor.labyrinthpuzzlelite2.ui.GameTimer;
import net.caldanor.labyrinthpuzzlelite2.ui.LevelCompletedMenu;
import net.caldanor.labyrinthpuzzlelite2.ui.PauseMenu;

// Game Screen
public class GameScreen extends ScreenAdapter {
    /**
     * Static, so each new GameScreen overwrites the sizes that any other instance reads through
     * getWorldWidth and getWorldHeight.
     */
    private static float WORLD_HEIGHT;
    private static int WORLD_WIDTH;
    /**
     * Taken from the matrix's converted size, which can differ from WORLD_WIDTH and the requested
     * height.
     */
    private int mazeBlocksX, mazeBlocksY;                            // Number of blocks in maze by X and Y axis
    private OrthographicCamera camera, cameraHud, cameraScore;
    Box2DDebugRenderer debugRenderer;
    private World world;
    private Stage stage;                                            // Main stage. It shows the maze with blocks and the ball
    private Stage stageForUI;                                    // Stage for showing user interface, like pause menu, buttons, info etc.
    private Stage stageForScore;                                    // Stage to show timer, levels and score

    private GameState gameState;
    private MazeGame game;
    private GameBackground gameBackground;                        // Actor for drawing world background
    private EndBlock endBlock;
    private Ball ball;

    private Mask mask;

    /**
     * True while a finger is down in darkness mode, when the mask has been made transparent; false
     * again on touch up.
     */
    private boolean isDarknessMaskPressed;

    private GameTimer gameTimer;                                // Game Timer

    private GameScore gameScore;

    private int currentLevel;

    /**
     * Minimum HUD font size in pixels, used only to work out how many block rows to reserve at the
     * top.
     */
    private int minFontSize = 40;
    private int screenWidth, screenHeight;
    /**
     * Measured in blocks, not pixels: 40 px divided by the block size, rounded up.
     */
    private int topUIHeight;                                    // Height of UI panel on top of the screen
    private PreferencesManager preferencesManager;

    // Game Menus
    private PauseMenu pauseMenu;
    private LevelCompletedMenu levelCompletedMenu;
    private GameCompletedMenu gameCompletedMenu;
    private GameOverMenu gameOverMenu;

    /**
     * bonusSeconds is used only by the marathon timer; currentScore carries the running score from
     * the previous level into this one.
     */
    public GameScreen(MazeGame game, int worldWidth, float bonusSeconds, int currentScore) {

        this.game = game;
        preferencesManager = game.getPreferencesManager();
        WORLD_WIDTH = worldWidth;
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        // Count World_Height according to screen proportions (integer division)
        int aspectRatio = screenWidth / WORLD_WIDTH;
        // Integer division twice. For example, a 1080x1920 screen with worldWidth 6 gives
        // aspectRatio 180 and WORLD_HEIGHT 1920/180 = 10, with the fraction dropped. If worldWidth
        // exceeds the screen width, aspectRatio is 0 and this division throws ArithmeticException.
        WORLD_HEIGHT = screenHeight / aspectRatio;

        int blockSize = (int) (screenHeight / WORLD_HEIGHT);

        // With the numbers above, blockSize is 192 and ceil(40/192) is 1, so the maze gets 10 - 1
        // = 9 rows.
        topUIHeight = (int) Math.ceil((float) minFontSize / blockSize);

        // Zero gravity, because the ball is moved by setting its velocity directly in render; the
        // second argument turns off body sleeping.
        world = new World(new Vector2(0, 0), false);

        // Stage: It works like Canvas object in HTML. It has cameras etc.
        stage = new Stage();

        setUpCamera();

        // Generating new maze
        MazeMatrix gameMatrix = new MazeMatrix(WORLD_WIDTH, (int) (WORLD_HEIGHT - topUIHeight), 0, 0, true);

        // Using sizes of maze according to it's algoritm results
        mazeBlocksX = gameMatrix.convertedMatrixWidth;
        mazeBlocksY = gameMatrix.convertedMatrixHeight;

        gameBackground = new GameBackground(this, mazeBlocksX, mazeBlocksY);
        stage.addActor(gameBackground);

        // Generating blocks
        for (int i = 0; i < gameMatrix.convertedMatrixWidth; i++) {
            for (int j = 0; j < gameMatrix.convertedMatrixHeight; j++) {

                // Only cells equal to 0 become wall blocks; every other value is left open for the
                // ball.
                if (gameMatrix.convertedMatrix[i][j] == 0) {
                    // Random generating texture ID for the block (1,2,3)
                    int blockID = (int) (1D + Math.random() * 3D);

                    Block block = new Block(this, i, j, blockID);
                    stage.addActor(block);
                }
            }
        }

        // Must run after mazeBlocksY is assigned, because the upper wall is placed at that row.
        setUpBounds();

        // Generating end block
        endBlock = new EndBlock(this, mazeBlocksX - 1, 0);

        // Generating ball
        ball = new Ball(this, 0, mazeBlocksY);
        // Actors draw in the order they are added, so the mask covers the ball and maze beneath
        // it. The end block is added after the mask, so it stays visible on top in darkness mode.
        stage.addActor(ball);

        if (game.getCurrentGameMode() == GameMode.DARKNESS) {
            // Starts at the same cell as the ball.
            mask = new Mask(this, 0, mazeBlocksY);
            stage.addActor(mask);
        }

        stage.addActor(endBlock);

        // The world camera from setUpCamera replaces the stage's default camera, so actors draw in
        // block units rather than pixels.
        stage.getViewport().setCamera(camera);

        // Debugger object for showing elements outlines
        debugRenderer = new Box2DDebugRenderer();

        // Adding game menus
        pauseMenu = new PauseMenu(this);
        levelCompletedMenu = new LevelCompletedMenu(this);
        gameCompletedMenu = new GameCompletedMenu(this);
        gameOverMenu = new GameOverMenu(this);

        stageForUI = new Stage(new ScreenViewport());

        stageForUI.addActor(pauseMenu);
        stageForUI.addActor(levelCompletedMenu);
        stageForUI.addActor(gameCompletedMenu);
        stageForUI.addActor(gameOverMenu);

        stageForUI.getViewport().setCamera(cameraHud);

        // Must follow setUpCamera, since the score stage uses cameraScore.
        setUpScoreAndTimer(bonusSeconds, currentScore);
        setUpInput();

        // gameState starts as null, so this call always registers as a change; RUNNING does not
        // trigger the banner.
        setGameState(GameState.RUNNING);

        // Level number, counted from the first marathon maze width (6)
        currentLevel = WORLD_WIDTH - game.DEFAULT_WIDTH + 1;

        // Collision Listener, for detecting collisions between objects
        world.setContactListener(new CollisionListener(this));

        // Loaded here, but shown only later through setGameState.
        game.loadBanner();

    }

    private void test() {
    }

    /**
     * Marathon uses a reverse timer seeded with bonusSeconds; every other mode gets the default
     * timer, and bonusSeconds is ignored.
     */
    private void setUpScoreAndTimer(float bonusSeconds, int currentScore) {

        stageForScore = new Stage();

        if (game.getCurrentGameMode() == GameMode.MARATHON)
            gameTimer = new GameTimer(this, TimerMode.REVERSE, bonusSeconds);
        else
            gameTimer = new GameTimer(this);

        stageForScore.addActor(gameTimer);

        gameScore = new GameScore(this, currentScore);
        stageForScore.addActor(gameScore);

        stageForScore.getViewport().setCamera(cameraScore);

    }

    /**
     * The walls sit half a unit outside the world camera's view. With WORLD_WIDTH 6 the camera
     * spans x from -0.5 to 10.5, with the left wall at x -1 and the right wall at x 11. The lower
     * wall is at y -1, just below the view's bottom edge of -0.5.
     */
    private void setUpBounds() {

        // BOUNDS. Adding wall bounds, that helps ball to bounce.

        // Left bound
        new Bound(this, -1, WORLD_HEIGHT - 1, 0.5f, WORLD_HEIGHT + 0.5f);

        // Right bound
        new Bound(this, WORLD_WIDTH * 2 - 1, WORLD_HEIGHT - 1, 0.5f, WORLD_HEIGHT + 0.5f);

        // Upper bound
        new Bound(this, WORLD_WIDTH - 1, mazeBlocksY, WORLD_WIDTH + 0.5f, 0.5f);

        // Lower bound
        new Bound(this, WORLD_WIDTH - 1, -1, WORLD_WIDTH + 0.5f, 0.5f);

    }

    // Initializing cameras for world and HUD

    private void setUpCamera() {

        // Camera for world. It is two times higher and longer, to allow player see the entire maze
        camera = new OrthographicCamera(WORLD_WIDTH * 2 - 1, WORLD_HEIGHT * 2 - 1);
        // Centring at (W-1, H-1) with a width of 2W-1 makes the view span -0.5 to 2W-1.5, so
        // integer block coordinates from 0 to 2W-2 fall inside it.
        camera.position.set(WORLD_WIDTH - 1, WORLD_HEIGHT - 1, 0);
        camera.update();

        // HUD
        cameraHud = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Centred on half the pixel size, so HUD coordinates run from 0 at the bottom-left corner
        // to the full screen width and height.
        cameraHud.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);
        cameraHud.update();

        cameraScore = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        cameraScore.position.set(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2, 0);
        cameraScore.update();

    }

    // Process input events

    private void setUpInput() {

        InputProcessor backProcessor = new InputAdapter() {

            @Override
            public boolean keyDown(int keycode) {

                // Back only pauses from RUNNING; in the other states it does nothing.
                if (keycode == Input.Keys.BACK)
                    if (gameState == GameState.RUNNING) {
                        setGameState(GameState.PAUSED);
                    }

                // Returns true for every key, so key events stop here and never reach the gesture
                // detector.
                return true;

            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {

                if (game.getCurrentGameMode() == GameMode.DARKNESS) {
                    getMask().setTransparent();
                    isDarknessMaskPressed = true;

                }

                // Returning false lets the same touch continue on to the gesture detector.
                return false;

            }

            @Override
            public boolean touchUp(int x, int y, int pointer, int button) {

                if (game.getCurrentGameMode() == GameMode.DARKNESS) {
                    getMask().setVisible();
                    isDarknessMaskPressed = false;
                }

                return false;
            }

        };

        GameInputHelper gameInputHelper = new GameInputHelper(this);
        GestureDetector gestureDetector = new GestureDetector(gameInputHelper);

        // Processors are tried in order: the stage first, so menu buttons get touches before the
        // back and mask handler, and the gesture detector last.
        InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);
        multiplexer.addProcessor(gestureDetector);

        // Keeps Android's back key from closing the app, so keyDown can turn it into a pause.
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(multiplexer);

    }

    // Draw screen

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Only this branch steps physics and calls act, so in every other state the ball, timer
        // and actors stay frozen while still being drawn.
        if (gameState == GameState.RUNNING) {

            // Getting values from accelerometer
            ball.getBallBody().setLinearVelocity(-Gdx.input.getAccelerometerX() * 3, -Gdx.input.getAccelerometerY() * 3);

            // Physics world calculations, 1/30 for 30 FPS
            world.step(1 / 30f, 6, 5);

            stage.act(Gdx.graphics.getDeltaTime());
            stage.draw();

            // act() with no argument uses the graphics delta time, capped by the Stage at 1/30 s.
            stageForScore.act();
            stageForScore.draw();

        } else if (gameState == GameState.PAUSED) {
            // Drawn but not acted, so the maze stays still behind the menu.
            stage.draw();
            // Hides the pause and level-completed menus, then shows the one for the current state,
            // and repeats this every frame.
            hideAllInGameMenus();
            pauseMenu.show();
            stageForScore.draw();
            stageForUI.draw();

        } else if (gameState == GameState.LEVELCOMPLETED) {
            stage.draw();
            hideAllInGameMenus();
            levelCompletedMenu.show();
            stageForScore.draw();
            stageForUI.draw();

        } else if (gameState == GameState.GAMECOMPLETED) {
            stage.draw();
            hideAllInGameMenus();
            getGameCompletedMenu().show();
            stageForScore.draw();
            stageForUI.draw();

        } else if (gameState == GameState.GAMEOVER) {
            stage.draw();
            hideAllInGameMenus();
            getGameOverMenu().show();
            stageForScore.draw();
            stageForUI.draw();

        }

    }

    /**
     * Touches only these two menus; the game-completed and game-over menus are left as they are.
     */
    private void hideAllInGameMenus() {

        levelCompletedMenu.hide();
        pauseMenu.hide();

    }

    public World getWorld() {
        return world;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    /**
     * Acts only on a real change, so the banner is shown once on entering LEVELCOMPLETED,
     * GAMECOMPLETED or GAMEOVER rather than on every frame or repeated call.
     */
    public void setGameState(GameState state) {

        if (this.gameState != state) {

            if (state != GameState.RUNNING && state != GameState.PAUSED) {
                game.showBanner();
            }

            this.gameState = state;
        }
    }

    public GameState getGameState() {
        return gameState;
    }

    public PauseMenu getPauseMenu() {
        return pauseMenu;
    }

    public LevelCompletedMenu getLevelCompletedMenu() {
        return levelCompletedMenu;
    }

    public GameCompletedMenu getGameCompletedMenu() {
        return gameCompletedMenu;
    }

    public GameOverMenu getGameOverMenu() {
        return gameOverMenu;
    }

    /**
     * Leaves this screen through the game object.
     */
    public void stopGame() {
        game.setMenuScreen();
    }

    public EndBlock getEndBlock() {
        return endBlock;
    }

    public MazeGame getGame() {
        return game;
    }

    /**
     * Only marathon mode advances. The level's elapsed time adds to the score and is also added to
     * DEFAULT_MARATHON_START_TIME as the next level's bonus seconds, and the next maze is one
     * block wider. In other modes this does nothing.
     */
    public void nextLevel() {

        if (game.getCurrentGameMode() == GameMode.MARATHON) {

            gameScore.addScore(currentLevel, gameTimer.getTimeElapsed());

            game.startMarathon(WORLD_WIDTH + 1, game.DEFAULT_MARATHON_START_TIME + gameTimer.getTimeElapsed(), gameScore.getCurrentScore());

        }
    }

    /**
     * In marathon mode, starts over from the default width and start time with the score reset to
     * 0; in other modes this does nothing.
     */
    public void restartGame() {

        if (game.getCurrentGameMode() == GameMode.MARATHON) {

            game.startMarathon(game.DEFAULT_WIDTH, game.DEFAULT_MARATHON_START_TIME, 0);

        }

    }

    public GameScore getGameScore() {
        return gameScore;
    }

    public GameTimer getGameTimer() {
        return gameTimer;
    }

    public int getWorldWidth() {
        return WORLD_WIDTH;

    }

    public float getWorldHeight() {
        return WORLD_HEIGHT;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public Ball getBall() {
        return ball;
    }

    /**
     * Null unless the mode is DARKNESS; the touch handlers call it only in that mode.
     */
    public Mask getMask() {
        return mask;
    }

    public boolean isDarknessMaskPressed() {
        return isDarknessMaskPressed;
    }

    /**
     * Frees the Box2D world, the debug renderer and all three stages.
     */
    @Override
    public void dispose() {
        world.dispose();
        debugRenderer.dispose();
        stage.dispose();
        stageForUI.dispose();
        stageForScore.dispose();
    }

}
