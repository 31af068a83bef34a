package com.vellavia.shaperun;

import com.vellavia.SRHelpers.IGoogleServices;

/**
 * Stand-in for Google Play Games, which the Android host hands in and the desktop lacks. It
 * reaches no service: it keeps only whether signIn() or signOut() was called last, and prints
 * one line for each call with its arguments.
 */
public class DesktopGoogleServices implements IGoogleServices {

	private boolean signedIn = false;

	@Override
	public boolean isSignedIn() {
		System.out.println("isSignedIn " + signedIn);
		return signedIn;
	}

	@Override
	public void signIn() {
		System.out.println("signIn");
		signedIn = true;
	}

	@Override
	public void signOut() {
		System.out.println("signOut");
		signedIn = false;
	}

	@Override
	public void rateGame() {
		System.out.println("rateGame");
	}

	@Override
	public void shareMessage(String subject, String text) {
		System.out.println("shareMessage " + subject + " " + text);
	}

	@Override
	public void unlockAchivement(String achivementId) {
		System.out.println("unlockAchivement " + achivementId);
	}

	@Override
	public void showScores() {
		System.out.println("showScores");
	}

	@Override
	public void showAchivements() {
		System.out.println("showAchivements");
	}

	@Override
	public void submitScore(String leaderBoardId, long score) {
		System.out.println("submitScore " + leaderBoardId + " " + score);
	}

	@Override
	public void showLeaderboard(String leaderBoardId) {
		System.out.println("showLeaderboard " + leaderBoardId);
	}
}
