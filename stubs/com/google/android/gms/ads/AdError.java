// Stand-in for Google AdMob's AdError: an ad service, not rebuilt; the show-failure error, with no members the app reads.
package com.google.android.gms.ads;

/**
 * Empty, unlike AdMob's, which carries a code and message.
 */
public class AdError {
}
