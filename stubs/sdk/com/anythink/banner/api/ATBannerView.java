// Stand-in for the TopOn (AnyThink) ad SDK's banner com.anythink.banner.api.ATBannerView. The code
// never puts it on screen, so it is a plain class, not a View. No network: loadAd() always succeeds,
// posting to the main looper and reading the listener when the post runs.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ATBannerView {

    private ATBannerListener listener;

    public ATBannerView(Context context) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onBannerLoaded();
            }
        });
    }
}
