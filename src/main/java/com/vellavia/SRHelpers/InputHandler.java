package com.vellavia.SRHelpers;

import com.badlogic.gdx.InputProcessor;
import com.vellavia.GameWorld.GameWorld;

public class InputHandler implements InputProcessor {

	// The game-over menu buttons as GameRenderer draws them, in game units
	public static final int MENU_BUTTONS_WIDTH = 155, MENU_BUTTONS_HEIGHT = 42, MENU_BUTTONS_Y = 120;

	private GameWorld world;
	private float gameUnitsPerPixel;

	public InputHandler(GameWorld world, float gameUnitsPerPixel) {
		this.world = world;
		this.gameUnitsPerPixel = gameUnitsPerPixel;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Touch pixels become game units; one scale serves both axes since the game height follows
		// the window's aspect ratio.
		float x = screenX * gameUnitsPerPixel;
		float y = screenY * gameUnitsPerPixel;

		// Any tap during a round is a jump, wherever it lands.
		if (world.isStatePlaying()) {
			world.getJumper().jump();
		} else if (world.isStateGameOver() && isOnMenuButtons(x, y)) {
			IGoogleServices iGoogleServices = world.getIGoogleServices();
			// Either half signs in first; signed in, the left half is the leaderboard and the
			// right half the achievements.
			if (!iGoogleServices.isSignedIn()) {
				iGoogleServices.signIn();
			} else if (x < world.getGameScreenWidth() / 2) {
				// Synced before the leaderboard opens, so the stored best is submitted first.
				world.getScores().syncWithGoogle();
				iGoogleServices.showScores();
			} else {
				iGoogleServices.showAchivements();
			}
		} else {
			// A tap in the menu, or anywhere else after game over, starts a new round
			world.start();
		}
		// Every touch is consumed.
		return true;
	}

	private boolean isOnMenuButtons(float x, float y) {
		// Integer division: (480 - 155) / 2 = 162, so on a 480-wide screen the buttons span x 162
		// to 317 and y 120 to 162.
		float buttonsX = (world.getGameScreenWidth() - MENU_BUTTONS_WIDTH) / 2;
		return x >= buttonsX && x < buttonsX + MENU_BUTTONS_WIDTH
				&& y >= MENU_BUTTONS_Y && y < MENU_BUTTONS_Y + MENU_BUTTONS_HEIGHT;
	}

	/**
	 * Keys, releases, drags and scrolling are not used; returning false leaves them unhandled.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
