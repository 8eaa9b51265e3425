package com.soldavio.okjoysdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.rightAge.SoldaVioAgeFloatViewService;
import com.soldavio.okjoysdk.rightAge.SoldaVioRightAgeManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import soldavio.ads.AdManager;
import soldavio.channel.ChannelReader;
import soldavio.db.DatabaseManager;
import soldavio.storage.SdkConfig;
import soldavio.util.CountDownManager;
import soldavio.util.SoldaVioUtils;
import standin.StandInServer;

/**
 * Runs each test in a fresh game activity against the stand-in backend, with the SDK's process
 * state back at its start values.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class SdkTestBase {
    protected Application app;
    protected Activity game;
    protected final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void freshState() throws Exception {
        StandInServer.reset();
        for (Class<?> type : new Class<?>[]{SdkConfig.class, SoldaVioSdkCallBackManager.class, SoldaVioInsideCallBackManager.class,
                SoldaVioRightAgeManager.class, SoldaVioAgeFloatViewService.class, DatabaseManager.class, ChannelReader.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? Boolean.FALSE : field.getType() == int.class ? Integer.valueOf(0) : null);
                }
            }
        }
        SdkConfig.token = "";
        SoldaVioUtils.currentUser = null;
        SoldaVioUtils.loadingDialog = null;
        CountDownManager.InstanceHolder.instance.cancelTimer();
        AdManager ads = AdManager.InstanceHolder.instance;
        ads.loading = false;
        ads.placements = null;
        ads.rewardVideoAds.clear();
        ads.interstitialAds.clear();
        ads.rewardAdListener = null;
        ads.interstitialAdListener = null;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Android binds the age badge's service; Robolectric is told which binder to hand over.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SoldaVioAgeFloatViewService.class),
                Robolectric.buildService(SoldaVioAgeFloatViewService.class).create().get().onBind(null));
        network("MOBILE", ConnectivityManager.TYPE_MOBILE);
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The device's active network, named as a device names it. */
    protected void network(String typeName, int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** Runs the main looper until the condition holds; server replies arrive there. */
    protected static void await(BooleanSupplier condition) {
        for (int round = 0; ; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", round < 2000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void awaitEvent(String event) {
        await(() -> events.contains(event));
    }

    /** init as a game calls it, until the server's init reply has been handled. */
    protected void initSdk() {
        OKJOYSDK.getInstance().init(game, new SoldaVioSdkInitModel());
        await(() -> SdkConfig.inited);
    }

    /** The next activity the SDK started from the game, built and shown. */
    protected <T extends Activity> T startedActivity(Class<T> type) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
