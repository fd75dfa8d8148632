/*
 * Runs the game on its own thread, one pass roughly every 5 ms plus the work. Each pass measures
 * the milliseconds since the last one, moves everything with update and then paints it with draw.
 * All game state lives in GameView fields. Each pass, setSurfaceSize, pause and every bitmap task
 * posted back to the main thread lock view.surfaceHolder, so layout, movement, drawing and bitmap
 * swaps never interleave. setSurfaceSize must lay the screen out first; update then scores with
 * hit, counts planets with nextPlanet and brings each new planet in with startPlanet.
 */
package com.lannorel.planetdestroyer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.Random;

import app.game.render.Asteroid;
import app.game.render.BackgroundSprite;
import app.game.render.Explosion;
import app.game.render.Hud;
import app.game.render.PlanetSprite;
import app.game.render.SoundManager;
import app.game.render.SwipeTracker;

/**
 * Game loop of a GameView: scrolls the background, raises the planet, moves the dragged asteroid,
 * counts hits and planets, and draws each frame into the view's surface. At the end of a level it
 * asks the main thread, through the callback, to start the end-of-level screen.
 */
public class GameThread extends Thread {
	private GameView view;
	private Resources res;
	private Handler handler;
	private Hud hud;
	private Random random = new Random();
	/**
	 * The loop reads this on every pass; clearing it ends run after the current frame, and the
	 * tests clear it and then join the thread.
	 */
	volatile boolean running = false;

	public GameThread(GameView view, Context context, Handler.Callback callback) {
		this.view = view;
		res = context.getResources();
		// Built on the main looper, so the end-of-level message and the bitmap tasks posted below
		// run on the main thread, not on this one.
		handler = new Handler(Looper.getMainLooper(), callback);
		hud = new Hud(res);
	}

	@Override
	public void run() {
		// Seeding the time here makes the first pass's elapsed time count from the loop's start.
		view.lastFrameTime = System.currentTimeMillis();
		while (running) {
			long now = System.currentTimeMillis();
			// This includes the previous frame's drawing and the 5 ms sleep, so motion follows
			// wall-clock time rather than the number of frames.
			float elapsed = now - view.lastFrameTime;
			view.lastFrameTime = now;
			SurfaceHolder holder = view.surfaceHolder;
			// Updating and drawing under one lock means no frame draws a half-updated layout or a
			// bitmap a posted task is swapping.
			synchronized (holder) {
				// While doNothing is set, the frame is still drawn but nothing moves.
				if (!view.doNothing)
					update(elapsed);
				Canvas canvas = holder.lockCanvas();
				// lockCanvas gives null while no surface is available; that frame is skipped but
				// its update has already been applied.
				if (canvas != null) {
					draw(canvas, elapsed);
					holder.unlockCanvasAndPost(canvas);
				}
			}
			try {
				// An interrupt is ignored; only running ends the loop.
				sleep(5);
			} catch (InterruptedException e) {
			}
		}
	}

	// Lays the screen out for the given surface size
	public void setSurfaceSize(int width, int height) {
		synchronized (view.surfaceHolder) {
			view.screenWidth = width;
			view.screenHeight = height;
			BackgroundSprite background = view.background;
			background.setSize(0.1875f, 0.1125f, width, height);
			// The second copy of the image follows one image below the first
			background.y2 = background.y + background.getImage().getHeight();
			Asteroid asteroid = view.asteroid;
			asteroid.setScreenSize(1.25f, 0.75f, width, height);
			int level = view.levelIndex;
			// The planet grows with the level; level 3 gives scales of 0.375 and 0.225, and level
			// 15 gives 1.125 and 0.675.
			view.planet.setSize(0.1875f + 0.0625f * level, 0.1125f + 0.0375f * level, width, height);
			// The asteroid starts at the bottom centre, the arrow above it
			view.missileX = (width - asteroid.width) / 2;
			view.missileY = height - asteroid.height;
			view.arrow.x = (width - view.arrow.width) / 2;
			view.arrow.y = view.missileY - view.arrow.height;
			// A restored game keeps the positions read from saved state instead of calling pause.
			// The flag is cleared so that the next size change lays the round out again.
			if (view.restored) {
				// Positions come from the saved state; only the saved shapes are decoded again
				asteroid.reloadFrames(res);
				view.planet.reloadBitmaps(res);
				view.restored = false;
			}
			else
				pause();
		}
	}

