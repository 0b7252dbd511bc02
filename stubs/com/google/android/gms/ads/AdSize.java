// Stand-in for Google Mobile Ads (an ad service is not rebuilt): the size of a banner.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
