/*
 * Finds the launcher activity through the package manager instead of naming it, and lays it out at
 * a fixed 360 by 720 dp xhdpi size. It walks the visible view tree depth first, so printed texts
 * follow layout order. Native graphics mode is what makes the drawn bitmap hold real pixels.
 */
package com.galnotor.cytelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the app in Robolectric as the
 * launcher does, prints the texts the first screen shows and saves a picture of it to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Android installs the manifest's providers at process start; Robolectric does it on demand.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Application app = RuntimeEnvironment.getApplication();
        // Requires a launcher activity in the manifest, since getLaunchIntentForPackage returns
        // null when there is none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent a launcher would, so code
        // that reads its action or categories behaves as at a real start.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Only the first activity the screen asked to start is reported, and
        // getNextStartedActivity also takes it off Robolectric's queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("It asks to open next: " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction()));
        }

        // The decor view has a size only because setup and idling laid it out. A width or height
        // of zero would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under the run's working directory, and the
        // target directory must already exist.
        File file = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown checks the whole parent chain, so a hidden ancestor also stops the walk and
        // hidden texts stay out of the output.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses print too, tagged with their own class name. Empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
