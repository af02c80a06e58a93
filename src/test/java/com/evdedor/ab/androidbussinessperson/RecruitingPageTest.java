package com.evdedor.ab.androidbussinessperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.activity.MainActivity;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RecruitingPageTest extends AppCase {

    static String orders(int from, int count) {
        StringBuilder items = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            items.append(i > from ? "," : "").append(String.format(
                    "{\"companyName\":\"公司%d\",\"jobName\":\"普工\",\"companyArea\":\"苏州\",\"salary\":\"4500.00\","
                            + "\"reportCount\":\"%d\",\"recruitStatus\":\"在招\",\"recruitInfoId\":\"r%d\",\"contactInfo\":\"王(1380000%04d)\"}",
                    i, i, i, i));
        }
        return "{\"vendorReportInfoModelsOn\":{\"items\":[" + items + "]}}";
    }

    @Test
    public void listsRowsAndPullUpAppendsTheNextPage() {
        signIn("1001");
        answers.put("vendorRecruitInfo/recruitIngList", orders(1, 10));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullToRefreshListView pull = activity.findViewById(R.id.order_pullListVIew);
        ListView list = pull.getRefreshableView();
        waitFor(() -> list.getCount() == 10);
        assertTrue(requests.get(0).contains("page=1"));
        assertTrue(requests.get(0).contains("vendorBasicInfoId=1001"));

        list.setSelection(9);
        waitFor(() -> list.getLastVisiblePosition() == 9);
        answers.put("vendorRecruitInfo/recruitIngList", orders(11, 2));
        int before = requests.size();
        drag(pull, -300);
        waitFor(() -> list.getCount() == 12);
        assertTrue(requests.get(before).contains("page=2"));
        assertEquals("公司11", ((TextView) list.getAdapter().getView(10, null, list).findViewById(R.id.company_name)).getText().toString());
    }
}
