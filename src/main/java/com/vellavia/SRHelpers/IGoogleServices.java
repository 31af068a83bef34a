/*
 * Calls the game makes for sign-in, rating, sharing, achievements and leaderboards; ShapeRunGame
 * receives an implementation.
 */
package com.vellavia.SRHelpers;

public interface IGoogleServices {
	boolean isSignedIn();
	void signIn();
	void signOut();
	void rateGame();
	void shareMessage(String subject, String text);
	void unlockAchivement(String achivementId);
	void showScores();
	void showAchivements();
	void submitScore(String leaderBoardId, long score);
	void showLeaderboard(String leaderBoardId);
}
