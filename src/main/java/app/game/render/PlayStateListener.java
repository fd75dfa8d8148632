package app.game.render;

import c.b.b.a.a.v.b_2;
import c.b.b.a.a.v.c_2;

import com.lannorel.planetdestroyer.PlayActivity;

public final class PlayStateListener implements c_2 {

    /**
     * Holds no state, so this one instance can be shared by every caller.
     */
    public static final PlayStateListener INSTANCE = new PlayStateListener();

    @Override // c.b.b.a.a.v.c_2
    public final void a(b_2 event) {
        // only reads the activity field; the status itself is ignored
        int value = PlayActivity.ZERO_INT;
    }
}
