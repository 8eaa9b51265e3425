/*
 * Exposes the game-facing SDK entry points through one shared instance: init, login, logout, role
 * reporting, payment, the user center, reward and interstitial ads, and cloud save upload and
 * download. Callers register listeners first, and results come back through the static listener
 * fields of SoldaVioSdkCallBackManager. Internal steps hand off through
 * SoldaVioInsideCallBackManager and the static flags in SdkConfig such as gameId, inited,
 * loggedIn, token and payLimitEnabled. Login returns early unless SdkConfig.inited is true, and
 * role submission, the user center and both archive calls reject callers while SdkConfig.loggedIn
 * is false, which only the login success path in this class sets to true. Network calls mostly go
 * through SoldaVioUtils.postAsync with a result handler wrapping a ResultCallback, and one-time
 * reports keep an encrypted marker in both internal and external storage so they are sent once.
 */
package com.soldavio.okjoysdk.api.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesGetFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkArchivesUploadFileListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkInitListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLoginListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLogoutListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkOpenUserCenterListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkPayListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkSubmitRoleListener;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkArchivesCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLoginCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLogoutCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkOpenUserCenterCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkPayCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkSubmitRoleCallBackModel;
import com.soldavio.okjoysdk.callback.SoldaVioCallback;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.entity.response.SoldaVioError;
import com.soldavio.okjoysdk.entity.response.SoldaVioLoginResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioProductInfoResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioUserInfoResponseModel;
import com.soldavio.okjoysdk.login.activity.SoldaVioLoginActivity;
import com.soldavio.okjoysdk.pay.activity.SoldaVioPayActivity;
import com.soldavio.okjoysdk.rightAge.SoldaVioAgeFloatManager;
import com.soldavio.okjoysdk.rightAge.SoldaVioRightAgeManager;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkInterstitialAdListener;
import com.soldavio.okjoysdk.topon.listener.SoldaVioSdkRewardAdListener;
import com.soldavio.okjoysdk.topon.model.SoldaVioAdInfoModel;
import com.soldavio.okjoysdk.user.SoldaVioCurrentUserManager;
import com.soldavio.okjoysdk.user.SoldaVioUserModel;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioUserCenterActivity;
import com.qiyukf.unicorn.api.Unicorn;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import soldavio.ads.AdManager;
import soldavio.ads.InterstitialListener;
import soldavio.ads.InterstitialTimeoutTask;
import soldavio.ads.RewardTimeoutTask;
import soldavio.ads.RewardVideoListener;
import soldavio.api.ActivateLoginRequest;
import soldavio.api.ActivateRequest;
import soldavio.api.BaseCallback;
import soldavio.api.BaseResultHandler;
import soldavio.api.EmptyResultHandler;
import soldavio.api.LoginModelResultHandler;
import soldavio.api.NullResponseHandler;
import soldavio.api.ProductInfoRequest;
import soldavio.api.ProductInfoResultHandler;
import soldavio.api.RealNameStateRequest;
import soldavio.api.RealNameStateResultHandler;
import soldavio.api.RegisterReportRequest;
import soldavio.api.ResultCallback;
import soldavio.api.RoleRequest;
import soldavio.api.SdkContentRequest;
import soldavio.api.TipsInfoResultHandler;
import soldavio.api.TokenLoginRequest;
import soldavio.api.UserInfoRequest;
import soldavio.api.UserInfoResponseHandler;
import soldavio.archives.ArchivesGetFileCallback;
import soldavio.archives.ArchivesGetFileResultCallback;
import soldavio.archives.ArchivesUploadCallback;
import soldavio.archives.ArchivesUploadResultCallback;
import soldavio.dialog.LoginSuccessBannerDialog;
import soldavio.tools.HashUtil;
import soldavio.helper.OaidCallback;
import soldavio.helper.OaidListener;
import soldavio.progress.LoadingProgressDialog;
import soldavio.storage.SdkConfig;
import soldavio.storage.StoragePaths;
import soldavio.tips.TipsHolder;
import soldavio.tips.TipsRequestCallback;
import soldavio.util.CountDownManager;
import soldavio.util.SoldaVioUtils;
import soldavio.util.PayCallback;
import soldavio.util.RealNameVerifier;

/**
 * Entry-point class whose only instance state is the last init model and the last non-null
 * Activity handed to an entry point. Both are public fields that every call may overwrite, so they
 * always reflect the most recent caller rather than any particular screen.
 */
public class OKJOYSDK {

    /**
     * Holder idiom: INSTANCE is created the first time SoldaVioHolder is touched, and JVM class
     * initialisation makes that lazy and thread-safe without locks.
     */
    public static class SoldaVioHolder {
        public final static OKJOYSDK INSTANCE =  new OKJOYSDK();
    }

    /**
     * Set by init once the activity and the model are both non-null, even if a later platform,
     * gameId or adId check then fails. It stays null if init was never called or was rejected
     * before this point.
     */
    public SoldaVioSdkInitModel initModel;
    /**
     * Overwritten by init, login, logout, submitRoleInfo, pay, openUserCenter and both ad methods
     * whenever their activity argument is non-null. The logout branch inside login and the pay
     * limit check read this field rather than their own activity argument, so they use whichever
     * activity was stored last.
     */
    public Activity mActivity;

    /**
     * A private constructor leaves getInstance, through the holder, as the only way to obtain the
     * object.
     */
    private OKJOYSDK() {}

    /**
     * The first call loads SoldaVioHolder, which builds the instance. Every later call returns
     * that same object.
     */
    public final static OKJOYSDK getInstance() {
        return SoldaVioHolder.INSTANCE;
    }

