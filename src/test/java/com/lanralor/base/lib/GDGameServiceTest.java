/*
 * Robolectric tests that drive GDActivity and check what reaches GDGameService's channel and the
 * tool utilities: deep-link storage and decoding, returning to or jumping to other apps, routing
 * of game messages, forwarding of lifecycle callbacks, the home key and the control listener. A
 * dynamic proxy replaces the channel after setup and records method names and arguments in two
 * parallel lists, so calls[i] pairs with args[i].
 */
package com.lanralor.base.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanralor.ohayoo.GDOhayooToolUtils;
import com.lanralor.plugin.GDActivity;
import com.lanralor.plugin.GDPluginChannel;
import com.lanralor.plugin.IActivityControlListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GDGameServiceTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    @Before
    public void forgetEarlierLink() {
        // The schema field is static and outlives each test. Without this reset, a link from one
        // test would be seen by the next, and the opening empty-schema assertion would fail.
        GDPluginChannel.schema = null;
    }

    private static GDActivity start(String link) {
        // A null link gives an ACTION_VIEW intent with no data. setup() takes the activity through
        // create, start, resume and visible.
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        return Robolectric.buildActivity(GDActivity.class, intent).setup().get();
    }

    /** Records the calls made through the given type: every channel call, and the activity's resumes. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            // Every channel call is kept, but of the lifecycle callbacks only onActivityResumed,
            // so the list shows where the activity itself resumed among the channel calls.
            // Returning null suits the void methods proxied here.
            if (type == IGDPluginChannel.class || method.getName().equals("onActivityResumed")) {
                calls.add(method.getName());
                args.add(a);
            }
            return null;
        }));
    }

    @Test
    public void deepLinkIsKeptUrlDecoded() {
        // Before any launch the getter gives an empty string, not null.
        assertEquals("", GDOhayooToolUtils.getSchema());
        start("novafly://good321?name=a%20b");
        assertEquals("novafly://good321?name=a b", GDOhayooToolUtils.getSchema());

        // A lone % is not a valid escape, so the link is expected to stay exactly as given instead
        // of failing or being cut short.
        start("novafly://good321?name=100%");
        assertEquals("novafly://good321?name=100%", GDOhayooToolUtils.getSchema());
    }

    @Test
    public void backOtherAppOpensTheBackUrlOfOurSchemaOnly() {
        GDActivity activity = start("other://app?backurl=caller://home");
        GDOhayooToolUtils.backOtherApp();
        // The first link's scheme is not the game's own, so its backurl is ignored and nothing
        // starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = start("novafly://good321?backurl=caller://home");
        GDOhayooToolUtils.backOtherApp();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("caller://home"), opened.getData());
    }

    @Test
    public void jumpToOtherAppSaysWhetherTheIntentStarted() {
        GDActivity activity = start(null);
        assertEquals(1, GDOhayooToolUtils.jumpToOtherApp("other://app"));
        assertEquals(Uri.parse("other://app"), shadowOf(activity).getNextStartedActivity().getData());

        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(0, GDOhayooToolUtils.jumpToOtherApp("other://app"));
    }

    @Test
    public void gameMessageReachesTheChannelCallItNames() {
        start(null);
        // Swapped in after start, so the channel created during onCreate is bypassed.
        GDGameService.channel = recorder(IGDPluginChannel.class);
        List<String> methods = List.of("login", "logout", "setToolBarVisible", "updateUserInfo", "openUserCenter", "exit");
        for (String method : methods) {
            GDActivity.GameSendMessageToSDK("{\"method\":\"" + method + "\"}");
        }
        // Neither the non-JSON text nor the unknown method may add a call, so the list holds
        // exactly the six names, in order.
        GDActivity.GameSendMessageToSDK("not json");
        GDActivity.GameSendMessageToSDK("{\"method\":\"pay\"}");
        assertEquals(methods, calls);
        // The sixth call, exit, receives the whole message text as its only argument.
        assertEquals("{\"method\":\"exit\"}", args.get(5)[0]);
    }

    @Test
    public void activityLifeReachesTheChannel() {
        ActivityController<GDActivity> controller = Robolectric.buildActivity(GDActivity.class).setup();
        GDActivity activity = controller.get();
        // Installed after setup, so the first launch's create, start and resume are not recorded
        // and the list begins with the first pause.
        GDGameService.channel = recorder(IGDPluginChannel.class);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(recorder(Application.ActivityLifecycleCallbacks.class));

        // The manifest's unity.version is before 2020: onRestart resumes once more by itself.
        controller.pause().stop().restart().resume();
        controller.newIntent(new Intent());
        shadowOf(activity).callOnActivityResult(7, 0, null);
        activity.onRequestPermissionsResult(8, new String[]{"a"}, new int[]{0});
        activity.onLowMemory();
        activity.onTrimMemory(5);
        activity.onWindowFocusChanged(true);
        activity.onSaveInstanceState(new Bundle());
        activity.onRestoreInstanceState(new Bundle());
        activity.onConfigurationChanged(new Configuration());
        activity.onBackPressed();
        controller.pause().stop().destroy();

        // restart() runs onRestart and then onStart, so the extra resume sits between
        // activity_onRestart and activity_onStart. resume() then adds the callback's resume and
        // then activity_onResume.
        assertEquals(List.of("activity_onPause", "activity_onStop", "activity_onRestart", "onActivityResumed",
                "activity_onStart", "onActivityResumed", "activity_onResume", "activity_onNewIntent",
                "activity_onActivityResult", "activity_onRequestPermissionsResult", "activity_onLowMemory",
                "activity_onTrimMemory", "activity_onWindowFocusChanged", "activity_onSaveInstanceState",
                "activity_onRestoreInstanceState", "activity_onConfigurationChanged", "activity_onBackPressed",
                "activity_onPause", "activity_onStop", "activity_onDestroy"), calls);
        // The permission hook receives one argument, the packed array. indexOf finds that call so
        // the matching args entry is read.
        Object[] result = (Object[]) args.get(calls.indexOf("activity_onRequestPermissionsResult"))[0];
        assertEquals(8, result[0]);
        assertArrayEquals(new String[]{"a"}, (String[]) result[1]);
        assertArrayEquals(new int[]{0}, (int[]) result[2]);
    }

    @Test
    public void callHomeKeyStartsHome() {
        GDActivity activity = start(null);
        activity.CallHomeKey();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void controlListenerConsumesEventsBeforeTheActivity() {
        GDActivity activity = start(null);
        activity.setControlListener(new IActivityControlListener() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Only the back key is consumed, so other keys still reach the activity.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }

            @Override
            public boolean dispatchGenericMotionEvent(MotionEvent event) {
                return true;
            }
        });
        assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 0, 0, 0)));
        pressBack(activity);
        // The listener consumed both back events, so the activity never saw them and is not
        // finishing.
        assertFalse(activity.isFinishing());

        activity.setControlListener(null);
        pressBack(activity);
        // With the listener cleared, the back press reaches the activity's default handling, which
        // finishes it.
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(GDActivity activity) {
        // Down and then up: default back handling acts on the up of a tracked down, so an up alone
        // would not finish the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
