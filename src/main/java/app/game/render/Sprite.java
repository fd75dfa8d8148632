package app.game.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A small image that is manipulated as a unit.
 */
public final class Sprite {
  /** The image for this sprite. */
  public Bitmap bitmap;

  /** The x position of this sprite. */
  public int x;

  /** The y position of this sprite. */
  public int y;

  /**
   * Creates a new instance.
   * @param res the resources for loading images
   * @param id the resource id of the given image
   */
  public Sprite(final Resources res, final int id) {
    // The bitmap is decoded once. x and y stay 0 until set.
    bitmap = BitmapFactory.decodeResource(res, id);
  }
}
