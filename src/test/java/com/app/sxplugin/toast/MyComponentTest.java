/*
 * Builds the sample component on the test page and checks its red host view, the toast from its
 * button and the event that showToast fires to the page.
 */
package com.app.sxplugin.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyComponentTest {
    private final Page page = new Page();
    /**
     * Null parent and component data are enough, since the base constructor only keeps the
     * instance.
     */
    private final MyComponent component = new MyComponent(page.instance, null, null);

    @Test
    public void hostViewIsTheRedLayoutWhoseButtonToasts() {
        View view = component.getHostView();
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
        View button = view.findViewById(R.id.testBtn);
        assertTrue(button instanceof Button);
        button.performClick();
        assertEquals("测试按钮点击1111111", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showToastToastsAndFiresToastViewShowBack() {
        // The host view is built before showToast runs.
        component.getHostView();
        component.showToast();
        assertEquals("交互测试了哈", ShadowToast.getTextOfLatestToast());
        // fireEvent hands the params to the page's onEvent, and Page keeps them by event name.
        assertEquals(Map.of("str", "你好啊，老表"), page.events.get("toastViewShowBack").get("detail"));
    }
}
