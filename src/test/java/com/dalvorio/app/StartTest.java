/*
 * Checks the start path with no typing: an account that is already saved and marked created lets
 * WelcomeActivity load the config from the rule's server on its own. The test then opens
 * MainActivity from the intent WelcomeActivity recorded and checks the tab count and the key that
 * was loaded.
 */
package com.dalvorio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;

import com.dalvorio.app.main.activity.MainActivity;
import com.dalvorio.app.main.activity.WelcomeActivity;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.testutil.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher with saved credentials loads the config and opens the main screen with
 * its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public OperatorStandIn operator = new OperatorStandIn();

    @Test
    public void welcomeWithSavedCredentialsReachesTheFiveTabs() throws Exception {
        ZemSettings settings = new ZemSettings(RuntimeEnvironment.getApplication());
        settings.setSipUser("z251911234567");
        settings.setSipPass("alice-pass");
        // Besides the credentials, the created flag is set. No sign-in click follows, so the wait
        // below depends on the welcome screen moving on without one.
        settings.setIsAccountCreated(true);
        settings.save();

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Robolectric only records the start, so MainActivity is built from that intent here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        assertEquals(5, ((ViewPager) main.findViewById(R.id.main_pager)).getAdapter().getCount());
        assertEquals(5, ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu().size());
        // WelcomeActivity keeps this static key after the config has loaded from the copied data
        // folder.
        assertEquals("Kq7vR2xZ", WelcomeActivity.encKey);
    }
}
