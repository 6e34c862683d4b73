/*
 * Desktop entry point: opens a 1280×720 "Kingdoms" window at 60 frames per second while focused,
 * and runs the game in it.
 */
package aoc.kingdoms.lukasz.desktop;

import aoc.kingdoms.lukasz.jakowski.KingdomsGame;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a desktop window.
 */
public class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Kingdoms");
		config.setWindowedMode(1280, 720);
		config.setForegroundFPS(60);
		// The constructor itself runs the frame loop and returns only once the window closes.
		new Lwjgl3Application(new KingdomsGame(), config);
	}
}
