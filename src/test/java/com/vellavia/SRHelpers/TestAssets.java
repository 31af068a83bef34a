package com.vellavia.SRHelpers;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFileHandle;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Sets the AssetLoader fields that the world reads, without a GL context: real preferences in
 * a file, and mocked sounds, music and font.
 */
public class TestAssets {

	public static void load(File prefsFile) {
		// Real preferences in a new temporary file, so each test starts with nothing stored.
		AssetLoader.prefs = openPrefs(prefsFile);
		AssetLoader.sndSabreSlow = mock(Sound.class);
		AssetLoader.sndSabreHit = mock(Sound.class);
		AssetLoader.sndCombadge = mock(Sound.class);
		AssetLoader.musicSabreNoise = mock(Music.class);
		AssetLoader.smallFont = mock(BitmapFont.class);
		// A mock would return null for getBounds; an empty TextBounds lets text be measured
		// without a real font.
		when(AssetLoader.smallFont.getBounds(any(CharSequence.class))).thenReturn(new BitmapFont.TextBounds());
	}

	// A fresh read of the stored preferences, as the next run of the program sees them
	public static LwjglPreferences openPrefs(File prefsFile) {
		// Absolute, so the file path is used as given.
		return new LwjglPreferences(new LwjglFileHandle(prefsFile, FileType.Absolute));
	}
}
