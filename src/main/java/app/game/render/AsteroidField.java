package app.game.render;

/**
 * The asteroid field sprites.
 */
public final class AsteroidField {
  /** The left swipe tracker. */
  public SwipeTracker leftTracker;

  /** The right swipe tracker. */
  public SwipeTracker rightTracker;

  /** The asteroid shapes. */
  public Asteroid[] mShapes;

  /** The number of asteroid shapes. */
  public int shapeCount;

  /**
   * Creates a new instance.
   */
  public AsteroidField() {
    // mShapes is left null here, so getShapes throws until the array is assigned.
    leftTracker = new SwipeTracker();
    rightTracker = new SwipeTracker();
  }

  /**
   * Getter of {@link #mShapes}.
   * @return the {@link #mShapes}
   */
  public Asteroid[] getShapes() {
    // Fails fast instead of handing null to callers that index into the array.
    if (mShapes == null) {
      throw new NullPointerException("mShapes");
    }

    return mShapes;
  }

  /**
   * Makes the given asteroid the one shape of this field.
   * @param asteroid the asteroid
   */
  public void setMissile(final Asteroid asteroid) {
    mShapes = new Asteroid[] { asteroid };
    shapeCount = 1;
  }
}
