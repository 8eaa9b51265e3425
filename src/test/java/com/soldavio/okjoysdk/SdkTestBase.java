/*
 * Gives each Robolectric test a reset StandInServer, SDK statics put back to false, zero or null,
 * two granted permissions and a resumed plain Activity as the game. On top of that it offers
 * helpers that drive the SDK the way a game and a player would. Every helper that waits polls
 * through await, which idles the main looper between checks. The listener helpers append strings
 * to events, and tests assert on that list as a whole. awaitStarted, view, tap and type build and
 * operate the SDK's screens, and loginAdult chains them into a complete visitor login; listeners
 * and server settings must be in place before the SDK call that uses them.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.anythink.core.api.ATSDK;
import com.bun.miitmdid.core.JLibrary;
import com.qiyukf.unicorn.api.Unicorn;
import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.manager.SoldaVioSdkCallBackManager;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkInitListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLoginListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkLogoutListener;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkRealNameListener;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkInitModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkInitCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLoginCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkLogoutCallBackModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkRealNameCallBackModel;
import com.soldavio.okjoysdk.callback.SoldaVioInsideCallBackManager;
import com.soldavio.okjoysdk.example.ExampleGameLauncher;
import com.soldavio.okjoysdk.login.activity.SoldaVioLoginActivity;
import com.soldavio.okjoysdk.rightAge.SoldaVioAgeFloatViewService;
import com.soldavio.okjoysdk.rightAge.SoldaVioRightAgeManager;
import com.soldavio.okjoysdk.usercenter.activity.SoldaVioRealNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import soldavio.ads.AdManager;
import soldavio.api.HttpPostTask;
import soldavio.api.ResultCallback;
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
    /**
     * The Robolectric application, set in freshState; its shadow queues the intents the SDK
     * starts, which awaitStarted reads.
     */
    protected Application app;
    /**
     * A bare Activity with no game code, handed to every SDK call as the host screen.
     */
    protected Activity game;
    /**
     * Ordered log written by the listener helpers; tests compare it with assertEquals, so both
     * order and count matter. JUnit 4 makes a new instance for each test, so it starts empty every
     * time.
     */
    protected final List<String> events = new ArrayList<>();

    /**
     * Runs once per test class; start returns at once when the server is already bound, so later
     * classes in the same JVM reuse it and only its data is reset in freshState.
     */
    @BeforeClass
    public static void startBackend() {
        StandInServer.start();
    }

    @Before
    public void freshState() throws Exception {
        // Comes first so that settings a previous test changed, such as iscopyright set to 0 by
        // loginAdult, are back at their defaults before anything below talks to the server.
        StandInServer.reset();
        // Only non-final statics declared directly in these classes are reset; SoldaVioUtils and
        // the singletons reached through InstanceHolder are not listed, so their fields are reset
        // one by one below.
        zeroStatics(SdkConfig.class, SoldaVioSdkCallBackManager.class, SoldaVioInsideCallBackManager.class,
                SoldaVioRightAgeManager.class, SoldaVioAgeFloatViewService.class, DatabaseManager.class, ChannelReader.class);
        // Must follow zeroStatics, which just set token to null; swapping the two lines would
        // leave it null instead of the empty string.
        SdkConfig.token = "";
        SoldaVioUtils.currentUser = null;
        SoldaVioUtils.loadingDialog = null;
        SoldaVioUtils.debugEnabled = false;
        SoldaVioUtils.extraParams = null;
        // Stops any timer the previous test left running on the shared instance, so it cannot fire
        // into this test.
        CountDownManager.InstanceHolder.instance.cancelTimer();
        AdManager ads = AdManager.InstanceHolder.instance;
        ads.initialized = false;
        ads.placements = null;
        // The ad lists are cleared rather than nulled, so code that adds to them keeps working.
        ads.rewardVideoAds.clear();
        ads.interstitialAds.clear();
        ads.bannerAds.clear();
        ads.rewardAdListener = null;
        ads.interstitialAdListener = null;
        app = RuntimeEnvironment.getApplication();
        // Robolectric reports permissions as denied until granted, so without this the SDK's
        // checks for these two would fail.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ExampleGameLauncher.deviceServices(app);
        // setup() takes the activity through create, start and resume, so the SDK sees a visible,
        // resumed host.
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Requests still on their way answer before the test ends, not inside the next test's start;
     * the outside SDKs' stand-ins start the next test as in a new process.
     */
    @After
    public void freshProcess() throws Exception {
        // Waits at most 2000 rounds of 10 ms (about 20 s) while any thread still runs HttpPostTask
        // code; once that time is used up it goes on without failing the test.
        for (int round = 0; round < 2000 && requestsInFlight(); round++) {
            Thread.sleep(10);
        }
        // Puts the init flags and kept objects of these SDK classes back to false and null, so the
        // next test's init starts from scratch.
        zeroStatics(Unicorn.class, JLibrary.class, ATSDK.class);
    }

    /**
     * Scans every live thread's stack for a frame whose class name equals HttpPostTask exactly;
     * frames of nested or anonymous classes (named with a $ suffix) do not match.
     */
    private static boolean requestsInFlight() {
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().equals(HttpPostTask.class.getName())));
    }

    /**
     * Uses getDeclaredFields, so inherited statics are untouched.
     */
    private static void zeroStatics(Class<?>... types) throws Exception {
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    // Only boolean and int get typed zeros; every other type gets null, and for
                    // any other primitive (long, float) Field.set throws, which fails the test
                    // setup.
                    field.set(null, field.getType() == boolean.class ? Boolean.FALSE : field.getType() == int.class ? Integer.valueOf(0) : null);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds; server replies arrive there. */
    protected static void await(BooleanSupplier condition) {
        // Each round idles the main looper before checking, so a condition that pending tasks make
        // true returns without sleeping. Round 2000 fails with "timed out" after 2000 sleeps of 10
        // ms, roughly 20 s.
        for (int round = 0; ; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", round < 2000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turned into an unchecked error because await declares no checked exceptions.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Needs an exact match of the whole string, as written by the listener helpers.
     */
    protected void awaitEvent(String event) {
        await(() -> events.contains(event));
    }

    /** init as a game calls it, until the server's init reply has been handled. */
    protected void initSdk() {
        // init returns before the server has answered; SdkConfig.inited starts false because
        // freshState zeroed it.
        OKJOYSDK.getInstance().init(game, new SoldaVioSdkInitModel());
        await(() -> SdkConfig.inited);
    }

    /** The game's init listener, writing "success msg" or "failure msg" into events. */
    protected void listenInit() {
        // Must be set before initSdk, or the reply goes by unrecorded.
        OKJOYSDK.getInstance().setInitListener(new SoldaVioSdkInitListener() {
            @Override
            public void onSuccess(SoldaVioSdkInitCallBackModel model) {
                events.add("success " + model.getMsg());
            }

            @Override
            public void onFailure(SoldaVioSdkInitCallBackModel model) {
                events.add("failure " + model.getMsg());
            }
        });
    }

    /** The game's account listeners (login, real name, logout), each writing what it is told into events. */
    protected void listenAccount() {
        // loginAdult installs its own login listener, so calling it after this method replaces the
        // one set here.
        OKJOYSDK.getInstance().setLoginListener(new SoldaVioSdkLoginListener() {
            @Override
            public void onSuccess(SoldaVioSdkLoginCallBackModel model) {
                events.add("login " + model.getUserId() + " " + model.getUserName());
            }

            @Override
            public void onFailure(SoldaVioSdkLoginCallBackModel model) {
                events.add("failed " + model.getMsg());
            }
        });
        OKJOYSDK.getInstance().setRealNameListener(new SoldaVioSdkRealNameListener() {
            @Override
            public void onSuccess(SoldaVioSdkRealNameCallBackModel model) {
                events.add("realName " + model.isReal() + " " + model.isAdult() + " " + model.getAge());
            }

            @Override
            public void onFailure(SoldaVioSdkRealNameCallBackModel model) {
                events.add("realName failed " + model.getMsg());
            }
        });
        OKJOYSDK.getInstance().setLogoutListener(new SoldaVioSdkLogoutListener() {
            @Override
            public void onSuccess(SoldaVioSdkLogoutCallBackModel model) {
                events.add("logout " + model.getMsg());
            }

            @Override
            public void onFailure(SoldaVioSdkLogoutCallBackModel model) {
                events.add("logout failed " + model.getMsg());
            }
        });
    }

    /** An inner result callback of the SDK, writing "success" or the failure's "code message" into results. */
    protected static ResultCallback<Object> recordInto(Collection<String> results) {
        return new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                results.add("success");
            }

            @Override
            public void onFail(int code, String msg) {
                results.add(code + " " + msg);
            }
        };
    }

    /** Waits for the SDK to start an activity of that type, then builds and shows it. */
    protected <T extends Activity> T awaitStarted(Class<T> type) {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> {
            // Each poll takes the next intent off the shadow's queue, so intents for other
            // activity types are consumed and lost to later awaitStarted calls.
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(type.getName())) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        // Robolectric only records startActivity, so the screen is built here from the captured
        // intent, extras included.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    protected static <T extends View> T view(Activity screen, String id) {
        // Idles first so that views added by pending posts exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // Ids are looked up by name at runtime; an unknown name resolves to 0, matches no view and
        // fails the assertion. The unchecked cast to T throws at the caller if the type is wrong.
        T found = screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
        assertTrue("no view " + id, found != null);
        return found;
    }

    /** The player taps a button (or any view) found by its id. */
    protected static void tap(Activity screen, String id) {
        view(screen, id).performClick();
        // Idles after the click so the handlers it posted run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The player types into a custom edit field found by its id. */
    protected static void type(Activity screen, String id, String text) {
        View field = view(screen, id);
        // A view that is not itself an EditText is treated as a custom field holding a child with
        // the id "editText"; if neither is found, edit is null and setText throws.
        EditText edit = field instanceof EditText ? (EditText) field : field.findViewById(screen.getResources().getIdentifier("editText", "id", screen.getPackageName()));
        edit.setText(text);
    }

    /** An adult's ID-card number, born 1990-01-01. */
    protected static final String ADULT_ID = "11010119900101123X";

    /**
     * A visitor logs in and verifies their real name as an adult, with the age notice and
     * anti-addiction switched off on the server. Returns the game's login callback.
     */
    protected SoldaVioSdkLoginCallBackModel loginAdult() {
        // Both settings must come before initSdk, because the server answers each request from its
        // settings at that moment.
        StandInServer.set("iscopyright", "0");
        StandInServer.set("isantiaddiction", "0");
        initSdk();
        SoldaVioSdkLoginCallBackModel[] result = new SoldaVioSdkLoginCallBackModel[1];
        OKJOYSDK.getInstance().setLoginListener(new SoldaVioSdkLoginListener() {
            @Override
            public void onSuccess(SoldaVioSdkLoginCallBackModel model) {
                result[0] = model;
            }

            @Override
            public void onFailure(SoldaVioSdkLoginCallBackModel model) {
                // Throws from inside the callback, so a failed login stops the test there instead
                // of waiting out await's timeout.
                throw new AssertionError(model.getMsg());
            }
        });
        OKJOYSDK.getInstance().login(game);
        // Takes the visitor path on the login screen, which here leads to the real-name screen.
        tap(awaitStarted(SoldaVioLoginActivity.class), "visitorButton");
        Activity realName = awaitStarted(SoldaVioRealNameActivity.class);
        // The name and ID fields are custom widgets, so type writes into their inner editText.
        type(realName, "nameEditText", "张三");
        type(realName, "idCardEditText", ADULT_ID);
        tap(realName, "sureButton");
        // Succeeds only after the real-name step above has been submitted.
        await(() -> result[0] != null);
        return result[0];
    }
}
