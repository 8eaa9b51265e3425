/*
 * Holds one listener per SDK operation in public static fields, so any code that can see this
 * class can set or read them. The fields cover init, login, logout, role submission, payment, user
 * center, real-name, two ad types and two archive operations. There is no registration list and no
 * locking.
 */
package com.soldavio.okjoysdk.api.manager;

import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesGetFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesUploadFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkInitListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLoginListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLogoutListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkOpenUserCenterListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkSubmitRoleListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;

/**
 * Each field holds at most one listener: assigning a new one replaces the old one, and a field
 * stays null until something assigns it.
 */
public class SoldaVioSdkCallBackManager {
    public static SoldaVioSdkInitListener initListener;
    public static SoldaVioSdkLoginListener loginListener;
    public static SoldaVioSdkLogoutListener logoutListener;
    public static SoldaVioSdkSubmitRoleListener roleListener;
    public static SoldaVioSdkPayListener payListener;
    public static SoldaVioSdkOpenUserCenterListener openUserCenterListener;
    public static SoldaVioSdkRealNameListener realNameListener;

    // for topon
    public static SoldaVioSdkRewardAdListener rewardAdListener;
    /**
     * Like every field here, this one must be null-checked before use, since nothing in this class
     * sets a default.
     */
    public static SoldaVioSdkInterstitialAdListener interstitialAdListener;

    // for archives
    public static SoldaVioSdkArchivesUploadFileListener archivesUploadFileListener;
    /**
     * Because the upload and get-file listeners are separate fields, setting one leaves the other
     * as it was.
     */
    public static SoldaVioSdkArchivesGetFileListener archivesGetFileListener;

}
