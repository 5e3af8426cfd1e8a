package io.dcloud.feature.uniapp;

import android.app.Activity;

/**
 * Stand-in for the uni-app host's launcher page: the activity whose context a page's modules and
 * components get. It shows nothing of its own.
 */
public class HostPageActivity extends Activity {
}
