/*
 * Scrolling background built on SpriteBase: the constructor decodes bg_play_v into the inherited
 * image, which the inherited setSize later rescales. saveToPrefs and loadFromPrefs store and
 * restore both positions and the progress under matching keys.
 */
package app.game.render;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannorel.planetdestroyer.R;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundSprite extends SpriteBase {
    /**
     * The y position of the second copy of the image, which scrolls one image height from y.
     */
    public int y2;

    public BackgroundSprite(Resources res) {
        Intrinsics.checkParameterIsNotNull(res, "res");
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.drawable.bg_play_v);
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "decodeResource(res, R.drawable.bg_play_v)");
        Intrinsics.checkParameterIsNotNull(bitmap, "<set-?>");
        this.image = bitmap;
    }

    public final void saveToPrefs(SharedPreferences.Editor editor) {
        Intrinsics.checkParameterIsNotNull(editor, "editor");
        // These keys must stay identical to those read in loadFromPrefs.
        editor.putInt("mY1", this.y);
        editor.putInt("mY2", this.y2);
        editor.putFloat("mSpeedElapsedY", this.progress);
    }

    public final void loadFromPrefs(SharedPreferences settings) {
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        // Each current value serves as the default, so a missing key leaves that field unchanged.
        this.y = settings.getInt("mY1", this.y);
        this.y2 = settings.getInt("mY2", this.y2);
        this.progress = settings.getFloat("mSpeedElapsedY", this.progress);
    }
}
