// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here). An ad
// service is not rebuilt: this shows no ads.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A rewarded ad that shows nothing. load() hands one to the callback on the main thread about two
 * seconds later, as a load over the network takes, and never fails; show() tells the callback that
 * the ad showed, the listener a reward, then the callback that the ad was dismissed.
 */
public class RewardedAd {
	
	private static final long LOAD_MILLIS = 2000;
	private static final Timer timer = new Timer(true);
	private FullScreenContentCallback callback;
	
	private RewardedAd() {
	}
	
	public static void load(Context context, String adUnitId, AdRequest request, final RewardedAdLoadCallback loadCallback) {
		final Handler main = new Handler(Looper.getMainLooper());
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				main.post(() -> loadCallback.onAdLoaded(new RewardedAd()));
			}
		}, LOAD_MILLIS);
	}
	
	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}
	
	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		// Runs all three calls before show returns, unlike a real ad.
		callback.onAdShowedFullScreenContent();
		// Amount 0 and empty type, where the real ad gives the reward set for its unit.
		listener.onUserEarnedReward(new RewardItem() {
			@Override
			public int getAmount() {
				return 0;
			}
			
			@Override
			public String getType() {
				return "";
			}
		});
		callback.onAdDismissedFullScreenContent();
	}
}
