/*
 * Runs a single JUnit test under Robolectric with native graphics, so views really draw. A local
 * shop server comes from Shop.start and is always stopped in the finally block. The splash is
 * built through its whole lifecycle, and then each activity it starts is built in turn. The next
 * intent is looked for first on the application and then on the current screen. collectTexts and
 * writePicture then report on whichever activity was built last.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telvito.qyyz.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import shop.ShopServer;
import support.Shop;

/**
 * The app's start in its host here, Robolectric (README: `mvn -q test -Dtest=AppStart`): starts the
 * shop server stand-in, launches SplashActivity as Android would, follows each screen it opens,
 * then prints the texts the last screen shows and writes its picture to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShopServer server = Shop.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the user grants the phone-state permission that the splash asks for
            Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
            // setup() takes the activity through create, start, resume and visible, so its layout
            // and any dialog it adds exist before the lookup below.
            Activity shown = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            System.out.println("screen: " + shown.getClass().getSimpleName());
            // Settling first gives work posted to the main looper, including replies from
            // background threads, time to run before the consent dialog is looked up.
            settle();
            Fragment consent = ((FragmentActivity) shown).getSupportFragmentManager().findFragmentByTag("AdvanceDialog");
            // A null fragment means no dialog with that tag was shown, so the test goes straight
            // on to following screens.
            if (consent != null) {
                // first start: the privacy consent; the user agrees
                View dialog = ((DialogFragment) consent).requireDialog().getWindow().getDecorView();
                StringBuilder texts = new StringBuilder();
                collectTexts(dialog, texts);
                System.out.println("consent dialog:" + texts);
                dialog.findViewById(com.telvito.qyyz.R.id.btn_advance_agree).performClick();
            }
            // The loop takes at most ten hops, so screens that keep starting one another cannot
            // loop forever. It stops early once no new intent is found.
            for (int step = 0; step < 10; step++) {
                settle();
                // getNextStartedActivity removes the intent it returns, so the same screen is
                // never built twice.
                Intent next = Shadows.shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    next = Shadows.shadowOf(shown).getNextStartedActivity();
                }
                if (next == null) {
                    break;
                }
                // Only explicit intents are followed, because an intent without a component would
                // fail here.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                shown = controller.get();
                System.out.println("screen: " + type.getSimpleName());
            }
            settle();
            View root = shown.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collectTexts(root, texts);
            System.out.println("texts on " + shown.getClass().getSimpleName() + ":" + texts);
            writePicture(root, new File("target/start.png"));
        } finally {
            server.stop();
        }
    }

    /**
     * Runs twenty rounds of 100 ms, about two seconds of real time. Each round runs whatever the
     * main looper has due, and the sleeps let other threads finish and post back.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void collectTexts(View view, StringBuilder out) {
        // This return comes before the recursion, so a view that is INVISIBLE or GONE hides its
        // whole subtree too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void writePicture(View root, File file) throws Exception {
        // Width and height are raised to at least 1 because createBitmap rejects zero, which a
        // root that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it is missing; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }
}
