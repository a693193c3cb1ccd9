package net.caldanor.labyrinthpuzzlelite2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import net.caldanor.labyrinthpuzzlelite2.game.MazeGame;
import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.ui.Background;
import net.caldanor.labyrinthpuzzlelite2.ui.SimpleButton;

// Main Menu Screen
public class MainMenuScreen extends ScreenAdapter {

    /**
     * Created at the start of the constructor because getMenuButton attaches it to every button; a
     * name that matches no constant is ignored.
     */
    public ClickListener buttonClickListener;

    private Stage stage;
    private MazeGame game;
    private Background background;
    private Skin skin;
    /**
     * Each name is both the button's actor name and its atlas region key; the pressed image uses
     * the same key with "_down" appended.
     */
    private final String QUICK_GAME_BUTTON_NAME = "quickgame";
    private final String MARATHON_BUTTON_NAME = "marathon";
    private final String DARKNESS_BUTTON_NAME = "darkness";
    private final String SETTINGS_BUTTON_NAME = "settings";

    private final String DARKNESS_MODE_ALERT = "New game modes will be available soon!";

    private SimpleButton darknessButton;

    private SimpleButton marathonButton;

    private SimpleButton settingsButton;

    public MainMenuScreen(MazeGame game) {

        buttonClickListener = new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                Actor button = event.getListenerActor();

                if (button.getName().equals(QUICK_GAME_BUTTON_NAME))
                    MainMenuScreen.this.game.startQuickGame();

                else if (button.getName().equals(MARATHON_BUTTON_NAME))
                    MainMenuScreen.this.game.startMarathon(game.DEFAULT_WIDTH, game.DEFAULT_MARATHON_START_TIME, 0);
                else if (button.getName().equals(DARKNESS_BUTTON_NAME))
                    MainMenuScreen.this.game.startDarkness();
                else if (button.getName().equals(SETTINGS_BUTTON_NAME))
                    MainMenuScreen.this.game.setScreen(new SettingsScreen(MainMenuScreen.this.game));

            }
        };

        this.game = game;
        this.stage = new Stage();

        background = new Background(AssetLoader.backgroundsAtlas.findRegion("final_main_menu_bg"));
        stage.addActor(background);

        skin = new Skin(Gdx.files.internal("data/uiskin.json"));

        // Table for logo, copyright and buttons
        Table container = new Table();
        container.setFillParent(true);
        container.setDebug(false);
        stage.addActor(container);

        Table innerTable = new Table();
        container.add(innerTable).fill().expand();
        innerTable.setDebug(false);
        // Every cell gets 20 px of padding unless it sets its own.
        innerTable.defaults().pad(20);

        // LOGO
        Image logoImage = new Image(new TextureRegionDrawable(AssetLoader.buttonsAtlas.findRegion("logo")));
        float logoOriginalW = AssetLoader.buttonsAtlas.findRegion("logo").getRegionWidth();
        float logoOriginalH = AssetLoader.buttonsAtlas.findRegion("logo").getRegionHeight();

        float logoW = Gdx.app.getGraphics().getWidth() * 0.75F;
        // Scales the logo to 75% of the screen width while keeping its aspect ratio. For example,
        // an 800x200 region on a 1080 px screen becomes 810 wide and 200/(800/810) = 202.5 high.
        float logoH = logoOriginalH / (logoOriginalW / logoW);

        // Spans both button columns; expand with top pins it to the top of the free space.
        innerTable.add(logoImage).expand().top().colspan(2).width(logoW).height(logoH).pad(40, 0, 0, 0);

        innerTable.row();

        ImageButton quickGameButton = getMenuButton(QUICK_GAME_BUTTON_NAME);
        ImageButton marathonButton = getMenuButton(MARATHON_BUTTON_NAME);
        // Right-aligning the left button and left-aligning the right one brings the pair together
        // at the centre.
        innerTable.add(quickGameButton).right();
        innerTable.add(marathonButton).left();
        innerTable.row();

        // Darkness and settings buttons

        ImageButton darknessButton = getMenuButton(DARKNESS_BUTTON_NAME);
        ImageButton settingsButton = getMenuButton(SETTINGS_BUTTON_NAME);

        innerTable.add(darknessButton).right();
        innerTable.add(settingsButton).left();
        innerTable.row();

        // COPYRIGHTS
        Image copyrightImage = new Image(new TextureRegionDrawable(AssetLoader.buttonsAtlas.findRegion("copyright")));
        float copyrightOriginalW = AssetLoader.buttonsAtlas.findRegion("copyright").getRegionWidth();
        float copyrightOriginalH = AssetLoader.buttonsAtlas.findRegion("copyright").getRegionHeight();

        float copyrightW = Gdx.app.getGraphics().getWidth() * 0.5F;
        // Same aspect-ratio scaling as the logo, at half the screen width.
        float copyrightH = copyrightOriginalH / (copyrightOriginalW / copyrightW);

        innerTable.add(copyrightImage).expand().bottom().colspan(2).width(copyrightW).height(copyrightH).pad(0, 0, 40, 0);

        Gdx.input.setInputProcessor(stage);

        // The dialog appears only when it is not disabled, the user chose "later", and the
        // preferences report it as ready.
        if (!game.getPreferencesManager().isRateDialogDisabled() && game.getPreferencesManager().isRateDialogLater()
                && game.getPreferencesManager().isRateDialogReady())
            game.showRateDialog();

        // Counted on every menu construction, after the check, so the check above sees the count
        // from before this visit.
        game.getPreferencesManager().addRateDialogCount();

    }

    @Override
    public void render(float delta) {
        // Sky-blue clear colour, shown wherever the background does not cover the screen.
        Gdx.gl.glClearColor(135f / 255f, 206f / 255f, 235f / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act();
        stage.draw();

    }

    public MazeGame getGame() {
        return game;
    }

    /**
     * Pressing swaps the button to the "_down" region; the click itself goes to the shared
     * listener.
     */
    public ImageButton getMenuButton(String buttonName) {
        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
        imageButtonStyle.imageUp = new TextureRegionDrawable(AssetLoader.buttonsAtlas.findRegion(buttonName));
        imageButtonStyle.imageDown = new TextureRegionDrawable(AssetLoader.buttonsAtlas.findRegion(buttonName + "_down"));

        ImageButton button = new ImageButton(imageButtonStyle);
        button.setName(buttonName);
        button.addListener(buttonClickListener);

        return button;
    }

    /**
     * Frees the stage and the loaded skin.
     */
    @Override
    public void dispose() {
        stage.dispose();
        skin.dispose();
    }

}
