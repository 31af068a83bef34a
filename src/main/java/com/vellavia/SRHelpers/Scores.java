/*
 * Counts the current run's score and compares it with the best score kept in preferences under
 * "highScore". The constructor seeds that key with 0 if it is missing, and reset copies the stored
 * best into prevTotalScores. incScores adds one per call during play.
 * storeAndPublishNewScoresAndAchivements saves a new record and submits it only when signed in.
 * render draws the running count and, after game over, the old best.
 */
package com.vellavia.SRHelpers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.vellavia.GameWorld.GameWorld;

public class Scores {
	
	private int totalScores = 0, prevTotalScores = 0;
	private GameWorld world;
	private IGoogleServices iGoogleServices;
	
	public Scores(GameWorld world) {
		this.world = world;
		this.iGoogleServices = world.getIGoogleServices();
		if (!AssetLoader.prefs.contains("highScore")) {
			AssetLoader.prefs.putInteger("highScore", 0);
		}
		reset();
	}
	
	public void reset() {
		totalScores = 0;
		prevTotalScores = AssetLoader.prefs.getInteger("highScore");	
	}
	
	public void incScores() {
		totalScores++;
	}
	
	public int getPrevTotalScores() {
		return prevTotalScores;
	}
	
	public int getTotalScores() {
		return totalScores;
	}
	
	/**
	 * Clamped at zero, e.g. 12 against 9 gives 3, but 5 against 9 gives 0, so isRecord holds only
	 * when strictly above.
	 */
	public int getTotalScoresDiff() {
		int s = totalScores - prevTotalScores;
		if (s <= 0) s = 0;
		return s;
	}
	
	public boolean isRecord() {
		return getTotalScoresDiff() > 0;
	}
	
	public void storeAndPublishNewScoresAndAchivements() {
		
		boolean signedIn = iGoogleServices.isSignedIn();
		
		if (isRecord()) {
			AssetLoader.prefs.putInteger("highScore", totalScores);
			if (signedIn) iGoogleServices.submitScore("LEADERBOARD_ID_PLACEHOLDER", totalScores);
		}
		
		// Flushes even without a record, which also saves the key seeded in the constructor.
		AssetLoader.prefs.flush();
	}
	
	public void syncWithGoogle() {
		// Submits prevTotalScores, which keeps the older best until reset reloads it.
		if (iGoogleServices.isSignedIn()) iGoogleServices.submitScore("LEADERBOARD_ID_PLACEHOLDER", prevTotalScores);
	}
	
	public void render(SpriteBatch batcher) {
		int bigScoresWidth = (int) AssetLoader.bigFont.getBounds("" + totalScores).width;
		// Centres the number horizontally: half the screen width minus half the text width.
		int bigScoresX = world.getGameScreenWidth() / 2 - bigScoresWidth / 2;
		AssetLoader.bigFont.draw(batcher, "" + totalScores, bigScoresX, 50);
		
		// After game over, show the previous high score next to the current score
		if (world.isStateGameOver()) {
			// The heights are negated to give positive sizes under the negative y scale set in
			// AssetLoader.
			int bigScoresHeight = -(int) AssetLoader.bigFont.getBounds("" + totalScores).height;
			String smScores = " / " + prevTotalScores;
			int smallScoresHeight = -(int) AssetLoader.smallFont.getBounds(smScores).height;
			     
			 // The small text starts at the big number's right edge. For example, a big height of
			 // 20 and a small height of 8 give y = 20 + 48 - 8 = 60.
			 AssetLoader.smallFont.draw(batcher, smScores, bigScoresX + bigScoresWidth,
					   bigScoresHeight + 48 - smallScoresHeight);
		}
	}

}
