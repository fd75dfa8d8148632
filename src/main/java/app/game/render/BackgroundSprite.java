package app.game.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannorel.planetdestroyer.R;

import d.b.a.a_2;

public final class BackgroundSprite extends SpriteBase {
    /**
     * Sets image here so that getImage in setSize has a bitmap to scale. setSize then replaces it
     * with the scaled copy.
     */
    public BackgroundSprite(Resources res) {
        a_2.c(res, "res");
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.bg_play_v);
        a_2.b(bitmap, "decodeResource(res, R.drawable.bg_play_v)");
        a_2.c(bitmap, "<set-?>");
        this.image = bitmap;
    }
}
