/*
 * Carries the two startup switches, debug mode and ad-only debug mode. Both are false unless they
 * are set.
 */
package com.soldavio.okjoysdk.api.model.request;

public class SoldaVioSdkInitModel {

    // 是否是调试模式,默认为false
    public boolean isDebug;

    // 广告调试模式（仅限于广告SDK的测试,默认为false,注意：该模式仅用于广告SDK测试）
    public boolean isAdvDebug;

    /**
     * The fields are public as well, so this getter and the setters below are not the only way to
     * read or change them.
     */
    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public boolean isAdvDebug() {
        return isAdvDebug;
    }

    public void setAdvDebug(boolean advDebug) {
        isAdvDebug = advDebug;
    }
}
