/*
 * Checks that SDK init requests WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE through
 * PermissionFragment and only finishes when they are granted. initAnswering starts init, captures
 * the permission request Robolectric records as a started-for-result intent, and feeds back a
 * result with the same answer for every permission. The test denies once, checks nothing happened,
 * then grants on a second init.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import soldavio.permission.PermissionFragment;
import soldavio.storage.SdkConfig;

public class PermissionTest extends SdkTestBase {

    /** init asks through the permission fragment; the player answers every permission with result. */
    private void initAnswering(int result) {
        // init attaches a PermissionFragment tagged with the game's class name and asks through
        // it; Robolectric records the request as an activity started for result.
        OKJOYSDK.getInstance().init(game, new SoldaVioSdkInitModel());
        // One-element array so the polling lambda can store the request it finds.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        await(() -> (request[0] = shadowOf(game).getNextStartedActivityForResult()) != null);
        assertTrue(game.getFragmentManager().findFragmentByTag(game.getClass().getName()) instanceof PermissionFragment);
        String[] asked = request[0].intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE), Arrays.asList(asked));
        // Only a grant updates the app's permission state, so later permission checks agree with
        // the answer delivered below.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(asked);
        }
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        // Delivers the result as the system would, with names and per-permission results in
        // matching order.
        shadowOf(game).receiveResult(request[0].intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void initAsksForPermissionsAndGoesOnOnlyWhenGranted() throws Exception {
        // Both permissions start denied so init must ask.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        listenInit();

        initAnswering(PackageManager.PERMISSION_DENIED);
        // A denial produces nothing to wait for, so this gives pending work about 500 ms (50
        // rounds of idle plus 10 ms) before checking that nothing happened.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(events.isEmpty());
        assertFalse(SdkConfig.inited);
        // The denied request must leave no callback registered in PermissionFragment.
        assertEquals(0, PermissionFragment.callbacks.size());

        // A second init asks again; granting now completes it.
        initAnswering(PackageManager.PERMISSION_GRANTED);
        awaitEvent("success 初始化成功");
    }
}
