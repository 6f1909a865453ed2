/* Stand-in for the ad service (not served here): it serves no ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
