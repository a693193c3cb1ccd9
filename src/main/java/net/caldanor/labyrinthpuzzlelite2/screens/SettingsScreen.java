/*
 * Builds the settings screen, where the player picks a board theme and sets the quick game
 * difficulty and vibration strength. The constructor lays out a scene2d table over a cover-scaled
 * background and wires each control straight to the preferences manager, so changes are saved as
 * soon as they happen. Input goes first to the stage and then to a back-key handler that returns
 * to the menu. Picking a theme saves it and replaces this screen with a new one, so the selection
 * mark is rebuilt.
 */
package net.caldanor.labyrinthpuzzlelite2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import net.caldanor.labyrinthpuzzlelite2.game.GameTheme;
import net.caldanor.labyrinthpuzzlelite2.game.MazeGame;
import net.caldanor.labyrinthpuzzlelite2.helpers.AssetLoader;
import net.caldanor.labyrinthpuzzlelite2.ui.Background;

public class SettingsScreen extends ScreenAdapter {
	private final String quickGameDifficultyLabelText = "Game difficulty: ";
	private final String vibrationLabelText = "Vibration strength: ";
	private final String themeLabelText = "Theme:";
	private final String settingsLabelText ="SETTINGS";
	/**
	 * The clicked button's name holds the theme's integer value as text, set in getThemeButton, so
	 * parsing it back gives the theme to store. mazeGame is only read when a click arrives, after
	 * the constructor has assigned it.
	 */
	public ClickListener themeClickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			Actor button = event.getListenerActor();
			mazeGame.getPreferencesManager().setCurrentTheme(GameTheme.fromInteger(Integer.valueOf(button.getName())));
			// Gives a 30 millisecond vibration as touch feedback.
			Gdx.input.vibrate(30);
			// A fresh screen rebuilds every theme button, so the selected mark moves to the newly
			// chosen theme.
			mazeGame.setScreen(new SettingsScreen(mazeGame));
		}
	};
	private MazeGame mazeGame;
	private Stage stage;
	private Skin skin;

	public SettingsScreen(MazeGame mazeGame) {
		this.mazeGame = mazeGame;
		stage = new Stage();
		skin = new Skin(Gdx.files.internal("data/uiskin.json"));

		Background background = new Background(AssetLoader.backgroundsAtlas.findRegion("pause_bg"));
		stage.addActor(background);

		// Handles keys the stage did not consume. It returns true for every key, so no key reaches
		// any later processor. Only BACK leads back to the menu.
		InputProcessor backProcessor = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Input.Keys.BACK)  {
					mazeGame.setMenuScreen();
				}
				return true;
			}
		};

		// The stage comes first so that buttons and sliders get touches before the back handler
		// sees them.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);

		// Without catching the back key, the Android back button would be handled by the system
		// and never reach backProcessor.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(multiplexer);

		/* Creating main table */
		Table container = new Table();
		stage.addActor(container);
		container.setFillParent(true);

		/* Creating table with settings */
		Table slidersTable = new Table().pad(60);
		container.add(slidersTable).expandX().fillX();

		/* Getting logo texture */
		Image logoImage =  new Image(new TextureRegionDrawable(AssetLoader.buttonsAtlas.findRegion("logo")));
		float originalImageWidth = AssetLoader.buttonsAtlas.findRegion("logo").getRegionWidth(); // width in pixels
		float originalImageHeight = AssetLoader.buttonsAtlas.findRegion("logo").getRegionHeight(); // height in pixels
		// The logo is half the screen wide, and its height keeps the image's aspect ratio. For
		// example, a 400x100 region on a 1080 pixel wide screen gives a width of 540 and a height
		// of 100 / (400 / 540) = 135.
		float width = Gdx.app.getGraphics().getWidth() * 0.5f;
		float height = originalImageHeight / (originalImageWidth / width);

		/* Setting up logo image */
		slidersTable.add(logoImage).expand().top().width(width).height(height).pad(0, 0, 50, 0);
		slidersTable.row();

		Label settingsLabel = new Label(settingsLabelText, skin);
		slidersTable.add(settingsLabel).pad(0, 0, 50, 0);
		slidersTable.row();

		Label themesLabel = new Label(themeLabelText, skin);
		slidersTable.add(themesLabel).left().expandX().fillX();
		slidersTable.row();

		Table themesTable = new Table();
		themesTable.pad(0);
		slidersTable.add(themesTable).expandX().fillX();

		Button themeButtonClassic = getThemeButton(GameTheme.CLASSIC);
		Button themeButtonRome = getThemeButton(GameTheme.ROME);
		Button themeButtonStone = getThemeButton(GameTheme.STONE);
		Button themeButtonWood = getThemeButton(GameTheme.WOOD);

		themesTable.add(themeButtonClassic).top().pad(30, 0, 30, 0);
		themesTable.add(themeButtonRome).top().pad(30, 0, 30, 0);
		themesTable.add(themeButtonStone).top().pad(30, 0, 30, 0);
		themesTable.add(themeButtonWood).top().pad(30, 0, 30, 0);
		slidersTable.row();

		/* Creating a quick game difficulty slider */
		final Label quickGameLabel = new Label(quickGameDifficultyLabelText + mazeGame.getPreferencesManager().getQuickGameDifficultyLevel(), skin);
		slidersTable.add(quickGameLabel).left();
		slidersTable.row();

		// Difficulty runs from 1 to 20 in steps of 1, so the int casts below never drop a
		// fraction.
		final Slider quickGameDifficultySlider = new Slider(1, 20, 1, false, skin);
		// The style comes from the shared skin, so this knob size also applies to the vibration
		// slider built from the same skin below.
		quickGameDifficultySlider.getStyle().knob.setMinHeight(30);
		quickGameDifficultySlider.getStyle().knob.setMinWidth(20);
		quickGameDifficultySlider.setValue(mazeGame.getPreferencesManager().getQuickGameDifficultyLevel());
		quickGameDifficultySlider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Each change is stored at once, and the label is redrawn with the same truncated
				// value, so the label and the saved setting agree.
				mazeGame.getPreferencesManager().setQuickGameDifficultyLevel((int) quickGameDifficultySlider.getValue());
				quickGameLabel.setText(quickGameDifficultyLabelText + (int) quickGameDifficultySlider.getValue());
			}
		});

		slidersTable.add(quickGameDifficultySlider).expandX().fillX();
		slidersTable.row();

		slidersTable.row();
		final Label vibrationLabel = new Label(vibrationLabelText + mazeGame.getPreferencesManager().getVibrationLevel(), skin);
		slidersTable.add(vibrationLabel).left().pad(30, 0, 0, 0);
		slidersTable.row();

		// Vibration strength runs from 0 to 100 in steps of 1, and it is stored on every change
		// just like the difficulty.
		final Slider vibrationSlider = new Slider(0, 100, 1, false, skin);
		vibrationSlider.setValue(mazeGame.getPreferencesManager().getVibrationLevel());
		vibrationSlider.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeListener.ChangeEvent event, Actor actor) {
				mazeGame.getPreferencesManager().setVibrationLevel((int) vibrationSlider.getValue());
				vibrationLabel.setText(vibrationLabelText + (int) vibrationSlider.getValue());
			}
		});
		slidersTable.add(vibrationSlider).expandX().fillX();
	}

	/*
	Creating button with picture preview for each theme. Mark current theme.
	 */
	private Button getThemeButton(GameTheme theme) {
		// The up and down drawables are cleared so that only the preview image and the optional
		// mark are visible.
		Button button = new Button(skin);
		Button.ButtonStyle style = button.getStyle();
		style.down = null;
		style.up = null;

		Drawable drawable = new TextureRegionDrawable(mazeGame.getThemeManager().getThemeTextureRegionByThemeAndName(theme, "preview"));
		Image image = new Image(drawable);
		image.setScaling(Scaling.stretch);

		// The preview is square and one sixth of the screen width, using integer division. For
		// example, 1080 / 6 gives 180, so the four previews take 720 pixels plus padding.
		button.add(image).width(Gdx.graphics.getWidth() / 6).height(Gdx.graphics.getWidth() / 6).pad(5);

		// Only the saved current theme gets the 40x40 completed icon, placed in a second row under
		// its preview.
		if(theme == mazeGame.getPreferencesManager().getCurrentTheme()) {
			Drawable drawableSelected = new TextureRegionDrawable(AssetLoader.iconsAtlas.findRegion("completed"));
			Image selectedItem = new Image(drawableSelected);
			button.row();
			button.add(selectedItem).width(40).height(40);
		}

		// The name carries the theme value so that the shared themeClickListener can tell which
		// button was pressed.
		button.setName(Integer.toString(theme.getValue()));
		button.addListener(themeClickListener);
		return  button;
	}

	@Override
	public void render(float delta) {
		// Clear color components are in the 0 to 1 range, so the 0 to 255 values are divided by
		// 255.
		Gdx.gl.glClearColor(55 / 255f, 94 / 255f, 120 / 255f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(Gdx.graphics.getDeltaTime()); // Perform ui logic
		stage.draw();
	}

	@Override
	public void dispose() {
		// Releases the stage and the skin that the constructor created.
		stage.dispose();
		skin.dispose();
	}
}
