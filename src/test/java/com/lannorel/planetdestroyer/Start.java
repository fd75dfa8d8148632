/*
 * Run on its own, one method builds an intent, starts the chosen activity with the full lifecycle,
 * drains the main looper, renders the window's view tree into a bitmap and writes it out. The game
 * screen then gets surface callbacks, a second of real running time, a stop and a direct draw
 * call. draw and save serve both captures, and the frame is drawn only after the game thread has
 * ended.
 */
package com.lannorel.planetdestroyer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start, not a test (its name matches no test pattern, so the test run leaves it out): Robolectric
 * is the host. It launches the manifest's launcher activity, or the screen named by
 * -Dscreen=ActivityName, as Android does, and saves a PNG of its window to target/screens/. For the
 * game screen it also does the host's part for the SurfaceView (surfaceCreated, surfaceChanged with
 * the view's size), lets the game thread run for a moment, and saves one frame the game draws.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// A device knows its media files
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Context context = RuntimeEnvironment.getApplication();
		// An empty property, the default, means the launcher activity; any other value is a class
		// name in this package.
		String screen = System.getProperty("screen", "");
		Intent intent = screen.isEmpty()
				? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
				: new Intent(context, Class.forName(Start.class.getPackage().getName() + "." + screen));
		// The class must extend Activity, or asSubclass throws ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Running the queued main-thread work first lets callbacks posted during setup finish
		// before the capture.
		shadowOf(activity.getMainLooper()).idle();
		File dir = new File("target/screens");
		dir.mkdirs();
		View window = activity.getWindow().getDecorView();
		String name = type.getSimpleName();
		save(draw(window), new File(dir, name + ".png"));
		if (activity instanceof PlayActivity) {
			GameView view = ((PlayActivity) activity).getGameView();
			ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
			// Every registered callback gets surfaceCreated, then one size change, in that order,
			// as a live surface would send them.
			for (SurfaceHolder.Callback callback : holder.getCallbacks())
				callback.surfaceCreated(holder);
			holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
			Thread.sleep(1000);
			// Robolectric's surface gives the thread no canvas: end it and have it draw one frame
			GameThread thread = view.gameThread;
			// join waits for the game thread to end so this thread alone draws the last frame.
			thread.running = false;
			thread.join();
			Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			thread.draw(new Canvas(frame), 16);
			save(frame, new File(dir, name + "-frame.png"));
		}
	}

	private static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static void save(Bitmap bitmap, File file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}
}
