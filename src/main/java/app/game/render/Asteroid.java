package app.game.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.lannorel.planetdestroyer.R;

import java.util.Random;

/**
 * The sprite drawing the asteroid animation.
 */
public final class Asteroid {
  /** The number of asteroid frames. */
  private final int mFrameCount;

  /** The array for asteroid frames. */
  public Bitmap[] frames;

  /** The order of frames when drawing asteroid animation. */
  public int[] mFrameSequence;

  /**
   * The frame resource ids of each asteroid shape.
   * <p>
   * The frames of a shape are read in the order of {@link #mFrameSequence}.
   */
  public int[][] mGroups;

  /** The index of group. */
  public int groupIndex;

  /** The number of shapes supported. */
  private final int shapeCount;

  /** The index of frame when drawing the asteroid animation. */
  public int frame;

  /** The time elapsed since the last frame change. */
  public float elapsed;

  /** The width of asteroid. */
  public int width;

  /** The height of asteroid. */
  public int height;

  /** The asteroid x position. */
  public int posX;

  /** The asteroid y position. */
  public int posY;

  /** The time gathered toward the next one-pixel step on the x axis. */
  public float speedElapsedX;

  /** The time gathered toward the next one-pixel step on the y axis. */
  public float speedElapsedY;

  /** The milliseconds per one-pixel step on the x axis. */
  public float millisPerPixelX;

  /** The milliseconds per one-pixel step on the y axis. */
  public float millisPerPixelY;

  /** The scaled screen width. */
  public float scaleX;

  /** The screen height in pixels. */
  public int screenHeight;

  /** The scaled screen height. */
  public float scaleY;

  /** The frame limit. */
  public int frameLimit;

  /** Flag indicating whether the asteroid animation is reloading or not. */
  public boolean reloading;

  /**
   * Creates a new instance.
   * @param res the resource loader
   */
  public Asteroid(final Resources res) {
    mFrameCount = 5;
    frames = new Bitmap[mFrameCount];

    for (int i = 0; i < mFrameCount; ++i) {
      frames[i] = BitmapFactory.decodeResource(res, R.drawable.init);
    }

    shapeCount = 10;
    // The sequence plays the frames back and forth: 0,1,2,1,0 then 3,4,3, then wraps. All entries
    // must be below mFrameCount. At 250 per step the eight steps loop every 2000.
    mFrameSequence = new int[] { 0, 1, 2, 1, 0, 3, 4, 3 };
    // Rows are shapes and columns are frames. Each row must hold mFrameCount ids.
    mGroups = new int[shapeCount][mFrameCount];
    // Asteroid 1
    mGroups[0][0] = R.drawable.asteroid_1a;
    mGroups[0][1] = R.drawable.asteroid_1b;
    mGroups[0][2] = R.drawable.asteroid_1c;
    mGroups[0][3] = R.drawable.asteroid_1d;
    mGroups[0][4] = R.drawable.asteroid_1e;
    // Asteroid 2
    mGroups[1][0] = R.drawable.asteroid_2a;
    mGroups[1][1] = R.drawable.asteroid_2b;
    mGroups[1][2] = R.drawable.asteroid_2c;
    mGroups[1][3] = R.drawable.asteroid_2d;
    mGroups[1][4] = R.drawable.asteroid_2e;
    // Asteroid 3
    mGroups[2][0] = R.drawable.asteroid_3a;
    mGroups[2][1] = R.drawable.asteroid_3b;
    mGroups[2][2] = R.drawable.asteroid_3c;
    mGroups[2][3] = R.drawable.asteroid_3d;
    mGroups[2][4] = R.drawable.asteroid_3e;
    // Asteroid 4
    mGroups[3][0] = R.drawable.asteroid_4a;
    mGroups[3][1] = R.drawable.asteroid_4b;
    mGroups[3][2] = R.drawable.asteroid_4c;
    mGroups[3][3] = R.drawable.asteroid_4d;
    mGroups[3][4] = R.drawable.asteroid_4e;
    // Asteroid 5
    mGroups[4][0] = R.drawable.asteroid_5a;
    mGroups[4][1] = R.drawable.asteroid_5b;
    mGroups[4][2] = R.drawable.asteroid_5c;
    mGroups[4][3] = R.drawable.asteroid_5d;
    mGroups[4][4] = R.drawable.asteroid_5e;
    // Asteroid 6
    mGroups[5][0] = R.drawable.asteroid_6a;
    mGroups[5][1] = R.drawable.asteroid_6b;
    mGroups[5][2] = R.drawable.asteroid_6c;
    mGroups[5][3] = R.drawable.asteroid_6d;
    mGroups[5][4] = R.drawable.asteroid_6e;
    // Asteroid 7
    mGroups[6][0] = R.drawable.asteroid_7a;
    mGroups[6][1] = R.drawable.asteroid_7b;
    mGroups[6][2] = R.drawable.asteroid_7c;
    mGroups[6][3] = R.drawable.asteroid_7d;
    mGroups[6][4] = R.drawable.asteroid_7e;
    // Asteroid 8
    mGroups[7][0] = R.drawable.asteroid_8a;
    mGroups[7][1] = R.drawable.asteroid_8b;
    mGroups[7][2] = R.drawable.asteroid_8c;
    mGroups[7][3] = R.drawable.asteroid_8d;
    mGroups[7][4] = R.drawable.asteroid_8e;
    // Asteroid 9
    mGroups[8][0] = R.drawable.asteroid_9a;
    mGroups[8][1] = R.drawable.asteroid_9b;
    mGroups[8][2] = R.drawable.asteroid_9c;
    mGroups[8][3] = R.drawable.asteroid_9d;
    mGroups[8][4] = R.drawable.asteroid_9e;
    // Asteroid 10
    mGroups[9][0] = R.drawable.asteroid_10a;
    mGroups[9][1] = R.drawable.asteroid_10b;
    mGroups[9][2] = R.drawable.asteroid_10c;
    mGroups[9][3] = R.drawable.asteroid_10d;
    mGroups[9][4] = R.drawable.asteroid_10e;

    // Initialize the frame resources
    final Random rand = new Random();
    // The shape is picked once here, in 0 to shapeCount - 1. ReloadTask picks again later.
    groupIndex = rand.nextInt(shapeCount);
    for (int i = 0; i < mFrameCount; ++i) {
      frames[i] = BitmapFactory.decodeResource(res, mGroups[groupIndex][i]);
    }

    // Asteroid width and height
    width = frames[0].getWidth();
    height = frames[0].getHeight();

    // Default frame limit
    frameLimit = mFrameSequence.length;
  }

