package app.game.render;

/**
 * Keeps track of the swipe input.
 */
public final class SwipeTracker {
  /** The pointer id of a tracker that holds no pointer. */
  public static final int IDLE = 444444;

  /** The asteroid. */
  public Asteroid mAsteroid;

  /** The last x position. */
  public int lastX;

  /** The last y position. */
  public int lastY;

  /** The number of moves detected. */
  public int swipeCount;

  /** The tick count. */
  public int tickCount;

  /** The y movement delta. */
  public int delta;

  /** The id of the tracked pointer, IDLE after a reset. */
  public int pointerId = IDLE;

  /** The flag indicating whether the asteroid has moved or not. */
  public boolean moved;

  /**
   * Setter of {@link #mAsteroid}.
   * @param asteroid the new {@link #mAsteroid}
   */
  public void setAsteroid(final Asteroid asteroid) {
    mAsteroid = asteroid;
  }

  /**
   * Tracks the x and y positions.
   * @param x the x position
   * @param y the y position
   */
  public void trackTouch(final int x, final int y) {
    // Moves of 2 px or less are ignored and lastX is kept, so slow drift still counts once it adds
    // up. From lastX 100, 102 is ignored but 103 counts.
    if (x < lastX) {
      if (lastX - x > 2) {
        lastX = x;
        moved = true;
      }
    } else if (x > lastX) {
      if (x - lastX > 2) {
        lastX = x;
        moved = true;
      }
    }
    // delta is the signed y move, or 0 under the threshold. lastY changes only when the move
    // counts.
    if (y < lastY) {
      if (lastY - y > 2) {
        delta = -(lastY - y);
        lastY = y;
        moved = true;
      } else {
        delta = 0;
      }
    } else if (y > lastY) {
      if (y - lastY > 2) {
        delta = y - lastY;
        lastY = y;
        moved = true;
      } else {
        delta = 0;
      }
    } else {
      delta = 0;
    }

    // Counts at most one swipe per call, even when both axes moved.
    if (moved) {
      ++swipeCount;
      moved = false;
    }
  }

  /**
   * Resets the state of this tracker.
   */
  public void reset() {
    // lastX, lastY and mAsteroid are kept.
    pointerId = IDLE;
    tickCount = 0;
    swipeCount = 0;
    delta = 0;
    moved = false;
  }
}
