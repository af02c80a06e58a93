/*
 * Checks the job detail screen, which loads the people sent to a job from
 * vendorRecruitInfo/deliverList and the job's fee history from vendorRecruitInfo/returnHistory
 * into two lists. The tall screen qualifier gives both lists room to lay out every row, so
 * getChildCount counts them all. One test reaches the screen from a row of the recruiting page.
 * The other starts it with the two extras and a failing history route.
 */
package com.evdedor.ab.androidbussinessperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.activity.JobDetailActivity;
import com.evdedor.ab.androidbussinessperson.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The job detail screen: the people sent to a job and its fee history. */
@Config(qualifiers = "h2000dp")
public class JobDetailTest extends AppCase {

    @Test
    public void fromAJobRowTheDetailListsThePeopleSentWithTheirStatusAndTheFeeHistory() {
        // The single recruiting row carries recruitInfoId r1, which the detail request is checked
        // for.
        answers.put("vendorRecruitInfo/recruitIngList", JobPagesTest.orders(1, 1));
        // The three people cover three cases: no times at all, only an off time, and interview and
        // arrive times with a given status.
        answers.put("vendorRecruitInfo/deliverList", "{\"items\":[{\"personName\":\"陈明\",\"code\":\"C1\"},"
                + "{\"personName\":\"刘芳\",\"interviewTimeString\":\"10-08\",\"offTimeString\":\"11-30\"},"
                + "{\"personName\":\"杨伟\",\"interviewTimeString\":\"11-02\",\"arriveTimeString\":\"11-05\",\"currentStatus\":\"在职\"}]}");
        // History rows with both dates, with only a start and with only an end show how the range
        // text is built.
        answers.put("vendorRecruitInfo/returnHistory", "{\"items\":[{\"startDateString\":\"2026-10-01\",\"endDateString\":\"2026-10-31\","
                + "\"returnDescription\":\"每人300元\"},{\"startDateString\":\"2026-11-01\"},{\"endDateString\":\"2026-12-31\"}]}");
        MainActivity main = start();
        ListView jobs = list(main, R.id.order_pullListVIew);
        waitFor(() -> jobs.getChildCount() == 1);
        jobs.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        ListView people = list(detail, R.id.deliver_list), history = list(detail, R.id.history_list);
        waitFor(() -> people.getChildCount() == 3 && history.getChildCount() == 3);
        // Either order of the two form fields is accepted.
        assertTrue(requests.contains("vendorRecruitInfo/deliverList?recruitInfoId=r1&vendorBasicInfoId=1001")
                || requests.contains("vendorRecruitInfo/deliverList?vendorBasicInfoId=1001&recruitInfoId=r1"));

        // Expected status texts, in the order the people are listed above. The third is the status
        // the backend sent.
        String[] statuses = {"待面试", "已离职", "在职"};
        for (int i = 0; i < 3; i++) {
            assertEquals(statuses[i], text(people.getChildAt(i), R.id.deliverStatus));
        }
        View sent = people.getChildAt(2);
        assertEquals("杨伟", text(sent, R.id.deliverUserName));
        assertNotNull(sent.findViewById(R.id.deliverStatus).getBackground());
        assertEquals("报到时间：11-05", text(sent, R.id.deliverArrive));
        assertEquals("面试时间：11-02", text(sent, R.id.deliverInte));
        // An absent off time leaves only the label.
        assertEquals("离职时间：", text(sent, R.id.deliverOff));

        assertEquals("结算区间:2026-10-01--2026-10-31", text(history.getChildAt(0), R.id.date_count));
        assertEquals("每人300元", text(history.getChildAt(0), R.id.fee_de));
        // A row with only a start keeps the separator. A row with only an end shows just that
        // date.
        assertEquals("结算区间:2026-11-01--", text(history.getChildAt(1), R.id.date_count));
        assertEquals("结算区间:2026-12-31", text(history.getChildAt(2), R.id.date_count));
    }

    @Test
    public void eachListShowsItsOwnEmptyOrErrorLayout() {
        answers.put("vendorRecruitInfo/deliverList", "{\"items\":[]}");
        answers.put("vendorRecruitInfo/returnHistory", "FAIL");
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class,
                new Intent().putExtra("recruitInfoId", "r1").putExtra("vendorBasicInfoId", "1001")).setup().get();
        ListView people = list(detail, R.id.deliver_list), history = list(detail, R.id.history_list);
        // Each list has its own empty view: the failing history shows the error layout, while the
        // empty people list shows the empty text.
        waitFor(() -> history.getEmptyView().findViewById(R.id.reloading) != null);
        waitFor(() -> "暂无数据".equals(((TextView) people.getEmptyView()).getText().toString()));

        answers.put("vendorRecruitInfo/returnHistory", "{\"items\":[{\"startDateString\":\"2026-10-01\"}]}");
        history.getEmptyView().findViewById(R.id.reloading).performClick();
        waitFor(() -> history.getCount() == 1);
        // Reloading the history leaves the people list untouched.
        assertEquals(0, people.getCount());
    }
}
