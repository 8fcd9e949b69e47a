// Stand-in for the ads SDK's AdRequest (the real SDK is served by no registry reached here): a
// request carries nothing, since the stand-in fetches no ad.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
