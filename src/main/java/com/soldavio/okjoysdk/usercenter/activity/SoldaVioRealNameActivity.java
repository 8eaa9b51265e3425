/*
 * Hosts the real-name verification screen. It copies three boolean flags from the launching intent
 * into the arguments of a new RealNameFragment and adds that fragment to the contentFrame
 * container.
 */
package com.soldavio.okjoysdk.usercenter.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.soldavio.okjoysdk.base.SoldaVioBaseActivity;

import soldavio.login.RealNameFragment;
import soldavio.util.SoldaVioUtils;

public class SoldaVioRealNameActivity extends SoldaVioBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read without a null check, so the launching intent must carry a Bundle;
        // each flag defaults to false when its key is absent.
        Bundle bundle = getIntent().getExtras();

        // 判断是否必须完成实名认证
        boolean isMustRealName = bundle.getBoolean("isMust", false);

        // true时表示实名认证页面拉起来源于登录页面
        boolean fromLogin = bundle.getBoolean("isLogin", false);

        // true时表示实名认证页面拉起来源于支付页面
        boolean fromPay = bundle.getBoolean("isPay", false);

        Fragment realNameFragment = new RealNameFragment();
        Bundle argument = new Bundle();
        argument.putBoolean("isMust", isMustRealName);
        argument.putBoolean("isLogin", fromLogin);
        argument.putBoolean("isPay", fromPay);
        // The keys are passed on under the same names, so the fragment sees isMust, isLogin and
        // isPay exactly as the caller set them.
        realNameFragment.setArguments(argument);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(SoldaVioUtils.getIdResId(this, "contentFrame"), realNameFragment, "kyRealNameFragment");
        transaction.commit();

    }
}