	// Lays the round out again: asteroid at its start, a new planet at the bottom
	public void pause() {
		synchronized (view.surfaceHolder) {
			Asteroid asteroid = view.asteroid;
			asteroid.posX = view.missileX;
			asteroid.posY = view.missileY;
			Explosion explosion = view.explosion;
			// The explosion is stopped and rewound so a new round does not continue an old blast.
			explosion.playing = false;
			explosion.mFrameIndex = 0;
			explosion.mElapsed = 0;
			startPlanet();
			// Freeing both trackers drops any finger that was dragging the asteroid before the
			// layout.
			view.gesture.leftTracker.reset();
			view.gesture.rightTracker.reset();
			hud.layout(view.screenWidth, view.screenHeight, view.levelIndex, view.levelScore, view.levelTarget);
		}
	}

	// Moves everything on by the given milliseconds
	public void update(float elapsed) {
		BackgroundSprite background = view.background;
		// The background moves in whole pixels: the milliseconds pile up in progress, and only the
		// remainder below one pixel's time is kept.
		background.progress += elapsed;
		int down = (int) (background.progress / background.millisPerPixelY);
		if (down > 0) {
			background.progress -= down * background.millisPerPixelY;
			// For example, an elapsed time of 10.5 pixel-times moves both copies down 10 px and
			// leaves half a pixel-time in progress.
			background.y += down;
			background.y2 += down;
			int height = background.getImage().getHeight();
			// A copy that leaves the bottom goes on above the other one
			if (background.y >= view.screenHeight)
				background.y = background.y2 - height;
			if (background.y2 >= view.screenHeight)
				background.y2 = background.y - height;
		}
		PlanetSprite planet = view.planet;
		planet.frameElapsed += elapsed;
		// At most one frame step is taken per update, and only 250 ms is taken off, so a long
		// pause catches up over the next updates.
		if (planet.frameElapsed > 250) {
			planet.currentIndex++;
			if (planet.currentIndex >= planet.frameCount)
				planet.currentIndex = 0;
			planet.frameElapsed -= 250;
		}
		planet.speedElapsedY += elapsed;
		// The planet rises using the same whole-pixel scheme as the background; a smaller posY is
		// higher on the screen.
		int rise = (int) (planet.speedElapsedY / planet.millisPerPixelY);
		if (rise > 0) {
			planet.speedElapsedY -= rise * planet.millisPerPixelY;
			planet.posY -= rise;
		}
		// Either finger's tracker can drag the asteroid, and each one moves it toward its own
		// finger.
		follow(view.gesture.leftTracker, elapsed);
		follow(view.gesture.rightTracker, elapsed);
		// A hit is checked first. A planet whose bottom edge has passed above the top of the
		// screen counts as gone without a hit.
		if (held() && overlaps(view.asteroid, planet))
			hit();
		else if (planet.posY + planet.bitmapHeight < 0)
			nextPlanet();
	}

	// Draws one frame, advancing the animations by the given milliseconds
	public void draw(Canvas canvas, float elapsed) {
		BackgroundSprite background = view.background;
		// Both copies are drawn at x 0; the wrap in update keeps them touching.
		canvas.drawBitmap(background.getImage(), 0, background.y, null);
		canvas.drawBitmap(background.getImage(), 0, background.y2, null);
		PlanetSprite planet = view.planet;
		// While the planet's bitmaps are being replaced nothing is drawn for it; frameOrder maps
		// the animation step to a bitmap index.
		if (!planet.loading)
			canvas.drawBitmap(planet.bitmaps[planet.frameOrder[planet.currentIndex]], planet.posX, planet.posY, null);
		// The asteroid advances its own animation while drawing, so draw changes state as well as
		// painting.
		view.asteroid.drawAndMove(canvas, elapsed);
		if (view.explosion.playing)
			view.explosion.draw(res, canvas, elapsed);
		// The arrow shows only while no finger holds the asteroid.
		if (!held())
			view.arrow.draw(canvas, elapsed);
		hud.draw(canvas);
	}

	// A finger's tracker moves the asteroid it holds toward the finger, one pixel per frame time on
	// each axis
	private void follow(SwipeTracker tracker, float elapsed) {
		Asteroid asteroid = tracker.mAsteroid;
		if (tracker.pointerId == SwipeTracker.IDLE || asteroid == null)
			return;
		// tickCount is 0 only on the first frame of a drag, so one grab sound plays per grab.
		if (tracker.tickCount == 0 && view.soundOn)
			play(view.musicSound.asteroidSounds);
		tracker.tickCount++;
		asteroid.speedElapsedX += elapsed;
		int stepX = (int) (asteroid.speedElapsedX / asteroid.millisPerPixelX);
		asteroid.speedElapsedX -= stepX * asteroid.millisPerPixelX;
		// The target is the finger minus half the asteroid's size, which centres the asteroid
		// under the finger; approach limits each axis to the whole steps earned this frame.
		asteroid.posX += approach(tracker.lastX - asteroid.width / 2 - asteroid.posX, stepX);
		asteroid.speedElapsedY += elapsed;
		int stepY = (int) (asteroid.speedElapsedY / asteroid.millisPerPixelY);
		asteroid.speedElapsedY -= stepY * asteroid.millisPerPixelY;
		asteroid.posY += approach(tracker.lastY - asteroid.height / 2 - asteroid.posY, stepY);
	}

