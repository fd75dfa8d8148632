package app.game.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.lannorel.planetdestroyer.R;

/**
 * Reusable explosion animation.
 */
public final class Explosion {
  /** The time each frame shows, in milliseconds. */
  private static final float FRAME_INTERVAL = 125;

  /** The number of explosion frames. */
  public int mFrameCount;

  /** The array for explosion frames. */
  public Bitmap[] mFrames;

  /** The array providing the resource ids for frames. */
  public int[] mFrameIds;

  /** The order of frames when drawing the explosion animation. */
  public int[] mFrameOrder;

  /** The index of frame order. */
  public int mFrameIndex;

  /** The time elapsed between explosion frames. */
  public float mElapsed;

  /** The explosion width. */
  public int mFrameWidth;

  /** The explosion x position. */
  public int posX;

  /** The explosion y position. */
  public int posY;

  /** The explosion velocity on the x axis. */
  public float velocityX;

  /** The explosion velocity on the y axis. */
  public float velocityY;

  /** Flag that indicates whether the explosion animation is playing or not. */
  public boolean playing;

  /**
   * Creates a new instance.
   * @param res the resources required to load images
   */
  public Explosion(final Resources res) {
    // Each slot is first filled from R.drawable.init and then overwritten by the second loop, so
    // every entry of mFrames holds a bitmap before width is read.
    mFrameCount = 10;
    mFrames = new Bitmap[mFrameCount];

    for (int i = 0; i < mFrameCount; ++i) {
      mFrames[i] = BitmapFactory.decodeResource(res, R.drawable.init);
    }

    // Each entry must be an index below mFrameCount. The array needs at least mFrameCount entries,
    // because draw plays that many entries before it stops.
    mFrameOrder = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
    mFrameIds = new int[mFrameCount];
    mFrameIds[0] = R.drawable.explosion_1;
    mFrameIds[1] = R.drawable.explosion_2;
    mFrameIds[2] = R.drawable.explosion_3;
    mFrameIds[3] = R.drawable.explosion_4;
    mFrameIds[4] = R.drawable.explosion_5;
    mFrameIds[5] = R.drawable.explosion_6;
    mFrameIds[6] = R.drawable.explosion_7;
    mFrameIds[7] = R.drawable.explosion_8;
    mFrameIds[8] = R.drawable.explosion_9;
    mFrameIds[9] = R.drawable.explosion_10;

    // Initialize the frame resources
    for (int i = 0; i < mFrameCount; ++i) {
      mFrames[i] = BitmapFactory.decodeResource(res, mFrameIds[i]);
    }

    // Explosion width
    mFrameWidth = mFrames[0].getWidth();
  }

  /**
   * Draws the explosion animation.
   * @param res the resources for loading images if required
   * @param canvas the canvas to draw on
   * @param frameTime the time elapsed since last frame
   */
  public void draw(final Resources res, final Canvas canvas, final float frameTime) {
    // Draw the current frame
    canvas.drawBitmap(mFrames[mFrameOrder[mFrameIndex]], posX, posY, null);

    mElapsed += frameTime;
    // At most one frame advances per call, even when frameTime spans several intervals. The
    // remainder carries over: 150 elapsed moves one frame and leaves 25.
    if (mElapsed > FRAME_INTERVAL) {
      mFrameIndex++;
      // After the last frame the animation rewinds to frame 0 with no carried time and clears
      // playing. Draw does not check playing itself.
      if (mFrameIndex >= mFrameCount) {
        // Stop drawing explosion
        mFrameIndex = 0;
        mElapsed = 0;
        playing = false;
      } else {
        mElapsed -= FRAME_INTERVAL;
      }
    }
  }
}
