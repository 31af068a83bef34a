/*
 * Checks when Scores writes a new best to the preferences file and submits it, starting from a
 * stored best of 2 and raising the round score one point per incScores call.
 */
package com.vellavia.SRHelpers;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.vellavia.GameWorld.GameWorld;

public class ScoresTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File prefsFile;
	private IGoogleServices iGoogleServices;
	private Scores scores;

	@Before
	public void setUp() {
		prefsFile = new File(folder.getRoot(), "shaperun");
		TestAssets.load(prefsFile);
		AssetLoader.prefs.putInteger("highScore", 2);
		iGoogleServices = mock(IGoogleServices.class);
		// Scores takes its services from the world, so it is reached through a GameWorld built
		// with the mock.
		scores = new GameWorld(480, 800, iGoogleServices).getScores();
	}

	private void score(int points) {
		for (int i = 0; i < points; i++) scores.incScores();
	}

	@Test
	public void aRecordIsStoredAndSubmittedWhenSignedIn() {
		when(iGoogleServices.isSignedIn()).thenReturn(true);
		score(3);
		scores.storeAndPublishNewScoresAndAchivements();

		// 3 beats the stored 2, so the file holds the new best.
		assertEquals(3, TestAssets.openPrefs(prefsFile).getInteger("highScore"));
		verify(iGoogleServices).submitScore("LEADERBOARD_ID_PLACEHOLDER", 3);
		// The best shown beside the score stays the one from the start of the round
		assertEquals(2, scores.getPrevTotalScores());
	}

	@Test
	public void aRecordIsStoredButNotSubmittedWhenSignedOut() {
		score(3);
		scores.storeAndPublishNewScoresAndAchivements();

		assertEquals(3, TestAssets.openPrefs(prefsFile).getInteger("highScore"));
		// The mock reports signed out by default, so the record is only stored.
		verify(iGoogleServices, never()).submitScore(anyString(), anyLong());
	}

	@Test
	public void aScoreUpToTheBestKeepsTheBestAndSubmitsNothing() {
		when(iGoogleServices.isSignedIn()).thenReturn(true);
		score(2);
		// A score equal to the best is not a record.
		scores.storeAndPublishNewScoresAndAchivements();

		assertEquals(2, TestAssets.openPrefs(prefsFile).getInteger("highScore"));
		verify(iGoogleServices, never()).submitScore(anyString(), anyLong());
	}
}
