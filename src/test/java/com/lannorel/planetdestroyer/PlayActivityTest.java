/*
 * Robolectric tests that drive PlayActivity and its GameView end to end. surface fires the fake
 * holder's callbacks so the game thread starts and lays the screen out, then stops and joins it so
 * each test calls update on its own thread. touch builds multi-pointer events, idle runs the main
 * looper where the thread's handler delivers its messages and bitmap tasks, and answer returns a
 * result for the activity started last.
 */
package com.lannorel.planetdestroyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.game.render.Asteroid;
import app.game.render.BackgroundSprite;
import app.game.render.FullScreenAdListener;
import app.game.render.InterstitialListener;
import app.game.render.Level;
import app.game.render.PlanetSprite;
import app.game.render.SwipeTracker;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/** The game screen: start, touch, play, pause, the results of the overlays, saving and restoring. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
	@Before
	public void media() {
		// A device knows its media files
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	private static PlayActivity launch(Intent intent) {
		return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
	}

	// The host's part for the SurfaceView; the thread is then ended so the test steps it itself
	private static GameThread surface(GameView view, int width, int height) throws InterruptedException {
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
		GameThread thread = view.gameThread;
		// Stopping and joining the loop leaves only the test moving the game, so no frame races
		// its assertions.
		thread.running = false;
		thread.join();
		return thread;
	}

	// A touch event; each pointer is given as id, x, y
	private static MotionEvent touch(int action, int... pointers) {
		int count = pointers.length / 3;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = pointers[3 * i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pointers[3 * i + 1];
			coords[i].y = pointers[3 * i + 2];
		}
		// The arguments after the pointers are meta state, button state, x and y precision, device
		// id, edge flags, source and flags.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent result(String... flags) {
		Intent data = new Intent();
		for (String flag : flags)
			data.putExtra(flag, true);
		return data;
	}

	// The screen the activity started last answers with RESULT_OK and the given data
	private static void answer(PlayActivity activity, Intent data) {
		ShadowActivity shadow = shadowOf(activity);
		// The result is matched to the intent the activity started last.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
	}

	@Test
	public void gameStartsAtThePickedLevel() throws Exception {
		// Level index 3 reads the keys of PRESETS[3], "level_4".
		RuntimeEnvironment.getApplication().getSharedPreferences("PlayActivity", Context.MODE_PRIVATE).edit()
				.putInt("level_4_mHighScore", 9).putInt("level_4_mBlnCounter", 6).commit();
		PlayActivity activity = launch(new Intent().putExtra("mLevel", 3));
		GameView view = activity.getGameView();
		assertEquals(3, view.levelIndex);
		// The target is (int) (20 × 1.2 × 1.2 × 1.2), that is (int) 34.56.
		assertEquals(34, view.levelTarget);
		assertEquals(9, view.bestScore);
		assertEquals(6, view.planetCounter);
		surface(view, 480, 800);
		PlanetSprite planet = view.planet;
		// Level 3's planet scale is 0.1875 + 3 × 0.0625 = 0.375, and the planet starts at the
		// bottom edge.
		assertEquals(0.1875f + 3 * 0.0625f, planet.scaleX, 1e-6);
		assertEquals(800, planet.posY);
		assertEquals(view.missileX, view.asteroid.posX);
		assertEquals(800 - view.asteroid.height, view.asteroid.posY);
	}

	@Test
	public void touchesBindTheAsteroidToAFinger() {
		PlayActivity activity = launch(null);
		GameView view = activity.getGameView();
		Asteroid asteroid = view.asteroid;
		asteroid.posX = 100;
		asteroid.posY = 300;
		SwipeTracker left = view.gesture.leftTracker;
		SwipeTracker right = view.gesture.rightTracker;
		// A touch at 10,10 is far from the asteroid at 100,300, so it is consumed but binds
		// nothing.
		assertTrue(activity.onTouch(view, touch(MotionEvent.ACTION_DOWN, 0, 10, 10)));
		assertEquals(444444, left.pointerId);
		// A touch at 110,310 falls inside the asteroid, so the left tracker takes pointer 0.
		activity.onTouch(view, touch(MotionEvent.ACTION_DOWN, 0, 110, 310));
		assertEquals(0, left.pointerId);
		assertSame(asteroid, left.mAsteroid);
		assertEquals(110, left.lastX);
		activity.onTouch(view, touch(MotionEvent.ACTION_MOVE, 0, 130, 290));
		assertEquals(130, left.lastX);
		// The move from 310 to 290 gives a delta of -20.
		assertEquals(-20, left.delta);
		assertEquals(1, left.swipeCount);
		// The action carries the new pointer's index, 1, in its index bits.
		int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		activity.onTouch(view, touch(second, 0, 130, 290, 1, 0, 0));
		assertEquals(444444, right.pointerId);
		// A second finger on the asteroid takes the right tracker, so both trackers now hold the
		// same asteroid.
		activity.onTouch(view, touch(second, 0, 130, 290, 1, 120, 320));
		assertEquals(1, right.pointerId);
		assertEquals(0, left.pointerId);
		// The first finger is gone from the next move: its tracker is freed, the second one moves
		activity.onTouch(view, touch(MotionEvent.ACTION_MOVE, 1, 150, 320));
		assertEquals(444444, left.pointerId);
		assertEquals(150, right.lastX);
		activity.onTouch(view, touch(MotionEvent.ACTION_UP, 1, 150, 320));
		assertEquals(444444, right.pointerId);
		activity.onTouch(view, touch(MotionEvent.ACTION_DOWN, 0, 110, 310));
		// A cancel frees the tracker just as an up does.
		activity.onTouch(view, touch(MotionEvent.ACTION_CANCEL, 0, 110, 310));
		assertEquals(444444, left.pointerId);
	}

	@Test
	public void draggingTheAsteroidIntoThePlanetScores() throws Exception {
		PlayActivity activity = launch(null);
		GameView view = activity.getGameView();
		GameThread thread = surface(view, 480, 800);
		Asteroid asteroid = view.asteroid;
		PlanetSprite planet = view.planet;
		planet.posX = 50;
		planet.posY = 300;
		// The grab lands 10 px inside the asteroid, then the finger moves over the planet, which
		// is set to 50,300.
		activity.onTouch(view, touch(MotionEvent.ACTION_DOWN, 0, asteroid.posX + 10, asteroid.posY + 10));
		activity.onTouch(view, touch(MotionEvent.ACTION_MOVE, 0, 80, 300));
		// Each 16 ms update moves the asteroid a few whole pixels toward the finger, so the loop
		// runs until it overlaps the planet, up to 100 times.
		for (int i = 0; i < 100 && view.levelScore == 0; i++)
			thread.update(16);
		assertEquals(1, view.levelScore);
		// The hit counted a planet as well, moving the counter from 1 to 2, and freed the finger.
		assertEquals(2, view.planetCounter);
		assertTrue(view.explosion.playing);
		assertEquals(view.missileX, asteroid.posX);
		assertEquals(444444, view.gesture.leftTracker.pointerId);
		assertEquals(800, planet.posY);
		boolean asteroidSound = false, explosionSound = false;
		// Each sound is picked at random, so any of the asteroid and explosion resources counts.
		for (int id : new int[] {R.raw.asteroid_1, R.raw.asteroid_2, R.raw.asteroid_3, R.raw.asteroid_4})
			asteroidSound |= shadowOf(view.musicSound.pool).wasResourcePlayed(id);
		for (int id : new int[] {R.raw.explosion_1, R.raw.explosion_2, R.raw.explosion_3, R.raw.explosion_4,
				R.raw.explosion_5, R.raw.explosion_6})
			explosionSound |= shadowOf(view.musicSound.pool).wasResourcePlayed(id);
		assertTrue(asteroidSound);
		assertTrue(explosionSound);
		// The new asteroid and planet are decoded on the main thread, never during a frame's drawing
		Bitmap[] drawn = {asteroid.frames[0], planet.bitmaps[0]};
		CountDownLatch drawing = new CountDownLatch(1);
		AtomicBoolean recycledWhileDrawing = new AtomicBoolean();
		// This thread imitates a frame in progress: it holds the frame lock and waits up to 50 ×
		// 10 ms to see whether the bitmaps get recycled.
		Thread render = new Thread(() -> {
			synchronized (view.surfaceHolder) {
				drawing.countDown();
				for (int i = 0; i < 50 && !drawn[0].isRecycled(); i++)
					LockSupport.parkNanos(10_000_000);
				recycledWhileDrawing.set(drawn[0].isRecycled() || drawn[1].isRecycled());
			}
		});
		render.start();
		// The posted tasks are run only after the fake frame holds the lock.
		drawing.await();
		// idle runs the posted reload and refresh tasks on this thread; they wait on the lock
		// until the fake frame ends, and only then recycle.
		idle();
		render.join();
		assertFalse(recycledWhileDrawing.get());
		assertTrue(drawn[0].isRecycled());
	}

	@Test
	public void planetsPastTheTopAreCountedAndTheLastEndsTheLevel() throws Exception {
		PlayActivity activity = launch(null);
		GameView view = activity.getGameView();
		GameThread thread = surface(view, 480, 800);
		PlanetSprite planet = view.planet;
		// The planet's bottom edge sits 1 px below the top. At level 0 a pixel takes about 11.1
		// ms, so 100 ms lifts it 9 px and it is counted as gone.
		planet.posY = -planet.bitmapHeight + 1;
		thread.update(100);
		assertEquals(2, view.planetCounter);
		assertEquals(800, planet.posY);
		// The level's last planet: the end-of-level screen is started on the main thread
		view.planetCounter = view.levelTarget;
		view.levelScore = 7;
		view.bestScore = 3;
		planet.posY = -planet.bitmapHeight + 1;
		thread.update(100);
		// The end-of-level screen is only asked for through a message, so nothing starts until the
		// main looper runs.
		assertNull(shadowOf(activity).getNextStartedActivity());
		idle();
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(NextActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(3399492, next.requestCode);
		Level level = view.levels[0];
		// Starting that screen records the level: it is unlocked and its high score becomes 7,
		// over the best of 3. The round's score and counter are then reset, and doNothing stays
		// set.
		assertTrue(level.unlocked);
		assertEquals(7, level.highScore);
		assertEquals(7, view.bestScore);
		assertEquals(0, view.levelScore);
		assertEquals(1, view.planetCounter);
		assertTrue(view.doNothing);
	}

	@Test
	public void aGameLeftAndResumedPlaysOn() throws Exception {
		ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class).setup();
		PlayActivity activity = controller.get();
		GameView view = activity.getGameView();
		// As strict as a device's player
		shadowOf(view.musicSound.music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 480, 800);
		GameThread left = view.gameThread;
		// Leaving takes the surface away; an interrupt while waiting for the game thread does not stop that
		Thread.currentThread().interrupt();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceDestroyed(holder);
		// Destroying the surface drops the thread and waits for it to end, even with the interrupt
		// flag set.
		assertNull(view.gameThread);
		assertFalse(left.isAlive());
		controller.pause().stop().restart().start().resume();
		// After the whole stop and restart cycle, the music plays again.
		assertTrue(view.musicSound.music.isPlaying());
		GameThread thread = surface(view, 480, 800);
		// The thread made for the new surface can still end the level through its handler.
		view.planetCounter = view.levelTarget;
		PlanetSprite planet = view.planet;
		planet.posY = -planet.bitmapHeight + 1;
		thread.update(100);
		idle();
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(NextActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(3399492, next.requestCode);
	}

	@Test
	public void backgroundScrollsDownAndWraps() throws Exception {
		GameView view = launch(null).getGameView();
		GameThread thread = surface(view, 480, 800);
		BackgroundSprite background = view.background;
		// The background image is 800 px high, so its two copies start at -800 and 0.
		assertEquals(-800, background.y);
		assertEquals(0, background.y2);
		// 10.5 pixel-times moves both copies 10 px and leaves half a pixel-time in progress.
		thread.update(background.millisPerPixelY * 10.5f);
		assertEquals(-790, background.y);
		assertEquals(10, background.y2);
		assertEquals(background.millisPerPixelY / 2, background.progress, 1e-3);
		background.y2 = 799;
		// Half a pixel-time more completes one pixel; y2 reaches 800 and wraps to -789 - 800.
		thread.update(background.millisPerPixelY / 2);
		assertEquals(-789, background.y);
		assertEquals(-789 - 800, background.y2);
	}

	@Test
	public void pauseOpensTheOptionsAndShowsTheAdOnce() {
		PlayActivity activity = launch(null);
		idle();
		InterstitialAd loaded = activity.interstitialAd;
		assertNotNull(loaded);
		activity.getGameView().setMSound(false);
		activity.findViewById(R.id.b_pause).performClick();
		ShadowActivity.IntentForResult options = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(OptionsActivity.class.getName(), options.intent.getComponent().getClassName());
		assertEquals(4950345, options.requestCode);
		// The options screen is given the current music and sound settings, with sound turned off
		// here.
		assertTrue(options.intent.getBooleanExtra("mMusic", false));
		assertFalse(options.intent.getBooleanExtra("mSound", true));
		assertTrue(activity.getGameView().doNothing);
		// The first pause shows the loaded ad; dismissing it during idle loads a new one.
		assertTrue(activity.adShown);
		// The dismissed ad is replaced by a new one
		idle();
		InterstitialAd reloaded = activity.interstitialAd;
		assertNotNull(reloaded);
		assertNotSame(loaded, reloaded);
		activity.findViewById(R.id.b_pause).performClick();
		idle();
		// The ad shows only once, so a second pause keeps the reloaded ad unused.
		assertSame(reloaded, activity.interstitialAd);
		// Back opens the options too, without an ad
		activity.getGameView().setMDoNothing(false);
		activity.onBackPressed();
		assertEquals(4950345, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		assertTrue(activity.getGameView().doNothing);
	}

	@Test
	public void adsThatFailAreDropped() {
		PlayActivity activity = launch(null);
		idle();
		// A failed load clears the ad, and a failed show leaves no ad and adShown false.
		new InterstitialListener(activity).onAdFailedToLoad(new LoadAdError(3, "no fill"));
		assertNull(activity.interstitialAd);
		idle();
		new FullScreenAdListener(activity).onAdFailedToShowFullScreenContent(new AdError(1, "failed"));
		idle();
		assertNull(activity.interstitialAd);
		assertFalse(activity.adShown);
	}

	@Test
	public void optionsResultIsApplied() {
		PlayActivity activity = launch(null);
		GameView view = activity.getGameView();
		assertTrue(view.musicSound.music.isPlaying());
		activity.onBackPressed();
		// Turning both off stops the music, and the game screen stays open.
		answer(activity, new Intent().putExtra("mMusic", false).putExtra("mSound", false));
		assertFalse(view.musicOn);
		assertFalse(view.soundOn);
		assertFalse(view.musicSound.music.isPlaying());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		// With mSound missing from the result, only the music setting changes, and the music plays
		// again.
		answer(activity, new Intent().putExtra("mMusic", true));
		assertTrue(view.musicSound.music.isPlaying());
		// Reset zeroes and locks every level and goes back to the first
		for (Level level : view.levels) {
			level.score = 4;
			level.highScore = 8;
			level.planetCounter = 5;
			level.unlocked = true;
		}
		view.levelIndex = 6;
		view.levelTarget = 60;
		view.levelScore = 4;
		activity.onBackPressed();
		// The reset result clears every level and returns to level 0 with a target of 20.
		answer(activity, result("mResetData"));
		for (Level level : view.levels) {
			assertEquals(0, level.score);
			assertEquals(0, level.highScore);
			assertEquals(1, level.planetCounter);
			assertFalse(level.unlocked);
		}
		assertEquals(0, view.levelIndex);
		assertEquals(20, view.levelTarget);
		assertEquals(0, view.levelScore);
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		answer(activity, result("mMainMenu"));
		// The main-menu result finishes the game screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void endOfLevelResultIsApplied() throws Exception {
		PlayActivity activity = launch(null);
		GameView view = activity.getGameView();
		surface(view, 480, 800);
		PlanetSprite planet = view.planet;
		view.startNextActivity();
		view.asteroid.posX = 5;
		// Replay puts the asteroid back at its start and keeps the level.
		answer(activity, result("mReplay"));
		assertEquals(view.missileX, view.asteroid.posX);
		assertEquals(0, view.levelIndex);
		view.levels[1].score = 2;
		view.levels[1].highScore = 11;
		view.startNextActivity();
		answer(activity, result("mNext"));
		// Next moves to level 1 with a target of (int) (20 × 1.2) = 24, loads that level's saved
		// score and best, and scales the planet to 0.1875 + 0.0625 = 0.25. At a scale of 0.15 on
		// an 800 px screen, the planet moves one pixel about every 8.33 ms.
		assertEquals(1, view.levelIndex);
		assertEquals(24, view.levelTarget);
		assertEquals(2, view.levelScore);
		assertEquals(11, view.bestScore);
		assertEquals(0.25f, planet.scaleX, 1e-6);
		assertEquals(1000 / (800 * (0.1125f + 0.0375f)), planet.millisPerPixelY, 1e-3);
		view.startNextActivity();
		answer(activity, result("mNext"));
		// The same target as a load of the level: (int) (20 * 1.2 * 1.2) = 28
		assertEquals(28, view.levelTarget);
		// Index 15 is the last of the 16 levels, so Next wraps around to level 0 with a target of
		// 20.
		view.levelIndex = 15;
		view.startNextActivity();
		answer(activity, result("mNext"));
		assertEquals(0, view.levelIndex);
		assertEquals(20, view.levelTarget);
		assertEquals(0.1875f, planet.scaleX, 1e-6);
		assertFalse(activity.isFinishing());
		view.startNextActivity();
		answer(activity, result("mMainMenu"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void preferencesAreKeptAcrossStarts() {
		ActivityController<PlayActivity> first = Robolectric.buildActivity(PlayActivity.class).setup();
		GameView view = first.get().getGameView();
		view.levelIndex = 2;
		view.levelScore = 12;
		view.levels[2].highScore = 5;
		view.levels[5].unlocked = true;
		view.musicOn = false;
		view.background.y2 = 77;
		// Stopping and destroying the first activity writes its state to preferences, and the next
		// launch reads it back.
		first.pause().stop().destroy();
		GameView again = launch(null).getGameView();
		assertEquals(2, again.levelIndex);
		// Level index 2 gives a target of 28.
		assertEquals(28, again.levelTarget);
		// A new start begins the level from 0 but keeps its best score
		assertEquals(0, again.levelScore);
		assertEquals(12, again.bestScore);
		assertTrue(again.levels[5].unlocked);
		assertFalse(again.musicOn);
		// Even the background's scroll position survives.
		assertEquals(77, again.background.y2);
	}

	@Test
	public void stateIsKeptAcrossRecreation() throws Exception {
		Bundle saved = new Bundle();
		Robolectric.buildActivity(PlayActivity.class).setup().saveInstanceState(saved);
		// Give every value the activity writes a value of its own
		int n = 1;
		for (String key : saved.keySet()) {
			Object value = saved.get(key);
			if (value instanceof Integer)
				saved.putInt(key, key.equals("mLevel") ? 7 : key.endsWith("_mHighScore") ? 1000 + n++
						: key.contains("Index") || key.contains("CurrentNo") ? 1 + n++ % 5 : n++);
			else if (value instanceof Float)
				saved.putFloat(key, n++ + 0.5f);
			else if (value instanceof Boolean)
				saved.putBoolean(key, !(Boolean) value);
		}
		ActivityController<PlayActivity> restored = Robolectric.buildActivity(PlayActivity.class).create(saved);
		Bundle again = new Bundle();
		restored.saveInstanceState(again);
		// Saving the restored activity must give back every value unchanged, nested bundles aside.
		for (String key : saved.keySet())
			if (!(saved.get(key) instanceof Bundle))
				assertEquals(key, saved.get(key), again.get(key));
		GameView view = restored.get().getGameView();
		assertEquals(7, view.levelIndex);
		// Level index 7 saves its score under the "level_8" prefix.
		assertEquals(saved.getInt("level_8_mScore"), view.levelScore);
		// The surface keeps the restored positions
		surface(view, 480, 800);
		assertEquals(saved.getInt("Missile_mX"), view.asteroid.posX);
		assertEquals(saved.getInt("Balloon_mY"), view.planet.posY);
		// setSurfaceSize kept the restored positions and then cleared the restored flag.
		assertFalse(view.restored);
	}
}
