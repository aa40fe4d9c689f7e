/*
 * Drives the app under Robolectric the way a device would. freshInstall clears static singletons
 * between tests, and launch builds an activity from an intent and runs it until it is visible.
 * idle advances the main looper while it waits for ApiServer replies that arrive on other threads,
 * and follow chases each started activity until none is left. finishGuide, signIn and screenshot
 * build scripted journeys on top of these. Every method expects the test thread and Robolectric's
 * paused main looper.
 */
package com.bravinia.vsdj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.UserDetailsEntity;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import server.ApiServer;

/**
 * Starts screens the way Android does under Robolectric: from an intent, then follows the
 * activities they start, letting the main looper run as time passes.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    /**
     * A fresh install for each test: the app's singletons hold the preferences and the HTTP cache
     * of the Application they were made with, and Robolectric makes a new one per test. QQ's
     * stand-in forgets the answer a test set.
     */
    public static void freshInstall() {
        try {
            // Only static non-final fields are cleared. Static finals are skipped because
            // Field.set refuses them even after setAccessible.
            for (Class<?> type : new Class<?>[]{UserPrefs.class, ApiClient.class, Tencent.class}) {
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && !java.lang.reflect.Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            // a new process's event bus: the screens of earlier tests, never destroyed, leave it
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure stops the test setup rather than letting it run on state left
            // by an earlier test.
            throw new IllegalStateException(e);
        }
    }

    /** Creates, starts and resumes the activity the intent names, and shows its window. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A launch(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name one explicitly.
            // An implicit intent leaves getComponent null.
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            // setup drives the first-launch lifecycle through resume. visible shows the window so
            // its views lay out and accept clicks.
            ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup().visible();
            // Zero time still runs tasks that are already due and waits for any requests the
            // resumed screen sent.
            idle(Duration.ZERO);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <A extends Activity> A launch(Class<A> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper for the given time, waiting for background work (requests) too. */
    public static void idle(Duration time) {
        // start bounds the whole wait. advanced records when looper time last moved, so later
        // replies can be judged against it.
        long start = System.currentTimeMillis();
        long advanced = start;
        // Runs everything due within time before the waiting loop starts.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // Network answers come back on other threads: deliver them until the main looper has
        // nothing left and the API replacement has been quiet for a while (10 s at most). Answers
        // that came after the clock began to move get the time again, for the work they post with
        // a delay (a refresh layout finishing its load-more, say), however slow the machine.
        while (System.currentTimeMillis() - start < 10000) {
            // Drains due tasks, then gives other threads 50 ms to post their replies.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Settling needs three things: nothing due on the main looper, more than 500 ms of
            // real time spent, and ApiServer quiet for 300 ms.
            if (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() - start > 500
                    && ApiServer.start().quietFor(300)) {
                shadowOf(Looper.getMainLooper()).idle();
                // The loop ends only if ApiServer was quiet for the whole span since time last
                // moved. Example with time at 1600 ms: a reply that came 200 ms after the advance
                // fails this check, so time moves another 1600 ms. If nothing ever settles, the
                // loop gives up after 10 s of real time without failing.
                if (ApiServer.start().quietFor(System.currentTimeMillis() - advanced)) {
                    break;
                }
                advanced = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(time);
            }
        }
    }

    /**
     * Follows each activity that the current one starts, as the system would, until none is
     * started: the screen the user lands on.
     */
    public static Activity follow(Activity current, Duration wait) {
        idle(wait);
        // getNextStartedActivity consumes the recorded intent, so each started activity is
        // launched only once.
        Intent next = shadowOf(current).getNextStartedActivity();
        while (next != null) {
            // Only the first intent each activity started is followed. Earlier activities are left
            // as they are and only the newest one is tracked.
            current = launch(next);
            idle(wait);
            next = shadowOf(current).getNextStartedActivity();
        }
        return current;
    }

    /** Pages through the guide as a user would and taps its button on the last page. */
    public static Activity finishGuide(Activity guide) {
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // Starts at page 1 because the guide opens on page 0. A three-page adapter gets pages 1
        // and 2, each with 400 ms to settle.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            idle(Duration.ofMillis(400));
        }
        // The loop has left the pager on its last page, so this is the tap a user makes there.
        guide.findViewById(R.id.but_guide).performClick();
        return follow(guide, Duration.ofMillis(100));
    }

    /**
     * A stored login, as LoginActivity leaves it: the guide seen, and the user the API
     * replacement signs in kept in UserPrefs.
     */
    public static void signIn(String phone, String password) {
        // Signs in through the app's own ApiClient and blocks the test thread for the first
        // response, so ApiServer must accept this phone and password.
        UserDetailsEntity user = ApiClient.getInstance().login(phone, password).blockingFirst().getData();
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setGuideShown();
        prefs.saveCloudToken(user.getRongcloud_token());
        prefs.saveUser(user);
    }

    /** Draws the activity's window into a PNG under target/screens. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Draws at the full display size set by the qualifiers. For example, 360dp by 720dp at
        // xhdpi gives 720 by 1440 pixels.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Measuring and laying out here gives the decor view exactly that size before it is drawn.
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and an existing file with the same name
        // is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
