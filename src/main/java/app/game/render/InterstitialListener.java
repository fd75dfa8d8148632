package app.game.render;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lannorel.planetdestroyer.PlayActivity;

/**
 * Receives the result of loading an interstitial ad.
 */
public final class InterstitialListener extends InterstitialAdLoadCallback {
  /** The play activity. */
  public final PlayActivity activity;

  /**
   * Creates a new instance.
   * @param activity the activity receiving the loaded ad
   */
  public InterstitialListener(final PlayActivity activity) {
    this.activity = activity;
  }

  /**
   * A non-null activity.interstitialAd means an ad is ready to be shown.
   */
  @Override
  public void onAdLoaded(final InterstitialAd interstitialAd) {
    // Keep the loaded ad
    activity.interstitialAd = interstitialAd;
  }

  /**
   * Clears the field so the activity sees no ad ready. No retry is made here.
   */
  @Override
  public void onAdFailedToLoad(final LoadAdError adError) {
    // No ad is available
    activity.interstitialAd = null;
  }
}
