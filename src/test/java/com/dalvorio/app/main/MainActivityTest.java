package com.dalvorio.app.main;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.view.ViewPager;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        StaticVars.carryNum = "";
        DeviceContacts.install();
        shadowOf(app).grantPermissions(READ_CONTACTS, RECORD_AUDIO);
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void startsTheServicesAndOnlyTheBottomNavigationMovesTheFiveTabs() {
        assertEquals(SIPService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals(XabberService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());

        ViewPager pager = main.findViewById(R.id.main_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertFalse(SplViewPager.isEnabled);
        assertEquals("Contacts", main.getSupportActionBar().getTitle());

        main.findViewById(R.id.nav_credit).performClick();
        Ui.until(() -> pager.getCurrentItem() == 4);
        Ui.fragment(main, CreditFragment.class);
        assertEquals("Credit", main.getSupportActionBar().getTitle());
    }

    @Test
    public void dialpadWithNoNumberPlacesNoCall() {
        main.findViewById(R.id.nav_dialpad).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        shadowOf(app).clearNextStartedActivities();

        main.findViewById(R.id.dialpad_call).performClick();
        assertEquals(main.getString(R.string.dialpad_no_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
