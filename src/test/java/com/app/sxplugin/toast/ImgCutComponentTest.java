/*
 * Builds an ImgCutComponent on a Page with null parent and data, and checks that its host view is
 * a plain View made on that page's activity.
 */
package com.app.sxplugin.toast;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImgCutComponentTest {

    @Test
    public void hostViewIsTheBaseComponentsView() {
        Page page = new Page();
        View view = new ImgCutComponent(page.instance, null, null).getHostView();
        assertEquals(View.class, view.getClass());
        assertEquals(page.activity, view.getContext());
    }
}
