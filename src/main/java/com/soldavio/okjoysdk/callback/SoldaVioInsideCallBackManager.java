/*
 * Static slot for a single internal login callback, null until assigned.
 */
package com.soldavio.okjoysdk.callback;

import com.soldavio.okjoysdk.user.SoldaVioUserModel;

public class SoldaVioInsideCallBackManager {

    // 内部登录回调
   public static SoldaVioCallback<SoldaVioUserModel> insideLoginListener;

}
