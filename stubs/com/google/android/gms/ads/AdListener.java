// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). An ad
// service is not rebuilt: this shows no ads.
package com.google.android.gms.ads;

public abstract class AdListener {
	
	public void onAdLoaded() {
	}
	
	public void onAdFailedToLoad(LoadAdError error) {
	}
	
	public void onAdOpened() {
	}
	
	public void onAdClicked() {
	}
	
	public void onAdClosed() {
	}
}
