/*
 * Process-wide static state: the tips list, which TipsRequestCallback replaces on success, and an
 * Activity reference.
 */
package soldavio.tips;

import android.app.Activity;

import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoModel;

import java.util.ArrayList;

public class TipsHolder {

    /**
     * 提示信息列表
     */
    public static ArrayList<SoldaVioTipsInfoModel> tips = new ArrayList<>();

    /**
     * 保存Activity的引用
     */
    public static Activity activity;

}
