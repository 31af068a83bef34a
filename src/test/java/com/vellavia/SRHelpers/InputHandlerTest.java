/*
 * Taps an InputHandler at one game unit per pixel, so tap coordinates are world units, over a 480
 * by 800 world with mocked services and a stored best of 7.
 */
package com.vellavia.SRHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.vellavia.GameWorld.GameWorld;

public class InputHandlerTest {

	// Inside the game-over buttons, drawn from x 162.5 to 317.5 and y 120 to 162
	private static final int LEFT_BUTTON_X = 200, RIGHT_BUTTON_X = 280, BUTTONS_Y = 140;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private IGoogleServices iGoogleServices;
	private GameWorld world;
	private InputHandler input;

	@Before
	public void setUp() {
		TestAssets.load(new File(folder.getRoot(), "shaperun"));
		AssetLoader.prefs.putInteger("highScore", 7);
		iGoogleServices = mock(IGoogleServices.class);
		world = new GameWorld(480, 800, iGoogleServices);
		input = new InputHandler(world, 1);
	}

	private void tap(int x, int y) {
		input.touchDown(x, y, 0, 0);
	}

	// Starts a round and leaves the jumper without taps until it is cut down
	private void playToGameOver() {
		tap(240, 400);
		// With no taps each pass catches the grounded jumper, since every cut line is at least 20
		// units above the ground; 3600 frames cap the run at 60 s.
		for (int i = 0; i < 3600 && world.isStatePlaying(); i++) world.update(1 / 60f);
		assertTrue(world.isStateGameOver());
	}

	@Test
	public void aTapInTheMenuStartsAndATapInARoundJumps() {
		tap(240, 400);
		assertTrue(world.isStatePlaying());
		assertTrue(world.getJumper().isOnGround());

		tap(240, 400);
		world.update(0.1f);
		assertFalse(world.getJumper().isOnGround());
	}

	@Test
	public void eitherButtonSignsInWhenSignedOut() {
		playToGameOver();
		tap(LEFT_BUTTON_X, BUTTONS_Y);
		tap(RIGHT_BUTTON_X, BUTTONS_Y);

		// The mock reports signed out by default, so both halves sign in.
		verify(iGoogleServices, times(2)).signIn();
		verify(iGoogleServices, never()).showScores();
		verify(iGoogleServices, never()).showAchivements();
		// Button taps after game over do not start a round.
		assertTrue(world.isStateGameOver());
	}

	@Test
	public void signedInTheButtonsShowTheLeaderboardAndTheAchievements() {
		when(iGoogleServices.isSignedIn()).thenReturn(true);
		playToGameOver();

		tap(LEFT_BUTTON_X, BUTTONS_Y);
		// The left button sends the stored best of 7 before showing the leaderboard.
		verify(iGoogleServices).submitScore("LEADERBOARD_ID_PLACEHOLDER", 7);
		verify(iGoogleServices).showScores();
		verify(iGoogleServices, never()).showAchivements();

		tap(RIGHT_BUTTON_X, BUTTONS_Y);
		verify(iGoogleServices).showAchivements();
		verify(iGoogleServices, never()).signIn();
		assertTrue(world.isStateGameOver());
	}

	@Test
	public void aTapOutsideTheButtonsRetries() {
		playToGameOver();
		// y 400 is below the buttons, which end at 162, so the tap starts a new round.
		tap(240, 400);

		assertTrue(world.isStatePlaying());
		assertEquals(0, world.getScores().getTotalScores());
		assertTrue(world.getJumper().isAlive());
	}
}
