/*
 * Runs end-to-end chat tests of the app's XabberService against a Prosody server that is started
 * once for the class with four users and fixed rosters. Before each test, the app settings are
 * pointed at ME and two device contacts are installed. Bob logs in on his own Smack connection,
 * whose incoming messages with bodies are queued in toBob. The service is then created and polled
 * until it has authenticated, and both connections are closed after each test. The tests drive the
 * chat tab (ChatLogFragment in a bare FragmentActivity), ChatActivity conversations and the
 * forward screen. They send stanzas as Bob and read ChatFragment's static buttons, flag and
 * selection directly.
 */
package com.dalvorio.app.chat;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.chat.ForwardMessage.ForwardActivity;
import com.dalvorio.app.chat.ForwardMessage.ForwardContactListAdapter;
import com.dalvorio.app.contacts.fragment.ContactDetailsFragment;
import com.dalvorio.app.contacts.utils.StoreContacts;
import com.dalvorio.app.main.Application;
import com.dalvorio.app.main.activity.MainActivity;
import com.dalvorio.app.main.utils.StaticVars;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.service.XabberService;
import com.dalvorio.app.testutil.DeviceContacts;
import com.dalvorio.app.testutil.Prosody;
import com.dalvorio.app.testutil.Ui;
import com.talredex.chat.contacts.ChatLog;
import com.talredex.chat.contacts.ContactTransferListener;
import com.talredex.chat.contacts.DBChatHistory;
import com.talredex.chat.data.database.messagerealm.MessageItem;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;
import com.talredex.chat.data.message.MessageManager;

import io.realm.MessageItemRealmProxy;

