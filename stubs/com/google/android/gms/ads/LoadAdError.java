// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
