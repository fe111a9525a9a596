// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). An ad
// service is not rebuilt: this shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that stays empty, so it takes no room. */
public class AdView extends FrameLayout {
	
	public AdView(Context context) {
		super(context);
	}
	
	public void setAdSize(AdSize adSize) {
	}
	
	public void setAdUnitId(String adUnitId) {
	}
	
	/**
	 * Loads nothing and never tells the listener, unlike the real loadAd.
	 */
	public void loadAd(AdRequest request) {
	}
	
	public void setAdListener(AdListener listener) {
	}
}
