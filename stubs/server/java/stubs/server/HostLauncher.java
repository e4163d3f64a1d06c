// The host's part of starting the app, and no more: Robolectric stands in for the Android system.
// It starts the stub server, boots the app from its manifest (the application class, the content
// providers the manifest declares), starts the launcher activity, follows each activity that one
// starts, saves a PNG screenshot of each screen it reaches and prints the texts shown.
package stubs.server;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

public final class HostLauncher {
    /** How long a screen may stay without starting another before the run ends. */
    private static final long SETTLE_MS = 8000;

    public static void main(String[] args) {
        StubServer.startShared();
        System.setProperty("wpnotification.server", "http://localhost:" + StubServer.DEFAULT_PORT);
        Result result = JUnitCore.runClasses(Boot.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("Start failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs inside Robolectric's sandbox, which has already created the application from the manifest. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Boot {
        @Test
        public void start() throws Exception {
            android.app.Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            for (ProviderInfo provider : app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                        .create(provider);
            }
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int screen = 1; intent != null; screen++) {
                String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
                Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                        .setup().get();
                showWindow(activity);
                System.out.println("== Screen " + screen + ": " + name);
                intent = null;
                long end = System.currentTimeMillis() + SETTLE_MS;
                while (intent == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                    intent = shadowOf(activity).getNextStartedActivity();
                    if (intent != null && app.getPackageManager().resolveActivity(intent, 0) == null) {
                        System.out.println("Started outside the app (left to the system): " + intent);
                        intent = null;
                    }
                }
                File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
                save(activity.getWindow().getDecorView(), png);
                System.out.println("Screenshot: " + png.getAbsolutePath());
                printTexts(activity.getWindow().getDecorView());
            }
        }

        /** The system shows the window of the resumed activity (ViewRootImpl.dispatchAppVisibility); Robolectric leaves that to its host. */
        public static void showWindow(Activity activity) throws Exception {
            Object viewRoot = activity.getWindow().getDecorView().getParent();
            viewRoot.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(viewRoot, true);
        }

        private static void save(View root, File file) throws Exception {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }

        private static void printTexts(View view) {
            if (!view.isShown()) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("Text: " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
