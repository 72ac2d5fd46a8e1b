/*
 * Checks MainActivity's start-up and tab navigation. setUp clears carryNum, installs device
 * contacts and grants contacts and microphone permissions before the activity is built, so
 * onCreate runs with both permissions already held. The test checks that SIPService and then
 * XabberService are started, that the pager has five pages with SplViewPager's flag off, and that
 * the Contacts title fits the toolbar at a 360dp width. It then checks that the credit item in the
 * bottom navigation moves the pager to the last page and retitles the bar.
 */
package com.dalvorio.app.main;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.credit.CreditFragment;
import com.dalvorio.app.main.activity.MainActivity;
import com.dalvorio.app.main.utils.SplViewPager;
import com.dalvorio.app.main.utils.StaticVars;
import com.dalvorio.app.service.XabberService;
import com.dalvorio.app.sipcore.service.SIPService;
import com.dalvorio.app.testutil.DeviceContacts;
import com.dalvorio.app.testutil.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        // carryNum is static and outlives a test in the same JVM, so a number left by another test
        // would otherwise be picked up by the dialpad tab.
        StaticVars.carryNum = "";
        DeviceContacts.install();
        // Permissions must be granted before setupActivity, because that call runs the activity's
        // create, start and resume.
        shadowOf(app).grantPermissions(READ_CONTACTS, RECORD_AUDIO);
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Native graphics with a fixed phone-sized screen give the title a real text layout, so the
     * ellipsis check further down measures actual truncation.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startsTheServicesAndOnlyTheBottomNavigationMovesTheFiveTabs() {
        // Started services are dequeued in start order, so this also fixes SIPService as the first
        // and XabberService as the second.
        assertEquals(SIPService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(XabberService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());

        ViewPager pager = main.findViewById(R.id.main_pager);
        assertEquals(5, pager.getAdapter().getCount());
        // The claim in the test name, that only the bottom navigation moves the tabs, rests on
        // this static flag being false.
        assertFalse(SplViewPager.isEnabled);
        assertEquals("Contacts", main.getSupportActionBar().getTitle());
        // The title is taken as the toolbar's first child. An ellipsis count of 0 on its first
        // line means "Contacts" is shown whole.
        TextView title = (TextView) ((Toolbar) main.findViewById(R.id.action_bar)).getChildAt(0);
        assertEquals(0, title.getLayout().getEllipsisCount(0));

        main.findViewById(R.id.nav_credit).performClick();
        // Index 4 is the fifth and last page. The move can settle on the looper, hence the
        // polling.
        Ui.until(() -> pager.getCurrentItem() == 4);
        Ui.fragment(main, CreditFragment.class);
        assertEquals("Credit", main.getSupportActionBar().getTitle());
    }
}
