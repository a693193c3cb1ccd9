/*
 * Routes gestures on the game screen. While an overlay menu is shown (paused, level completed,
 * game completed, game over), touchDown lets its buttons register a press and tap checks the
 * release and runs the matching screen action. Pinch gestures change the camera zoom. Every
 * handler returns false, so no gesture is marked handled and each passes on to any later
 * processor.
 */
package net.caldanor.labyrinthpuzzlelite2.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

import net.caldanor.labyrinthpuzzlelite2.game.GameMode;
import net.caldanor.labyrinthpuzzlelite2.game.GameState;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

public class GameInputHelper extends GestureDetector.GestureAdapter {

    private GameScreen gameScreen;
    /**
     * Camera captured at construction; zoom changes it directly.
     */
    private OrthographicCamera camera;

    private AlphaAction alphaAction, alphaAction2;
    private boolean isActionStarted = false;

    public GameInputHelper(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        this.camera = gameScreen.getCamera();
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Buttons use y-up coordinates, so the screen's y-down touch value is flipped against the
        // screen height, e.g. height 800 and touch y 100 give 700.
        if (gameScreen.getGameState() == GameState.PAUSED) {
            gameScreen.getPauseMenu().playButton.isTouchDown(x, Gdx.app.getGraphics().getHeight() - y);
            gameScreen.getPauseMenu().stopButton.isTouchDown(x, Gdx.app.getGraphics().getHeight() - y);
        } else if(gameScreen.getGameState() == GameState.LEVELCOMPLETED){
            gameScreen.getLevelCompletedMenu().continueButton.isTouchDown(x, Gdx.app.getGraphics().getHeight() - y);
        } else if(gameScreen.getGameState() == GameState.GAMECOMPLETED){
            gameScreen.getGameCompletedMenu().homeButton.isTouchDown(x, Gdx.app.getGraphics().getHeight() - y);
        } else if(gameScreen.getGameState() == GameState.GAMEOVER){
            gameScreen.getGameOverMenu().repeatButton.isTouchDown(x, Gdx.app.getGraphics().getHeight() - y);
            gameScreen.getGameOverMenu().stopButton.isTouchDown(x, Gdx.app.getGraphics().getHeight() - y);
        }
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        if (gameScreen.getGameState() == GameState.PAUSED) {
            // Release is checked with the same flipped coordinates, truncated to int.
            if (gameScreen.getPauseMenu().playButton.isTouchUp((int) x, (int) (Gdx.app.getGraphics().getHeight() - y))) {
                gameScreen.setGameState(GameState.RUNNING);
            }

            if (gameScreen.getPauseMenu().stopButton.isTouchUp((int) x, (int) (Gdx.app.getGraphics().getHeight() - y))) {
                gameScreen.stopGame();
            }
        } else if(gameScreen.getGameState() == GameState.LEVELCOMPLETED){
            if(gameScreen.getLevelCompletedMenu().continueButton.isTouchUp((int) x, (int) (Gdx.app.getGraphics().getHeight() - y))){
                // In quick game, continue ends the game instead of loading another level.
                if(gameScreen.getGame().getCurrentGameMode() == GameMode.QUICKGAME){
                    gameScreen.stopGame();
                } else {
                    gameScreen.nextLevel();
                }
            }
        } else if(gameScreen.getGameState() == GameState.GAMECOMPLETED){
            if(gameScreen.getGameCompletedMenu().homeButton.isTouchUp((int) x, (int) (Gdx.app.getGraphics().getHeight() - y))){
                gameScreen.stopGame();
            }
        } else if(gameScreen.getGameState() == GameState.GAMEOVER){
            // The two buttons are tested independently, each with its own hit check.
            if(gameScreen.getGameOverMenu().repeatButton.isTouchUp((int) x, (int) (Gdx.app.getGraphics().getHeight() - y))){
                gameScreen.restartGame();
            }
            if(gameScreen.getGameOverMenu().stopButton.isTouchUp((int) x, (int) (Gdx.app.getGraphics().getHeight() - y))){
                gameScreen.stopGame();
            }
        }
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        // Each pinch event adds the distance difference scaled by 1/10000. For example, spreading
        // from 300 to 500 pixels adds -0.02, which zooms in. initialDistance stays fixed during a
        // pinch, so the change builds up over successive events before the clamp to 0.3–2.
        camera.zoom += (initialDistance - distance) / 10000;
        if (camera.zoom < 0.3f) camera.zoom = 0.3f;
        if (camera.zoom > 2f) camera.zoom = 2f;
        // Recomputes the camera matrices so the new zoom applies to the next render.
        camera.update();
        return false;
    }
}
