/*
 * Base for single-image sprites: holds the image, position, height and scroll progress. setSize
 * resizes the image to the given width and height and derives the scaled size and millisPerPixelY
 * from the scale factors. getImage throws while image is unset, so subclasses assign it before
 * setSize runs.
 */
package app.game.render;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public class SpriteBase {

    public int x;

    public Bitmap image;
    public float scaledHeight;

    public float scaledWidth;

    public float millisPerPixelY;

    public int y;

    public int height;
    public float progress;

    public final void setSize(float scaleX, float scaleY, int width, int height) {
        this.height = height;
        this.scaledWidth = width * scaleX;
        float scaled = height * scaleY;
        this.scaledHeight = scaled;
        // Height 200 at scaleY 2 gives scaledHeight 400 and millisPerPixelY 2.5. A zero height
        // gives Infinity, not an exception.
        this.millisPerPixelY = 1000 / scaled;
        // The bitmap is resized to width by height; the scale factors only feed the derived fields
        // above.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(getImage(), width, height, true);
        Intrinsics.checkExpressionValueIsNotNull(scaledBitmap, "createScaledBitmap(mImage, width, height, true)");
        Intrinsics.checkParameterIsNotNull(scaledBitmap, "<set-?>");
        this.image = scaledBitmap;
        // an unset position starts the image just above the top edge
        if (this.y == 0) {
            // Uses the resized image, so height 200 puts y at -200.
            this.y = -getImage().getHeight();
        }
    }

    public final Bitmap getImage() {
        Bitmap bitmap = this.image;
        if (bitmap != null) {
            return bitmap;
        }
        // A null image ends here with an UninitializedPropertyAccessException naming mImage.
        Intrinsics.throwUninitializedPropertyAccessException("mImage");
        throw null;
    }
}