    public SoldaVioSdkInitModel getInitModel() {
        return initModel;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    /**
     * The lifecycle hooks from onCreate through onStop only write a debug log, so forwarding them
     * has no other effect in this class.
     */
    public void onCreate(Activity activity) {
        SoldaVioUtils.logDebug("调用生命周期接口 onCreate");
    }

    public void onStart(Activity activity) {
        SoldaVioUtils.logDebug("调用生命周期接口 onStart");
    }

    public void onRestart(Activity activity) {
        SoldaVioUtils.logDebug("调用生命周期接口 onRestart");
    }

    public void onResume(Activity activity) {
        SoldaVioUtils.logDebug("调用生命周期接口 onResume");
    }

    public void onPause(Activity activity) {
        SoldaVioUtils.logDebug("调用生命周期接口 onPause");
    }

    public void onStop(Activity activity) {
        SoldaVioUtils.logDebug("调用生命周期接口 onStop");
    }

    public void onDestroy(Activity activity) {
        SoldaVioUtils.logDebug("调用生命周期接口 onDestroy");
        // Hands the activity to SoldaVioAgeFloatManager.destroy, the counterpart of the intent
        // call that init makes with the same manager.
        SoldaVioAgeFloatManager.getInstance().destroy(activity);
    }



    /**
     *  接口回调
     */

    public void setInitListener(SoldaVioSdkInitListener initListener) {
        // Each setter stores into a static field shared by the whole process and replaces any
        // listener set earlier. A null argument is ignored, so passing null cannot clear a
        // listener once it is registered.
        if (initListener != null) {
            SoldaVioSdkCallBackManager.initListener = initListener;
        }
    }

    public void setLoginListener(SoldaVioSdkLoginListener loginListener) {
        // Read by login on an early failure and by the final login callback, including the
        // callback issued after token login succeeds.
        if (loginListener != null) {
            SoldaVioSdkCallBackManager.loginListener = loginListener;
        }
    }

    public void setLogoutListener(SoldaVioSdkLogoutListener logoutListener) {
        // Called by logout for both its failure and success outcomes, including the logout that
        // the real-name check can start from inside login.
        if (logoutListener != null) {
            SoldaVioSdkCallBackManager.logoutListener = logoutListener;
        }
    }

    public void setSubmitRoleListener(SoldaVioSdkSubmitRoleListener roleListener) {
        // Every validation failure in submitRoleInfo reports through this listener, as does the
        // request's own success or failure.
        if (roleListener != null) {
            SoldaVioSdkCallBackManager.roleListener = roleListener;
        }
    }

    public void setPayListener(SoldaVioSdkPayListener payListener) {
        // pay reports validation failures, a failed product lookup and a cancellation from the
        // minor pay limit through this listener.
        if (payListener != null) {
            SoldaVioSdkCallBackManager.payListener = payListener;
        }
    }

    public void setOpenUserCenterListener(SoldaVioSdkOpenUserCenterListener openUserCenterListener) {
        // Told of success as soon as the user center activity is started, or of failure when no
        // user is logged in.
        if (openUserCenterListener != null) {
            SoldaVioSdkCallBackManager.openUserCenterListener = openUserCenterListener;
        }
    }

    public void setRewardAdListener(SoldaVioSdkRewardAdListener rewardAdListener) {
        // The forwarding listener built in showRewardAd reads this field each time an event fires,
        // so replacing it while an ad plays redirects the remaining events.
        if (rewardAdListener != null) {
            SoldaVioSdkCallBackManager.rewardAdListener = rewardAdListener;
        }
    }

    public void setInterstitialAdListener(SoldaVioSdkInterstitialAdListener interstitialAdListener) {
        // Read through the forwarding listener in showInterstitialAd on every event, in the same
        // way as the reward listener.
        if (interstitialAdListener != null) {
            SoldaVioSdkCallBackManager.interstitialAdListener = interstitialAdListener;
        }
    }

    public void setRealNameListener(SoldaVioSdkRealNameListener realNameListener) {
        // Fired from the login flow after the real-name check lets login continue, carrying the
        // real, adult and age values.
        if (realNameListener != null) {
            SoldaVioSdkCallBackManager.realNameListener = realNameListener;
        }
    }

    public void setArchivesUploadFileListener(SoldaVioSdkArchivesUploadFileListener archivesUploadFileListener) {
        // Used directly by archivesUpLoadFile only for the not-logged-in, empty-path and
        // missing-file rejections.
        if (archivesUploadFileListener != null) {
            SoldaVioSdkCallBackManager.archivesUploadFileListener = archivesUploadFileListener;
        }
    }

    public void setArchivesGetFileListener(SoldaVioSdkArchivesGetFileListener archivesGetFileListener) {
        // Used directly by archivesGetFile only for its two pre-request rejections.
        if (archivesGetFileListener != null) {
            SoldaVioSdkCallBackManager.archivesGetFileListener = archivesGetFileListener;
        }
    }

    public void setLogOpen(boolean isLogOpen) {
        // This static flag is shared by all SoldaVioUtils logging.
        SoldaVioUtils.debugEnabled = isLogOpen;
    }



    /**
    * 初始化接口
    */
    public void init(final Activity activity, final SoldaVioSdkInitModel initModel) {
        // Checks run in a fixed order: activity, then initModel, then platform, gameId and adId,
        // each read through SoldaVioUtils. Every failure calls onFailure at most once and returns,
        // so OAID caching, the tips request, the age float and the permission request only run
        // when all five checks pass.
        SoldaVioUtils.logDebug("调用初始化接口");

        if (activity == null) {
            SoldaVioUtils.logDebug("初始化接口 activity 不能为空");
            if (SoldaVioSdkCallBackManager.initListener != null) {
                SoldaVioSdkInitCallBackModel callBackModel = new SoldaVioSdkInitCallBackModel("初始化接口 activity 不能为空");
                SoldaVioSdkCallBackManager.initListener.onFailure(callBackModel);
            }
            return;
        }

        // Stored before the initModel check, so a call with a null model still replaces mActivity.
        mActivity = activity;

        if (initModel == null) {
            SoldaVioUtils.logDebug("初始化接口 initModel 不能为空");
            if (SoldaVioSdkCallBackManager.initListener != null) {
                SoldaVioSdkInitCallBackModel callBackModel = new SoldaVioSdkInitCallBackModel("初始化接口 initModel 不能为空");
                SoldaVioSdkCallBackManager.initListener.onFailure(callBackModel);
            }
            return;
        }

        this.initModel = initModel;

        // Only checked for emptiness. The value itself is not stored by this method.
        String platform = SoldaVioUtils.getPlatform(activity);
        if (TextUtils.isEmpty(platform)) {
            if (SoldaVioSdkCallBackManager.initListener != null) {
                SoldaVioSdkInitCallBackModel callBackModel = new SoldaVioSdkInitCallBackModel("初始化参数 platform 未配置");
                SoldaVioSdkCallBackManager.initListener.onFailure(callBackModel);
            }
            return;
        }

        // Kept after the checks pass, in SdkConfig.gameId, and read later by both archive methods
        // for their form fields and signature.
        final String gameId = SoldaVioUtils.getGameId(activity);
        if (TextUtils.isEmpty(gameId)) {
            if (SoldaVioSdkCallBackManager.initListener != null) {
                SoldaVioSdkInitCallBackModel callBackModel = new SoldaVioSdkInitCallBackModel("初始化参数 gameId 未配置");
                SoldaVioSdkCallBackManager.initListener.onFailure(callBackModel);
            }
            return;
        }

        // Checked here but not kept. The activation and register-report callbacks call getAdId
        // again when they write their markers.
        String adId = SoldaVioUtils.getAdId(activity);
        if (TextUtils.isEmpty(adId)) {
            if (SoldaVioSdkCallBackManager.initListener != null) {
                SoldaVioSdkInitCallBackModel callBackModel = new SoldaVioSdkInitCallBackModel("初始化参数 adId 未配置");
                SoldaVioSdkCallBackManager.initListener.onFailure(callBackModel);
            }
            return;
        }

        // 保存游戏的gameId
        SdkConfig.gameId = gameId;

        // Android 10 及以上获取 OAID 并缓存
        boolean pass29 = activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        // The OAID branch runs only when both the app's targetSdkVersion and the running device
        // are at API 29 or higher. For example, an app targeting 28 on an API 30 device skips OAID
        // entirely.
        if (pass29) {
            // The callback only writes the OAID into a private SharedPreferences file with a
            // synchronous commit. Nothing in init waits for it or reads the value back afterwards.
            final OaidCallback oaidCallback = new OaidCallback() {
                @Override
                public void onSuccess(String oaid) {
                    SoldaVioUtils.logDebug("获取到OAID：" + oaid);
                    SharedPreferences sharedPreferences
                            = activity.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_OAID", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("OK_JOY_SHARE_PREFERENCES_KEY_OAID", oaid);
                    editor.commit();
                }
            };
            SharedPreferences sharedPreferences
                    = activity.getSharedPreferences("OK_JOY_SHARE_PREFERENCES_FILE_OAID", Context.MODE_PRIVATE);
            String oaid = sharedPreferences.getString("OK_JOY_SHARE_PREFERENCES_KEY_OAID", "");
            // A cached OAID skips the helper call entirely, and the callback is invoked directly,
            // which simply rewrites the same value.
            if (!TextUtils.isEmpty(oaid)) {
                oaidCallback.onSuccess(oaid);
            } else {
                // The return code only selects a log line. None of these branches stops init, and
                // any code outside the listed ones is logged as success, with the value itself
                // arriving later through OaidListener and oaidCallback.
                int errCode = MdidSdkHelper.InitSdk(activity, true, new OaidListener(oaidCallback));
                if (errCode == 1008611) {
                    Log.e("获取OAID：", "厂商不支持");
                } else if (errCode == 1008612) {
                    Log.e("获取OAID：", "设备不支持");
                } else if (errCode == 1008613) {
                    Log.e("获取OAID：", "加载配置文件错误");
                } else if (errCode == 1008614) {
                    Log.e("获取OAID：", "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
                } else if (errCode == 1008615) {
                    Log.e("获取OAID：", "反射调用错误");
                } else if (errCode == 1008610) {
                    Log.e("获取OAID：", "未知错误");
                } else {
                    Log.i("获取OAID：", "获取OAID成功");
                }
            }
        }

        // TipsHolder keeps this activity in a static field. The tips content request is posted
        // asynchronously and init does not wait for its result.
        TipsHolder.activity = activity;
        TipsRequestCallback requestCallback = new TipsRequestCallback();
        SoldaVioUtils.postAsync("https://sdk.gameservice.example/common/?ct=info&ac=sdkContent",
                new SdkContentRequest(activity).getRequestParams(),
                new TipsInfoResultHandler(requestCallback));

        // Starts the age float for this activity; onDestroy later releases it. The permission
        // request that follows passes its completion to InitPermissionListener, which receives
        // this object, the activity and the model.
        SoldaVioAgeFloatManager.getInstance().intent(activity);

        // 处理权限请求
        startRequestPermission(activity, new InitPermissionListener(this, activity, initModel));
    }

    /**
     * Single-method callback that startRequestPermission invokes when its grant path completes.
     */
    public interface RequestPermissionListener {
        void onPermissionsGranted();
    }

    /**
     * Storage and phone-state permissions are requested only when both the app's targetSdkVersion
     * and the device are at API 23 or higher. Otherwise the listener is called straight away on
     * the caller's thread, with no request shown.
     */
    public static void startRequestPermission(Activity activity, final RequestPermissionListener listener) {
        boolean inquire = false;
        if (activity != null && activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inquire = true;
        }
        if (inquire) {
            SoldaVioUtils.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE},
                    new RequestPermissionListener() {
                        @Override
                        public void onPermissionsGranted() {
                            // The inner listener just forwards, so the caller's listener runs
                            // whenever SoldaVioUtils.requestPermissions reports a grant.
                            listener.onPermissionsGranted();
                        }
                    });
        } else {
            // This branch also covers a null activity, because the inquire flag stays false in
            // that case.
            listener.onPermissionsGranted();
        }
    }

