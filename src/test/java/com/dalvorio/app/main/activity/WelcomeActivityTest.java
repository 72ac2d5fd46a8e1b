/*
 * Exercises WelcomeActivity's sign-in and its start-up for a user who has already signed in, both
 * against the OperatorStandIn rule. The tests check what lands in ZemSettings and which toast is
 * showing when MainActivity opens. The signed-in path is reached by saving the account-created
 * flag in ZemSettings before the activity is built. awaitMain then polls until some activity is
 * queued, requires it to be MainActivity and requires the welcome screen to be finishing.
 */
package com.dalvorio.app.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.dalvorio.app.OperatorStandIn;
import com.dalvorio.app.R;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.testutil.Ui;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule
    public OperatorStandIn operator = new OperatorStandIn();

    @Test
    public void signInSavesConfigAndKeyThenOpensMain() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ZemSettings settings = new ZemSettings(activity);
        ((EditText) activity.findViewById(R.id.edUserName)).setText("z251911234567");
        // The password is still empty here, so sign-in is refused with sign_in_empty and the
        // account stays not created.
        activity.findViewById(R.id.btnSignIn).performClick();
        assertEquals(activity.getString(R.string.sign_in_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isAccountCreated());

        ((EditText) activity.findViewById(R.id.edPassword)).setText("alice-pass");
        activity.findViewById(R.id.btnSignIn).performClick();
        awaitMain(activity);
        assertTrue(settings.isAccountCreated());
        // The sixteen expected values line up one to one with the getters below, the last being
        // the ad flag turned into a string. The api address is built at run time from the port the
        // rule's server listens on.
        assertEquals(Arrays.asList("z251911234567", "alice-pass", "00", "localhost", "localhost",
                        "https://example.com/balance", "Kq7vR2xZ", "20", "00", "+", "127.0.0.1:" + operator.server.getPort(),
                        "2000", "udp", "127.0.0.1", "5060", "0"),
                Arrays.asList(settings.getSipUser(), settings.getSipPass(), settings.getHeader(), settings.get_SipIp(),
                        settings.get_SipProxy(), settings.getBalanceLink(), settings.getEncryptionKey(), settings.get_pTime(),
                        settings.getDdp(), settings.getPpd(), settings.get_api_ip(), settings.getIvr(),
                        settings.get_sip_transport(), settings.get_sip_turn_ip(), settings.get_sip_proxy_port(),
                        String.valueOf(settings.getIsShowAds())));
        // The encryption key is also kept in a static field of WelcomeActivity, besides the copy
        // in settings.
        assertEquals("Kq7vR2xZ", WelcomeActivity.encKey);
        // The single toast is the refused first attempt, so a successful sign-in shows none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void configWithoutTheAdFlagOrServerErrorShowsNotSuccess() throws Exception {
        // The rule's root directory holds the config.properties it serves. Removing "show_add=0"
        // yields a config without the ad flag.
        Path config = operator.getRoot().toPath().resolve("config.properties");
        Files.write(config, new String(Files.readAllBytes(config)).replace("show_add=0", "").getBytes());
        assertEquals("not_success", startSignedIn());
        assertTrue(config.toFile().delete());
        // Deleting the file succeeds first, as asserted, so this second start meets a missing
        // config, and it ends in the same not_success toast.
        assertEquals("not_success", startSignedIn());
    }

    @Test
    public void noConnectionShowsMessage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection at all.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("No Internet Connection", startSignedIn());
    }

    /** Starts the screen for a user who has signed in; returns the message shown when MainActivity opens. */
    private String startSignedIn() throws Exception {
        ZemSettings settings = new ZemSettings(RuntimeEnvironment.getApplication());
        // The flag only takes effect once save() stores it, which has to happen before the
        // activity is built and reads it.
        settings.setIsAccountCreated(true);
        settings.save();
        awaitMain(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        return ShadowToast.getTextOfLatestToast();
    }

    private static void awaitMain(WelcomeActivity activity) throws Exception {
        // peek leaves the intent queued, so getNextStartedActivity below still returns the same
        // one.
        Ui.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The welcome screen finishes itself after starting MainActivity.
        assertTrue(activity.isFinishing());
    }
}