	// The part of a distance that the given number of one-pixel steps covers
	private static int approach(int distance, int steps) {
		// For a distance of 7 and 3 steps this gives 3; for a distance of -2 it gives -2; with 0
		// steps it gives 0.
		return Math.max(-steps, Math.min(steps, distance));
	}

	private boolean held() {
		return holds(view.gesture.leftTracker) || holds(view.gesture.rightTracker);
	}

	private boolean holds(SwipeTracker tracker) {
		return tracker.pointerId != SwipeTracker.IDLE && tracker.mAsteroid == view.asteroid;
	}

	private static boolean overlaps(Asteroid asteroid, PlanetSprite planet) {
		// The comparisons are strict, so rectangles that only touch at an edge do not count as a
		// hit.
		return asteroid.posX < planet.posX + planet.bitmapWidth && planet.posX < asteroid.posX + asteroid.width
				&& asteroid.posY < planet.posY + planet.bitmapHeight && planet.posY < asteroid.posY + asteroid.height;
	}

	// The asteroid struck the planet: explosion, score, and a new asteroid and planet
	private void hit() {
		PlanetSprite planet = view.planet;
		Explosion explosion = view.explosion;
		// The explosion frame is centred over the planet's bitmap.
		explosion.posX = planet.posX + (planet.bitmapWidth - explosion.mFrameWidth) / 2;
		explosion.posY = planet.posY + (planet.bitmapHeight - explosion.mFrameWidth) / 2;
		explosion.mFrameIndex = 0;
		explosion.mElapsed = 0;
		explosion.playing = true;
		if (view.soundOn)
			play(view.musicSound.explosionSounds);
		view.levelScore++;
		// The HUD is laid out again so the new score shows on the next frame.
		hud.layout(view.screenWidth, view.screenHeight, view.levelIndex, view.levelScore, view.levelTarget);
		Asteroid asteroid = view.asteroid;
		asteroid.posX = view.missileX;
		asteroid.posY = view.missileY;
		// The asteroid is moved back at once, but its bitmaps are replaced later on the main
		// thread, and only under the frame lock.
		handler.post(locked(asteroid.new ReloadTask(res)));
		// Freeing the trackers makes the player grab the new asteroid again.
		view.gesture.leftTracker.reset();
		view.gesture.rightTracker.reset();
		nextPlanet();
	}

	// Counts the planet that is gone; past the level's target the level is over
	private void nextPlanet() {
		// The counter starts at 1, so a level with a target of 20 ends when the 20th planet is
		// gone and the counter reaches 21.
		view.planetCounter++;
		if (view.planetCounter > view.levelTarget) {
			// Stop here until the end-of-level screen has been started, so it is asked for once
			view.doNothing = true;
			handler.sendEmptyMessage(0);
		}
		else {
			startPlanet();
			// The new planet's position is set at once; its bitmaps are refreshed later on the
			// main thread under the frame lock.
			handler.post(locked(view.planet.new RefreshTask(res)));
		}
	}

	// The planet starts again from the bottom, at a random x that keeps it on the screen
	private void startPlanet() {
		PlanetSprite planet = view.planet;
		// nextInt needs a positive bound; the max keeps it at least 1, so a planet as wide as the
		// screen starts at x 0. A 90-wide planet on a 480-wide screen gets x from 0 to 389.
		view.planetStartX = random.nextInt(Math.max(1, view.screenWidth - planet.bitmapWidth));
		planet.posX = view.planetStartX;
		// The planet starts just below the visible screen, so it rises into view.
		planet.posY = view.screenHeight;
		planet.speedElapsedY = 0;
	}

	// A task that swaps a sprite's bitmaps runs under the lock each frame is drawn under, so no frame
	// draws a bitmap that the task has recycled
	private Runnable locked(Runnable task) {
		return () -> {
			synchronized (view.surfaceHolder) {
				task.run();
			}
		};
	}

	private void play(int[] sounds) {
		SoundManager sound = view.musicSound;
		// This plays one sound picked at random from the array through SoundPool, at full volume
		// on both channels, priority 1, no loop and normal rate.
		sound.pool.play(sounds[sound.random.nextInt(sounds.length)], 1, 1, 1, 0, 1);
	}
}
