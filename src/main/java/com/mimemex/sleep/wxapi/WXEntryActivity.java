/*
 * Empty activity whose behavior comes wholly from the inherited AbsWXCallbackActivity.
 */
package com.mimemex.sleep.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {

}
