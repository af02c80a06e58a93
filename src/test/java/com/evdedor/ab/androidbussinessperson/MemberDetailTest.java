/*
 * Follows a member row from pager item 2 into MemberDetailActivity. It checks what the detail
 * screen draws from one canned answer: a six-line report, one group per date taken from
 * createDateString, and masked phone numbers inside each group's nested list.
 */
package com.evdedor.ab.androidbussinessperson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evdedor.ab.androidbussinessperson.activity.MainActivity;
import com.evdedor.ab.androidbussinessperson.activity.MemberDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The member detail screen: a member's report and the people it brought, by date. */
@Config(qualifiers = "h2000dp")
public class MemberDetailTest extends AppCase {

    @Test
    public void fromAMemberRowTheDetailShowsTheReportAndOneGroupADate() {
        answers.put("member/getMemberList", "{\"items\":[{\"id\":\"m1\",\"personName\":\"陈明\"}]}");
        answers.put("member/getMemberDetail", "{\"report\":{\"name\":\"陈明\",\"mobile\":\"13811112222\",\"departmentName\":\"苏州一部\","
                + "\"ranking\":\"3\",\"extensionCount\":\"12\",\"deviceCount\":\"5\"},\"resourceList\":["
                + "{\"telephone\":\"12345678901\",\"createDateString\":\"2026-12-01 09:30:00\"},"
                + "{\"telephone\":\"13922223333\",\"createDateString\":\"2026-12-01 15:10:00\"},"
                + "{\"telephone\":\"13544445555\",\"createDateString\":\"2026-12-03 11:00:00\"}]}");
        MainActivity main = start();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        // Lets the pager attach the chosen page before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView members = list(main, R.id.share_pull);
        waitFor(() -> members.getChildCount() == 1);
        members.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup().get();
        ListView groups = list(detail, R.id.invite_list);
        // Three resources on two dates give two groups: 2026-12-01 holds the 09:30 and 15:10 rows,
        // and 2026-12-03 holds the 11:00 row.
        waitFor(() -> groups.getChildCount() == 2);

        assertEquals("姓名：陈明\n电话：13811112222\n部门：苏州一部\n排名：3\n本月推广：12\n本月使用设备：5", text(detail.getWindow().getDecorView(), R.id.report));
        // The count after the date is the number of resources in that group.
        assertEquals("2026-12-01 2人", text(groups.getChildAt(0), R.id.date_num));
        assertEquals("2026-12-03 1人", text(groups.getChildAt(1), R.id.date_num));
        // The group's own list shows all of its rows inside the row.
        ViewGroup first = groups.getChildAt(0).findViewById(R.id.detail_list);
        assertEquals(2, first.getChildCount());
        // 12345678901 shows its first three and last five digits with four stars between, giving
        // "123****78901".
        assertEquals("123****78901", text(first.getChildAt(0), R.id.tele_inv));
        assertEquals("139****23333", text(first.getChildAt(1), R.id.tele_inv));
    }
}
