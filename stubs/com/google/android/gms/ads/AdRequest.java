// Stand-in for Google Mobile Ads' AdRequest: the (empty) targeting of an ad load.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