import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.jxmpp.jid.impl.JidCreate;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The chat over a real prosody: the app's account "me" has Bob (online, a device contact),
 * Carol (offline, a device contact) and Dawit (not a device contact) on its roster.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatXmppTest {
    /**
     * Local parts only: each full address is the name plus "@" and Prosody.DOMAIN.
     */
    private static final String ME = "z251911000001";
    private static final String BOB = "z251911000002";
    private static final String CAROL = "z251911000003";
    private static final String DAWIT = "z251911000004";
    /**
     * One server for every test in the class, started in startProsody and stopped in stopProsody.
     */
    private static Prosody prosody;

    private final Application app = (Application) RuntimeEnvironment.getApplication();
    /**
     * Filled from Bob's connection by the sync listener and drained with timed polls, so a test
     * can wait for what the app sends him.
     */
    private final BlockingQueue<Message> toBob = new LinkedBlockingQueue<>();
    private ServiceController<XabberService> service;
    private XMPPTCPConnection bob;
    private ActivityController<FragmentActivity> host;

    @BeforeClass
    public static void startProsody() throws Exception {
        // ME has Bob, Carol and Dawit as named roster entries; only Bob and Carol list ME back.
        prosody = new Prosody().user(ME, "pw").user(BOB, "pw").user(CAROL, "pw").user(DAWIT, "pw")
                .roster(ME, BOB, "Bob").roster(ME, CAROL, "Carol").roster(ME, DAWIT, "Dawit")
                .roster(BOB, ME, null).roster(CAROL, ME, null).start();
    }

    @AfterClass
    public static void stopProsody() throws Exception {
        prosody.stop();
    }

    @Before
    public void connect() throws Exception {
        // The service's login to the server is asserted below after these settings are saved.
        ZemSettings settings = new ZemSettings(app);
        settings.setSipUser(ME);
        settings.setSipPass("pw");
        settings.set_SipIp(Prosody.DOMAIN);
        settings.save();
        // The device numbers are written in other formats than the roster names ("+251 91 100
        // 0002", "0911 000 003"). Dawit has no device contact, which is why the chat tab expects
        // two rows.
        DeviceContacts.install().add("Bob Bekele", "+251 91 100 0002").add("Carol Chala", "0911 000 003");
        shadowOf(app).grantPermissions(READ_CONTACTS, CALL_PHONE, RECORD_AUDIO);
        // Bob is online before the service starts, so his presence is there when ME's roster
        // arrives.
        bob = Prosody.login(BOB, "pw");
        // The filter passes only messages with bodies, so the cast to Message holds and typing
        // notifications never reach the queue.
        bob.addSyncStanzaListener(stanza -> toBob.add((Message) stanza), MessageWithBodiesFilter.INSTANCE);
        service = Robolectric.buildService(XabberService.class).create();
        // Polls up to 200 times at 50 ms, about ten seconds, before asserting authentication.
        for (int i = 0; i < 200 && (service.get().getConnection() == null || !service.get().getConnection().isAuthenticated()); i++)
            Thread.sleep(50);
        assertTrue("the chat service did not log in", service.get().getConnection().isAuthenticated());
    }

    @After
    public void disconnect() {
        // The app's service is torn down before Bob's connection closes.
        service.destroy();
        bob.disconnect();
    }

    private static AccountJid me() throws Exception {
        return AccountJid.from(ME + "@" + Prosody.DOMAIN);
    }

    private static UserJid user(String name) throws Exception {
        return UserJid.from(name + "@" + Prosody.DOMAIN);
    }

    /**
     * Addresses the message to ME as a chat message and sends it over Bob's own connection.
     */
    private void fromBob(Message message) throws Exception {
        message.setTo(JidCreate.from(ME + "@" + Prosody.DOMAIN));
        message.setType(Message.Type.chat);
        bob.sendStanza(message);
    }

    private void fromBob(String text) throws Exception {
        Message message = new Message();
        message.setBody(text);
        fromBob(message);
    }

    /**
     * The chat tab once it shows its rows and no load is running.
     */
    private ChatLogFragment openChatTab() {
        // Kept in the host field so a test can send the tab's activity to the background and back.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChatLogFragment tab = new ChatLogFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Two rows are Bob and Carol, the roster users that have device contacts.
        Ui.until(() -> tab.adapter.getItemCount() == 2);
        // Each Ui.until with an always-true condition counts as one turn of waiting. Any turn
        // where the tab is loading resets the count, so the loop ends only after five quiet turns
        // in a row.
        for (int quiet = 0; quiet < 5; quiet = tab.loading ? 0 : quiet + 1)
            Ui.until(() -> true);
        return tab;
    }

    /**
     * The shown row whose first line is name, or null.
     */
    private static View row(RecyclerView list, int nameId, String name) {
        // Measuring and laying out at 480 by 800 attaches the current rows as children; only those
        // children are searched, so a row outside the 800 pixels gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), nameId)))
                return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Passes a null view through as null, so callers can compare the result of row directly.
     */
    private static String text(View view, int id) {
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the color of the row's account indicator background; it fails if no shown row has that
     * name.
     */
    private int indicator(ChatLogFragment tab, String name) {
        View row = row(tab.getView().findViewById(R.id.list_view), R.id.contact_list_item_name, name);
        return ((ColorDrawable) row.findViewById(R.id.account_color_indicator).getBackground()).getColor();
    }

    /**
     * Opens the conversation between ME and the given user, as the app's own chat intent does.
     */
    private ChatActivity openChat(String name) throws Exception {
        return Robolectric.buildActivity(ChatActivity.class,
                ChatActivity.createSpecificChatIntent(app, me(), user(name))).setup().get();
    }

    /**
     * Bob sends text; once it shows, long press on it and Forward in the menu.
     */
    private void forwardFromBob(ChatActivity chat, String text) throws Exception {
        // The text must arrive from Bob and show before it can be long-pressed.
        fromBob(text);
        RecyclerView messages = chat.findViewById(R.id.chat_messages_view);
        Ui.until(() -> row(messages, R.id.message_text, text) != null);
        row(messages, R.id.message_text, text).findViewById(R.id.message_bubble).performLongClick();
        // Item 1 of the message popup is Forward, which puts the chat into forward mode: the call
        // button hides, and forwardBtn starts the forward screen.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        assertEquals(View.GONE, ChatFragment.callBtn.getVisibility());
        ChatFragment.forwardBtn.performClick();
    }

    @Test
    public void fetchRoasterWritesTheDeviceContactsRowsAndTheChatTabShowsThemOnline() throws Exception {
        ChatLogFragment tab = openChatTab();

        DBChatHistory db = new DBChatHistory(app);
        // Only Bob and Carol have device contacts, so only they get rows.
        assertEquals(2, db.getAllOfUsers().size());
        // Looked up by the last eight digits of Bob's number.
        ChatLog bobRow = db.getOpenFireUserByNumber("11000002");
        assertEquals(BOB + "@localhost", bobRow.getUserName());
        assertEquals(ME + "@localhost", bobRow.getAccountID());
        assertEquals("251911000002", bobRow.getPhoneNumber());
        // Bob is logged in, so his row's indicator is green.
        assertEquals(ContextCompat.getColor(app, R.color.green_400), indicator(tab, "Bob Bekele"));
    }

    @Test
    public void anOfflineContactIsRedUntilItsPresenceComes() throws Exception {
        ChatLogFragment tab = openChatTab();
        // Carol has no connection yet, so her indicator is red until her presence arrives.
        assertEquals(ContextCompat.getColor(app, R.color.red_400), indicator(tab, "Carol Chala"));

        // Carol logging in sends the presence that must turn her row green.
        XMPPTCPConnection carol = Prosody.login(CAROL, "pw");
        Ui.until(() -> indicator(tab, "Carol Chala") == ContextCompat.getColor(app, R.color.green_400));
        carol.disconnect();
    }

    @Test
    public void searchNarrowsTheChatRows() {
        ChatLogFragment tab = openChatTab();
        RecyclerView list = tab.getView().findViewById(R.id.list_view);
        // Android filters on a worker thread and publishes later on the main thread (Robolectric
        // does both at once): until it publishes, the rows stay those the list was told of.
        ReflectionHelpers.callInstanceMethod(tab.adapter.getFilter(), "performFiltering", ClassParameter.from(CharSequence.class, "carol"));
        // The direct performFiltering call ran without publishing, so both rows are still counted.
        assertEquals(2, tab.adapter.getItemCount());
        ((EditText) tab.getView().findViewById(R.id.search)).setText("carol");
        Ui.until(() -> tab.adapter.getItemCount() == 1);
        // chatItems holds the rows left after the filter has published.
        assertEquals("Carol Chala", tab.adapter.chatItems.get(0).getName());
        assertNull(row(list, R.id.contact_list_item_name, "Bob Bekele"));
    }

    @Test
    public void aMessageFromBobIsTheRowsLastMessageAndOpensInTheConversation() throws Exception {
        ChatLogFragment tab = openChatTab();
        RecyclerView list = tab.getView().findViewById(R.id.list_view);
        // Waits for Bob's presence first, so the later row update comes from the message alone.
        Ui.until(() -> indicator(tab, "Bob Bekele") == ContextCompat.getColor(app, R.color.green_400));
        // The tab's host goes to the background and comes back with the same view.
        host.pause().stop().restart().resume();
        // Waits again for five quiet turns, so the reloads after the resume are done before Bob
        // writes.
        for (int quiet = 0; quiet < 5; quiet = tab.loading ? 0 : quiet + 1)
            Ui.until(() -> true);
        fromBob("Selam :)");
        // The row's second line shows ":)" as the emoji character spelled in the expected string.
        Ui.until(() -> "Selam \uD83D\uDE42".equals(text(row(list, R.id.contact_list_item_name, "Bob Bekele"), R.id.second_line_message)));

        // Tapping the row starts ChatActivity; the started intent is then built into that
        // activity.
        row(list, R.id.contact_list_item_name, "Bob Bekele").performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The conversation title uses the roster name "Bob", not the device name "Bob Bekele".
        assertEquals("Bob", text(chat.findViewById(R.id.chat_title), R.id.name));
        assertNotNull(row(chat.findViewById(R.id.chat_messages_view), R.id.message_text, "Selam \uD83D\uDE42"));
    }

    @Test
    public void aMessageMovesItsChatToTheTopAndARosterReloadKeepsThatTime() throws Exception {
        DBChatHistory db = new DBChatHistory(app);
        // No tab is opened here; the wait is for the service's roster fetch to write the two rows.
        Ui.until(() -> db.getAllOfUsers().size() == 2);
        // A message sent to Carol makes her row the first one returned.
        MessageManager.getInstance().sendMessage(me(), user(CAROL), "first");
        assertEquals(CAROL + "@localhost", db.getAllOfUsers().get(0).getUserName());
        fromBob("second");
        // A message from Bob then puts his row first.
        Ui.until(() -> (BOB + "@localhost").equals(db.getAllOfUsers().get(0).getUserName()));

        // Bob's time from his message must survive the roster reload started below.
        String time = db.getOpenFireUserByNumber("11000002").getTime();
        boolean[] reloaded = {false};
        // The listener flags the contact transfer that fetchRoaster reports once its reload is
        // done.
        app.addUIListener(ContactTransferListener.class, contacts -> reloaded[0] = true);
        service.get().fetchRoaster();
        Ui.until(() -> reloaded[0]);
        assertEquals(time, db.getOpenFireUserByNumber("11000002").getTime());
    }

    @Test
    public void copyTakesTheTextWithoutTheForwardMark() throws Exception {
        ChatActivity chat = openChat(BOB);
        // The text after "@@@@@" is the forward mark; the message row shows only "Copy me".
        fromBob("Copy me@@@@@1766000000000");
        RecyclerView messages = chat.findViewById(R.id.chat_messages_view);
        Ui.until(() -> row(messages, R.id.message_text, "Copy me") != null);
        row(messages, R.id.message_text, "Copy me").findViewById(R.id.message_bubble).performLongClick();
        // Item 0 of the popup is Copy, which must not enter forward mode.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);

        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(ChatFragment.forwardFlag);
    }

    @Test
    public void textSentFromTheConversationReachesBob() throws Exception {
        ChatActivity chat = openChat(BOB);
        EditText input = chat.findViewById(R.id.chat_input);
        input.setText("Hello Bob");
        chat.findViewById(R.id.chat_send_button).performClick();

        // Waits up to ten seconds; if nothing arrives, received is null and the next line fails.
        Message received = toBob.poll(10, TimeUnit.SECONDS);
        assertEquals("Hello Bob", received.getBody());
        // The input field is emptied once the text is sent.
        assertEquals("", input.getText().toString());
        // Stored through the first commit's Realm proxy, which reads the row.
        MessageItem last = MessageManager.getInstance().getOrCreateChat(me(), user(BOB)).getLastMessage();
        assertTrue(last instanceof MessageItemRealmProxy);
        assertEquals("Hello Bob", last.getText());
        assertFalse(last.isIncoming());
    }

    @Test
    public void theSelectedMessageIsForwardedToBothPickedChats() throws Exception {
        ChatActivity chat = openChat(BOB);
        forwardFromBob(chat, "Pass it on");
        ActivityController<ForwardActivity> screen = Robolectric.buildActivity(ForwardActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup();
        ForwardActivity forward = screen.get();
        RecyclerView chats = forward.findViewById(R.id.forwardRecyclerView);
        TextView picked = forward.findViewById(R.id.forwardContactsTv);
        // The forward screen lists two chats, Bob and Carol.
        Ui.until(() -> chats.getAdapter().getItemCount() == 2);
        // Picks Bob before the search narrows the list.
        row(chats, R.id.forwardName, "Bob").findViewById(R.id.ForwardContactContainer).performClick();
        // As in the chat tab, the rows stay until the filter publishes.
        ReflectionHelpers.callInstanceMethod(((ForwardContactListAdapter) chats.getAdapter()).getFilter(), "performFiltering",
                ClassParameter.from(CharSequence.class, "car"));
        assertEquals(2, chats.getAdapter().getItemCount());
        EditText search = forward.findViewById(R.id.forwardContactSearch);
        search.setText("car");
        // Typing publishes the filter, leaving only Carol.
        Ui.until(() -> chats.getAdapter().getItemCount() == 1);
        assertNull(row(chats, R.id.forwardName, "Bob"));
        row(chats, R.id.forwardName, "Carol").findViewById(R.id.ForwardContactContainer).performClick();
        // The picked line lists the latest pick first.
        assertEquals("Carol, Bob", picked.getText().toString());
        search.setText("");
        Ui.until(() -> chats.getAdapter().getItemCount() == 2);

        // Back on the screen the reloaded chats stay picked: a tap unpicks Bob, one more picks him once.
        ArrayList<ChatItem> shown = ((ForwardContactListAdapter) chats.getAdapter()).allItems;
        screen.pause().stop().restart().resume();
        // Compares by identity: the wait ends when the resume has replaced the adapter's list with
        // a newly loaded one.
        Ui.until(() -> ((ForwardContactListAdapter) chats.getAdapter()).allItems != shown);
        row(chats, R.id.forwardName, "Bob").findViewById(R.id.ForwardContactContainer).performClick();
        assertEquals("Carol", picked.getText().toString());
        row(chats, R.id.forwardName, "Bob").findViewById(R.id.ForwardContactContainer).performClick();
        assertEquals("Bob, Carol", picked.getText().toString());

        // Robolectric's networks (mobile connected) have no type names; ForwardActivity reads them.
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo())
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        // Sends the message to both picked chats.
        forward.findViewById(R.id.forwardSendBtn).performClick();
        // Bob receives the forwarded text followed by the forward mark, and Carol's chat stores
        // the same text.
        assertTrue(toBob.poll(10, TimeUnit.SECONDS).getBody().startsWith("Pass it on@@@@@"));
        assertTrue(MessageManager.getInstance().getOrCreateChat(me(), user(CAROL)).getLastMessage().getText()
                .startsWith("Pass it on@@@@@"));
        // Sending leaves forward mode and closes the forward screen.
        assertFalse(ChatFragment.forwardFlag);
        assertTrue(forward.isFinishing());
    }

    @Test
    public void backFromForwardActivityLeavesForwardMode() throws Exception {
        ChatActivity chat = openChat(BOB);
        forwardFromBob(chat, "Maybe later");
        assertTrue(ChatFragment.forwardFlag);

        // A cancelled result with no data plays the user backing out of the forward screen.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(ChatFragment.forwardFlag);
        // Cancelling clears the selection and puts back the call button in place of the forward
        // button.
        assertTrue(ChatFragment.selectedMessages.isEmpty());
        assertEquals(View.VISIBLE, ChatFragment.callBtn.getVisibility());
        assertEquals(View.GONE, ChatFragment.forwardBtn.getVisibility());
    }

    @Test
    public void theTitleShowsThatBobIsTyping() throws Exception {
        ChatActivity chat = openChat(BOB);
        // A message with no body that carries only the composing state; the body filter keeps it
        // out of toBob.
        fromBob(new Message(null, new ChatStateExtension(ChatState.composing)));
        Ui.until(() -> "typing…".equals(text(chat.findViewById(R.id.chat_title), R.id.status_text)));
    }

    @Test
    public void freeChatInTheContactDetailsOpensTheChat() throws Exception {
        // Waits for the roster rows, so Bob's number is a known chat user when the details screen
        // opens.
        Ui.until(() -> new DBChatHistory(app).getAllOfUsers().size() == 2);
        StoreContacts contact = new StoreContacts();
        contact.setContactName("Bob Bekele");
        contact.setContactNumber("+251 91 100 0002");
        // The details screen is built from a contact extra alone, with Bob's device-format number.
        ContactDetailsFragment details = Robolectric.buildActivity(ContactDetailsFragment.class,
                new Intent(app, ContactDetailsFragment.class).putExtra("contactDetailKey", contact)).setup().get();
        View freeChat = details.findViewById(R.id.freeChat);
        assertEquals(View.VISIBLE, freeChat.getVisibility());

        freeChat.performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("Bob", text(chat.findViewById(R.id.chat_title), R.id.name));
    }

    @Test
    public void aLowCostCallFromTheTitlesContactGoesToTheDialpad() throws Exception {
        ChatActivity chat = openChat(BOB);
        // Tapping the title's avatar must open the contact details screen.
        chat.findViewById(R.id.chat_title).findViewById(R.id.avatar).performClick();
        Intent details = shadowOf(chat).getNextStartedActivity();
        assertEquals(ContactDetailsFragment.class.getName(), details.getComponent().getClassName());

        // Plays the details screen returning a low-cost call number; the chat then carries that
        // number to MainActivity and finishes.
        shadowOf(chat).receiveResult(details, Activity.RESULT_OK, new Intent().putExtra("lowCostCall", "251911000002"));
        assertEquals("251911000002", StaticVars.carryNum);
        assertEquals(MainActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }
}
