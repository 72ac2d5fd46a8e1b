/*
 * Drives a full app start against local servers, step by step: the operator rule copies the data
 * folder and starts its HTTP server, then the test points the copied config's SIP port at an
 * in-process SIP peer, starts prosody with two users who list each other, and fills the device
 * contact book. It then signs in through WelcomeActivity, builds MainActivity from the intent it
 * records, and starts by hand every service MainActivity asked for. Once the SIP REGISTER and the
 * chat history both show up, Bob sends a chat message, and the five tabs are captured in turn. The
 * finally block destroys the services and stops both servers even when a step fails.
 */
package com.dalvorio.app;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.app.main.activity.MainActivity;
import com.dalvorio.app.main.activity.WelcomeActivity;
import com.dalvorio.app.service.XabberService;
import com.dalvorio.app.sipcore.SipPeer;
import com.dalvorio.app.testutil.DeviceContacts;
import com.dalvorio.app.testutil.Prosody;
import com.dalvorio.app.testutil.Ui;
import com.talredex.chat.contacts.DBChatHistory;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): the operator's stand-in server, prosody
 * and a SIP registrar on this machine, then the app from WelcomeActivity with a first sign-in; it
 * saves a picture of each of the five main tabs under target/screens/ and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Prosody uses the app account and Bob's account as bare user names, and USER is also the SIP
     * user that signs in.
     */
    private static final String USER = "z251911234567";
    private static final String BOB = "z251922345678";

    @Rule
    public OperatorStandIn operator = new OperatorStandIn();

    @Test
    public void start() throws Exception {
        SipPeer sipServer = new SipPeer("alice-pass");
        Path config = operator.getRoot().toPath().resolve("config.properties");
        // This must run before sign-in, since that is when the app loads the config.
        // String.replace changes nothing if the copied file has no "tPort=5060", and then the app
        // would not register with sipServer.
        Files.write(config, new String(Files.readAllBytes(config)).replace("tPort=5060", "tPort=" + sipServer.port).getBytes());
        // Alice's roster names Bob, while Bob's entry for Alice has a null name.
        Prosody prosody = new Prosody().user(USER, "alice-pass").user(BOB, "bob-pass")
                .roster(USER, BOB, "Bob").roster(BOB, USER, null).start();
        DeviceContacts.install().add("Abel Alemu", "+251 91 555 0101").add("Anna Tesfaye", "+251 91 555 0102")
                .add("Bob Bekele", "+251 92 234 5678");
        // The permissions are granted before any activity is built, so the app's checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_CONTACTS, CALL_PHONE, RECORD_AUDIO);
        List<Service> services = new ArrayList<>();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            ((EditText) welcome.findViewById(R.id.edUserName)).setText(USER);
            ((EditText) welcome.findViewById(R.id.edPassword)).setText("alice-pass");
            welcome.findViewById(R.id.btnSignIn).performClick();
            // Robolectric records started activities rather than launching them, so the test waits
            // for the intent and builds MainActivity from it itself.
            Ui.until(() -> shadowOf(welcome).peekNextStartedActivity() != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(welcome).getNextStartedActivity()).setup().get();
            // Robolectric also only records started services. Each one is built from its intent
            // with flags 0 and startId 1, and kept so the finally block can destroy it.
            for (Intent intent; (intent = shadowOf(main).getNextStartedService()) != null; ) {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1).get());
            }
            // A REGISTER from the app is the sign that the rewritten port took effect.
            Ui.until(() -> sipServer.requests.stream().anyMatch(r -> r.getMethod().equals("REGISTER")));
            Ui.until(() -> new DBChatHistory(main).getAllOfUsers().size() == 1);
            XMPPTCPConnection bob = Prosody.login(BOB, "bob-pass");
            // The message goes to USER at Prosody's domain and is typed as chat.
            Message hello = new Message(JidCreate.from(USER + "@" + Prosody.DOMAIN), "Hello from Bob :)");
            hello.setType(Message.Type.chat);
            bob.sendStanza(hello);

            File screens = new File("target/screens");
            screens.mkdirs();
            BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
            ViewPager pager = main.findViewById(R.id.main_pager);
            for (int tab = 0; tab < 5; tab++) {
                String name = navigation.getMenu().getItem(tab).getTitle().toString();
                // After the tab switch there are two until calls with a 1.5 second sleep between
                // them before the capture.
                main.setBottomNavigationPosition(tab);
                Ui.until(() -> true);
                Thread.sleep(1500);
                Ui.until(() -> true);
                View root = main.getWindow().getDecorView();
                // With the qualifiers, the screen is 360 by 640 dp at xhdpi's factor of two, so
                // the picture is about 720 by 1280 pixels.
                Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(picture));
                // The name is the tab index plus its lower-cased title, for example tab 2 titled
                // "Chat Log" gives "2-chat log.png"; spaces are kept.
                File file = new File(screens, tab + "-" + name.toLowerCase() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    picture.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                List<String> texts = new ArrayList<>();
                collectTexts(pager.getChildAt(0).getRootView().findViewById(R.id.main_pager), pager.getCurrentItem(), texts);
                System.out.println("Tab " + tab + " " + name + " (" + file + "): " + String.join(" | ", texts));
            }
            bob.disconnect();
        } finally {
            // Services built by Robolectric are not destroyed on their own, so onDestroy is called
            // on each one here.
            for (Service service : services)
                service.onDestroy();
            prosody.stop();
            sipServer.close();
        }
    }

    /**
     * The texts shown on the pager's current page.
     */
    private static void collectTexts(ViewPager pager, int current, List<String> texts) {
        // ViewPager's child order need not match page order. The page on screen is the visible
        // child whose left edge equals the pager's scroll offset, for example left 1440 at scrollX
        // 1440 with 720-pixel pages.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0 && page.getVisibility() == View.VISIBLE)
                collect(page, texts);
        }
    }

    /**
     * Walks the view tree depth first. A hidden view stops the walk for its whole subtree. A
     * TextView with text adds it with line breaks turned into spaces, an empty EditText adds its
     * hint in brackets, and any other empty TextView adds nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0)
                texts.add(text.toString().replace('\n', ' '));
            else if (view instanceof EditText && ((EditText) view).getHint() != null)
                texts.add("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
