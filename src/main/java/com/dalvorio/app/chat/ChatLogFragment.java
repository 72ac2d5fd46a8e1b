/*
 * Builds and shows the list of past chats and keeps it current. A background task reads every chat
 * log row from DBChatHistory, turns each into a ChatItem using the roster's best contact and the
 * chat's last message, and on the UI thread hands the new list to ChatListAdapter and reapplies
 * the search text as a filter. Reloads start on resume, on roster changes, on contact transfer
 * updates and on each NewMessageEvent. The shared loading flag makes a load that begins while
 * another is marked running return without touching anything. Roster and transfer listeners are
 * held only between onResume and onPause, and the event bus subscription only between onStart and
 * onStop.
 */
package com.dalvorio.app.chat;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvorio.app.R;
import com.dalvorio.app.contacts.utils.StoreContacts;
import com.dalvorio.app.main.Application;
import com.dalvorio.app.service.XabberService;
import com.talredex.chat.contacts.ChatLog;
import com.talredex.chat.contacts.ContactTransferListener;
import com.talredex.chat.contacts.DBChatHistory;
import com.talredex.chat.data.database.messagerealm.MessageItem;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;
import com.talredex.chat.data.message.MessageManager;
import com.talredex.chat.data.message.NewMessageEvent;
import com.talredex.chat.data.roster.AbstractContact;
import com.talredex.chat.data.roster.OnContactChangedListener;
import com.talredex.chat.data.roster.RosterContact;
import com.talredex.chat.data.roster.RosterManager;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatLogFragment extends  Fragment implements ContactTransferListener,OnContactChangedListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Each load replaces this field with a fresh list and passes it to the adapter through
     * setData; the empty list made here is only what the adapter is constructed with, so no rows
     * show until a load finishes.
     */
    ArrayList<ChatItem> chatItems = new ArrayList<>();
    ChatListAdapter adapter;
    LinearLayout emptyIcon;
    /**
     * Set by a background build when it starts and cleared only in onChatsLoaded of a build that
     * returned "Executed"; a build that finds it set returns "" and leaves the flag to the one
     * that is running.
     */
    boolean loading = false;
    AppCompatEditText searchField ;

    /**
     * Any roster change rebuilds the whole list from the chat history database rather than
     * updating single rows.
     */
    @Override
    public void onContactsChanged(Collection<RosterContact> entities) {
        new updateOperation().execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_chat_log, null);
        emptyIcon  = (LinearLayout) view.findViewById(R.id.emptyPageIcon);
        recyclerView = view.findViewById(R.id.list_view);
        searchField = view.findViewById(R.id.search);
        // The adapter and the search listener must exist before the first load ends, because
        // onChatsLoaded calls setData and reapplies the filter text.
        adapter = new ChatListAdapter(chatItems,getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // First load; onResume starts another right after, and whichever begins while the other is
        // still marked loading returns without rebuilding.
        new LoadChats().execute();
        setupSearchListener();
        // Asked each time the view is created; the three checks run one after another with no
        // rationale text.
        requestPermissions();
        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

    }

    /**
     * MAIN delivery puts this on the UI thread, where AsyncTask.execute has to be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(NewMessageEvent event){
        new updateOperation().execute();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the registration in onResume, so roster and transfer callbacks reach this
        // fragment only while it is resumed.
        Application.getInstance().removeUIListener(OnContactChangedListener.class, this);
        Application.getInstance().removeUIListener(ContactTransferListener.class, this);

    }
    @Override
    public void onResume() {
        super.onResume();
        Application.getInstance().addUIListener(OnContactChangedListener.class, this);
        Application.getInstance().addUIListener(ContactTransferListener.class, this);
        // Rebuilds on each resume so changes made while paused show up.
        new updateOperation().execute();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Subscribes onNewMessageEvent while started; onStop unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);


    }




    /**
     * The passed items are not used; the list is rebuilt from the chat history database instead.
     */
    @Override
    public void updateView(ArrayList<StoreContacts> items) {
        new updateOperation().execute();
    }

    void requestPermissions(){
        // Once contacts may be read, the roster is fetched through the running service; if no
        // service instance exists yet, nothing is fetched.
        Permissions.check(getActivity(), Manifest.permission.READ_CONTACTS,null, new PermissionHandler() {
            @Override
            public void onGranted() {
                XabberService service = XabberService.getInstance();
                if(service != null){
                    service.fetchRoaster();
                }
            }
        });
        // Granting call or audio permission only shows a toast here.
        Permissions.check(getActivity(), Manifest.permission.CALL_PHONE, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                Toast.makeText(getActivity(), "Call granted", Toast.LENGTH_SHORT).show();
            }
        });

        Permissions.check(getActivity(), Manifest.permission.RECORD_AUDIO, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                Toast.makeText(getActivity(), "Record granted", Toast.LENGTH_SHORT).show();
            }
        });
    }
    void setupSearchListener(){
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter == null)
                    return;

                // Each text change sends the whole current text to the adapter's single filter,
                // whose published result replaces the rows shown.
                adapter.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    /**
     * Refresh task for resumes, roster changes and new messages; it builds the list with the same
     * steps as LoadChats.
     */
    private class updateOperation extends AsyncTask<String, Void,String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String ...params) {
            return buildChatList(params);
        }

        @Override
        protected void onProgressUpdate(Void... params) {
            onProgress(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onChatsLoaded(result);
        }
        /**
         * Runs on the AsyncTask worker thread and returns "" when skipped or "Executed" when a
         * full list was built.
         */
        protected String buildChatList(String ...params) {
            // Skip if another load is already running
            if(loading)
                return "";
            loading = true;
            // A new list is filled instead of clearing the old one, so the list the adapter holds
            // stays as it is until setData swaps it.
            chatItems = new ArrayList<>();

            DBChatHistory db = new DBChatHistory(Application.getInstance().getApplicationContext());
            ArrayList<ChatLog> log = db.getAllOfUsers();
            // Any exception for one log row, such as a failed JID parse or lookup, is printed and
            // that row is left out, so the list can be shorter than the log.
            for(ChatLog l : log){
                try {
                    final AbstractContact abstractContact = RosterManager.getInstance()
                            .getBestContact(AccountJid.from(l.getAccountID()), UserJid.from(l.getUserName()));

                    // Used as the second line when the chat has no last message; the adapter shows
                    // the same text for an empty status.
                    String lastMessage = "Say Hello!!";
                    final MessageItem messageItem = MessageManager.getInstance()
                            .getOrCreateChat(abstractContact.getAccount(), abstractContact.getUser())
                            .getLastMessage();

                    ChatItem chatItem = new ChatItem();
                    chatItem.name = abstractContact.getNameFromContacts(l.getPhoneNumber());
                    chatItem.avater = abstractContact.getAvatarForContactList();
                    chatItem.status = abstractContact.getStatusMode();
                    // The adapter later shows only the part of this text before "@@@@@", or "File"
                    // when it is a file URL.
                    chatItem.statusText = messageItem == null ? lastMessage : messageItem.getText();
                    chatItem.userjid = abstractContact.getUser();
                    chatItem.account = abstractContact.getAccount();
                    // Items keep the order that getAllOfUsers returns; nothing here sorts them by
                    // this time.
                    chatItem.time  = l.getTime();
                    chatItems.add(chatItem);

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            return "Executed";
        }
        protected void onProgress(Void... params) {

        }
        /**
         * Runs on the UI thread after the build has finished.
         */
        protected void onChatsLoaded(String result) {
            // A skipped load leaves loading set, because the load that set it will clear it
            // itself.
            if(result.equalsIgnoreCase("")){
                return ;
            }
            loading = false;
            try{
                if(adapter==null)
                    return;
                // setData points both adapter lists at the new list, so the filter applied next
                // searches the fresh data.
                adapter.setData(chatItems);
                adapter.notifyDataSetChanged();
                // Keeps the search that the field still shows.
                adapter.getFilter().filter(searchField.getText().toString());
                // The empty icon is only ever hidden here, never shown again, even if a later load
                // finds no items.
                if(chatItems.size() > 0){
                    emptyIcon.setVisibility(View.GONE);
                }

            }catch(Exception ex){
                ex.printStackTrace();
            }

        }

    }

    /**
     * Task for the first load started from onCreateView.
     */
    private class LoadChats extends AsyncTask<String, Void,String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String ...params) {
            return loadChatsInBackground(params);
        }

        @Override
        protected void onProgressUpdate(Void... params) {
            onProgress(params);
        }

        @Override
        protected void onPostExecute(String result) {
            onChatsLoaded(result);
        }
        protected String loadChatsInBackground(String ...params) {
            // Skip if another load is already running
            if(loading)
                return "";
            loading = true;
            chatItems = new ArrayList<>();

            DBChatHistory db = new DBChatHistory(Application.getInstance().getApplicationContext());
            ArrayList<ChatLog> log = db.getAllOfUsers();
            // Logs how many log rows were read, at error level.
            Log.e("total items",""+log.size());
            for(ChatLog l : log){
                try {
                    final AbstractContact abstractContact = RosterManager.getInstance()
                            .getBestContact(AccountJid.from(l.getAccountID()), UserJid.from(l.getUserName()));

                    String lastMessage ="Say Hello!!";
                    final MessageItem messageItem;
                    messageItem = MessageManager.getInstance()
                            .getOrCreateChat(abstractContact.getAccount(), abstractContact.getUser())
                            .getLastMessage();

                    ChatItem chatItem = new ChatItem();
                    chatItem.name = abstractContact.getNameFromContacts(l.getPhoneNumber());
                    chatItem.avater = abstractContact.getAvatarForContactList();
                    chatItem.status = abstractContact.getStatusMode();
                    chatItem.statusText = messageItem == null ? lastMessage : messageItem.getText();
                    chatItem.userjid = abstractContact.getUser();
                    chatItem.account = abstractContact.getAccount();
                    chatItem.time  = l.getTime();
                    chatItems.add(chatItem);

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            return "Executed";
        }
        protected void onProgress(Void... params) {
        }
        /**
         * Same handling as in updateOperation: an empty result is ignored and a full one replaces
         * the adapter data.
         */
        protected void onChatsLoaded(String result) {
            if(result.equalsIgnoreCase("")){
                return ;
            }
            loading = false;
            try{
                if(adapter==null)
                    return;
                adapter.setData(chatItems);
                adapter.notifyDataSetChanged();
                // Keeps the search that the field still shows.
                adapter.getFilter().filter(searchField.getText().toString());
                if(chatItems.size() > 0){
                    emptyIcon.setVisibility(View.GONE);
                }
            }catch(Exception ex){
                ex.printStackTrace();
            }

        }

    }



}
