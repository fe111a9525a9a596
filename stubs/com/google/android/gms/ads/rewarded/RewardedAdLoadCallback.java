// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). An ad
// service is not rebuilt: this shows no ads.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
	
	public void onAdLoaded(RewardedAd ad) {
	}
	
	public void onAdFailedToLoad(LoadAdError error) {
	}
}
