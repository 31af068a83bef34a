/*
 * Sets up a world 480 game units wide, its renderer and the touch handler, then each frame
 * advances the world by the frame time and draws it.
 */
package com.vellavia.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.vellavia.GameWorld.GameRenderer;
import com.vellavia.GameWorld.GameWorld;
import com.vellavia.SRHelpers.IGoogleServices;
import com.vellavia.SRHelpers.InputHandler;

public class GameScreen implements Screen {

	public static final int GAME_SCREEN_WIDTH = 480;

	private GameWorld world;
	private GameRenderer renderer;
	private float runTime = 0;

	public GameScreen(IGoogleServices iGoogleServices) {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		// The game is always 480 units wide; its height follows the window's aspect ratio.
		float gameUnitsPerPixel = GAME_SCREEN_WIDTH / screenWidth;
		// A 960 by 1600 pixel window gives 0.5 units per pixel and a game height of 800.
		int gameScreenHeight = (int) (screenHeight * gameUnitsPerPixel);

		world = new GameWorld(GAME_SCREEN_WIDTH, gameScreenHeight, iGoogleServices);
		renderer = new GameRenderer(world);
		// The handler gets the same scale, so touch pixels map into the world's units.
		Gdx.input.setInputProcessor(new InputHandler(world, gameUnitsPerPixel));
	}

	@Override
	public void render(float delta) {
		runTime += delta;
		world.update(delta);
		renderer.render(delta, runTime);
	}

	/**
	 * The scale fixed in the constructor is kept when the window is resized.
	 */
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
