/*
 * Runs the real app under Robolectric against a live backend and reports what happens on standard
 * output. start() waits for the orders list to fill or to change its empty view. It then takes
 * each activity that MainActivity asked to start, signs in on login screens, returns their result
 * and waits again. idle() pumps the main looper under a time limit, and print() walks the finished
 * view tree.
 */
package com.evdedor.ab.androidbussinessperson;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.activity.LoginActivity;
import com.evdedor.ab.androidbussinessperson.activity.MainActivity;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;
import com.evdedor.ab.androidbussinessperson.utils.HttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a start, not a test: points the app at the backend given by -Dbackend, starts
 * MainActivity, runs the main looper until the first page has answered, and prints what the screen
 * shows and the activities it asked to start. Given -Dlogin=name:password, it types them into each
 * login screen that a page asks for, as a user would, and hands the result back.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // The backend property replaces the base URL only when given; otherwise the existing value
        // is kept.
        HttpUtils.BASE_URL = System.getProperty("backend", HttpUtils.BASE_URL);
        // The limit of 2 keeps any further colons in the password, so "ann:a:b" gives name "ann"
        // and password "a:b". Without the property the array is [""], with length 1, so login
        // screens are only reported.
        String[] login = System.getProperty("login", "").split(":", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.order_pullListVIew)).getRefreshableView();
        // Captured before waiting, so the wait can tell when the list swaps its loading view for
        // another empty view, such as an error view.
        View loading = list.getEmptyView();
        idle(() -> list.getCount() > 0 || list.getEmptyView() != loading);
        Intent asked;
        // Draining the queue this way also sees activities started during the sign-in round.
        while ((asked = shadowOf(main).getNextStartedActivity()) != null) {
            System.out.println("asked to start: " + asked.getComponent().getClassName() + " " + asked.getExtras());
            if (asked.getComponent().getClassName().equals(LoginActivity.class.getName()) && login.length == 2) {
                LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
                ((EditText) screen.findViewById(R.id.loginName)).setText(login[0]);
                ((EditText) screen.findViewById(R.id.password)).setText(login[1]);
                screen.findViewById(R.id.login).performClick();
                idle(() -> screen.isFinishing() || ShadowToast.getLatestToast() != null);
                System.out.println(screen.isFinishing() ? "signed in as " + login[0] : "login: " + ShadowToast.getTextOfLatestToast());
                // A toast instead of finishing means the sign-in was refused, so the loop stops
                // rather than retrying with the same credentials.
                if (!screen.isFinishing()) {
                    break;
                }
                // Passes the login screen's own result code to MainActivity, with no data, as the
                // system would on return.
                shadowOf(main).receiveResult(asked, shadowOf(screen).getResultCode(), null);
                idle(() -> list.getCount() > 0);
            }
        }
        System.out.println("The screen shows:");
        print(main.getWindow().getDecorView());
    }

    private static void idle(java.util.function.BooleanSupplier done) {
        // The loop runs for up to 10000 ms in 20 ms steps, so about 500 rounds. It returns quietly
        // on timeout or interrupt, and callers go on without checking.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view) {
        // A hidden or off-screen view is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Newlines become spaces, so each text takes one output line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
