/*
 * Shows the user center by adding a new UserCenterFragment to the contentFrame container when the
 * activity is created; the activity itself holds no state.
 */
package com.soldavio.okjoysdk.usercenter.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.soldavio.okjoysdk.base.SoldaVioBaseActivity;

import soldavio.usercenter.UserCenterFragment;
import soldavio.util.SoldaVioUtils;

public class SoldaVioUserCenterActivity extends SoldaVioBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment userCenterFragment = new UserCenterFragment();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The container ID is resolved from the name contentFrame through SoldaVioUtils, and the
        // fragment is tagged kyUserCenterFragment.
        transaction.add(SoldaVioUtils.getIdResId(this, "contentFrame"), userCenterFragment, "kyUserCenterFragment");
        transaction.commit();
    }
}