  /**
   * Draws this asteroid and increases the elapsed time on the given canvas.
   * @param canvas the canvas to draw on
   * @param elapsedTime the time elapsed since the last picture frame
   */
  public void drawAndMove(final Canvas canvas, final float elapsedTime) {
    // The whole step is skipped while ReloadTask swaps bitmaps, including time accumulation, so a
    // recycled frame is never drawn.
    if (reloading) {
      return;
    }
    // Animate the asteroid
    elapsed += elapsedTime;
    // One frame step per call, with the remainder kept: 260 elapsed advances once and carries 10.
    if (elapsed > 250) {
      frame++;
      if (frame >= frameLimit) {
        // Reset the drawing frame from the beginning
        frame = 0;
      }
      elapsed -= 250;
    }

    // Only the bottom edge is clamped. With screenHeight 800 and height 100, posY is capped at
    // 700; the top is not limited.
    if (posY > (screenHeight - height)) {
      posY = screenHeight - height;
    }

    canvas.drawBitmap(frames[mFrameSequence[frame]], posX, posY, null);
  }

  /**
   * Determines whether this asteroid contains the given point or not.
   * @param x the x position to test
   * @param y the y position to test
   * @return <code>true</code> if and only if the point (x, y) is inside this
   *         asteroid sprite, <code>false</code> otherwise
   */
  public boolean containsPoint(final int x, final int y) {
    // posX and posY are the top-left corner, and the hit area reaches half the sprite size past
    // every edge. With posX 200 and width 100, x from 150 to 350 hits.
    return (x >= (posX - width / 2) && x <= (posX + width + width / 2) &&
            (y >= (posY - (height / 2)) && y <= (posY + height + height / 2)));
  }

  /**
   * Reloads the frames of this asteroid with the current group.
   * @param res the resources for loading images
   */
  public void reloadFrames(final Resources res) {
    // Keeps the current groupIndex. Unlike ReloadTask, it neither recycles the previous bitmaps
    // nor sets reloading.
    for (int i = 0; i < mFrameCount; ++i) {
      frames[i] = BitmapFactory.decodeResource(res, mGroups[groupIndex][i]);
    }

    width = frames[0].getWidth();
    height = frames[0].getHeight();
    frameLimit = mFrameSequence.length;
  }

  /**
   * Setups the screen size.
   * @param factorX the factor applied to the screen width
   * @param factorY the factor applied to the screen height
   * @param width the screen width in pixels
   * @param height the screen height in pixels
   */
  public void setScreenSize(final float factorX, final float factorY, final int width,
                            final int height) {
    screenHeight = height;
    scaleX = width * factorX;
    scaleY = height * factorY;
    // Float division: scaleX 540 gives about 1.85. A zero scale yields Infinity rather than an
    // exception.
    millisPerPixelX = 1000 / scaleX;
    millisPerPixelY = 1000 / scaleY;
  }

  /**
   * A runnable task for reloading the frames of this asteroid.
   */
  public final class ReloadTask implements Runnable {
    /** The resources to load images. */
    public Resources mRes;

    /**
     * Creates a new instance.
     * @param res the resources for loading images
     */
    public ReloadTask(final Resources res) {
      mRes = res;
    }

    @Override
    public void run() {
      final Random rand = new Random();
      // The new shape may equal the current one.
      final int randomIndex = rand.nextInt(shapeCount);
      groupIndex = randomIndex;
      // Must be set before the first recycle so drawAndMove stops drawing the frames being
      // replaced.
      reloading = true;
      for (int i = 0; i < mFrameCount; ++i) {
        // Recycle the old frame
        frames[i].recycle();
        frames[i] = BitmapFactory.decodeResource(mRes, mGroups[randomIndex][i]);
      }

      width = frames[0].getWidth();
      height = frames[0].getHeight();
      frameLimit = mFrameSequence.length;
      // Cleared only after width, height and frameLimit match the new frames.
      reloading = false;
    }
  }
}
