/*
 * Opens the payment screen. It reads the pay request and the product info passed as serializable
 * intent extras, hands both to a PayFragment, and adds that fragment once under a fixed tag. On
 * recreation the existing fragment is reused, so only its two fields are refreshed.
 */
package com.soldavio.okjoysdk.pay.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkPayModel;
import com.soldavio.okjoysdk.base.SoldaVioBaseActivity;
import com.soldavio.okjoysdk.entity.response.SoldaVioProductInfoResponseModel;

import soldavio.payment.PayFragment;
import soldavio.util.SoldaVioUtils;

public class SoldaVioPayActivity extends SoldaVioBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra yields null here, and an extra of another type makes the cast throw
        // ClassCastException.
        SoldaVioSdkPayModel payModel = (SoldaVioSdkPayModel) intent.getSerializableExtra("payModel");
        SoldaVioProductInfoResponseModel productInfo = (SoldaVioProductInfoResponseModel) intent.getSerializableExtra("productInfo");
        // A fragment restored with the recreated activity gets the fields again and is not added
        // twice.
        PayFragment restored = (PayFragment) getFragmentManager().findFragmentByTag("kPayCenterFragment");
        PayFragment payFragment = restored != null ? restored : new PayFragment();
        payFragment.payModel = payModel;
        payFragment.productInfo = productInfo;
        if (restored != null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(SoldaVioUtils.getIdResId(this, "contentFrame"), payFragment, "kPayCenterFragment");
        transaction.commit();
	}
    
}
