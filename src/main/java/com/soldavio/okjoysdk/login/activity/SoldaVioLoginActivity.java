package com.soldavio.okjoysdk.login.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.soldavio.okjoysdk.base.SoldaVioBaseActivity;

import soldavio.login.MainLoginFragment;
import soldavio.util.SoldaVioUtils;

/***
 * @description: 登录Activity
 */
public class SoldaVioLoginActivity extends SoldaVioBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final MainLoginFragment loginFragment = new MainLoginFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The container id is looked up by name at runtime. The tag lets the fragment be found
        // again later.
        // A recreated activity keeps its restored fragments.
        if (savedInstanceState == null) {
            transaction.add(SoldaVioUtils.getIdResId(this, "contentFrame"), loginFragment, "kLoginWayFragment");
        }
        transaction.commit();

        // Width and height are only logged.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        SoldaVioUtils.logDebug("SoldaVioLoginActivity：width = " + width + "，height = " + height);
    }

}
