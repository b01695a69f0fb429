package com.galnotor.cytelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DynamicIslandApplicationTest {

    @Test
    public void launcherOpensMainAndAnAppOpenAdShowsOnReturnToForeground() {
        // Android installs the manifest's providers at process start; Robolectric does it on demand.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        DynamicIslandApplication app = (DynamicIslandApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // The first foreground loads the app-open ad; it shows on the next one.
        t2.a_2 firstAd = app.appOpenAdManager.ad;
        assertNotNull(firstAd);
        assertSame(controller.get(), app.currentActivity);

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().start().resume();

        // Shown and dismissed: the used ad is replaced by a fresh one.
        assertFalse(app.appOpenAdManager.isShowingAd);
        assertNotNull(app.appOpenAdManager.ad);
        assertNotSame(firstAd, app.appOpenAdManager.ad);
    }
}
