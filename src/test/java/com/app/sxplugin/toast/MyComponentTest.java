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

@RunWith(RobolectricTestRunner.class)
public class MyComponentTest {

    @Test
    public void hostViewIsTheRedLayoutWithItsButton() {
        Page page = new Page();
        View view = new MyComponent(page.instance, null, null).getHostView();
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
        assertTrue(view.findViewById(R.id.testBtn) instanceof Button);
    }
}
