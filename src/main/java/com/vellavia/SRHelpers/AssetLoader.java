/*
 * Loads the game's shared art, fonts, sounds, music and preferences store into static fields that
 * other classes read directly. load must run before any field is used, and dispose releases
 * everything load created.
 */
package com.vellavia.SRHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	public static Texture texture;
	public static BitmapFont bigFont, bigShadow, smallFont, smallShadow;
	public static Preferences prefs;
	public static TextureRegion jumpGaugeRed, jumpGaugeGreen, menuButtons;
	public static Sound sndSabreSlow, sndSabreHit, sndCombadge;
	public static Music musicSabreNoise;

	public static void initPrefs() {
		// Reusing the same store name keeps the high score between launches.
		prefs = Gdx.app.getPreferences("shaperun");
	}

	public static void load() {
		texture = new Texture(Gdx.files.internal("data/textures.png"));
		// Nearest filtering keeps scaled pixels sharp instead of blending neighbours.
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

		// The red gauge is 9 by 23 pixels at x 350, so the green one starts right beside it at 350
		// + 9 = 359.
		jumpGaugeRed = new TextureRegion(texture, 350, 184, 9, 23);
		// Each region is flipped vertically for the same y-down camera as the fonts.
		jumpGaugeRed.flip(false, true);

		jumpGaugeGreen = new TextureRegion(texture, 359, 184, 9, 23);
		jumpGaugeGreen.flip(false, true);

		menuButtons = new TextureRegion(texture, 350, 213, 155, 42);
		menuButtons.flip(false, true);

		// Negative y scale matches the y-down camera used by the game
		bigFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"), false);
		bigFont.setScale(0.5F, -0.5F);
		bigShadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"), false);
		// Each shadow is scaled a little above its text font: 0.55 against 0.5 here, and 0.25
		// against 0.2 below.
		bigShadow.setScale(0.55F, -0.55F);

		smallFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"), false);
		smallFont.setScale(0.2F, -0.2F);
		smallShadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"), false);
		smallShadow.setScale(0.25F, -0.25F);

		sndSabreSlow = Gdx.audio.newSound(Gdx.files.internal("data/sabre_swing_slow.wav"));
		sndSabreHit = Gdx.audio.newSound(Gdx.files.internal("data/sabre_hit.wav"));
		sndCombadge = Gdx.audio.newSound(Gdx.files.internal("data/combadge.wav"));

		musicSabreNoise = Gdx.audio.newMusic(Gdx.files.internal("data/sabre_back_2.wav"));

		// Prefs is opened last; Scores reads AssetLoader.prefs in its constructor, so load has to
		// finish before any Scores is built.
		initPrefs();
	}

	/**
	 * Fields are not cleared afterwards. Calling this before load throws a NullPointerException on
	 * the still-null texture.
	 */
	public static void dispose() {
		texture.dispose();
		bigFont.dispose();
		bigShadow.dispose();
		smallFont.dispose();
		smallShadow.dispose();
		sndSabreSlow.dispose();
		sndSabreHit.dispose();
		sndCombadge.dispose();
		musicSabreNoise.dispose();
	}
}
