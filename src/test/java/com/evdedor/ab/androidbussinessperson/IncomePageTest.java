/*
 * Checks the income page against the test backend: the sum it shows from income/getIncome, the
 * screen and type that each of its six rows starts, and its options menu. incomePage starts the
 * app signed in, moves the pager to index 4 without animation and runs the looper so that page's
 * views exist.
 */
package com.evdedor.ab.androidbussinessperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.activity.AppActivity;
import com.evdedor.ab.androidbussinessperson.activity.CompanyActivity;
import com.evdedor.ab.androidbussinessperson.activity.FeeActivity;
import com.evdedor.ab.androidbussinessperson.activity.GovActivity;
import com.evdedor.ab.androidbussinessperson.activity.MainActivity;
import com.evdedor.ab.androidbussinessperson.activity.MemberActivity;
import com.evdedor.ab.androidbussinessperson.activity.SchoolActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

/** The income page (IncomeFragment). */
public class IncomePageTest extends AppCase {

    static MainActivity incomePage() {
        MainActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheBackendsSumAnd0WhenItHasNone() {
        answers.put("income/getIncome", "{\"sum\":\"3185.00\"}");
        MainActivity activity = incomePage();
        TextView count = activity.findViewById(R.id.today_count);
        // The sum arrives asynchronously, so the test waits for any text before comparing.
        waitFor(() -> count.getText().length() > 0);
        assertEquals("3185.00", count.getText().toString());
        assertTrue(requests.contains("income/getIncome?vendorBasicInfoId=1001"));

        // A fresh app start picks up the changed answer. An answer with no sum must show 0.
        answers.put("income/getIncome", "{}");
        activity = incomePage();
        TextView none = activity.findViewById(R.id.today_count);
        waitFor(() -> none.getText().length() > 0);
        assertEquals("0", none.getText().toString());
    }

    @Test
    public void eachRowAndItsArrowStartItsScreenWithItsType() {
        MainActivity activity = incomePage();
        // The two arrays run in parallel: row i and its arrow open screens[i] with type i + 1. For
        // example, the company row and its arrow both open CompanyActivity with type 4.
        Class<?>[] screens = {FeeActivity.class, AppActivity.class, MemberActivity.class, CompanyActivity.class,
                SchoolActivity.class, GovActivity.class};
        int[][] views = {{R.id.rela_job, R.id.job_detail}, {R.id.rela_app, R.id.app_detail}, {R.id.rela_member, R.id.member_detail},
                {R.id.rela_company, R.id.company_detail}, {R.id.rela_school, R.id.schools_detail}, {R.id.rela_gov, R.id.govs_detail}};
        for (int i = 0; i < 6; i++) {
            for (int id : views[i]) {
                activity.findViewById(id).performClick();
                // Takes the next started intent off the queue, so each click is checked against
                // its own intent.
                Intent intent = shadowOf(activity).getNextStartedActivity();
                assertEquals(screens[i].getName(), intent.getComponent().getClassName());
                assertEquals(i + 1, intent.getIntExtra("type", 0));
            }
        }
    }

    @Test
    public void theMenuHoldsTheSettingsItem() {
        MainActivity activity = incomePage();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals("设置", settings.getTitle().toString());
        // The item is handled, so the call returns true.
        assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, settings));
    }
}
