/*
 * Lets the user pick one or more recent chats and forward the messages held in
 * ChatFragment.selectedMessages to each of them. LoadChats rebuilds the chat list off the UI
 * thread from DBChatHistory and the roster on create and on every resume. It then hands the list
 * to ForwardContactListAdapter and reapplies the search text. The adapter reports each tap through
 * sendData, which keeps selectedContacts, the comma-joined names label and the sliding send button
 * in step. Pressing send checks connectivity, sends every selected message to every selected chat
 * through MessageManager, resets ChatFragment's forward state and closes the screen.
 */
package com.dalvorio.app.chat.ForwardMessage;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvorio.app.R;
import com.dalvorio.app.chat.ChatFragment;
import com.dalvorio.app.chat.ChatItem;
import com.dalvorio.app.service.XabberService;
import com.talredex.chat.contacts.ChatLog;
import com.talredex.chat.contacts.DBChatHistory;
import com.talredex.chat.data.database.messagerealm.MessageItem;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;
import com.talredex.chat.data.message.MessageManager;
import com.talredex.chat.data.roster.AbstractContact;
import com.talredex.chat.data.roster.RosterManager;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ForwardActivity extends AppCompatActivity implements View.OnClickListener, OnContactSelectedListener {
	private ForwardContactListAdapter adapter;
	public RecyclerView forwardRecyclerView;
	private ArrayList<ChatItem> contacts;
	private EditText forwardSeachEt;
	private LinearLayoutManager linearLayoutManager;
	private ArrayList<ChatItem> selectedContacts;
	private ImageView forwardSendBtn;
	private ImageView backBtn;
	private AccountJid account;

	private boolean isUp = false;
	String selectedNames="";
	private TextView forwardContactsTv;
	int selectedCount = 0;

	boolean isLoading = false;

	/**
	 * Returns true when any network reported as WIFI or MOBILE is connected; other network types
	 * are not counted.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	public void SlideDown(View v, Context context) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
		v.startAnimation(animation);
	}

	public void SlideUP(View v, Context context) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
		v.startAnimation(animation);
	}


	void requestContactsPermission()
	{
		// Once READ_CONTACTS is granted, the roster is fetched again, but only if XabberService
		// already has an instance.
		Permissions.check(this, Manifest.permission.READ_CONTACTS, null, new PermissionHandler() {
			@Override
			public void onGranted() {
				if(XabberService.getInstance() != null)
					XabberService.getInstance().fetchRoaster();
			}
		});

	}

	void setupSearchFilter()
	{
		forwardSeachEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(adapter == null)
					return;

				// Every keystroke refilters with the whole current text, not just the changed
				// part.
				adapter.getFilter().filter(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


	}

	@Override
	public void onClick(View view) {

		switch (view.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.forwardSendBtn:


				// Without a connected Wi-Fi or mobile network nothing is sent and the screen stays
				// open.
				if (!haveNetworkConnection()) {

					Toast.makeText(ForwardActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
					return;
				}

				ForwardActivity.this.runOnUiThread(new Runnable() {
					public void run() {

						try {
							Toast.makeText(ForwardActivity.this, "Sending messages...", Toast.LENGTH_SHORT).show();
							// Messages are the outer loop, so each chat receives them in the
							// iteration order of ChatFragment.selectedMessages. An exception
							// anywhere stops the remaining sends, shows the failure toast and
							// keeps the activity open.
							for (MessageItem m : ChatFragment.selectedMessages) {

								String mText = m.getText();
								String forwardMarker = "@@@@@";
								// Everything from the first "@@@@@" onward is dropped and the
								// marker is appended again with the current time. So "Hi@@@@@42"
								// becomes "Hi@@@@@" followed by the new millisecond value, and
								// plain "Hi" simply gets the marker and time added.
								String textToSend = mText.split(forwardMarker)[0] + forwardMarker + System.currentTimeMillis();

								for (ChatItem item : selectedContacts) {

									MessageManager.getInstance().sendMessage(item.account, item.userjid, textToSend);
								}
							}
							Toast.makeText(ForwardActivity.this, "Message sent!", Toast.LENGTH_SHORT).show();
							// After a full send, ChatFragment's static fields are reset: the
							// forward flag is cleared, the call button is shown, the forward
							// button is hidden and the message list is rebound.
							ChatFragment.forwardFlag = false;
							ChatFragment.callBtn.setVisibility(View.VISIBLE);
							ChatFragment.forwardBtn.setVisibility(View.GONE);
							ChatFragment.chatMessageAdapter.notifyDataSetChanged();
							ChatFragment.realmRecyclerView.setAdapter(ChatFragment.chatMessageAdapter);
							finish();
						} catch (Exception e) {
							Toast.makeText(ForwardActivity.this, "Sending messages failed", Toast.LENGTH_SHORT).show();
						}
					}
				});
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forward);
		this.forwardSeachEt = (EditText) findViewById(R.id.forwardContactSearch);
		this.forwardRecyclerView = (RecyclerView) findViewById(R.id.forwardRecyclerView);
		this.forwardContactsTv = (TextView)findViewById(R.id.forwardContactsTv);
		this.forwardSendBtn = (ImageView)findViewById(R.id.forwardSendBtn);
		this.backBtn = (ImageView)findViewById(R.id.back);

		forwardSendBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);

		this.selectedContacts = new ArrayList<>();
		this.contacts = new ArrayList<ChatItem>();
		this.adapter = new ForwardContactListAdapter(this.contacts, this, this);
		linearLayoutManager = new LinearLayoutManager(this);
		forwardRecyclerView.setLayoutManager(linearLayoutManager);
		forwardRecyclerView.setAdapter(this.adapter);
		Log.d("Checks", "onCreate: I am here now in Forward Activity");

		// The list starts empty and fills when LoadChats finishes; onResume starts another load
		// right after, which the isLoading guard may skip if this one has not reached applyResult
		// yet.
		new ForwardActivity.LoadChats().execute();

		setupSearchFilter();
		requestContactsPermission();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		new ForwardActivity.LoadChats().execute();
	}

	public void onSlideViewButtonClick() {

		if (isUp) {
			// Collapse
			isUp = false;
			SlideDown(forwardSendBtn,ForwardActivity.this);
			SlideDown(forwardContactsTv, ForwardActivity.this);
		} else {
			// Expand
			isUp = true;
			SlideUP(forwardContactsTv, ForwardActivity.this);
			SlideUP(forwardSendBtn,ForwardActivity.this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void sendData(ChatItem item) {

		// A newly selected item is appended; a deselected one is removed only if present, matched
		// by ChatItem.equals.
		if(item.isSelected())
		{
			this.selectedContacts.add(item);
			this.selectedNames="";
		}else if(selectedContacts.contains(item))
		{
			selectedContacts.remove(item);
			this.selectedNames="";
		}

		// The names label is rebuilt from scratch on each call.
		this.selectedCount = 0;

		if(selectedContacts.isEmpty())
		{
			// An empty selection toggles the slide state and hides the label and send button; a
			// non-empty one slides them in only when they are not already up.
			this.onSlideViewButtonClick();
			forwardContactsTv.setText("");
			forwardSendBtn.setVisibility(View.GONE);
			forwardContactsTv.setVisibility(View.GONE);
		}else
		{
			if(!isUp){this.onSlideViewButtonClick();}
			forwardSendBtn.setVisibility(View.VISIBLE);
			forwardContactsTv.setVisibility(View.VISIBLE);
		}

		// Each later name is prepended, so picking Alice then Bob shows "Bob, Alice".
		for (ChatItem selectedContact : selectedContacts) {

			if(this.selectedCount > 0)
			{ selectedNames = selectedContact.getName() + ", " +selectedNames ;}
			else
			{selectedNames = selectedContact.getName();}
			forwardContactsTv.setText(selectedNames);
			this.selectedCount++ ;
		}
	}

	private class LoadChats extends AsyncTask<String, Void, String>
	{

		@Override
		protected String doInBackground(String... args)
		{
			return buildChatList(args);
		}

		@Override
		protected void onPreExecute()
		{
		}

		@Override
		protected void onPostExecute(String result)
		{
			applyResult(result);
		}

		@Override
		protected void onProgressUpdate(Void... values)
		{
			handleProgress(values);
		}

		protected String buildChatList(String ... args)
		{
			// Returns "" when a load is already running, which applyResult treats as nothing to
			// do. isLoading is set here on the worker thread and cleared only in applyResult on
			// the UI thread.
			if(isLoading) return "";

			isLoading = true;
			// contacts is replaced by a fresh list rather than cleared, so the list the adapter
			// currently shows is untouched until applyResult passes it the new one.
			contacts = new ArrayList<ChatItem>();
			ArrayList<ChatLog> chats = new DBChatHistory(ForwardActivity.this).getAllOfUsers();
			Log.e("total items", chats.size() + "");
			for (ChatLog chatLog : chats)
			{
				// Each chat is converted in its own try, so a chat whose JIDs fail to parse or
				// whose lookup throws is logged and skipped without stopping the rest.
				try
				{
					AbstractContact abstractContact = RosterManager.getInstance().getBestContact(AccountJid.from(chatLog.getAccountID()), UserJid.from(chatLog.getUserName()));

					MessageItem mItem = MessageManager.getInstance().getOrCreateChat(abstractContact.getAccount(), abstractContact.getUser()).getLastMessage();
					ChatItem item = new ChatItem();
					item.name = abstractContact.getName();
					item.avater = abstractContact.getAvatarForContactList();
					item.status = abstractContact.getStatusMode();
					// A chat with no last message shows "Say Hello!!" as its preview, and the
					// search filter matches against that text too.
					item.statusText = (mItem == null) ? "Say Hello!!" : mItem.getText();
					item.userjid = abstractContact.getUser();
					item.account = abstractContact.getAccount();
					item.time = chatLog.getTime();

					contacts.add(item);
				}catch (Exception e)
				{
					e.printStackTrace();
				}

			}


			return "Executed";
		}

		protected void applyResult(String result)
		{
			// A skipped run must not clear isLoading, because the run that set it is still in
			// progress.
			if(result.equalsIgnoreCase("")) return;

			isLoading = false;
			try
			{
				if(adapter == null) return;
				// The new items of chats already picked take their place, shown as picked.
				for (ChatItem item : contacts)
				{
					for (int i = 0; i < selectedContacts.size(); i++)
					{
						if (item.userjid.equals(selectedContacts.get(i).userjid) && item.account.equals(selectedContacts.get(i).account))
						{
							item.setSelected(true);
							selectedContacts.set(i, item);
						}
					}
				}
				adapter.setContacts(contacts);
				adapter.notifyDataSetChanged();
				// Keeps the search that the field still shows.
				adapter.getFilter().filter(forwardSeachEt.getText().toString());
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		protected void handleProgress(Void ... values)
		{

		}
	}

}
