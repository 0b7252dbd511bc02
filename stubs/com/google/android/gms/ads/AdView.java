// Stand-in for Google Mobile Ads (an ad service is not rebuilt): a banner view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	/**
	 * Loads nothing, unlike Google Mobile Ads, which requests and shows an ad.
	 */
	public AdView(final Context pContext) {
		super(pContext);
	}

	public void setAdSize(final AdSize pAdSize) {
	}

	public void setAdUnitId(final String pAdUnitId) {
	}

	public void loadAd(final AdRequest pAdRequest) {
	}
}
