/*
 * Application entry point that keeps the injected services bridge. It loads all shared assets
 * before creating the first GameScreen with that bridge, and frees them after the base dispose
 * runs.
 */
package com.vellavia.shaperun;

import com.badlogic.gdx.Game;
import com.vellavia.SRHelpers.AssetLoader;
import com.vellavia.SRHelpers.IGoogleServices;
import com.vellavia.Screens.GameScreen;

public class ShapeRunGame extends Game {

	private IGoogleServices iGoogleServices;

	public ShapeRunGame(IGoogleServices iGoogleServices) {
		this.iGoogleServices = iGoogleServices;
	}

	@Override
	public void create () {
		AssetLoader.load();
		setScreen(new GameScreen(iGoogleServices));
	}

	@Override
	public void dispose () {
		super.dispose();
		AssetLoader.dispose();
	}
}
