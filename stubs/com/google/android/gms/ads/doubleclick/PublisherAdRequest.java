// Stand-in for Google Ad Manager's PublisherAdRequest: an empty request built by its Builder.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
	private PublisherAdRequest() {}

	public static class Builder {
		public PublisherAdRequest build() { return new PublisherAdRequest(); }
	}
}
