// Stand-in for Google Mobile Ads (an ad service is not rebuilt): a full-screen ad that is loaded as
// soon as it is asked for, and that closes at once when shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(final Context pContext) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		this.mLoaded = false;
		if (this.mAdListener != null) {
			// Called at once, unlike the real ad, which waits for the user to close it.
			this.mAdListener.onAdClosed();
		}
	}
}
