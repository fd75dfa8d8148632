/*
 * Holds the five frames of one of twelve planets picked at random, plus the sizes used to place
 * it. The constructor fills a 12 by 5 table of drawable ids, decodes placeholders, then picks a
 * row and decodes its five frames. frameOrder plays those five bitmaps as an eight-step
 * back-and-forth sequence, which is why frameCount is 8 while only five bitmaps exist. RefreshTask
 * picks a new row on whatever thread runs it, recycling each old bitmap before replacing it and
 * keeping loading raised meanwhile; reloadBitmaps decodes the current row again. setSize only
 * records dimensions.
 */
package app.game.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannorel.planetdestroyer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class PlanetSprite {

    public int width;

    public int height;

    public float scaleX;

    public float scaledWidth;

    public int currentIndex;
    public int posX;
    public int frameCount;
    public int randomIndex;
    public int bitmapHeight;
    /**
     * True from the start of a RefreshTask run until all five new frames are in place.
     */
    public boolean loading;
    public float scaleY;
    public float scaledHeight;
    /**
     * Set by setSize as 1000 divided by the scaled height.
     */
    public float millisPerPixelY;

    public int bitmapWidth;

    /**
     * One slot per frame of the chosen row; slot 0 supplies bitmapWidth and bitmapHeight.
     */
    public Bitmap[] bitmaps = new Bitmap[5];
    /**
     * One row per planet and one column per frame; row r holds the a to e frames of planet r + 1.
     */
    public int[][] groups = new int[12][];

    /**
     * Eight steps whose values 0 to 4 index bitmaps, so step 5 shows bitmap 3 and step 6 shows
     * bitmap 4.
     */
    public int[] frameOrder = {0, 1, 2, 1, 0, 3, 4, 3};

    public int posY;
    public float speedElapsedX;
    public float speedElapsedY;
    public float frameElapsed;

    // Picks a new random planet and reloads its frames; loading stays true meanwhile
    public final class RefreshTask implements Runnable {

        public Resources res;

        public RefreshTask(Resources mRes) {
            // Checks the enclosing PlanetSprite, whose fields the task writes.
            Intrinsics.checkParameterIsNotNull(PlanetSprite.this, "this$0");
            Intrinsics.checkParameterIsNotNull(mRes, "mRes");
            this.res = mRes;
        }

        @Override // java.lang.Runnable
        public void run() {
            // nextInt(12) yields 0 to 11, always a valid row of groups.
            int picked = new Random().nextInt(12);
            PlanetSprite.this.randomIndex = picked;
            PlanetSprite.this.loading = true;
            int i = 0;
            while (true) {
                int next = i + 1;
                // Slot i holds a recycled bitmap until the decode below replaces it, which is the
                // window that loading marks.
                PlanetSprite.this.bitmaps[i].recycle();
                Bitmap bitmap = BitmapFactory.decodeResource(this.res, PlanetSprite.this.groups[picked][i]);
                Intrinsics.checkExpressionValueIsNotNull(bitmap, "decodeResource(mRes, mGroup[randomIndex][i])");
                PlanetSprite.this.bitmaps[i] = bitmap;
                if (next >= 5) {
                    PlanetSprite.this.bitmapWidth = PlanetSprite.this.bitmaps[0].getWidth();
                    PlanetSprite.this.bitmapHeight = PlanetSprite.this.bitmaps[0].getHeight();
                    // 8 is the length of frameOrder, not the number of decoded bitmaps.
                    PlanetSprite.this.frameCount = 8;
                    PlanetSprite.this.loading = false;
                    return;
                }
                i = next;
            }
        }
    }

    public PlanetSprite(Resources res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Rows must exist before the id table below is filled.
        for (int i = 0; i < 12; i++) {
            this.groups[i] = new int[5];
        }
        // Every slot gets a placeholder, and each one is overwritten by a real frame before the
        // constructor returns.
        int index = 0;
        while (true) {
            int next = index + 1;
            Bitmap placeholder = BitmapFactory.decodeResource(res, R.drawable.init);
            Intrinsics.checkExpressionValueIsNotNull(placeholder, "decodeResource(res, R.drawable.init)");
            this.bitmaps[index] = placeholder;
            if (next >= 5) {
                break;
            } else {
                index = next;
            }
        }
        groups[0][0] = R.drawable.planet_1a;
        groups[0][1] = R.drawable.planet_1b;
        groups[0][2] = R.drawable.planet_1c;
        groups[0][3] = R.drawable.planet_1d;
        groups[0][4] = R.drawable.planet_1e;
        groups[1][0] = R.drawable.planet_2a;
        groups[1][1] = R.drawable.planet_2b;
        groups[1][2] = R.drawable.planet_2c;
        groups[1][3] = R.drawable.planet_2d;
        groups[1][4] = R.drawable.planet_2e;
        groups[2][0] = R.drawable.planet_3a;
        groups[2][1] = R.drawable.planet_3b;
        groups[2][2] = R.drawable.planet_3c;
        groups[2][3] = R.drawable.planet_3d;
        groups[2][4] = R.drawable.planet_3e;
        groups[3][0] = R.drawable.planet_4a;
        groups[3][1] = R.drawable.planet_4b;
        groups[3][2] = R.drawable.planet_4c;
        groups[3][3] = R.drawable.planet_4d;
        groups[3][4] = R.drawable.planet_4e;
        groups[4][0] = R.drawable.planet_5a;
        groups[4][1] = R.drawable.planet_5b;
        groups[4][2] = R.drawable.planet_5c;
        groups[4][3] = R.drawable.planet_5d;
        groups[4][4] = R.drawable.planet_5e;
        groups[5][0] = R.drawable.planet_6a;
        groups[5][1] = R.drawable.planet_6b;
        groups[5][2] = R.drawable.planet_6c;
        groups[5][3] = R.drawable.planet_6d;
        groups[5][4] = R.drawable.planet_6e;
        groups[6][0] = R.drawable.planet_7a;
        groups[6][1] = R.drawable.planet_7b;
        groups[6][2] = R.drawable.planet_7c;
        groups[6][3] = R.drawable.planet_7d;
        groups[6][4] = R.drawable.planet_7e;
        groups[7][0] = R.drawable.planet_8a;
        groups[7][1] = R.drawable.planet_8b;
        groups[7][2] = R.drawable.planet_8c;
        groups[7][3] = R.drawable.planet_8d;
        groups[7][4] = R.drawable.planet_8e;
        groups[8][0] = R.drawable.planet_9a;
        groups[8][1] = R.drawable.planet_9b;
        groups[8][2] = R.drawable.planet_9c;
        groups[8][3] = R.drawable.planet_9d;
        groups[8][4] = R.drawable.planet_9e;
        groups[9][0] = R.drawable.planet_10a;
        groups[9][1] = R.drawable.planet_10b;
        groups[9][2] = R.drawable.planet_10c;
        groups[9][3] = R.drawable.planet_10d;
        groups[9][4] = R.drawable.planet_10e;
        groups[10][0] = R.drawable.planet_11a;
        groups[10][1] = R.drawable.planet_11b;
        groups[10][2] = R.drawable.planet_11c;
        groups[10][3] = R.drawable.planet_11d;
        groups[10][4] = R.drawable.planet_11e;
        groups[11][0] = R.drawable.planet_12a;
        groups[11][1] = R.drawable.planet_12b;
        groups[11][2] = R.drawable.planet_12c;
        groups[11][3] = R.drawable.planet_12d;
        groups[11][4] = R.drawable.planet_12e;
        Intrinsics.checkParameterIsNotNull(res, "res");
        // Same pick as RefreshTask, but loading is not touched here.
        int picked = new Random().nextInt(12);
        this.randomIndex = picked;
        int frame = 0;
        while (true) {
            int next = frame + 1;
            Bitmap bitmap = BitmapFactory.decodeResource(res, this.groups[picked][frame]);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "decodeResource(res, mGroup[randomIndex][i])");
            this.bitmaps[frame] = bitmap;
            if (next >= 5) {
                this.bitmapWidth = this.bitmaps[0].getWidth();
                this.bitmapHeight = this.bitmaps[0].getHeight();
                this.frameCount = 8;
                return;
            }
            frame = next;
        }
    }

    /**
     * Decodes the frames of the current randomIndex again; unlike RefreshTask it neither recycles
     * the old bitmaps nor sets loading.
     */
    public final void reloadBitmaps(Resources res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        int i = 0;
        while (true) {
            int next = i + 1;
            Bitmap bitmap = BitmapFactory.decodeResource(res, this.groups[this.randomIndex][i]);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "decodeResource(res, mGroup[mRandomIndex][i])");
            this.bitmaps[i] = bitmap;
            if (next >= 5) {
                this.bitmapWidth = this.bitmaps[0].getWidth();
                this.bitmapHeight = this.bitmaps[0].getHeight();
                this.frameCount = 8;
                return;
            }
            i = next;
        }
    }

    /**
     * Only stores sizes; the bitmaps are not rescaled. Height 200 at scaleY 2 gives millisPerPixelY
     * 1000 / 400 = 2.5.
     */
    public final void setSize(float scaleX, float scaleY, int width, int height) {
        this.width = width;
        this.height = height;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        // The unscaled width and height are kept beside the scaled values.
        this.scaledWidth = width * scaleX;
        float scaled = height * scaleY;
        this.scaledHeight = scaled;
        // The int 1000 is promoted to float, so a scaled height of zero gives Infinity rather than
        // an exception.
        this.millisPerPixelY = 1000 / scaled;
    }
}
