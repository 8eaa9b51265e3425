/*
 * Drives the example game end to end inside Robolectric: StandInServer is started first and
 * stopped in finally, device services are faked, the game activity is created, and each player
 * step is answered as the game asks for it. The steps run in a fixed order, permissions, then the
 * age notice, then the login screen, and each waits through waitFor, which keeps idling the main
 * looper until the next thing appears. Results go to standard output: the permissions asked, the
 * game's log lines, the notice text and the visible views of the login screen.
 */
package com.soldavio.okjoysdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldavio.okjoysdk.rightAge.SoldaVioAgeFloatViewService;
import com.soldavio.okjoysdk.rightAge.SoldaVioRightAgeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Starts the example game in its host: Robolectric stands in for the device, the stand-in
 * backend for the servers. The player grants the permissions and accepts the age notice; the
 * init result and the login screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ExampleGameLauncher {

    /** What a device does on its own: bind the age badge's service, report its network. */
    public static void deviceServices(Application app) {
        // Registers the binder the age float service returns from onBind, so a bindService call
        // for that component receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SoldaVioAgeFloatViewService.class),
                Robolectric.buildService(SoldaVioAgeFloatViewService.class).create().get().onBind(null));
        network(app, "MOBILE", ConnectivityManager.TYPE_MOBILE);
    }

    /** The device's active network, named as a device names it. */
    public static void network(Application app, String typeName, int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        // Sets the type name by reflection so the NetworkInfo reports the given name, for example
        // "MOBILE" together with TYPE_MOBILE.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void start() throws Exception {
        StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            deviceServices(app);
            System.out.println("Application: " + app.getClass().getName());
            // setup() runs the full create, start and resume sequence, so the game's onCreate has
            // already registered its listeners and called init here.
            Activity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            System.out.println("Game started: " + game.getClass().getName());

            // The permission dialog: the player allows everything asked for.
            ShadowActivity.IntentForResult request = waitFor(() -> shadowOf(game).getNextStartedActivityForResult());
            String[] asked = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            System.out.println("Permissions asked: " + String.join(", ", asked));
            shadowOf(app).grantPermissions(asked);
            // new int[asked.length] is all zeros, and 0 is PERMISSION_GRANTED, so three asked
            // permissions give {0, 0, 0}, every one granted.
            Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]);
            shadowOf(game).receiveResult(request.intent, Activity.RESULT_OK, answer);

            // Returns null while the game has logged nothing under its tag, so waitFor keeps
            // idling until the first callback line appears.
            waitFor(() -> ShadowLog.getLogsForTag(ExampleGameActivity.TAG).isEmpty() ? null : true);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExampleGameActivity.TAG)) {
                System.out.println("Game log: " + item.msg);
            }

            // The age notice before login: the player reads it and taps OK.
            waitFor(() -> SoldaVioRightAgeManager.tipsDialog);
            System.out.println("Age notice: " + SoldaVioRightAgeManager.tipsDialog.message);
            SoldaVioRightAgeManager.tipsDialog.sureButton.performClick();

            Intent login = waitFor(() -> shadowOf(game).getNextStartedActivity());
            // The login screen is built from the class named in the started intent and given that
            // same intent, so it sees the extras the game sent.
            Activity screen = Robolectric.buildActivity(Class.forName(login.getComponent().getClassName()).asSubclass(Activity.class), login).setup().get();
            System.out.println("Login screen: " + screen.getClass().getName() + " showing "
                    + screen.getFragmentManager().findFragmentById(app.getResources().getIdentifier("contentFrame", "id", app.getPackageName())).getClass().getName());
            print(screen.getWindow().getDecorView(), "  ");
        } finally {
            StandInServer.stop();
        }
    }

    /**
     * Walks the view tree flat, with no deeper indent; an invisible view returns before its
     * children are visited, and only views with ids above 0x7f000000, the app's own resource
     * range, are printed, though children of unprinted views are still walked.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")" + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /**
     * Polls up to 2000 rounds: each round runs pending main-looper work first, then checks the
     * supplier, and sleeps 10 ms on null, so about 20 seconds of sleep pass before the
     * AssertionError.
     */
    private static <T> T waitFor(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int round = 0; round < 2000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the example did not get there");
    }
}
