/*
 * Checks the start-up path that Start relies on: Robolectric's application is App.instance, the
 * launcher intent resolves to HomeActivity, and the started home registers itself as
 * App.instance.activity and shows the app name among its visible texts.
 */
package com.ixtevex.android.tv;

import android.app.Activity;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityStartsFromTheManifestAndShowsItsLayout() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        Activity activity = Start.start(Start.launcherIntent());
        assertEquals(HomeActivity.class, activity.getClass());
        assertSame(activity, App.instance.activity);
        assertTrue(Start.texts(activity.getWindow().getDecorView()).contains(activity.getString(com.fsttaf.viq.R.string.app_name)));
    }
}
