/*
 * Checks the app-open ad cycle across the whole process. The launcher intent starts MainActivity,
 * and the first time the app comes to the foreground the application loads an ad. Leaving and
 * returning shows that ad, and dismissing it loads a fresh one. The helper first clears observers
 * left on ProcessLifecycleOwner by earlier tests' applications, so only the current one hears
 * foreground events.
 */
package com.galnotor.cytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DynamicIslandApplicationTest {

    /**
     * ProcessLifecycleOwner is one per process, and so one per Robolectric sandbox: the Application
     * objects of earlier tests are still its observers. A real process has only the current one.
     */
    private static void dropEarlierApplications(Object current) throws Exception {
        // LifecycleRegistry offers no public list of its observers, so its private map is read by
        // reflection.
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        List<LifecycleObserver> earlier = new ArrayList<>();
        // Observers are gathered first and removed afterwards, so the map is not changed while it
        // is being iterated. Only the current application, compared by identity, is kept.
        for (Map.Entry<LifecycleObserver, ?> entry : (Iterable<Map.Entry<LifecycleObserver, ?>>) observers.get(registry)) {
            if (entry.getKey() != current) {
                earlier.add(entry.getKey());
            }
        }
        earlier.forEach(registry::removeObserver);
    }

    @Test
    public void launcherOpensMainAndAnAppOpenAdShowsOnReturnToForeground() throws Exception {
        dropEarlierApplications(RuntimeEnvironment.getApplication());
        // Android installs the manifest's providers at process start; Robolectric does it on demand.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        DynamicIslandApplication app = (DynamicIslandApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity to resumed, which brings the process to the foreground and
        // starts the first ad load.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // The first foreground loads the app-open ad; it shows on the next one.
        AppOpenAd firstAd = app.appOpenAdManager.ad;
        assertNotNull(firstAd);
        assertSame(controller.get(), app.currentActivity);

        controller.pause().stop();
        // ProcessLifecycleOwner reports the process stop only after a short delay, so idling one
        // second lets the background event through before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();

        // Shown and dismissed: the used ad is replaced by a fresh one.
        assertFalse(app.appOpenAdManager.isShowingAd);
        assertNotNull(app.appOpenAdManager.ad);
        assertNotSame(firstAd, app.appOpenAdManager.ad);

        // Back to the background, so that later tests' Application objects join the process-wide
        // owner before any activity starts, as in a real process.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
