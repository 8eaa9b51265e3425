/*
 * Receives the tips request result. Failures are only logged; on success it replaces
 * TipsHolder.tips with the returned list and logs each entry's site and content.
 */
package soldavio.tips;

import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoModel;

import java.util.ArrayList;

import soldavio.api.ResultCallback;
import soldavio.util.SoldaVioUtils;

public final class TipsRequestCallback implements ResultCallback {

    @Override
    public void onFail(int code, String message) {
        SoldaVioUtils.logDebug("提示信息接口失败：" + message);
    }

    @Override
    public void onSuccess(Object response) {
        // 保存提示信息
        TipsHolder.tips = (ArrayList<SoldaVioTipsInfoModel>) response;

        // 提示信息测试打印
        for (int i = 0; i < TipsHolder.tips.size(); i++) {
            SoldaVioTipsInfoModel model = TipsHolder.tips.get(i);

            // 提示位置
            SoldaVioUtils.logDebug(model.getSite());

            // 提示内容
            SoldaVioUtils.logDebug(model.getContent());
        }
    }
}
