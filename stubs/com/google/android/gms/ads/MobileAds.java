// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /** Start-up completes at once and hands the listener its status. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs inside this call; the SDK reports completion later, asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
