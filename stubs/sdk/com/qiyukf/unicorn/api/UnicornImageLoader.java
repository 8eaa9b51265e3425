// Stand-in for the Qiyu (NetEase) customer-service SDK's image loader interface
// com.qiyukf.unicorn.api.UnicornImageLoader.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
