/*
 * Exercises LoginActivity against canned answers keyed by endpoint path. One test follows the
 * login screen that MainActivity opens for a result. It signs in, checks the posted fields, the
 * stored vendor id and RESULT_OK, then returns the result so the orders page loads its rows. The
 * other test checks the toast for a refused answer and for an unparseable one, and that nothing is
 * stored.
 */
package com.evdedor.ab.androidbussinessperson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.evdedor.ab.androidbussinessperson.activity.LoginActivity;
import com.evdedor.ab.androidbussinessperson.activity.MainActivity;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Signing in from the login screen that a page asks for. */
public class LoginTest extends AppCase {

    /**
     * Both fields are filled before the click, because the click handler reads them to build the
     * request.
     */
    private static void submit(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.loginName)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void signingInStoresTheVendorAndThePageThatAskedShowsItsRows() {
        answers.put("login", "{\"isSuccess\":\"true\",\"vendorLoginInfo\":{\"vendorBasicInfoId\":\"1001\"}}");
        answers.put("vendorRecruitInfo/recruitIngList", JobPagesTest.orders(1, 2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taken as a for-result start, so its intent can be handed back to MainActivity below.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        submit(login, "zhang", "123456");
        waitFor(login::isFinishing);
        // The first recorded request is taken to be the login post, with both values sent as form
        // fields.
        assertTrue(requests.get(0).contains("loginName=zhang") && requests.get(0).contains("password=123456"));
        assertEquals("1001", BaseUtils.getSharePerference(main, BaseUtils.VENDOR_BASICINFO_ID));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        ListView list = list(main, R.id.order_pullListVIew);
        // orders(1, 2) yields two rows, so a count of 2 shows the page reloaded after the result.
        waitFor(() -> list.getCount() == 2);
    }

    @Test
    public void aRefusedOrFailedLoginShowsAToastAndStoresNothing() {
        answers.put("login", "{\"isSuccess\":\"false\",\"message\":\"账号或密码错误\"}");
        // Built without the intent from a page, since only the toasts and storage are checked
        // here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "zhang", "");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        answers.put("login", "FAIL");
        login.findViewById(R.id.login).performClick();
        // A toast already exists, so the second answer is detected by the toast text changing.
        waitFor(() -> !"账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("登录失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Null means neither answer wrote a vendor id.
        assertNull(BaseUtils.getSharePerference(login, BaseUtils.VENDOR_BASICINFO_ID));
    }
}
