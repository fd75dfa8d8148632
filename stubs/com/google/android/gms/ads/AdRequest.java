// Stand-in for the ad SDK: not the real SDK; a plain stand-in that lets the game's code run.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
