// Stand-in for Google AdMob's FullScreenContentCallback: an ad service, not rebuilt; never called, since no ad is shown.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }
}
