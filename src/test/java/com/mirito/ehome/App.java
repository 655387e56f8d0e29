/*
 * Polls the launcher's started-activity queue while advancing the main looper, then builds a
 * MainActivity from the Intent it finds. It renders that activity's decor view into an ARGB bitmap
 * and writes it as a PNG. NATIVE graphics mode is what makes draw produce real pixels.
 */
package com.mirito.ehome;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mirito.ehome.ui.LauncherActivity;
import com.mirito.ehome.ui.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from LauncherActivity under Robolectric, against the server stand-in, and draws the main
 * screen it opens into target/main-screen.png. Run it with: mvn test -Dtest=App
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class App extends ServerTestCase {

	@Test
	public void run() throws Exception {
		LauncherActivity splash = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next;
		// Each round moves the paused main looper's clock forward 100 ms so delayed posts can
		// fire, then sleeps 20 ms so work on other threads can progress. This loop has no timeout.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		// The launcher's Intent is passed as-is, but the class built is always MainActivity,
		// whatever component the Intent names.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View screen = main.getWindow().getDecorView();
		// The size comes from the decor view after setup and idle. A width or height of zero would
		// make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen: target/main-screen.png");
	}
}
