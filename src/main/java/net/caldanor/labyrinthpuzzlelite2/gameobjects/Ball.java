/*
 * Models the player's ball as a scene2d actor backed by a dynamic Box2D circle. The constructor
 * builds the body in the screen's world. Each frame, act copies the simulated position into
 * ballX/ballY and checks it against the end block, and draw renders the themed texture at that
 * cached position. Other code reads the same cached coordinates through getBallX/getBallY, so they
 * lag the body until the next act.
 */
package net.caldanor.labyrinthpuzzlelite2.gameobjects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;

import net.caldanor.labyrinthpuzzlelite2.box2d.BallUserData;
import net.caldanor.labyrinthpuzzlelite2.game.GameMode;
import net.caldanor.labyrinthpuzzlelite2.game.GameState;
import net.caldanor.labyrinthpuzzlelite2.screens.GameScreen;

public class Ball extends Actor {

    /**
     * Body-center coordinates in world units, refreshed only in act; both stay 0 until the first
     * act runs.
     */
    private float ballX = 0, ballY = 0;
    /**
     * Diameter in world units, used as the actor size and, halved, as the circle radius of 0.45.
     */
    private float ballSize = 0.9f;
    private TextureRegion texture;

    private GameScreen gameScreen;
    private World world;
    private Body ballBody;
    
    private Texture maskTexture;

    public Ball(GameScreen gameScreen, float x, float y) {
        texture = gameScreen.getGame().getThemeManager().getCurrentThemeTextureRegionByName("ball");
        this.gameScreen = gameScreen;
        world = this.gameScreen.getWorld();

        setWidth(ballSize);
        setHeight(ballSize);

        createBox2DBody(x, y);
    }

    public void createBox2DBody(float x, float y) {
        BodyDef ballBodyDef = new BodyDef();
        ballBodyDef.type = BodyDef.BodyType.DynamicBody;

        ballBody = world.createBody(ballBodyDef);
        // Places the body center at (x, y), since the body is created at the origin.
        getBallBody().setTransform(x, y, 0);

        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(ballSize / 2);

        FixtureDef fixtureDef = new FixtureDef();

        fixtureDef.shape = circleShape;
        fixtureDef.density = 1f;

        ballBody.setUserData(new BallUserData());
        ballBody.createFixture(fixtureDef);
        // The fixture holds its own copy of the shape, so the shape can be freed once the fixture
        // exists.
        circleShape.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Subtracting half the size centers the 0.9 square on the body center, e.g. center (3, 2)
        // draws from (2.55, 1.55).
        batch.draw(texture, ballX - getWidth() / 2, ballY - getHeight() / 2, getWidth(), getHeight());
    }

    @Override
    public void act(float delta) {
        // Reads the physics position before the end test, so the test and the next draw both use
        // the latest simulated state.
        ballX = getBallBody().getPosition().x;
        ballY = getBallBody().getPosition().y;

        //Check ball is in the endBlock position
        if (ballX >= gameScreen.getEndBlock().getPositionX() && ballY <= gameScreen.getEndBlock().getPositionY()) {
            // Reached when the center is at or right of the end block's column and at or below its
            // row, e.g. end (10, 1) and ball (10.2, 0.8). Quick game and darkness finish the whole
            // game, while other modes only complete the level. The state is set again on every act
            // while the ball stays there.
            if (gameScreen.getGame().getCurrentGameMode() != GameMode.QUICKGAME && gameScreen.getGame().getCurrentGameMode() != GameMode.DARKNESS) {
                gameScreen.setGameState(GameState.LEVELCOMPLETED);
            } else {
                gameScreen.setGameState(GameState.GAMECOMPLETED);
            }
        }
    }

    public Body getBallBody() {
        return ballBody;
    }

    public float getBallX() {
        return ballX;
    }

    public float getBallY() {
        return ballY;
    }
}
