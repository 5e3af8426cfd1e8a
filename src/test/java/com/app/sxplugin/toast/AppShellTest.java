/*
 * Checks on Robolectric that both wxapi entry activities are already finishing once set up, and
 * that the payment one leaves RESULT_CANCELED as its result.
 */
package com.app.sxplugin.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mimemex.sleep.wxapi.WXEntryActivity;
import com.mimemex.sleep.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void weChatScreensOpenAndFinishAndPaymentAnswersUnpaid() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertTrue(pay.isFinishing());
        // RESULT_CANCELED is also the code an activity keeps when setResult is never called, so
        // this holds either way.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
    }
}