    public static void deviceActivate(Activity activity) {
        // Marker scheme shared with loginActivate and userRegisterReport: an encrypted marker is
        // kept in an internal file and mirrored to an external path, and a non-empty decrypted
        // marker means the report was already sent. For example, if only the external copy exists,
        // it is copied back inside and no request is made.
        String activateFileName = StoragePaths.getActivateFileName(activity);
        String activateFilePath = StoragePaths.getActivateFilePath(activity);
        SoldaVioUtils.logDebug("路径 == " + activateFilePath);
        // 加载内部存储数据
        String activateSign = SoldaVioUtils.readInternalFile(activity, activateFileName);
        // 加载外部存储数据
        if (TextUtils.isEmpty(activateSign)) { // 若内部存储没有记录，则查询外部存储
            activateSign = SoldaVioUtils.readExternalFile(activity, activateFilePath);
            if (!TextUtils.isEmpty(activateSign)) { // 若能找到外部存储记录，则把记录写入内部存储，以防外部存储被删除
                SoldaVioUtils.writeInternalFile(activity, activateFileName, activateSign);
            }
        } else {
            // An internal record is written back to the external path on every call, which
            // recreates the external copy if it was removed.
            SoldaVioUtils.writeExternalFile(activity, activateFilePath, activateSign);
        }
        // 解密
        if (!TextUtils.isEmpty(activateSign)) {
            // If decryption yields an empty string, the device is treated as not yet activated and
            // the request is sent again.
            activateSign = SoldaVioUtils.decryptAes(activateSign);
        }
        // 为空表示尚未激活，走请求；不为空表示已激活，无需激活
        if (TextUtils.isEmpty(activateSign)) {
            // The final copy lets the anonymous callback capture the activity.
            final Activity innerActivity = activity;
            // 定义设备激活回调接口
            ResultCallback<Void> innerCallback = new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    SoldaVioUtils.logDebug("激活成功");
                    // 保存标志用于判断是否已激活，防止重复激活
                    String adId = SoldaVioUtils.getAdId(innerActivity);
                    // With an empty adId, nothing is written, so the activation request is
                    // repeated on the next call.
                    if (!TextUtils.isEmpty(adId)) {
                        String activateFileName = StoragePaths.getActivateFileName(innerActivity);
                        String activateFilePath = StoragePaths.getActivateFilePath(innerActivity);
                        SoldaVioUtils.logDebug("" + activateFileName);
                        SoldaVioUtils.logDebug("" + activateFilePath);
                        // The marker's content is the encrypted adId, but reads only test whether
                        // the decrypted value is empty.
                        String activateSign = SoldaVioUtils.encryptAes(adId);
                        SoldaVioUtils.writeInternalFile(innerActivity, activateFileName, activateSign);
                        SoldaVioUtils.writeExternalFile(innerActivity, activateFilePath, activateSign);
                    }
                }

                @Override
                public void onFail(int errCode, String message) {
                    SoldaVioUtils.logDebug("激活失败，code = " + errCode + " message = " + message);
                }
            };
            // 请求参数
            ActivateRequest activateRequest = new ActivateRequest(activity);
            String params = activateRequest.getRequestParams();
            String url = "https://sdk.gameservice.example/common/?ct=system&ac=activate";
            // EmptyResultHandler passes a Void result, so success carries no data and only
            // triggers the marker write.
            SoldaVioUtils.postAsync(url,
                    params,
                    new EmptyResultHandler(innerCallback));
        } else {
            SoldaVioUtils.logDebug("设备已激活");
        }
    }




    /**
     * 登陆接口
     */
    public void login(Activity activity) {
        // After the activity check, the flow is: set loginRequested, stop unless inited, run
        // loginActivate, install the inside login listener, reset the session state, then show the
        // age dialog. Token login or the login activity continues from that dialog.
        SoldaVioUtils.logDebug("调用登录接口");

        if (activity == null) {
            SoldaVioUtils.logDebug("登录接口 activity 不能为空");
            if (SoldaVioSdkCallBackManager.loginListener != null) {
                SoldaVioSdkLoginCallBackModel loginCallBackModel = new SoldaVioSdkLoginCallBackModel("登录接口 activity 不能为空");
                SoldaVioSdkCallBackManager.loginListener.onFailure(loginCallBackModel);
            }
            return;
        }

        mActivity = activity;

        // Set before the inited check, so the flag is true even when this call returns early
        // below.
        SdkConfig.loginRequested = true;

        // SDK未初始化完成则直接返回
        if (!SdkConfig.inited) {
            // No listener is called on this path, so the caller receives neither success nor
            // failure for this login attempt.
            SoldaVioUtils.logDebug("未初始化成功，就调用登录接口");
            return;
        }

        // Runs on every login, but it only sends its request while the login-activation marker is
        // absent.
        loginActivate(activity);

        // 设置回调
        SoldaVioInsideCallBackManager.insideLoginListener = new SoldaVioCallback<SoldaVioUserModel>() {
            // Shared success sink for login: token login below calls it with a freshly built user
            // model. It sends the register report, preloads online verification, marks the session
            // logged in and saves the user, then starts the real-name query whose verifier decides
            // between onContinueLogin and onLogout.
            @Override
            public void onSuccess(SoldaVioUserModel data) {
                // From here on, the order matters: SdkConfig.loggedIn becomes true and the user is
                // saved before the real-name query returns, so other entry points already see a
                // logged-in session while that check is pending.
                SoldaVioUtils.logDebug("登录回调汇总");

                // 注册上报
                userRegisterReport(activity, data.getUserId());

                // 加载联网验证
                preloadOnlineVerify(activity, data.getUserId());

                // 保存登录状态
                SdkConfig.loggedIn = true;

                // 保存用户数据
                SoldaVioCurrentUserManager.saveUser(activity, data);

                // 实例化登录回调汇总模块
                SoldaVioUtils.LoginListener loginListener = new SoldaVioUtils.LoginListener() {
                    @Override
                    public void onContinueLogin(final SoldaVioUserModel userModel) {
                        // 手机号为空时查询用户信息补全手机号
                        if (TextUtils.isEmpty(userModel.getPhone())) {
                            // The lookup runs only when the phone is empty. On success the phone
                            // is filled in and the user saved; on failure the user is saved
                            // unchanged.
                            UserInfoRequest userInfoRequest
                                    = new UserInfoRequest(activity, userModel.getUserName());
                            String params = userInfoRequest.getRequestParams();
                            final String url = "https://sdk.gameservice.example/common/?ct=user&ac=info";
                            ResultCallback<SoldaVioUserInfoResponseModel> innerCallback
                                    = new ResultCallback<SoldaVioUserInfoResponseModel>() {
                                @Override
                                public void onSuccess(SoldaVioUserInfoResponseModel userInfo) {
                                    userModel.setPhone(userInfo.data.getPhone());
                                    SoldaVioCurrentUserManager.saveUser(activity, userModel);
                                }

                                @Override
                                public void onFail(int errCode, String message) {
                                    SoldaVioCurrentUserManager.saveUser(activity, userModel);
                                }
                            };
                            SoldaVioUtils.postAsync(url, params, new UserInfoResponseHandler(innerCallback));
                        }

                        // 显示横幅
                        showLoginBanner(activity, data);

                        // 登录回调
                        SoldaVioSdkLoginCallBackModel callBackModel
                                = new SoldaVioSdkLoginCallBackModel(data.getUserId(),
                                data.getUserName(),
                                data.getVsign(),
                                data.getTime());
                        // The login result carries userId, userName, vsign and time from the model
                        // that the inside listener received.
                        if (SoldaVioSdkCallBackManager.loginListener != null) {
                            SoldaVioSdkCallBackManager.loginListener.onSuccess(callBackModel);
                        }

                        // 实名回调
                        int age = 0;
                        // Age stays 0 when the string is empty. For example, "17" becomes 17 and
                        // "" becomes 0.
                        if (!TextUtils.isEmpty(userModel.getAge())) {
                            age = Integer.parseInt(userModel.getAge());
                        }
                        // Built from userModel, the model the verifier passed on, not from the
                        // model the inside listener received.
                        SoldaVioSdkRealNameCallBackModel realNameCallBackModel
                                = new SoldaVioSdkRealNameCallBackModel(userModel.isReal(), userModel.isAdult(), age);
                        if (SoldaVioSdkCallBackManager.realNameListener != null) {
                            SoldaVioSdkCallBackManager.realNameListener.onSuccess(realNameCallBackModel);
                        }
                    }

                    @Override
                    public void onLogout(String reason) {
                        // Uses the mActivity field as it is when the verifier calls back, so any
                        // logout listener fires and the stored user is deleted.
                        logout(mActivity);
                    }
                };

                // 实名状态查询
                SoldaVioUtils.currentUser = data;
                // currentUser is assigned before the query so SoldaVioUtils holds the user while
                // the check is pending.
                String userId = data.getUserId();
                // The verifier receives the user, the activity and the login listener above, and
                // RealNameStateResultHandler feeds the query result into it.
                RealNameVerifier realNameVerifier = new RealNameVerifier(data, activity, loginListener);
                SoldaVioUtils.postAsync("https://sdk.gameservice.example/common/?ct=user&ac=realNameState",
                        new RealNameStateRequest(activity, userId).getRequestParams(),
                        new RealNameStateResultHandler(realNameVerifier));
            }

            @Override
            public void onFailure(SoldaVioError e) {
                // Only the error message reaches the caller's login listener; the error code is
                // dropped.
                if (SoldaVioSdkCallBackManager.loginListener != null) {
                    SoldaVioSdkLoginCallBackModel callBackModel = new SoldaVioSdkLoginCallBackModel(e.getMessage());
                    SoldaVioSdkCallBackManager.loginListener.onFailure(callBackModel);
                }
            }
        };

        // 取消倒计时
        CountDownManager.InstanceHolder.instance.cancelTimer();

        // 重置登录状态
        SdkConfig.loggedIn = false;

        // 清空token
        SdkConfig.token = "";

        // 弹适龄提示框
        SoldaVioRightAgeManager.showRightView(mActivity, new SoldaVioRightAgeManager.RightAgeOnListener() {
            // Before this dialog, login cancels the countdown timer, sets loggedIn to false and
            // clears the token. onContinue then opens the login screen, with no transition
            // animation, when no user is stored or the token or user name is empty. Otherwise it
            // starts a token login behind a loading dialog.
            @Override
            public void onContinue() {
                // 通过存储取值
                final SoldaVioUserModel user = SoldaVioCurrentUserManager.getUser(activity);
                // A user stored by an earlier login but deleted by logout reads back as null here,
                // so after logout the login screen always opens.
                if (user == null || TextUtils.isEmpty(user.getToken()) || TextUtils.isEmpty(user.getUserName())) {
                    // 跳转登录选择页面
                    Intent intent = new Intent(activity, SoldaVioLoginActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                } else {
                    SoldaVioUtils.logDebug("token登录");

                    final LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
                    dialog.message = "登录中...";
                    dialog.show();

                    TokenLoginRequest tokenLoginRequest
                            = new TokenLoginRequest(activity, user.getToken(), user.getUserName());
                    String params = tokenLoginRequest.getRequestParams();
                    final String url = "https://sdk.gameservice.example/common/?ct=user&ac=tokenLogin";
                    ResultCallback<SoldaVioLoginResponseModel> innerCallback
                            = new ResultCallback<SoldaVioLoginResponseModel>() {

                        @Override
                        public void onSuccess(SoldaVioLoginResponseModel data) {
                            // The dialog is cancelled only if it is still showing, so a dialog
                            // already dismissed elsewhere is not touched again.
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }

                            // 保存用户数据
                            SoldaVioUserModel newUser = new SoldaVioUserModel();
                            newUser.setLoginType(user.getLoginType()); // 沿用本地保存的登录方式
                            newUser.setUserId(data.data.getRid());
                            newUser.setUserName(data.data.getUsername());
                            newUser.setTime(data.data.getTime());
                            newUser.setVsign(data.data.getVsign());
                            // For phone-code logins, the username is copied into phone. Other
                            // login types leave phone empty, which makes onContinueLogin fetch it
                            // from the user info endpoint.
                            if (newUser.getLoginType() == SoldaVioUserModel.SOLDAVIO_SDK_LOGIN_TYPE.LOGIN_TYPE_PHONE_CODE) {
                                newUser.setPhone(data.data.getUsername());
                            }
                            newUser.setToken(data.data.getToken());
                            newUser.setAge(data.data.getAge());
                            newUser.setIsNew(data.data.getIsnew());
                            // Success depends on the inside listener installed earlier in this
                            // call. If that field were null, the login would end with no callback.
                            if (SoldaVioInsideCallBackManager.insideLoginListener != null) {
                                SoldaVioInsideCallBackManager.insideLoginListener.onSuccess(newUser);
                            }
                        }

                        @Override
                        public void onFail(int errCode, String message) {
                            // A failed token login reopens the login screen and shows the server
                            // message as a toast. The caller's login listener is not told of this
                            // failure.
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }

                            // 登录失败，重新返回登录界面
                            Intent intent = new Intent(activity, SoldaVioLoginActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(0, 0);
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }
                    };
                    // LoginModelResultHandler parses the response into a
                    // SoldaVioLoginResponseModel before calling innerCallback.
                    SoldaVioUtils.postAsync(url, params, new LoginModelResultHandler(innerCallback));
                }
            }
        });
    }

    /**
     * Uses the same internal/external marker scheme as deviceActivate, but with login-activation
     * file names, so the two reports are tracked independently.
     */
    public static void loginActivate(Activity activity) {
        // 加载数据
        String activateFileName = StoragePaths.getLoginActivateFileName(activity);
        String activateFilePath = StoragePaths.getLoginActivateFilePath(activity);
        String activateSign = SoldaVioUtils.readInternalFile(activity, activateFileName);
        // 加载外部存储数据
        if (TextUtils.isEmpty(activateSign)) { // 若内部存储没有记录，则查询外部存储
            activateSign = SoldaVioUtils.readExternalFile(activity, activateFilePath);
            if (!TextUtils.isEmpty(activateSign)) { // 若能找到外部存储记录，则把记录写入内部存储，以防外部存储被删除
                SoldaVioUtils.writeInternalFile(activity, activateFileName, activateSign);
            }
        } else {
            // Mirrors the internal record to the external path, just as deviceActivate does.
            SoldaVioUtils.writeExternalFile(activity, activateFilePath, activateSign);
        }
        // 解密
        if (!TextUtils.isEmpty(activateSign)) {
            activateSign = SoldaVioUtils.decryptAes(activateSign);
        }
        // 为空表示尚未激活登录接口，走请求；不为空表示已激活登录接口，无需激活登录接口
        if (TextUtils.isEmpty(activateSign)) {
            // The final copy lets the anonymous callback capture the activity.
            final Activity innerActivity = activity;
            // 定义登录激活回调接口
            ResultCallback<Void> resultCallback = new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    SoldaVioUtils.logDebug("登录激活成功");
                    // 保存标志用于判断是否已激活登录，防止重复激活
                    String adId = SoldaVioUtils.getAdId(innerActivity);
                    if (!TextUtils.isEmpty(adId)) {
                        String activateFileName = StoragePaths.getLoginActivateFileName(innerActivity);
                        String activateFilePath = StoragePaths.getLoginActivateFilePath(innerActivity);
                        // The marker is written only after a successful response and only when
                        // adId is non-empty. Otherwise, the next login sends the request again.
                        String activateSign = SoldaVioUtils.encryptAes(adId);
                        SoldaVioUtils.writeInternalFile(innerActivity, activateFileName, activateSign);
                        SoldaVioUtils.writeExternalFile(innerActivity, activateFilePath, activateSign);
                    }
                }

                @Override
                public void onFail(int errCode, String message) {
                    SoldaVioUtils.logDebug("登录激活失败，code = " + errCode + " message = " + message);
                }
            };
            // 请求参数
            ActivateLoginRequest activateLoginRequest = new ActivateLoginRequest(activity);
            String params = activateLoginRequest.getRequestParams();
            String url = "https://sdk.gameservice.example/common/?ct=system&ac=activateLogin";
            // NullResponseHandler completes resultCallback; success only triggers the marker
            // write.
            SoldaVioUtils.postAsync(url,
                    params,
                    new NullResponseHandler(resultCallback));
        } else {
            SoldaVioUtils.logDebug("登录已激活，无需重复激活");
        }
    }

    /**
     * File names and paths are derived from userId, so each user id is reported at most once per
     * device. For example, a second account on the same device gets its own marker and its own
     * report.
     */
    public static void userRegisterReport(Activity activity, String userId) {
        // 加载数据
        String registerReportFileName = StoragePaths.getRegisterReportFileName(activity, userId);
        String registerReportFilePath = StoragePaths.getRegisterReportFilePath(activity, userId);
        String registerReportSign = SoldaVioUtils.readInternalFile(activity, registerReportFileName);
        // 加载外部存储数据
        if (TextUtils.isEmpty(registerReportSign)) { // 若内部存储没有记录，则查询外部存储
            registerReportSign = SoldaVioUtils.readExternalFile(activity, registerReportFilePath);
            if (!TextUtils.isEmpty(registerReportSign)) { // 若能找到外部存储记录，则把记录写入内部存储，以防外部存储被删除
                SoldaVioUtils.writeInternalFile(activity, registerReportFileName, registerReportSign);
            }
        } else {
            // Mirrors the internal record to the external path for this user's marker.
            SoldaVioUtils.writeExternalFile(activity, registerReportFilePath, registerReportSign);
        }
        // 解密
        if (!TextUtils.isEmpty(registerReportSign)) {
            registerReportSign = SoldaVioUtils.decryptAes(registerReportSign);
        }
        // 为空表示尚未注册上报，走请求；不为空表示已注册上报，无需注册上报
        if (TextUtils.isEmpty(registerReportSign)) {
            final Activity innerActivity = activity;
            // The user id is captured so the success callback writes the marker for the same user
            // that was reported.
            final String innerUserId = userId;
            // 定义注册上报回调接口
            ResultCallback<Void> resultCallback = new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    SoldaVioUtils.logDebug("用户注册上报成功");
                    // 保存标志用于判断是否已注册上报，防止重复注册上报
                    String adId = SoldaVioUtils.getAdId(innerActivity);
                    if (!TextUtils.isEmpty(adId)) {
                        String registerReportFileName = StoragePaths.getRegisterReportFileName(innerActivity, innerUserId);
                        String registerReportFilePath = StoragePaths.getRegisterReportFilePath(innerActivity, innerUserId);
                        // The marker holds the encrypted adId, not the user id; the user id only
                        // selects the file.
                        String registerReportSign = SoldaVioUtils.encryptAes(adId);
                        SoldaVioUtils.writeInternalFile(innerActivity, registerReportFileName, registerReportSign);
                        SoldaVioUtils.writeExternalFile(innerActivity, registerReportFilePath, registerReportSign);
                    }
                }

                @Override
                public void onFail(int errCode, String message) {
                    SoldaVioUtils.logDebug("用户注册上报失败，code = " + errCode + " message = " + message);
                }
            };
            // 请求参数
            RegisterReportRequest registerReportRequest = new RegisterReportRequest(activity);
            String params = registerReportRequest.getRequestParams();
            String url = "https://sdk.gameservice.example/common/?ct=user&ac=registerReport";
            // BaseResultHandler wraps resultCallback; a failure only writes a log, so the report
            // is retried on this user's next login.
            SoldaVioUtils.postAsync(url,
                    params,
                    new BaseResultHandler(resultCallback));
        } else {
            SoldaVioUtils.logDebug("用户" + userId + "已注册上报，无需重复上报");
        }
    }

    public static void preloadOnlineVerify(Activity activity, String userId) {
        // The null callback means the outcome of the online verification is not delivered back
        // through this class.
        SoldaVioUtils.verifyOnline(activity, userId, null);
    }

    public static void autoLogin() {
    }

    public static void showLoginBanner(final Activity activity, SoldaVioUserModel user) {
        // isNew becomes true only for the exact string "1". Values such as "0", "true" or null all
        // count as not new.
        boolean isNew = false;
        if ("1".equals(user.getIsNew())) {
            isNew = true;
        }
        final LoginSuccessBannerDialog dialog = new LoginSuccessBannerDialog(activity);
        dialog.message = user.getUserName();
        dialog.loginSuccess = isNew;
        dialog.show();
        // The banner is cancelled after 2000 ms on the main looper, and only if it is still
        // showing by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        }, 2000);
    }




    /**
     * 退出登录/切换账号
     */
    public void logout(Activity activity) {
        // After the activity check, logout always succeeds: it cancels the countdown, clears the
        // token, deletes the stored user, sets loggedIn to false, logs out customer service and
        // reports success. A null activity is the only failure.
        if (activity == null) {
            SoldaVioUtils.logDebug("注销接口 activity 不能为空");
            if (SoldaVioSdkCallBackManager.logoutListener != null) {
                SoldaVioSdkLogoutCallBackModel callBackModel
                        = new SoldaVioSdkLogoutCallBackModel("注销接口 activity 不能为空");
                SoldaVioSdkCallBackManager.logoutListener.onFailure(callBackModel);
            }
            return;
        }

        // Stored before the cleanup, so later callers of mActivity see the activity that logged
        // out.
        mActivity = activity;

        // 取消倒计时
        CountDownManager.InstanceHolder.instance.cancelTimer();

        // 清空token
        SdkConfig.token = "";

        // 清空缓存用户信息
        SoldaVioCurrentUserManager.deleteUser(activity);

        // 保存登录状态
        SdkConfig.loggedIn = false;

        // 退出云信客服
        if (Unicorn.isInit()) {
            // Customer-service logout runs only when that library reports that it has been
            // initialised.
            Unicorn.logout();
        }

        // The success message is fixed, and it is sent even when no user was logged in.
        if (SoldaVioSdkCallBackManager.logoutListener != null) {
            SoldaVioSdkLogoutCallBackModel callBackModel
                    = new SoldaVioSdkLogoutCallBackModel("SDK注销成功");
            SoldaVioSdkCallBackManager.logoutListener.onSuccess(callBackModel);
        }
    }




    /**
     * 上报用户角色信息接口
     */
    public void submitRoleInfo(Activity activity, String userId, SoldaVioSdkRoleModel roleModel) {
        // The loggedIn check runs before the activity null check, then scene, then the required
        // role fields. Each failure reports a specific message and returns. Only the "create" and
        // "login" scenes send a request.
        SoldaVioUtils.logDebug("调用角色信息接口");

        if (!SdkConfig.loggedIn) {
            String errMsg = "角色信息提交失败：SDK未登录";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.roleListener != null) {
                SoldaVioSdkSubmitRoleCallBackModel callBackModel = new SoldaVioSdkSubmitRoleCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.roleListener.onFailure(callBackModel);
            }
            return;
        }

        if (activity == null) {
            String errMsg = "角色信息接口 activity 不能为空";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.roleListener != null) {
                SoldaVioSdkSubmitRoleCallBackModel callBackModel = new SoldaVioSdkSubmitRoleCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.roleListener.onFailure(callBackModel);
            }
            return;
        }

        mActivity = activity;

        // Scene is read before any field check, so it must be set for the later role checks to
        // run.
        String scene = roleModel.getScene();
        if (TextUtils.isEmpty(scene)) {
            String errMsg = "角色信息提交失败：scene不能为空";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.roleListener != null) {
                SoldaVioSdkSubmitRoleCallBackModel callBackModel = new SoldaVioSdkSubmitRoleCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.roleListener.onFailure(callBackModel);
            }
            return;
        }

        // The comparison is exact and case-sensitive. For example, "Create" or "login " is
        // rejected as an invalid scene.
        if (!scene.equals("create") // 创建角色
                && !scene.equals("login") // 登录游戏
                && !scene.equals("level")) { // 角色升级
            String errMsg = "角色信息提交失败：scene请填写正确的场景";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.roleListener != null) {
                SoldaVioSdkSubmitRoleCallBackModel callBackModel = new SoldaVioSdkSubmitRoleCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.roleListener.onFailure(callBackModel);
            }
            return;
        }

        // The caller's userId argument is always replaced by the stored user's id before the
        // request is built.
        userId = SoldaVioCurrentUserManager.getUserId(activity);

        if (TextUtils.isEmpty(roleModel.getRoleId())) {
            String errMsg = "角色信息提交失败：roleId不能为空";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.roleListener != null) {
                SoldaVioSdkSubmitRoleCallBackModel callBackModel = new SoldaVioSdkSubmitRoleCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.roleListener.onFailure(callBackModel);
            }
            return;
        }
        if (TextUtils.isEmpty(roleModel.getRoleName())) {
            String errMsg = "角色信息提交失败：roleName不能为空";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.roleListener != null) {
                SoldaVioSdkSubmitRoleCallBackModel callBackModel = new SoldaVioSdkSubmitRoleCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.roleListener.onFailure(callBackModel);
            }
            return;
        }
        if (TextUtils.isEmpty(roleModel.getRoleLevel())) {
            String errMsg = "角色信息提交失败：roleLevel不能为空";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.roleListener != null) {
                SoldaVioSdkSubmitRoleCallBackModel callBackModel = new SoldaVioSdkSubmitRoleCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.roleListener.onFailure(callBackModel);
            }
            return;
        }
        if (TextUtils.isEmpty(roleModel.getServerId())) {
            String errMsg = "角色信息提交失败：serverId不能为空";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.roleListener != null) {
                SoldaVioSdkSubmitRoleCallBackModel callBackModel = new SoldaVioSdkSubmitRoleCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.roleListener.onFailure(callBackModel);
            }
            return;
        }
        if (TextUtils.isEmpty(roleModel.getVipLevel())) {
            String errMsg = "角色信息提交失败：vipLevel不能为空";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.roleListener != null) {
                SoldaVioSdkSubmitRoleCallBackModel callBackModel = new SoldaVioSdkSubmitRoleCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.roleListener.onFailure(callBackModel);
            }
            return;
        }

        // 角色升级场景不发起网络请求
        if (scene.equals("level")) {
            // For "level", all fields are validated, success is reported locally, and no request
            // is sent.
            if (SoldaVioSdkCallBackManager.roleListener != null) {
                SoldaVioSdkSubmitRoleCallBackModel callBackModel
                        = new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交成功");
                SoldaVioSdkCallBackManager.roleListener.onSuccess(callBackModel);
            }
            return;
        }

        // 回调
        ResultCallback<Void> callback = new ResultCallback<Void>() {
            // Server success yields the same fixed success message as the "level" path.
            @Override
            public void onSuccess(Void data) {
                if (SoldaVioSdkCallBackManager.roleListener != null) {
                    SoldaVioSdkSubmitRoleCallBackModel callBackModel
                            = new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交成功");
                    SoldaVioSdkCallBackManager.roleListener.onSuccess(callBackModel);
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                // The failure message gets a fixed prefix before the server message, and the code
                // is only logged.
                SoldaVioUtils.logDebug("角色信息提交失败，code = " + errCode + " message = " + message);
                if (SoldaVioSdkCallBackManager.roleListener != null) {
                    SoldaVioSdkSubmitRoleCallBackModel callBackModel
                            = new SoldaVioSdkSubmitRoleCallBackModel("角色信息提交失败：" + message);
                    SoldaVioSdkCallBackManager.roleListener.onFailure(callBackModel);
                }
            }
        };

        // 请求参数
        RoleRequest roleRequest = new RoleRequest(activity, roleModel, userId);
        // Unlike the other requests in this class, the URL comes from the RoleRequest object
        // itself.
        String requestParams = roleRequest.getRequestParams();

        // 请求回调
        BaseCallback baseCallback = new BaseCallback(callback);

        // 请求
        SoldaVioUtils.postAsync(roleRequest.getRequestUrl(),
                requestParams,
                baseCallback);
    }




    /**
     * 支付接口
     * userId 传空则使用当前登录用户
     */
    public void pay(Activity activity, String userId, SoldaVioSdkPayModel payModel) {
        // There are two modes, chosen by SdkConfig.payLimitEnabled. With the limit on, blank
        // fields are defaulted and handed to PayListener. With it off, the fields are strictly
        // validated, then the minor pay limit is checked and the product is looked up before the
        // pay screen opens.
        SoldaVioUtils.logDebug("调用支付接口");

        if (activity == null) {
            String errMsg = "支付接口 activity 不能为空";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.payListener != null) {
                // The failure model still takes orderId and productId from payModel, even though
                // the activity is null.
                SoldaVioSdkCallBackManager.payListener.onFailure(
                        new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), errMsg));
            }
            return;
        }

        mActivity = activity;

        // In this mode there is no loggedIn check and no required-field check; productId passes
        // through as given.
        if (SdkConfig.payLimitEnabled) {
            if (TextUtils.isEmpty(userId)) {
                // An empty userId is replaced by the stored user's id, and stays empty when no user
                // is stored.
                userId = SoldaVioCurrentUserManager.getUserId(mActivity);
            }

            // The final copies let PayListener, built below, receive every value unchanged.
            final String finalUserId = userId;
            final String productId = payModel.getProductId();
            String orderId0 = payModel.getOrderId();
            if (TextUtils.isEmpty(orderId0)) {
                // Blank optional fields default to the string "0". For example, an empty roleName
                // and a null extraInfo both reach PayListener as "0".
                orderId0 = "0";
            }
            final String orderId = orderId0;

            String roleId0 = payModel.getRoleId();
            if (TextUtils.isEmpty(roleId0)) {
                roleId0 = "0";
            }
            final String roleId = roleId0;

            String roleName0 = payModel.getRoleName();
            if (TextUtils.isEmpty(roleName0)) {
                roleName0 = "0";
            }
            final String roleName = roleName0;

            String serverId0 = payModel.getServerId();
            if (TextUtils.isEmpty(serverId0)) {
                serverId0 = "0";
            }
            final String serverId = serverId0;

            String serverName0 = payModel.getServerName();
            if (TextUtils.isEmpty(serverName0)) {
                serverName0 = "0";
            }
            final String serverName = serverName0;

            String roleLevel0 = payModel.getRoleLevel();
            if (TextUtils.isEmpty(roleLevel0)) {
                roleLevel0 = "0";
            }
            final String roleLevel = roleLevel0;

            String extraInfo0 = payModel.getExtraInfo();
            if (TextUtils.isEmpty(extraInfo0)) {
                extraInfo0 = "0";
            }
            final String extraInfo = extraInfo0;

            // The minor pay limit is checked first. PayListener asks for confirmation from
            // onContinuePay, and onCancelPay reports the reason as a payment failure.
            SoldaVioUtils.checkMinorPayLimit(mActivity, new PayListener(this, activity, finalUserId, productId, orderId, roleId, roleName, serverId, serverName, roleLevel, extraInfo));
        } else {
            // In strict mode, fields are validated in order: loggedIn, productId, orderId, roleId,
            // roleName, serverId, extraInfo. serverName and roleLevel are not checked. Each
            // failure shows a toast and reports through the pay listener.
            if (!SdkConfig.loggedIn) {
                String errMsg = "支付失败：SDK未登录";
                SoldaVioUtils.logDebug(errMsg);
                Toast.makeText(activity, "支付失败：SDK未登录", Toast.LENGTH_SHORT).show();
                if (SoldaVioSdkCallBackManager.payListener != null) {
                    SoldaVioSdkCallBackManager.payListener.onFailure(
                            new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), errMsg));
                }
                return;
            }

            SoldaVioCurrentUserManager.getUserId(activity);

            // The checks below stop at the first empty field, so only one message is reported per
            // call.
            if (TextUtils.isEmpty(payModel.getProductId())) {
                String errMsg = "支付失败：productId 不能为空";
                SoldaVioUtils.logDebug(errMsg);
                Toast.makeText(activity, "支付失败：productId 不能为空", Toast.LENGTH_SHORT).show();
                if (SoldaVioSdkCallBackManager.payListener != null) {
                    SoldaVioSdkCallBackManager.payListener.onFailure(
                            new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), errMsg));
                }
                return;
            }
            if (TextUtils.isEmpty(payModel.getOrderId())) {
                String errMsg = "支付失败：orderId 不能为空";
                SoldaVioUtils.logDebug(errMsg);
                Toast.makeText(activity, "支付失败：orderId 不能为空", Toast.LENGTH_SHORT).show();
                if (SoldaVioSdkCallBackManager.payListener != null) {
                    SoldaVioSdkCallBackManager.payListener.onFailure(
                            new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), errMsg));
                }
                return;
            }
            if (TextUtils.isEmpty(payModel.getRoleId())) {
                String errMsg = "支付失败：roleId 不能为空";
                SoldaVioUtils.logDebug(errMsg);
                Toast.makeText(activity, "支付失败：roleId 不能为空", Toast.LENGTH_SHORT).show();
                if (SoldaVioSdkCallBackManager.payListener != null) {
                    SoldaVioSdkCallBackManager.payListener.onFailure(
                            new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), errMsg));
                }
                return;
            }
            if (TextUtils.isEmpty(payModel.getRoleName())) {
                String errMsg = "支付失败：roleName 不能为空";
                SoldaVioUtils.logDebug(errMsg);
                Toast.makeText(activity, "支付失败：roleName 不能为空", Toast.LENGTH_SHORT).show();
                if (SoldaVioSdkCallBackManager.payListener != null) {
                    SoldaVioSdkCallBackManager.payListener.onFailure(
                            new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), errMsg));
                }
                return;
            }
            if (TextUtils.isEmpty(payModel.getServerId())) {
                String errMsg = "支付失败：serverId 不能为空";
                SoldaVioUtils.logDebug(errMsg);
                Toast.makeText(activity, "支付失败：serverId 不能为空", Toast.LENGTH_SHORT).show();
                if (SoldaVioSdkCallBackManager.payListener != null) {
                    SoldaVioSdkCallBackManager.payListener.onFailure(
                            new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), errMsg));
                }
                return;
            }
            if (TextUtils.isEmpty(payModel.getExtraInfo())) {
                String errMsg = "支付失败：extraInfo 不能为空";
                SoldaVioUtils.logDebug(errMsg);
                Toast.makeText(activity, "支付失败：extraInfo 不能为空", Toast.LENGTH_SHORT).show();
                if (SoldaVioSdkCallBackManager.payListener != null) {
                    SoldaVioSdkCallBackManager.payListener.onFailure(
                            new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), errMsg));
                }
                return;
            }

            // 未成年支付额度判定
            SoldaVioUtils.checkMinorPayLimit(mActivity, new PayCallback() {
                // After the limit check passes, a loading dialog covers the product lookup.
                // Success opens the pay activity with payModel and the product info as extras;
                // failure shows a toast and reports through the pay listener.
                @Override
                public void onContinuePay() {
                    final LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
                    dialog.message = "下单中...";
                    dialog.show();

                    String productId = payModel.getProductId();

                    ResultCallback<SoldaVioProductInfoResponseModel> resultCallback
                            = new ResultCallback<SoldaVioProductInfoResponseModel>() {
                        @Override
                        public void onSuccess(SoldaVioProductInfoResponseModel data) {
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }

                            Intent intent = new Intent(activity, SoldaVioPayActivity.class);
                            // The pay activity receives both the caller's model and the server's
                            // product info, so it has both pieces for the order.
                            intent.putExtra("payModel", payModel);
                            intent.putExtra("productInfo", data);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(0, 0);
                        }

                        @Override
                        public void onFail(int errCode, String message) {
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }

                            // The toast and log use the prefixed text, while the pay listener
                            // receives the server message without the prefix.
                            String msg = "商品查询失败：" + message;
                            SoldaVioUtils.logDebug(msg);
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            if (SoldaVioSdkCallBackManager.payListener != null) {
                                SoldaVioSdkCallBackManager.payListener.onFailure(
                                        new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), message));
                            }
                        }
                    };

                    ProductInfoRequest productInfoRequest = new ProductInfoRequest(activity, productId);
                    String url = "https://sdk.gameservice.example/common/?ct=pay&ac=product";
                    SoldaVioUtils.postAsync(url,
                            productInfoRequest.getRequestParams(),
                            new ProductInfoResultHandler(resultCallback));
                }

                @Override
                public void onCancelPay(String reason) {
                    // The limit check's reason is logged and passed as the failure message with
                    // the caller's orderId and productId.
                    SoldaVioUtils.logDebug(reason);
                    // 回调
                    if (SoldaVioSdkCallBackManager.payListener != null) {
                        SoldaVioSdkCallBackManager.payListener.onFailure(
                                new SoldaVioSdkPayCallBackModel(payModel.getOrderId(), payModel.getProductId(), reason));
                    }
                }
            });
        }
    }




    /**
     * 打开用户中心接口
     */
    public void openUserCenter(Activity activity) {
        // Opens the user center only while SdkConfig.loggedIn is true; otherwise it reports a
        // failure with a fixed message.
        SoldaVioUtils.logDebug("调用打开用户中心接口");

        if (activity == null) {
            SoldaVioUtils.logDebug("登录接口 activity 不能为空");
            if (SoldaVioSdkCallBackManager.openUserCenterListener != null) {
                SoldaVioSdkOpenUserCenterCallBackModel callBackModel
                        = new SoldaVioSdkOpenUserCenterCallBackModel("登录接口 activity 不能为空");
                SoldaVioSdkCallBackManager.openUserCenterListener.onFailure(callBackModel);
            }
            return;
        }

        mActivity = activity;

        // Success is reported right after startActivity, before the user center screen is actually
        // displayed.
        if (SdkConfig.loggedIn) {
            Intent intent = new Intent(activity, SoldaVioUserCenterActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);

            // 回调
            if (SoldaVioSdkCallBackManager.openUserCenterListener != null) {
                SoldaVioSdkOpenUserCenterCallBackModel callBackModel
                        = new SoldaVioSdkOpenUserCenterCallBackModel(null);
                SoldaVioSdkCallBackManager.openUserCenterListener.onSuccess(callBackModel);
            }
        } else {
            // 回调
            if (SoldaVioSdkCallBackManager.openUserCenterListener != null) {
                SoldaVioSdkOpenUserCenterCallBackModel callBackModel
                        = new SoldaVioSdkOpenUserCenterCallBackModel("SDK未登录");
                SoldaVioSdkCallBackManager.openUserCenterListener.onFailure(callBackModel);
            }
        }
    }




    /**
     * 显示激励广告
     */
    public void showRewardAd(final Activity activity, String placementID) {
        // Checks run in order: activity, ad SDK initialised, placementID present, placementID
        // known to AdManager. A ready cached ad for the resolved source id is shown at once;
        // otherwise a fresh ad is loaded behind a loading dialog with a 15 second timeout.
        SoldaVioUtils.logDebug("调用播放激励广告接口");

        if (activity == null) {
            SoldaVioUtils.logDebug("播放奖励广告接口 activity 不能为空");
            if (SoldaVioSdkCallBackManager.rewardAdListener != null) {
                SoldaVioAdInfoModel callBackModel
                        = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD,
                        placementID, "播放奖励广告接口 activity 不能为空");
                // With a null activity, the registered listener is called directly, because the
                // forwarding listener below has not yet been built.
                SoldaVioSdkCallBackManager.rewardAdListener.onRewardedAdPlayFailed(callBackModel);
            }
            return;
        }

        mActivity = activity;

        // 获取AdManager实例
        final AdManager adManager = AdManager.InstanceHolder.instance;

        // 定义回调
        final SoldaVioSdkRewardAdListener rewardAdListener = new SoldaVioSdkRewardAdListener() {
            // Each forwarding method reads the registered listener at event time, so events are
            // dropped while no listener is registered.
            @Override
            public void onRewardedAdPlayStart(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.rewardAdListener != null) {
                    SoldaVioSdkCallBackManager.rewardAdListener.onRewardedAdPlayStart(info);
                }
            }

            @Override
            public void onRewardedAdPlayEnd(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.rewardAdListener != null) {
                    SoldaVioSdkCallBackManager.rewardAdListener.onRewardedAdPlayEnd(info);
                }
            }

            @Override
            public void onRewardedAdPlayFailed(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.rewardAdListener != null) {
                    SoldaVioSdkCallBackManager.rewardAdListener.onRewardedAdPlayFailed(info);
                }
            }

            @Override
            public void onRewardedAdClosed(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.rewardAdListener != null) {
                    SoldaVioSdkCallBackManager.rewardAdListener.onRewardedAdClosed(info);
                }
            }

            @Override
            public void onRewardedAdPlayClicked(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.rewardAdListener != null) {
                    SoldaVioSdkCallBackManager.rewardAdListener.onRewardedAdPlayClicked(info);
                }
            }

            @Override
            public void onReward(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.rewardAdListener != null) {
                    SoldaVioSdkCallBackManager.rewardAdListener.onReward(info);
                }
            }
        };

        // 判断topOn是否初始化完成，若未初始化完成则回调错误信息并直接返回
        if (!adManager.initialized) {
            SoldaVioUtils.logError("TopOn SDK is not initialized");
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD,
                    placementID, adManager.initState);
            rewardAdListener.onRewardedAdPlayFailed(adInfoModel);
            return;
        }

        // 判断placementID是否为空，若为空则回调错误信息并直接返回
        if (TextUtils.isEmpty(placementID)) {
            SoldaVioUtils.logError("TopOn SDK reward ad placementID is null");
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD,
                    placementID, "播放广告 placementID 不能为空");
            rewardAdListener.onRewardedAdPlayFailed(adInfoModel);
            return;
        }

        // 判断placementID是否合法，若不合法则回调错误信息并直接返回
        if (!adManager.hasPlacement(placementID)) {
            SoldaVioUtils.logError("TopOn SDK reward ad placementID is not validity");
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.REWARD_AD,
                    placementID, "播放广告 placementID 不合法");
            rewardAdListener.onRewardedAdPlayFailed(adInfoModel);
            return;
        }

        // 保存回调
        adManager.rewardAdListener = rewardAdListener;

        // 获取广告源ID
        String adSourceId = adManager.toConfig(placementID);

        // 保存当前activity
        adManager.activity = activity;

        // AdManager is a single shared instance, so its listener and activity now point at this
        // call. A second ad request made before this one finishes replaces them.
        ATRewardVideoAd rewardVideoAd;
        // Example: a cached ad that is ready is shown and removed, so it is used once. A cached ad
        // that is not ready is removed and a new one is loaded below.
        if (adManager.rewardVideoAds != null
                && adManager.rewardVideoAds.size() > 0) { // 判断之前是否已有缓存广告并尝试取出
            // 取之前的缓存
            rewardVideoAd = adManager.rewardVideoAds.get(adSourceId);
            // A miss for this source id falls through to loading a fresh ad.
            if (rewardVideoAd != null) {
                // 若有缓存且缓存可用，则进行展示
                if (rewardVideoAd.isAdReady()) {
                    SoldaVioUtils.logDebug("TopOn SDK 已发现激励广告缓存，已准备好");
                    // After showing, the cache entry is removed so the same ad object is not shown
                    // twice.
                    rewardVideoAd.show(activity);

                    // 取出后把广告删除
                    adManager.rewardVideoAds.remove(adSourceId);
                    // Returning here skips the loading dialog and the timeout entirely.
                    return;
                }
                // 若有缓存但未准备好，直接删除该缓存
                adManager.rewardVideoAds.remove(adSourceId);
            }
        }
        // Reached on a cache miss, an empty cache or a discarded not-ready entry.
        SoldaVioUtils.logDebug("TopOn SDK 未发现激励广告缓存，此处开始缓存");
        // 若缓存获取不到广告则进行广告加载
        final LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
        // The dialog is created here and handed to the timeout task and to the listener, both of
        // which receive it.
        dialog.message = "加载中...";
        dialog.show();

        // 设置超时标志
        adManager.rewardTimedOut = false;

        // 超时处理
        final Handler handler = new Handler(Looper.getMainLooper());
        // The timeout flag is reset before the task is scheduled. The task and RewardVideoListener
        // share AdManager, the handler and the dialog, so the listener receives this task and the
        // handler it is scheduled on.
        final RewardTimeoutTask rewardTimeoutTask
                = new RewardTimeoutTask(adManager, dialog, rewardAdListener, adSourceId);
        // The delay is 1000 * 15 = 15000 ms.
        handler.postDelayed(rewardTimeoutTask, 1000 * 15);

        // 实例Reward广告
        rewardVideoAd = new ATRewardVideoAd(activity, adSourceId);

        // 异步加载
        rewardVideoAd.load();

        // 广告监听
        rewardVideoAd.setAdListener(new RewardVideoListener(adManager, handler, rewardTimeoutTask,
                dialog, rewardVideoAd, activity, rewardAdListener, adSourceId));
    }




    /**
     * 显示插屏广告
     */
    public void showInterstitialAd(final Activity activity, String placementID) {
        // Follows the same sequence as showRewardAd, using the interstitial listener, the
        // interstitial cache map and interstitialTimedOut.
        SoldaVioUtils.logDebug("调用播放插屏广告接口");

        if (activity == null) {
            SoldaVioUtils.logDebug("播放插屏广告接口 activity 不能为空");
            if (SoldaVioSdkCallBackManager.interstitialAdListener != null) {
                SoldaVioAdInfoModel callBackModel
                        = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                        placementID, "播放插屏广告接口 activity 不能为空");
                // With a null activity, the registered interstitial listener is called directly,
                // before the forwarding listener exists.
                SoldaVioSdkCallBackManager.interstitialAdListener.onInterstitialAdPlayFailed(callBackModel);
            }
            return;
        }

        mActivity = activity;

        // 获取AdManager实例
        final AdManager adManager = AdManager.InstanceHolder.instance;

        // 定义回调
        final SoldaVioSdkInterstitialAdListener interstitialAdListener = new SoldaVioSdkInterstitialAdListener() {
            // Each forwarding method reads the registered interstitial listener at event time, so
            // a later registration takes over mid-ad.
            @Override
            public void onInterstitialAdPlayStart(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.interstitialAdListener != null) {
                    SoldaVioSdkCallBackManager.interstitialAdListener.onInterstitialAdPlayStart(info);
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.interstitialAdListener != null) {
                    SoldaVioSdkCallBackManager.interstitialAdListener.onInterstitialAdPlayEnd(info);
                }
            }

            @Override
            public void onInterstitialAdPlayFailed(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.interstitialAdListener != null) {
                    SoldaVioSdkCallBackManager.interstitialAdListener.onInterstitialAdPlayFailed(info);
                }
            }

            @Override
            public void onInterstitialAdShow(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.interstitialAdListener != null) {
                    SoldaVioSdkCallBackManager.interstitialAdListener.onInterstitialAdShow(info);
                }
            }

            @Override
            public void onInterstitialAdClicked(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.interstitialAdListener != null) {
                    SoldaVioSdkCallBackManager.interstitialAdListener.onInterstitialAdClicked(info);
                }
            }

            @Override
            public void onInterstitialAdClose(SoldaVioAdInfoModel info) {
                if (SoldaVioSdkCallBackManager.interstitialAdListener != null) {
                    SoldaVioSdkCallBackManager.interstitialAdListener.onInterstitialAdClose(info);
                }
            }
        };

        // 判断topOn是否初始化完成，若未初始化完成则回调错误信息并直接返回
        if (!adManager.initialized) {
            // When the ad SDK is not initialised, AdManager's initState becomes the failure
            // message.
            SoldaVioUtils.logError("TopOn SDK is not initialized");
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    placementID, adManager.initState);
            interstitialAdListener.onInterstitialAdPlayFailed(adInfoModel);
            return;
        }

        // 判断placementID是否为空，若为空则回调错误信息并直接返回
        if (TextUtils.isEmpty(placementID)) {
            SoldaVioUtils.logError("TopOn SDK interstitial ad placementID is null");
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    placementID, "播放广告 placementID 不能为空");
            interstitialAdListener.onInterstitialAdPlayFailed(adInfoModel);
            return;
        }

        // 判断placementID是否合法，若不合法则回调错误信息并直接返回
        if (!adManager.hasPlacement(placementID)) {
            SoldaVioUtils.logError("TopOn SDK reward ad placementID is not validity");
            SoldaVioAdInfoModel adInfoModel = new SoldaVioAdInfoModel(SoldaVioAdInfoModel.AdType.INTERSTITIAL_AD,
                    placementID, "播放广告 placementID 不合法");
            interstitialAdListener.onInterstitialAdPlayFailed(adInfoModel);
            return;
        }

        // 保存回调
        adManager.interstitialAdListener = interstitialAdListener;

        // 获取广告源ID
        String adSourceId = adManager.toConfig(placementID);

        // 保存当前activity
        adManager.activity = activity;

        // The interstitial cache is keyed by the same toConfig source id as the reward cache.
        ATInterstitial interstitialAd;
        // Example: a ready cached interstitial is shown and removed; one that is not ready is
        // removed and a new one is loaded below.
        if (adManager.interstitialAds != null
                && adManager.interstitialAds.size() > 0) { // 判断之前是否已有缓存广告并尝试取出
            // 取之前的缓存
            interstitialAd = adManager.interstitialAds.get(adSourceId);
            if (interstitialAd != null) {
                // 若有缓存且缓存可用，则进行展示
                if (interstitialAd.isAdReady()) {
                    SoldaVioUtils.logDebug("TopOn SDK 已发现插屏广告缓存，已准备好");
                    // After showing, the entry is removed so the ad object is used only once.
                    interstitialAd.show(activity);

                    // 取出后把广告删除
                    adManager.interstitialAds.remove(adSourceId);
                    return;
                }
                // 若有缓存但未准备好，直接删除该缓存
                adManager.interstitialAds.remove(adSourceId);
            }
        }
        // Reached on a cache miss, an empty cache or a discarded not-ready entry.
        SoldaVioUtils.logDebug("TopOn SDK 未发现插屏广告缓存，此处开始缓存");
        // 若缓存获取不到广告则进行广告加载
        final LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
        dialog.message = "加载中...";
        // The dialog is shared with the timeout task and InterstitialListener, which receive it.
        dialog.show();

        // 设置超时标志
        adManager.interstitialTimedOut = false;

        // 超时处理
        final Handler handler = new Handler(Looper.getMainLooper());
        // The interstitial load uses the same 15000 ms timeout as the reward ad.
        final InterstitialTimeoutTask interstitialTimeoutTask
                = new InterstitialTimeoutTask(adManager, dialog, interstitialAdListener, adSourceId);
        handler.postDelayed(interstitialTimeoutTask, 1000 * 15);

        // 实例插屏广告
        interstitialAd = new ATInterstitial(activity, adSourceId);

        // 异步加载
        interstitialAd.load();

        // 广告监听
        interstitialAd.setAdListener(new InterstitialListener(adManager, handler, interstitialTimeoutTask,
                dialog, interstitialAd, activity, interstitialAdListener, adSourceId));
    }




    /**
     * 存档相关
     */

    // 存档上传文件
    public void archivesUpLoadFile(Activity activity, String filePath, String fileName) {
        // 判断是否登录成功
        if (!SdkConfig.loggedIn) {
            // Checks run in order: logged in, non-empty path, existing file. A missing file name
            // is taken from the path, and the multipart form is then sent asynchronously through
            // OkHttp. Only these three rejections report through the upload listener from this
            // method.
            String errMsg = "存档上传文件失败：必须先登录";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.archivesUploadFileListener != null) {
                SoldaVioSdkArchivesCallBackModel callBackModel
                        = new SoldaVioSdkArchivesCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.archivesUploadFileListener.onFailure(callBackModel);
            }
            return;
        }

        // 判断路径是否为空
        if (TextUtils.isEmpty(filePath)) {
            // An empty path is rejected before the existence check, so new File is never built
            // from it.
            String errMsg = "存档上传文件失败：文件路径不能为空";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.archivesUploadFileListener != null) {
                SoldaVioSdkArchivesCallBackModel callBackModel
                        = new SoldaVioSdkArchivesCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.archivesUploadFileListener.onFailure(callBackModel);
            }
            return;
        }

        // 判断文件是否存在
        if (!new File(filePath).exists()) {
            // Existence is checked here, while the file is read later when OkHttp sends the body.
            String errMsg = "存档上传文件失败：文件不存在";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.archivesUploadFileListener != null) {
                SoldaVioSdkArchivesCallBackModel callBackModel
                        = new SoldaVioSdkArchivesCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.archivesUploadFileListener.onFailure(callBackModel);
            }
            return;
        }

        // 未传文件名时由路径得出
        if (TextUtils.isEmpty(fileName)) {
            // HashUtil.getFileName derives the name from the path when the caller passes none.
            fileName = HashUtil.getFileName(filePath);
        }

        // 获取参数
        String userId = SoldaVioCurrentUserManager.getUser(activity).getUserId();
        // gameId comes from SdkConfig, which init sets after its config checks pass.
        String gameId = SdkConfig.gameId;

        // 回调
        ArchivesUploadResultCallback resultCallback = new ArchivesUploadResultCallback();

        // 构建请求
        MediaType mediaType = MediaType.parse("multipart/form-data");
        // The request body streams the file itself, read when the request is sent rather than
        // copied here.
        RequestBody body = RequestBody.create(mediaType, new File(filePath));
        // The form sends gameId, userCode and a signature built from gameId and userId, plus the
        // file part under the resolved file name.
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("gameId", gameId)
                .addFormDataPart("userCode", userId)
                .addFormDataPart("sign", SoldaVioUtils.buildSignature(gameId, userId))
                .addFormDataPart("file", fileName, body)
                .build();

        // The upload is sent as a POST of the multipart body.
        Request request = new Request.Builder()
                .url("https://file.gameservice.example/Api/Normal/saveFile")
                .method("POST", multipartBody)
                .build();

        // 请求
        OkHttpClient client = new OkHttpClient();
        // A new OkHttpClient is created for every upload call.
        Call call = client.newCall(request);
        ArchivesUploadCallback innerCallback = new ArchivesUploadCallback(resultCallback);
        // enqueue returns at once. ArchivesUploadCallback receives the response on an OkHttp
        // background thread and passes it to ArchivesUploadResultCallback.
        call.enqueue(innerCallback);
    }

    // 获取存档文件
    public void archivesGetFile(Activity activity, boolean isDownloaded, String filePath) {
        // 判断是否登录成功
        if (!SdkConfig.loggedIn) {
            // A path is required only when isDownloaded is true. The same signed form as the
            // upload, without a file part, is posted, and the result goes to
            // ArchivesGetFileResultCallback with the download flag and path.
            String errMsg = "获取存档文件失败：必须先登录";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.archivesGetFileListener != null) {
                SoldaVioSdkArchivesCallBackModel callBackModel
                        = new SoldaVioSdkArchivesCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.archivesGetFileListener.onFailure(callBackModel);
            }
            return;
        }

        // 判断路径是否为空
        if (isDownloaded && TextUtils.isEmpty(filePath)) {
            // Example: a call with isDownloaded false and a null path passes this check, and the
            // path is just passed on to the result callback.
            String errMsg = "获取存档文件失败：选择下载，filePath不能为空";
            SoldaVioUtils.logDebug(errMsg);
            if (SoldaVioSdkCallBackManager.archivesGetFileListener != null) {
                SoldaVioSdkArchivesCallBackModel callBackModel
                        = new SoldaVioSdkArchivesCallBackModel(errMsg);
                SoldaVioSdkCallBackManager.archivesGetFileListener.onFailure(callBackModel);
            }
            return;
        }

        // 获取参数
        String userId = SoldaVioCurrentUserManager.getUser(activity).getUserId();
        // gameId and userId are taken the same way as for the upload, so both requests are signed
        // alike.
        String gameId = SdkConfig.gameId;

        // 回调
        ArchivesGetFileResultCallback resultCallback
                = new ArchivesGetFileResultCallback(isDownloaded, filePath);

        // 构建请求
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("gameId", gameId)
                .addFormDataPart("userCode", userId)
                .addFormDataPart("sign", SoldaVioUtils.buildSignature(gameId, userId))
                .build();

        // The getFile request is sent as a POST of the form body.
        Request request = new Request.Builder()
                .url("https://file.gameservice.example/Api/Normal/getFile")
                .method("POST", body)
                .build();

        // 请求
        OkHttpClient client = new OkHttpClient();
        // A new OkHttpClient is created for every call, just as for the upload.
        Call call = client.newCall(request);
        ArchivesGetFileCallback innerCallback = new ArchivesGetFileCallback(resultCallback);
        // enqueue returns immediately. The response is handled on an OkHttp thread by
        // ArchivesGetFileCallback, which forwards it to the result callback built above.
        call.enqueue(innerCallback);
    }

    public void closeRightAgeFloatDialog(Activity activity) {
        // The activity argument is ignored; the float view is closed through a static call.
        SoldaVioRightAgeManager.closeFloatView();
    }

    public void test(Activity activity) {
    }

}
