// Stand-in for Google Mobile Ads (an ad service is not rebuilt): told when an ad closes.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
