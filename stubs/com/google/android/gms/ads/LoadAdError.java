// Stand-in for Google AdMob's LoadAdError: an ad service, not rebuilt; the error handed to onAdFailedToLoad, with no members the app reads.
package com.google.android.gms.ads;

/**
 * Unlike AdMob's, not a subclass of AdError here.
 */
public class LoadAdError {
}
