/*
 * Checks the first two pager pages, the recruiting list and the recruit list, against
 * vendorRecruitInfo/recruitIngList and vendorRecruitInfo/recruitList. orders builds a page of rows
 * whose fields follow the row index. The tests use it to drive first loads, pull-up paging,
 * pull-down and search reloads, error and empty layouts, row clicks and the call dialog. Both
 * pages send their first request as the app starts, so tests fill both routes beforehand when both
 * matter.
 */
package com.evdedor.ab.androidbussinessperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.activity.JobDetailActivity;
import com.evdedor.ab.androidbussinessperson.activity.LoginActivity;
import com.evdedor.ab.androidbussinessperson.activity.MainActivity;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The recruiting page (UnFinishFragment) and the recruit list page (UnOrederFragment). */
public class JobPagesTest extends AppCase {
    private static final String RECRUITING = "vendorRecruitInfo/recruitIngList", RECRUIT = "vendorRecruitInfo/recruitList";

    /**
     * Row i gets company i, report count i, total i, ids r-i and v-i, and a contact number ending
     * in i padded to four digits. The same rows go under two keys, one for each page's reading.
     */
    static String orders(int from, int count) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            items.append(i > from ? "," : "").append(String.format(
                    "{\"companyName\":\"公司%d\",\"jobName\":\"普工\",\"companyArea\":\"苏州\",\"salary\":\"4500.00\",\"reportCount\":\"%d\","
                            + "\"total\":\"%d\",\"recruitStatus\":\"在招\",\"recruitInfoId\":\"r%d\",\"vendorBasicInfoId\":\"v%d\","
                            + "\"isUrgency\":\"1\",\"contactInfo\":\"王(1380000%04d)\"}", i, i, i, i, i, i));
        }
        return "{\"vendorReportInfoModelsOn\":{\"items\":[" + items + "]},\"items\":[" + items + "]}";
    }

    @Test
    public void recruitingPageListsRowsAndPullUpAppendsTheNextPage() {
        // Ten rows, one full page.
        answers.put(RECRUITING, orders(1, 10));
        MainActivity activity = start();
        PullToRefreshListView pull = activity.findViewById(R.id.order_pullListVIew);
        ListView list = pull.getRefreshableView();
        waitFor(() -> list.getCount() == 10);
        View row = list.getChildAt(0);
        assertEquals("公司1", text(row, R.id.company_name));
        // The info line joins the area, the job name and the report count.
        assertEquals("苏州|普工|已输送1人", text(row, R.id.job_infor));
        assertEquals("4500元/月", text(row, R.id.job_salary));
        assertEquals("在招", text(row, R.id.states));
        // isUrgency 1 shows the urgent mark, while the famous mark stays hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.isUrge).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.isFamous).getVisibility());
        assertTrue(requests.get(0).contains("page=1") && requests.get(0).contains("vendorBasicInfoId=1001"));

        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        answers.put(RECRUITING, orders(11, 2));
        // Index of the next request, so the check below reads the pull-up's own request.
        int sent = requests.size();
        drag(pull, -300);
        waitFor(() -> list.getCount() == 12);
        assertTrue(requests.get(sent).contains("page=2"));

        // orders(1, 0) is a page with no rows.
        answers.put(RECRUITING, orders(1, 0));
        list.setSelection(11);
        waitFor(() -> list.getLastVisiblePosition() == 11);
        drag(pull, -300);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // An empty next page toasts and keeps the twelve rows.
        assertEquals(12, list.getCount());
    }

    @Test
    public void aFailedPullUpIsAskedForAgainByTheNextPullUp() {
        // Fills both routes because both pages load at start.
        answers.put(RECRUITING, orders(1, 1));
        answers.put(RECRUIT, orders(1, 1));
        MainActivity activity = start();
        String[] routes = {RECRUITING, RECRUIT};
        int[] lists = {R.id.order_pullListVIew, R.id.unOrder_pull};
        // Page 0 is the recruiting page and page 1 the recruit list. Each is shown before its list
        // is checked.
        for (int page = 0; page < 2; page++) {
            ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
            PullToRefreshListView pull = activity.findViewById(lists[page]);
            ListView list = pull.getRefreshableView();
            waitFor(() -> list.getChildCount() == 1);
            // A text error on one page, a JSON one on the other.
            answers.put(routes[page], page == 0 ? "FAIL" : "!{}");
            drag(pull, -300);
            // The failed pull-up makes the error layout the list's empty view.
            waitFor(() -> list.getEmptyView().findViewById(R.id.reloading) != null);
            answers.put(routes[page], orders(2, 1));
            int sent = requests.size();
            drag(pull, -300);
            waitFor(() -> list.getCount() == 2);
            // The retry asks for page 2 again, so the failed page was not counted.
            assertTrue(requests.get(sent).contains("page=2"));
        }
    }

    @Test
    public void answersThatArriveAfterTheUserLeftAreDropped() {
        answers.put(RECRUITING, "FAIL");
        answers.put(RECRUIT, orders(1, 0));
        // Holding the gate keeps both first-page answers back until the activity has been
        // destroyed.
        gate.acquireUninterruptibly();
        signIn("1001");
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        gate.release();
        // Passes once the JSON handler's tag holds two log entries, one for each late answer.
        waitFor(() -> ShadowLog.getLogsForTag("JsonHttpRH").size() == 2);
    }

    @Test
    public void pullDownAndSearchReloadPageOneWithTheTypedName() {
        answers.put(RECRUITING, orders(1, 3));
        MainActivity activity = start();
        PullToRefreshListView pull = activity.findViewById(R.id.order_pullListVIew);
        waitFor(() -> pull.getRefreshableView().getCount() == 3);

        answers.put(RECRUITING, orders(5, 1));
        ((EditText) activity.findViewById(R.id.search)).setText("公司5");
        // The search sends the typed text as name and starts over at page 1.
        activity.findViewById(R.id.searchButton).performClick();
        waitFor(() -> pull.getRefreshableView().getCount() == 1);
        String search = requests.get(requests.size() - 1);
        assertTrue(search.contains("page=1") && search.contains("name=公司5"));

        answers.put(RECRUITING, orders(1, 2));
        // A drag down at the top reloads page 1. The check reads the latest request.
        drag(pull, 300);
        waitFor(() -> pull.getRefreshableView().getCount() == 2);
        assertTrue(requests.get(requests.size() - 1).contains("page=1"));
    }

    @Test
    public void emptyAnswerShowsTheEmptyLayoutAndAFailedOneTheErrorLayoutThatAsksAgain() {
        answers.put(RECRUITING, "FAIL");
        // An empty recruit page shows the empty text, while the failing recruiting page shows the
        // error layout.
        answers.put(RECRUIT, orders(1, 0));
        MainActivity activity = start();
        ListView recruiting = list(activity, R.id.order_pullListVIew), recruit = list(activity, R.id.unOrder_pull);
        waitFor(() -> recruiting.getEmptyView().findViewById(R.id.reloading) != null);
        waitFor(() -> "暂无数据".equals(((TextView) recruit.getEmptyView()).getText().toString()));
        // The recruit list page's own rule: its empty first page also toasts.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        answers.put(RECRUITING, orders(1, 2));
        // The error layout's button asks for the page again.
        recruiting.getEmptyView().findViewById(R.id.reloading).performClick();
        waitFor(() -> recruiting.getCount() == 2);
    }

    @Test
    public void recruitListRowsShowTheirTotalAndOpenTheirJobWithTheRowsVendor() {
        answers.put(RECRUIT, orders(1, 2));
        MainActivity activity = start();
        ListView list = list(activity, R.id.unOrder_pull);
        waitFor(() -> list.getCount() == 2);
        // The recruit list shows the total where the recruiting page shows the report count. The
        // second row has total 2.
        assertEquals("苏州|普工|2人", text(list.getChildAt(1), R.id.job_infor));
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r2", detail.getStringExtra("recruitInfoId"));
        // The extra carries the row's own vendor id, v2, not the signed-in one.
        assertEquals("v2", detail.getStringExtra("vendorBasicInfoId"));
    }

    @Test
    public void phoneIconAsksThenCallsTheRowsNumberAndARowOpensItsJob() {
        answers.put(RECRUITING, orders(1, 1));
        MainActivity activity = start();
        ListView list = list(activity, R.id.order_pullListVIew);
        waitFor(() -> list.getCount() == 1);
        list.getChildAt(0).findViewById(R.id.call_phone_order).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否联系业务员", shadowOf(dialog).getMessage().toString());
        // The negative button is the one that places the call.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is the part of the contact inside the brackets.
        assertEquals("tel:13800000001", call.getDataString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r1", detail.getStringExtra("recruitInfoId"));
        // Rows of this page pass the signed-in vendor, unlike rows of the recruit list.
        assertEquals("1001", detail.getStringExtra("vendorBasicInfoId"));
    }

    @Test
    public void contactWithoutANumberShowsNoDialog() {
        // Removes the bracketed number from the contact, leaving only the name.
        answers.put(RECRUITING, orders(1, 1).replace("王(13800000001)", "王"));
        MainActivity activity = start();
        ListView list = list(activity, R.id.order_pullListVIew);
        waitFor(() -> list.getCount() == 1);
        list.getChildAt(0).findViewById(R.id.call_phone_order).performClick();
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void withNoStoredVendorTheJobPagesAskForLogin() {
        // No vendor is signed in here, unlike in start().
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The queue is read in start order: the first login request uses code 20 and the second
        // uses 10.
        ShadowActivity.IntentForResult first = shadowOf(activity).getNextStartedActivityForResult();
        ShadowActivity.IntentForResult second = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), first.intent.getComponent().getClassName());
        assertEquals(20, first.requestCode);
        assertEquals(10, second.requestCode);
        assertTrue(requests.isEmpty());
    }
}
