/*
 * Image loader for the customer-service chat that loads nothing: the synchronous call returns null
 * and the asynchronous call never invokes its listener.
 */
package soldavio.chat;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 客服会话图片加载（空实现）
 *
 */
public final class ChatImageLoader implements UnicornImageLoader {
    @Nullable
    @Override
    public Bitmap loadImageSync(String filePath, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener loaderListener) {

    }
}
