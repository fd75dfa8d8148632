package app.game.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannorel.planetdestroyer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/**
 * Shows one of 12 planets with five frames each. frameOrder plays them as eight steps, so
 * frameCount is 8 while bitmaps holds 5.
 */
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
    public boolean loading;
    public float scaleY;
    public float scaledHeight;
    public float speed;

    public int bitmapWidth;

    public Bitmap[] bitmaps = new Bitmap[5];
    public int[][] groups = new int[12][];

    /**
     * Each entry indexes bitmaps and a groups row, so all must stay below 5.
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
            Intrinsics.checkParameterIsNotNull(PlanetSprite.this, "this$0");
            Intrinsics.checkParameterIsNotNull(mRes, "mRes");
            this.res = mRes;
        }

        /**
         * Each old bitmap is recycled before its replacement is decoded, so slots hold unusable
         * bitmaps until loading is false again. If a decode throws, loading stays true and later
         * slots keep recycled bitmaps.
         */
        @Override // java.lang.Runnable
        public void run() {
            // 12 matches the number of rows in groups; the new pick may equal the current planet.
            int picked = new Random().nextInt(12);
            PlanetSprite.this.randomIndex = picked;
            PlanetSprite.this.loading = true;
            int i = 0;
            while (true) {
                int next = i + 1;
                PlanetSprite.this.bitmaps[i].recycle();
                Bitmap[] frames = PlanetSprite.this.bitmaps;
                Bitmap bitmap = BitmapFactory.decodeResource(this.res, PlanetSprite.this.groups[picked][i]);
                Intrinsics.checkExpressionValueIsNotNull(bitmap, "decodeResource(mRes, mGroup[randomIndex][i])");
                frames[i] = bitmap;
                if (next >= 5) {
                    PlanetSprite.this.bitmapWidth = PlanetSprite.this.bitmaps[0].getWidth();
                    PlanetSprite.this.bitmapHeight = PlanetSprite.this.bitmaps[0].getHeight();
                    // 8 is the length of frameOrder, not the number of decoded frames.
                    PlanetSprite.this.frameCount = 8;
                    PlanetSprite.this.loading = false;
                    return;
                }
                i = next;
            }
        }
    }

    /**
     * The placeholders fill all five slots first, then the id table is built, and the frames of a
     * random planet replace the placeholders.
     */
    public PlanetSprite(Resources res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        for (int i = 0; i < 12; i++) {
            this.groups[i] = new int[5];
        }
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
        int[][] ids = this.groups;
        ids[0][0] = R.drawable.planet_1a;
        ids[0][1] = R.drawable.planet_1b;
        ids[0][2] = R.drawable.planet_1c;
        ids[0][3] = R.drawable.planet_1d;
        ids[0][4] = R.drawable.planet_1e;
        ids[1][0] = R.drawable.planet_2a;
        ids[1][1] = R.drawable.planet_2b;
        ids[1][2] = R.drawable.planet_2c;
        ids[1][3] = R.drawable.planet_2d;
        ids[1][4] = R.drawable.planet_2e;
        ids[2][0] = R.drawable.planet_3a;
        ids[2][1] = R.drawable.planet_3b;
        ids[2][2] = R.drawable.planet_3c;
        ids[2][3] = R.drawable.planet_3d;
        ids[2][4] = R.drawable.planet_3e;
        ids[3][0] = R.drawable.planet_4a;
        ids[3][1] = R.drawable.planet_4b;
        ids[3][2] = R.drawable.planet_4c;
        ids[3][3] = R.drawable.planet_4d;
        ids[3][4] = R.drawable.planet_4e;
        ids[4][0] = R.drawable.planet_5a;
        ids[4][1] = R.drawable.planet_5b;
        ids[4][2] = R.drawable.planet_5c;
        ids[4][3] = R.drawable.planet_5d;
        ids[4][4] = R.drawable.planet_5e;
        ids[5][0] = R.drawable.planet_6a;
        ids[5][1] = R.drawable.planet_6b;
        ids[5][2] = R.drawable.planet_6c;
        ids[5][3] = R.drawable.planet_6d;
        ids[5][4] = R.drawable.planet_6e;
        ids[6][0] = R.drawable.planet_7a;
        ids[6][1] = R.drawable.planet_7b;
        ids[6][2] = R.drawable.planet_7c;
        ids[6][3] = R.drawable.planet_7d;
        ids[6][4] = R.drawable.planet_7e;
        ids[7][0] = R.drawable.planet_8a;
        ids[7][1] = R.drawable.planet_8b;
        ids[7][2] = R.drawable.planet_8c;
        ids[7][3] = R.drawable.planet_8d;
        ids[7][4] = R.drawable.planet_8e;
        ids[8][0] = R.drawable.planet_9a;
        ids[8][1] = R.drawable.planet_9b;
        ids[8][2] = R.drawable.planet_9c;
        ids[8][3] = R.drawable.planet_9d;
        ids[8][4] = R.drawable.planet_9e;
        ids[9][0] = R.drawable.planet_10a;
        ids[9][1] = R.drawable.planet_10b;
        ids[9][2] = R.drawable.planet_10c;
        ids[9][3] = R.drawable.planet_10d;
        ids[9][4] = R.drawable.planet_10e;
        ids[10][0] = R.drawable.planet_11a;
        ids[10][1] = R.drawable.planet_11b;
        ids[10][2] = R.drawable.planet_11c;
        ids[10][3] = R.drawable.planet_11d;
        ids[10][4] = R.drawable.planet_11e;
        ids[11][0] = R.drawable.planet_12a;
        ids[11][1] = R.drawable.planet_12b;
        ids[11][2] = R.drawable.planet_12c;
        ids[11][3] = R.drawable.planet_12d;
        ids[11][4] = R.drawable.planet_12e;
        Intrinsics.checkParameterIsNotNull(res, "res");
        int picked = new Random().nextInt(12);
        this.randomIndex = picked;
        int frame = 0;
        while (true) {
            int next = frame + 1;
            Bitmap[] frames = this.bitmaps;
            Bitmap bitmap = BitmapFactory.decodeResource(res, this.groups[picked][frame]);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "decodeResource(res, mGroup[randomIndex][i])");
            frames[frame] = bitmap;
            // Width and height come from frame 0 only, so every frame of a planet is taken to be
            // the same size.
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
     * Decodes the frames of the current randomIndex again. It does not recycle the existing
     * bitmaps and does not touch loading.
     */
    public final void reloadBitmaps(Resources res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        int i = 0;
        while (true) {
            int next = i + 1;
            Bitmap[] frames = this.bitmaps;
            Bitmap bitmap = BitmapFactory.decodeResource(res, this.groups[this.randomIndex][i]);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "decodeResource(res, mGroup[mRandomIndex][i])");
            frames[i] = bitmap;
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
     * Only stores sizes; the bitmaps are not rescaled. Height 200 at scaleY 2 gives speed 1000 /
     * 400 = 2.5.
     */
    public final void setSize(float scaleX, float scaleY, int width, int height) {
        this.width = width;
        this.height = height;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaledWidth = width * scaleX;
        float scaled = height * scaleY;
        this.scaledHeight = scaled;
        this.speed = 1000 / scaled;
    }
}
