/*
 * Stand-in for Google Mobile Ads' AdRequest (no registry here serves that SDK, and ad services
 * are not rebuilt): a request carries nothing, since there is no ad server to ask.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
