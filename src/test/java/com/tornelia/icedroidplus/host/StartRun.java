/*
 * Serves as a start command run as a Robolectric test: it shows the app's first screen for a
 * chosen device and venue. It reads the start.device and start.venue properties, sets tablet
 * qualifiers when needed, and launches through AppHost with the venue as the settings query. It
 * then waits up to 60 s for the expected first screen and prints that screen's visible texts.
 * Finally it draws the decor view into a PNG under target. The host is stopped in finally, so its
 * server shuts down even when the screen never shows.
 */
package com.tornelia.icedroidplus.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tornelia.icedroidplus.core.activities.DashboardIceActivity;
import com.tornelia.icedroidplus.core.activities.MainIceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start"), not a test: surefire runs it only when named with -Dtest.
 * -Dstart.device=phone|tablet and -Dstart.venue=public|inroom choose the device and the settings;
 * it prints the texts of the first screen and writes target/start-DEVICE-VENUE.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
	@Test
	public void start() throws Exception {
		String device = System.getProperty("start.device", "phone");
		String venue = System.getProperty("start.venue", "public");
		// The qualifiers must be set before AppHost launches, so every activity it builds gets the
		// tablet configuration.
		if (device.equals("tablet")) RuntimeEnvironment.setQualifiers("sw800dp-w1280dp-h800dp-land-mdpi");
		AppHost host = new AppHost();
		try {
			System.out.println("stand-in hotel server: " + host.server.baseUrl());
			// For example, tablet with inroom waits for DashboardIceActivity, while phone with
			// inroom, or any public run, waits for MainIceActivity.
			Class<? extends Activity> screen = device.equals("tablet") && venue.equals("inroom") ? DashboardIceActivity.class : MainIceActivity.class;
			Activity activity = host.launch("venue=" + venue).runUntil(screen, 60000);
			View root = activity.getWindow().getDecorView();
			List<String> texts = new ArrayList<>();
			host.collectTexts(root, texts);
			System.out.println(activity.getClass().getSimpleName() + " shows: " + texts);
			// The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode lets
			// draw produce real pixels.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/start-" + device + "-" + venue + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: " + png.getAbsolutePath());
		} finally {
			host.stop();
		}
	}
}
