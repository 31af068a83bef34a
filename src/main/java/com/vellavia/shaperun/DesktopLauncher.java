/*
 * Opens the game in a desktop window with services that only print their calls.
 */
package com.vellavia.shaperun;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Shape Run";
		// 480 pixels wide makes one game unit per pixel.
		config.width = 480;
		config.height = 800;
		new LwjglApplication(new ShapeRunGame(new DesktopGoogleServices()), config);
	}
}
