/*
 * Empty activity whose behavior comes wholly from the inherited AbsWXPayCallbackActivity.
 */
package com.mimemex.sleep.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends  AbsWXPayCallbackActivity {

}
