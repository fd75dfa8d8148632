package app.game.render;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lannorel.planetdestroyer.PlayActivity;

/**
 * Tracks the full screen content of the interstitial ad.
 */
public final class FullScreenAdListener extends FullScreenContentCallback {
  /** The play activity. */
  public final PlayActivity activity;

  /**
   * Creates a new instance.
   * @param activity the activity showing the ad
   */
  public FullScreenAdListener(final PlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    // Drop the shown ad and load the next one
    activity.interstitialAd = null;
    // A shown interstitial is not reused, so a new one is requested with the same adUnitId. Its
    // result arrives through InterstitialListener.
    final AdRequest adRequest = new AdRequest.Builder().build();
    InterstitialAd.load(
      activity, activity.adUnitId, adRequest, new InterstitialListener(activity)
    );
  }

  @Override
  public void onAdFailedToShowFullScreenContent(final AdError error) {
    // Drops the ad without requesting another one.
    activity.interstitialAd = null;
  }

  @Override
  public void onAdShowedFullScreenContent() {
    // Only set here, never cleared.
    activity.adShown = true;
  }
}
