/*
 * Loads six arrow frames from drawable resources and cycles through them on a canvas. The
 * constructor first fills every slot with a placeholder decoded from R.drawable.init, then
 * overwrites each slot with its arrow frame and takes width and height from the first one. draw
 * adds the caller's delta to an accumulator, advances at most one frame per call and then draws
 * the current frame at x, y, which callers set through the public fields.
 */
package app.game.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.lannorel.planetdestroyer.R;

import kotlin.jvm.internal.Intrinsics;

public final class ArrowSprite {

    public Bitmap[] bitmaps;

    /**
     * Maps each animation step to a bitmap slot; the identity order here plays slots 0 to 5 in
     * turn.
     */
    public int[] frameOrder;
    public int[] frameIds;

    public int x;

    public int frameIndex;

    public int width;

    public int height;

    public int frameCount;
    public float speedElapsedX;
    public float speedElapsedY;
    public float elapsed;
    public int y;

    public ArrowSprite(Resources res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        this.bitmaps = new Bitmap[6];
        this.frameOrder = new int[]{0, 1, 2, 3, 4, 5};
        this.frameIds = new int[6];
        int i = 0;
        while (i < 6) {
            int next = i + 1;
            Bitmap placeholder = BitmapFactory.decodeResource(res, R.drawable.init);
            Intrinsics.checkExpressionValueIsNotNull(placeholder, "decodeResource(res, R.drawable.init)");
            this.bitmaps[i] = placeholder;
            i = next;
        }
        frameIds[0] = R.drawable.arrow_1;
        frameIds[1] = R.drawable.arrow_2;
        frameIds[2] = R.drawable.arrow_3;
        frameIds[3] = R.drawable.arrow_4;
        frameIds[4] = R.drawable.arrow_5;
        frameIds[5] = R.drawable.arrow_6;
        Intrinsics.checkParameterIsNotNull(res, "res");
        int index = 0;
        while (true) {
            int next = index + 1;
            Bitmap bitmap = BitmapFactory.decodeResource(res, this.frameIds[index]);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "decodeResource(res, mIdleMotion1Id[i])");
            this.bitmaps[index] = bitmap;
            // After the sixth frame the sizes come from frame 0, and frameCount 6 is the bound
            // draw wraps at.
            if (next >= 6) {
                this.width = this.bitmaps[0].getWidth();
                this.height = this.bitmaps[0].getHeight();
                this.frameCount = 6;
                return;
            }
            index = next;
        }
    }

    public final void draw(Canvas canvas, float deltaTime) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        float time = this.elapsed + deltaTime;
        this.elapsed = time;
        // step to the next frame once 250 has accumulated
        if (time > 250.0f) {
            // The remainder is carried over: elapsed 240 plus delta 30 gives 270, the frame
            // advances and elapsed becomes 20; a delta of 600 still advances only once, leaving
            // 350 for the next call.
            int frame = this.frameIndex + 1;
            this.frameIndex = frame;
            if (frame >= this.frameCount) {
                this.frameIndex = 0;
            }
            this.elapsed = time - 250.0f;
        }
        // Passing a null Paint draws the frame with default settings.
        canvas.drawBitmap(this.bitmaps[this.frameOrder[this.frameIndex]], this.x, this.y, null);
    }
}
