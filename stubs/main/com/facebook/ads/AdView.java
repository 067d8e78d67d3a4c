/* Stand-in for an ad service: it never loads or shows an ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing here, while the SDK's AdView requests a banner.
     */
    public void loadAd() {
    }
}
