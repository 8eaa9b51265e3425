// Stand-in for the TopOn (AnyThink) ad SDK's banner com.anythink.banner.api.ATBannerView. The code
// never puts it on screen, so it is a plain class, not a View. No network: loadAd() succeeds once a
// placement id is set and fails without one, posting to the main looper and reading the listener
// when the post runs.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATBannerView {

    private ATBannerListener listener;
    private String placementId;

    public ATBannerView(Context context) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null)
                    return;
                if (placementId == null || placementId.isEmpty())
                    listener.onBannerFailed(new AdError("placementId is empty", ""));
                else
                    listener.onBannerLoaded();
            }
        });
    }
}
