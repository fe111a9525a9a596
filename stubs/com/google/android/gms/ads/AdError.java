// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). An ad
// service is not rebuilt: this shows no ads.
package com.google.android.gms.ads;

/**
 * No code or message here, unlike the real AdError.
 */
public class AdError {
}
