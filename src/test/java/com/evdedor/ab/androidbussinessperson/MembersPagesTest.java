/*
 * Checks the two member pages of MainActivity, which share one canned member list: pager item 2
 * requests type 2 and labels rows 输送, and item 3 requests type 3 and labels them 推广. The tests
 * cover what each row shows, that a recycled row drops the download icon, and that both pages
 * recover after a failed pull. They also check that a row opens the member detail and its phone
 * icon dials through a confirm dialog.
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
import android.widget.ImageView;
import android.widget.ListView;

import com.evdedor.ab.androidbussinessperson.activity.MainActivity;
import com.evdedor.ab.androidbussinessperson.activity.MemberDetailActivity;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The members pages: ShareFragment (type 2, 输送) and ExtensionFragment (type 3, 推广). */
public class MembersPagesTest extends AppCase {
    /**
     * m1 has every field. m2 has only a name and an area of 解析失败, which the first test expects to
     * appear blank.
     */
    private static final String MEMBERS = "{\"items\":[{\"id\":\"m1\",\"personName\":\"陈明\",\"sex\":\"1\",\"area\":\"江苏苏州\","
            + "\"telephone\":\"13811112222\",\"isDownload\":\"1\"},{\"id\":\"m2\",\"personName\":\"刘芳\",\"area\":\"解析失败\"}]}";

    /**
     * Switches pages without animation, then idles the looper so the page's fragment is attached
     * before its list is looked up.
     */
    private ListView page(MainActivity activity, int page, int listId) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = list(activity, listId);
        // Both the adapter count and the laid-out children must reach 2, since the assertions read
        // child views.
        waitFor(() -> list.getCount() == 2 && list.getChildCount() == 2);
        return list;
    }

    @Test
    public void sharePageListsType2MembersLabelled输送WithTheirArea() {
        answers.put("member/getMemberList", MEMBERS);
        MainActivity activity = start();
        ListView list = page(activity, 2, R.id.share_pull);
        // The vendor id 1001 in the request is the one stored by the common test setup.
        assertTrue(requests.stream().anyMatch(r -> r.contains("type=2") && r.contains("vendorBasicInfoId=1001")));
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("输送", text(first, R.id.order_state));
        assertEquals("陈明", text(first, R.id.textContent));
        assertEquals("江苏苏州", text(first, R.id.textContent_de));
        assertEquals(View.VISIBLE, first.findViewById(R.id.call_state_img).getVisibility());
        assertEquals("", text(second, R.id.textContent_de));

        // The first row's view is used again for a member that has not downloaded.
        answers.put("member/getMemberList", "{\"items\":[{\"id\":\"m2\",\"personName\":\"刘芳\"}]}");
        // The search button reloads the list with the new one-member answer.
        activity.findViewById(R.id.searchButtonShare).performClick();
        waitFor(() -> list.getCount() == 1 && list.getChildCount() == 1);
        // A null drawable shows that binding the reused view cleared the icon rather than keeping
        // m1's.
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.call_state_img)).getDrawable());
    }

    @Test
    public void extensionPageListsType3MembersLabelled推广WithoutTheirArea() {
        answers.put("member/getMemberList", MEMBERS);
        ListView list = page(start(), 3, R.id.app_pull);
        assertTrue(requests.stream().anyMatch(r -> r.contains("type=3")));
        View first = list.getChildAt(0);
        assertEquals("推广", text(first, R.id.order_state));
        // On the type 3 page the area and download icon are hidden, not just left empty.
        assertEquals(View.GONE, first.findViewById(R.id.textContent_de).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.call_state_img).getVisibility());
    }

    @Test
    public void afterAFailedPullEachMembersPageCanBePulledAgain() {
        answers.put("member/getMemberList", MEMBERS);
        MainActivity activity = start();
        for (int page = 2; page <= 3; page++) {
            ListView list = page(activity, page, page == 2 ? R.id.share_pull : R.id.app_pull);
            PullToRefreshListView pull = (PullToRefreshListView) list.getParent();
            // A text error on one page, a JSON one on the other.
            answers.put("member/getMemberList", page == 2 ? "FAIL" : "!{}");
            drag(pull, 300);
            // A failed load sets an empty view that holds a reloading control.
            waitFor(() -> list.getEmptyView().findViewById(R.id.reloading) != null);
            answers.put("member/getMemberList", MEMBERS);
            // The request count is recorded first, so the wait sees the second pull actually send
            // a new request.
            int sent = requests.size();
            drag(pull, 300);
            waitFor(() -> requests.size() > sent);
        }
    }

    @Test
    public void aMemberRowOpensItsDetailAndItsPhoneIconCallsItsNumber() {
        answers.put("member/getMemberList", MEMBERS);
        MainActivity activity = start();
        ListView list = page(activity, 2, R.id.share_pull);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra("resourceId"));
        assertEquals("1001", detail.getStringExtra("vendorBasicInfoId"));

        // Row 1 (m2) has no telephone, yet the test expects a call to tel:10000000000 for it.
        for (int row = 0; row < 2; row++) {
            list.getChildAt(row).findViewById(R.id.call_phone).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("是否联系业务人员", shadowOf(dialog).getMessage().toString());
            // In this dialog the negative button is the one that goes on to dial.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // The click's work is posted, so the looper must run before the started call can be
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent call = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(row == 0 ? "tel:13811112222" : "tel:10000000000", call.getDataString());
        }
    }
}
