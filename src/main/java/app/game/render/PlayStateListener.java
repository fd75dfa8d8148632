/*
 * Singleton callback for Google Mobile Ads initialization that accepts the completion signal and
 * takes no action on it.
 */
package app.game.render;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class PlayStateListener implements OnInitializationCompleteListener {

    /**
     * One shared instance serves every caller, since the class holds no state.
     */
    public static final PlayStateListener INSTANCE = new PlayStateListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // the status is ignored
    }
}
