/*
 * Drives a 480 by 800 world frame by frame with mocked sounds and services and real preferences in
 * a temporary file, and fixes every cut line so a pass that catches the grounded jumper takes 20
 * units off it.
 */
package com.vellavia.GameWorld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.io.File;
import java.util.Random;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.vellavia.SRHelpers.AssetLoader;
import com.vellavia.SRHelpers.IGoogleServices;
import com.vellavia.SRHelpers.TestAssets;

public class GameWorldTest {

	/**
	 * Sixty updates make one simulated second.
	 */
	static final float FRAME = 1 / 60f;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File prefsFile;
	private GameWorld world;
	private Jumper jumper;

	@Before
	public void setUp() {
		prefsFile = new File(folder.getRoot(), "shaperun");
		TestAssets.load(prefsFile);
		world = new GameWorld(480, 800, mock(IGoogleServices.class));
		jumper = world.getJumper();
		// Every pass cuts at the lowest line, 20 units above the ground
		world.getSword().rand = new Random() {
			@Override
			public int nextInt(int bound) {
				// With 0 the cut line is 800 - 100 - 20 - 0 = 680, 20 units above the grounded
				// jumper's bottom at 700.
				return 0;
			}
		};
	}

	/**
	 * Runs the world until the current pass ends or the round is over. With jump set, the jumper
	 * jumps when the blade is less than 100 units from it.
	 */
	private void runPass(boolean jump) {
		Sword sword = world.getSword();
		// Each new pass reverses the blade, so a change of sign in its x velocity marks the end of
		// the pass.
		float direction = Math.signum(sword.getVelocityX());
		// A pass crosses 480 + 240 units at 400 per second, 1.8 s or 108 frames, well under the
		// 600-frame cap.
		for (int i = 0; i < 600 && world.isStatePlaying() && Math.signum(sword.getVelocityX()) == direction; i++) {
			// Distance from the blade's leading edge to the near side of the jumper; positive only
			// while the blade approaches.
			float gap = (direction > 0) ? jumper.getX() - sword.getX() - sword.getWidth()
					: sword.getX() - jumper.getX() - jumper.getWidth();
			if (jump && gap > 0 && gap < 100) jumper.jump();
			world.update(FRAME);
		}
	}

	@Test
	public void aRoundEndsInGameOverWithTheRecordStored() {
		world.start();
		assertTrue(world.isStatePlaying());
		runPass(true);
		for (int i = 0; i < 10 && world.isStatePlaying(); i++) runPass(false);

		assertTrue(world.isStateGameOver());
		assertFalse(jumper.isAlive());
		assertEquals(1, world.getScores().getTotalScores());
		verify(AssetLoader.musicSabreNoise).stop();
		// Reading the file again shows the record reached the disk, not only the open preferences.
		assertEquals(1, TestAssets.openPrefs(prefsFile).getInteger("highScore"));

		// After game over the sword stays where it stopped
		float swordX = world.getSword().getX();
		world.update(FRAME);
		assertEquals(swordX, world.getSword().getX(), 0);
	}

	@Test
	public void aClearedPassScoresWithAFlyingLabel() {
		world.start();
		runPass(true);

		assertEquals(1, world.getScores().getTotalScores());
		assertEquals(Jumper.HEIGHT, jumper.getHeight(), 0);
		verify(AssetLoader.sndSabreHit, never()).play();
		FlyingLabels labels = world.getFlyingLabels();
		labels.startQuery();
		assertTrue(labels.getActiveLabel());
		assertEquals("+1", labels.getLabelText());
	}

	@Test
	public void aPartialCutShortensTheJumperWithoutKillingIt() {
		world.start();
		// The blade's right edge starts at 0 and reaches the jumper at x 215 after about 0.54 s.
		for (int i = 0; i < 600 && jumper.getHeight() == Jumper.HEIGHT; i++) world.update(FRAME);

		// 100 - 20 = 80 units remain.
		assertEquals(Jumper.HEIGHT - Sword.MIN_CUT_HEIGHT, jumper.getHeight(), 0);
		assertTrue(jumper.isAlive());
		assertTrue(world.isWhiteBlink());
		verify(AssetLoader.sndSabreHit).play();
		world.getSplashes().startQuery();
		assertTrue(world.getSplashes().getActivePiece());

		// The blink is short, and the shorter jumper falls back onto the ground
		runPass(false);
		assertFalse(world.isWhiteBlink());
		assertTrue(jumper.isOnGround());
		assertTrue(world.isStatePlaying());
		assertEquals(0, world.getScores().getTotalScores());
	}

	@Test
	public void aJumpOnlyLeavesTheGround() {
		world.start();
		jumper.jump();
		world.update(0.2f);
		assertFalse(jumper.isOnGround());

		float velocityInTheAir = jumper.getVelocityY();
		jumper.jump();
		// jump() acts only on the ground, so the velocity in the air stays as it was.
		assertEquals(velocityInTheAir, jumper.getVelocityY(), 0);
	}

	@Test
	public void splashPiecesAndLabelsExpireOutsideARound() {
		world.getSplashes().addSplash(240, 600, 5);
		world.getFlyingLabels().addLabel("+1", 240, 600);

		// 75 frames are 1.25 s, past the longest piece lifetime of 1.2 s.
		for (int i = 0; i < 75; i++) world.update(FRAME);
		world.getSplashes().startQuery();
		assertFalse(world.getSplashes().getActivePiece());
		world.getFlyingLabels().startQuery();
		assertTrue(world.getFlyingLabels().getActiveLabel());

		// The label outlives the pieces but is gone after 2.25 s in all, and update never leaves
		// the menu state.
		for (int i = 0; i < 60; i++) world.update(FRAME);
		world.getFlyingLabels().startQuery();
		assertFalse(world.getFlyingLabels().getActiveLabel());
		assertTrue(world.isStateMenu());
	}
}
