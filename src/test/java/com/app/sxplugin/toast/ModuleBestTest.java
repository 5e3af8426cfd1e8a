/*
 * Drives ModuleBest's three JS methods on a Robolectric page: the version check, the
 * battery-optimization status and the exemption prompt. A shared Answers collects the callback's
 * answers, and each test reads the last one.
 */
package com.app.sxplugin.toast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleBestTest {
    private final Page page = new Page();
    private final ModuleBest module = page.module(new ModuleBest());
    private final Page.Answers answers = new Page.Answers();

    @Test
    public void checkVersionAnswersTrueFromSdk23() {
        module.checkVersion(Page.args(), answers);
        assertEquals(true, answers.last().getBoolean("status"));
    }

    @Test
    public void checkBestStatusFollowsPowerManager() {
        PowerManager power = (PowerManager) page.activity.getSystemService(Context.POWER_SERVICE);
        // The shadow keys the setting by package name, so the status follows it only when the
        // module asks about the app's own package.
        shadowOf(power).setIgnoringBatteryOptimizations("com.mimemex.sleep", true);
        module.checkBestStatus(Page.args(), answers);
        assertEquals(true, answers.last().getBoolean("status"));
        shadowOf(power).setIgnoringBatteryOptimizations("com.mimemex.sleep", false);
        module.checkBestStatus(Page.args(), answers);
        assertEquals(false, answers.last().getBoolean("status"));
    }

    @Test
    public void addToBestOpensTheExemptionPromptForThisPackage() {
        // The callback is null here; only the activity it starts is checked.
        module.addToBest(Page.args(), null);
        Intent started = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started.getAction());
        // The data is a package: URI naming the app's own package.
        assertEquals(Uri.parse("package:com.mimemex.sleep"), started.getData());
    }
}
