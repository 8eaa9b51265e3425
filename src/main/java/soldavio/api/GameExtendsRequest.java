/*
 * Describes the game-extends configuration call: it keeps the base class's request data and only
 * supplies the fixed endpoint address to post to.
 */
package soldavio.api;

import android.content.Context;

import com.soldavio.okjoysdk.entity.request.SoldaVioBaseRequestData;

/**
 * 获取游戏扩展配置信息接口
 */
public final class GameExtendsRequest extends SoldaVioBaseRequestData {

    public GameExtendsRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        return "https://sdk.example/common/?ct=system&ac=gameExtends";
    }
}
