/*
 * Checks the six income screens against the income/getIncomeList route. Each opener on the income
 * page starts its screen with its type, and the screen asks for that type and lists its rows. A
 * pull-up appends the next page, and empty or failed answers show the empty or error layout. rows
 * builds one type's JSON under that type's wrapper key, and open starts a screen directly with a
 * type extra and returns its inner list.
 */
package com.evdedor.ab.androidbussinessperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.activity.CompanyActivity;
import com.evdedor.ab.androidbussinessperson.activity.FeeActivity;
import com.evdedor.ab.androidbussinessperson.activity.MainActivity;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The six income screens that the income page opens. */
public class IncomeScreensTest extends AppCase {
    /**
     * Indexed by type - 1, so type 4 uses the fourth key.
     */
    private static final String[] WRAPPERS = {"vendorBasicInfoIncomes", "vendorYlappIncomes", "vendorYlappCallcenterIncomes",
            "vendorCompanyDevelopIncomes", "vendorSchoolDevelopIncomes", "vendorGovernmentDevelopIncomes"};

    private static String rows(int type, int from, int count) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            // Each row's income is 100 times the type, and its remark and mobile end in the type,
            // so type 4 gives "400.00". The day of the month is the row index, padded to two
            // digits.
            items.append(i > from ? "," : "").append(String.format("{\"incomeTimeString\":\"2026-11-%02d\",\"income\":\"%d.00\","
                    + "\"remark\":\"备注%d\",\"mobile\":\"1380000000%d\"}", i, 100 * type, type, type));
        }
        // Returns a key-value pair, not an object. Callers wrap one or more pairs in braces.
        return "\"" + WRAPPERS[type - 1] + "\":{\"items\":[" + items + "]}";
    }

    private static ListView open(Class<? extends Activity> screen, int type) {
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("type", type)).setup().get();
        return list(activity, R.id.income_pull);
    }

    @Test
    public void eachRowOpensItsScreenListingItsTypesRowsWithTheirLabel() throws Exception {
        StringBuilder all = new StringBuilder();
        for (int type = 1; type <= 6; type++) {
            // One answer holds all six wrappers with one row each, so the one-row check below
            // shows that each screen takes rows only from its own wrapper.
            all.append(type > 1 ? "," : "{").append(rows(type, 1, 1));
        }
        answers.put("income/getIncomeList", all + "}");
        MainActivity main = IncomePageTest.incomePage();
        int[] openers = {R.id.rela_job, R.id.rela_app, R.id.rela_member, R.id.rela_company, R.id.rela_school, R.id.rela_gov};
        // The third screen labels its row with the mobile from the answer instead of a fixed
        // label.
        String[] labels = {"岗位\n收入", "APP\n收入", "13800000003", "企业\n开发", "学校\n开发", "政府\n开发"};
        for (int i = 0; i < 6; i++) {
            main.findViewById(openers[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ListView list = list(Robolectric.buildActivity(screen, intent).setup().get(), R.id.income_pull);
            waitFor(() -> list.getChildCount() == 1);
            // The screen's request is the latest one recorded. It is checked for its type and for
            // the signed-in vendor.
            String sent = requests.get(requests.size() - 1);
            assertTrue(sent.contains("type=" + (i + 1)) && sent.contains("vendorBasicInfoId=1001"));
            View row = list.getChildAt(0);
            assertEquals("2026-11-01", text(row, R.id.createDate));
            assertEquals(labels[i], text(row, R.id.app_state));
            assertEquals((i + 1) * 100 + ".00", text(row, R.id.app_income));
            assertEquals("备注" + (i + 1), text(row, R.id.remark));
        }
    }

    @Test
    public void pullUpAppendsTheNextPageAndAnEmptyAnswerShowsTheEmptyLayout() {
        signIn("1001");
        answers.put("income/getIncomeList", "{" + rows(4, 1, 10) + "}");
        ListView list = open(CompanyActivity.class, 4);
        PullToRefreshListView pull = (PullToRefreshListView) list.getParent();
        waitFor(() -> list.getCount() == 10);
        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        // Away from the top a drag down only scrolls.
        drag(pull, 300);
        // Only the first page was requested, so the drag down away from the top started no
        // refresh.
        assertEquals(1, requests.size());

        answers.put("income/getIncomeList", "{" + rows(4, 11, 2) + "}");
        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        drag(pull, -300);
        waitFor(() -> list.getCount() == 12);
        // requests[1] is the pull-up. The tenth row was the last one, so a drag up asks for page
        // 2.
        assertTrue(requests.get(1).contains("page=2"));

        // A failed pull-up is asked for again by the next one.
        answers.put("income/getIncomeList", "FAIL");
        list.setSelection(11);
        waitFor(() -> list.getLastVisiblePosition() == 11);
        drag(pull, -300);
        // The failed page shows the error layout, which holds the reloading button.
        waitFor(() -> list.getEmptyView().findViewById(R.id.reloading) != null);
        answers.put("income/getIncomeList", "{" + rows(4, 13, 1) + "}");
        drag(pull, -300);
        waitFor(() -> list.getCount() == 13);
        // requests[2] was the failed ask for page 3 and requests[3] is the retry, so a failure
        // does not move the page counter on.
        assertTrue(requests.get(3).contains("page=3"));

        answers.put("income/getIncomeList", "{}");
        ListView empty = open(FeeActivity.class, 1);
        // An answer without the wrapper key gives no rows, so the empty layout's text shows.
        waitFor(() -> "暂无数据".equals(((TextView) empty.getEmptyView()).getText().toString()));
    }

    @Test
    public void aFailedRequestShowsTheErrorLayoutWhoseButtonAsksAgain() {
        // A 500 with a JSON body must show the error layout too.
        answers.put("income/getIncomeList", "!{\"message\":\"error\"}");
        ListView list = open(FeeActivity.class, 1);
        waitFor(() -> list.getEmptyView().findViewById(R.id.reloading) != null);
        answers.put("income/getIncomeList", "{" + rows(1, 1, 3) + "}");
        list.getEmptyView().findViewById(R.id.reloading).performClick();
        waitFor(() -> list.getCount() == 3);
    }
}
