/*
 * Decides before play whether to show the age rating badge and tips dialog, then tells the caller
 * to continue. It posts a game-extends request. On failure, or when the response says no rating
 * applies, onContinue is called at once. Otherwise it shows the badge with the drawable for the
 * age band, builds the tips dialog from server tips or a built-in text, and calls onContinue when
 * the user confirms. The static hasContinue flag is reset at each call, so the dialog path calls
 * onContinue only once per showRightView call.
 */
package com.soldavio.okjoysdk.rightAge;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.soldavio.okjoysdk.entity.response.SoldaVioGameExtendsResponseModel;
import com.soldavio.okjoysdk.entity.response.SoldaVioTipsInfoModel;

import soldavio.api.GameExtendsRequest;
import soldavio.api.GameExtendsResultHandler;
import soldavio.api.ResultCallback;
import soldavio.dialog.RightAgeTipsDialog;
import soldavio.storage.SdkConfig;
import soldavio.tips.TipsHolder;
import soldavio.util.SoldaVioUtils;

public class SoldaVioRightAgeManager {
    public static RightAgeTipsDialog tipsDialog = null;
    public static void showRightView(final Activity activity, final RightAgeOnListener listener) {
        hasContinue = false;
        ResultCallback<SoldaVioGameExtendsResponseModel> gameExtendsCallback = new ResultCallback<SoldaVioGameExtendsResponseModel>() {
            @Override
            public void onSuccess(SoldaVioGameExtendsResponseModel resp) {
                String isCopyright = resp.data.getIscopyright();
                String ageType = resp.data.getAgetype();

                if(isCopyright.equals("1") && !ageType.equals("0")){ //显示悬浮窗（8岁+ 12岁+ 16岁+）
                    SdkConfig.showAgeRating = true;
                    // Example: iscopyright "1" with agetype "2" shows the twelve-plus badge.
                    // agetype "1", or any code other than "2" and "3", keeps the eight-plus
                    // drawable.
                    String imageName = "joy_age_eight_plus";
                    if(ageType.equals("2")){
                        imageName = "joy_age_twelve_plus";
                    }else if(ageType.equals("3")){
                        imageName = "joy_age_sixteen_plus";
                    }
                    // When the service is bound, show builds the badge synchronously, so the view
                    // can be read back on the next lines to set its image and click handler.
                    SoldaVioAgeFloatManager.getInstance().show();
                    SoldaVioAgeFloatManager.getInstance().getmService().getAgeFloatWindowView().setImageResName(imageName);
                    SoldaVioAgeFloatManager.getInstance().getmService().getAgeFloatWindowView().setOnListener(new SoldaVioAgeFloatWindowView.SoldaVioAgeFloatWindowViewOnListener() {
                        @Override
                        public void onClick() {
                            // Clicking the badge reopens the tips dialog unless it is already on
                            // screen.
                            if(!tipsDialog.isShowing()){
                                tipsDialog.show();
                            }
                        }
                    });

                    tipsDialog = new RightAgeTipsDialog(activity);
                    String key = "login_before_minor_policy";
                    String tipsMessage = "";

                    // Takes the content of the first tip whose site matches the key. With no tips
                    // or no match, the built-in text below is used.
                    if(TipsHolder.tips.size() != 0){
                        for(int i = 0; i < TipsHolder.tips.size(); i++){
                            SoldaVioTipsInfoModel tipsInfoModel = TipsHolder.tips.get(i);
                            if(tipsInfoModel.getSite().equals(key)){
                                tipsMessage = tipsInfoModel.getContent();
                                break;
                            }
                        }
                    }
                    if(TextUtils.isEmpty(tipsMessage)){
                        tipsMessage = "如果您是未成年人，请在家长监督下填写自己真实的身份证信息，根据国家新闻出版署发布的《关于防止未成年人沉迷网络游戏的通知》，对您有以下限制： \n" +
                                "【游戏登录】\n" +
                                "1.每日22时至次日8时，不能登录游戏。 \n" +
                                "2.法定节假日每日累计不得超过3小时，其他时间每日累计不得超过1.5小时。\n" +
                                "【游戏充值 】 \n" +
                                "1.未满8周岁的用户不得提供游戏充值服务。 \n" +
                                "2.8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币。\n" +
                                " 3.16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。";
                    }
                    tipsDialog.message = tipsMessage;
                    tipsDialog.show();
                    tipsDialog.listener = new RightAgeTipsDialog.SureClickListener() {
                        @Override
                        public void onSureButtonClick(View view) {
                            // Agreeing hides the badge, which also stops and unbinds the badge
                            // service. Confirming without agreeing leaves the badge up.
                            if(tipsDialog.agreed){
                                closeFloatView();
                            }
                            // Later confirmations, for example after reopening the dialog from the
                            // badge, skip onContinue because hasContinue is already true.
                            if(!hasContinue){
                                hasContinue = true;
                                if(listener != null) {
                                    listener.onContinue();
                                }
                            }
                        }

                        public void onCancelButtonClick(View view) {

                        }
                    };
                }else{
                    SdkConfig.showAgeRating = false;
                    if(listener != null){
                        listener.onContinue();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if(listener != null){
                    listener.onContinue();
                }
            }
        };
        GameExtendsRequest request = new GameExtendsRequest(activity);
        SoldaVioUtils.postAsync("https://sdk.gamesdk.example/common/?ct=system&ac=gameExtends", request.getRequestParams(), new GameExtendsResultHandler(gameExtendsCallback));
    }

    public static void closeFloatView(){
        SoldaVioAgeFloatManager.getInstance().hide();
    }

    public static boolean hasContinue = false;

    public interface RightAgeOnListener{
        void onContinue();
    }
}
