// Stand-in for Google AdMob's MediaContent: an ad service, not rebuilt; a type only, since no ad loads.
package com.google.android.gms.ads;

public interface MediaContent {
}
