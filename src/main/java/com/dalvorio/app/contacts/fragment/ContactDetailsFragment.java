/*
 * Shows one contact passed in the launching intent, with its name, number and photo, and turns
 * taps on its action views into calls, messages or chats. onCreate reads the contact and fills the
 * shared fields: the contact itself, a digits-only phoneNumber and settings. The single onClick
 * switch then reads those fields. Free call and free chat are shown only when the last eight
 * digits of the number appear in the roster phone list. That same eight-digit key finds the chat
 * account and user through DBChatHistory. A low-cost call hands the number back to the caller as
 * the activity result and closes the screen.
 */
package com.dalvorio.app.contacts.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalvorio.app.R;
import com.dalvorio.app.chat.ChatActivity;
import com.dalvorio.app.contacts.utils.ContactUtils;
import com.dalvorio.app.contacts.utils.StoreContacts;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.sipcore.engine.SipProfile;
import com.talredex.chat.contacts.ChatLog;
import com.talredex.chat.contacts.DBChatHistory;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;
import com.talredex.chat.data.roster.AbstractContact;
import com.talredex.chat.data.roster.RosterManager;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;

public class ContactDetailsFragment extends AppCompatActivity implements View.OnClickListener {

  /**
   * View references, all assigned in onCreate before any click can reach onClick.
   */
  ImageView photoView;
  TextView nameView;
  TextView numberView;
  TextView freeCallView;
  TextView freeChatView;
  TextView lowCostCallView;
  TextView cellularMsgView;
  TextView cellularCallView;
  LinearLayout callLayout;
  /**
   * Deserialized from the intent in onCreate; the freeCall and freeChat branches read its raw
   * number again to build their lookup key.
   */
  StoreContacts contact;
  ZemSettings settings;
  /**
   * Contact number with every non-digit removed, e.g. "+1 (555) 010-9999" becomes "15550109999";
   * used for the low-cost result, SMS and tel: URIs.
   */
  String phoneNumber;

  /**
   * Target of the generated binder's debounced listener for the freeCall view.
   */
  @OnClick(R.id.freeCall)
  void freeCallPressed() {
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.user_number:
        // Tapping the number toggles the row of call options between shown and hidden.
        if (callLayout.getVisibility() == View.GONE) {
          callLayout.setVisibility(View.VISIBLE);
        } else {
          callLayout.setVisibility(View.GONE);
        }
        break;
      case R.id.lowCostCall:
        // ContactListFragment.onActivityResult reads the "lowCostCall" extra when the result is
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("lowCostCall", phoneNumber);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
        break;
      case R.id.cellularMsg:
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // An ACTION_VIEW intent with an "sms" URI opens a messaging app addressed to the
        // digits-only number.
        sendIntent.setData(Uri.fromParts("sms", phoneNumber, null));

        startActivity(sendIntent);
        break;
      case R.id.cellularCall:
        // Asks for CALL_PHONE at runtime; the call is placed only from onGranted.
        Permissions.check(this/*context*/, Manifest.permission.CALL_PHONE /*permission*/, null,
            new PermissionHandler() {
              @Override
              public void onGranted() {
                // ACTION_CALL dials directly and needs CALL_PHONE held at the moment of the call,
                // so the grant is checked again before starting it.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                  Intent callIntent =
                      new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                  startActivity(callIntent);
                }
              }

              @Override
              public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                // On denial only the library's default handling runs, and no call is made.
                super.onDenied(context, deniedPermissions);
              }
            });
        break;
      case R.id.freeCall: {
        DBChatHistory dbHistory = new DBChatHistory(this);
        // Key is the last eight digits, e.g. "+91 98765-43210" becomes "919876543210", and
        // substring(4) gives "76543210"; numbers shorter than eight digits are used whole.
        String number = contact.getContactNumber().replaceAll("[\\D]", "").trim();

        if (number != null && number.length() >= 8) {
          number = number.substring(number.length() - 8);
        }

        // Maps the eight-digit key to a stored chat entry holding the account ID and the user's
        // full JID.
        ChatLog chatLog = dbHistory.getOpenFireUserByNumber(number);

        String username = chatLog.getUserName().split("@")[0];
        try {
          AbstractContact abstractContact;

          abstractContact = RosterManager.getInstance()
              .getBestContact(AccountJid.from(chatLog.getAccountID()),
                  UserJid.from(chatLog.getUserName()));
          // An online contact gets a direct SIP call to "sip:" plus the username at the SIP server
          // IP from settings; otherwise the call goes through makeCallWithPush with the bare
          // username.
          if (abstractContact.getStatusMode().isOnline()) {
            SipProfile.getInstance().makeCall("sip:" + username + "@" + settings.get_SipIp(), this);
          } else {
            SipProfile.getInstance().makeCallWithPush(username, this);
          }
        } catch (Exception e) {
          // Any failure in JID parsing, the roster lookup or the call attempt is only printed, and
          // the tap has no further effect.
          e.printStackTrace();
        }
        break;
      }
      case R.id.freeChat: {
        DBChatHistory dbHistory = new DBChatHistory(this);
        // Same eight-digit key rule as the freeCall branch, so both find the same chat entry.
        String number = contact.getContactNumber().replaceAll("[\\D]", "").trim();
        if (number != null && number.length() >= 8) {
          number = number.substring(number.length() - 8);
        }

        ChatLog chatLog = dbHistory.getOpenFireUserByNumber(number);

        try {
          // Opens the chat screen for that account and user.
          startActivity(ChatActivity.createSpecificChatIntent(this,
              AccountJid.from(chatLog.getAccountID()), UserJid.from(chatLog.getUserName())));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fragment_contact_details);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.title);
    toolbarTitle.setText("Contact Details");
    ImageView back = (ImageView) toolbar.findViewById(R.id.back);

    // Holds the SIP server IP that the freeCall branch reads.
    settings = new ZemSettings(this);
    photoView = (ImageView) findViewById(R.id.user_photo);
    nameView = (TextView) findViewById(R.id.user_name);
    numberView = (TextView) findViewById(R.id.user_number);

    callLayout = (LinearLayout) findViewById(R.id.callLay);

    // Every action view routes to this activity's onClick, which dispatches on the view id.
    numberView.setOnClickListener(this);
    freeCallView = (TextView) findViewById(R.id.freeCall);
    lowCostCallView = (TextView) findViewById(R.id.lowCostCall);
    cellularCallView = (TextView) findViewById(R.id.cellularCall);
    cellularMsgView = (TextView) findViewById(R.id.cellularMsg);
    freeChatView = (TextView) findViewById(R.id.freeChat);

    freeCallView.setOnClickListener(this);
    lowCostCallView.setOnClickListener(this);
    cellularMsgView.setOnClickListener(this);
    cellularCallView.setOnClickListener(this);
    freeChatView.setOnClickListener(this);

    // The launching intent must carry a serializable StoreContacts under "contactDetailKey";
    // ContactListFragment.onItemClick supplies it.
    contact = (StoreContacts) getIntent().getExtras().getSerializable("contactDetailKey");
    nameView.setText(contact.getContactName());
    numberView.setText(contact.getContactNumber());
    phoneNumber = contact.getContactNumber().replaceAll("[\\D]", "").trim();

    // Roster phones are compared against the same last-eight-digits key that onClick later uses.
    ArrayList<String> phones = ContactUtils.getInstance(this).getRosterContacts();
    String number = contact.getContactNumber().replaceAll("[\\D]", "").trim();
    if (number != null && number.length() >= 8) {
      number = number.substring(number.length() - 8);
    }
    // Roster members get the free options and their roster avatar; anyone else has those options
    // hidden and falls back to the device photo or a placeholder.
    if (phones.contains(number)) {
      freeChatView.setVisibility(View.VISIBLE);
      freeCallView.setVisibility(View.VISIBLE);
      DBChatHistory dbHistory = new DBChatHistory(this);
      ChatLog chatLog = dbHistory.getOpenFireUserByNumber(number);
      try {
        AbstractContact abstractContact = RosterManager.getInstance()
            .getBestContact(AccountJid.from(chatLog.getAccountID()),
                UserJid.from(chatLog.getUserName()));
        photoView.setImageDrawable(abstractContact.getAvatarForContactList());
      } catch (Exception e) {
        // If the roster lookup fails, the photo view keeps whatever the layout gave it.
        e.printStackTrace();
      }
    } else {
      freeChatView.setVisibility(View.GONE);
      freeCallView.setVisibility(View.GONE);
      // Loads the photo with Glide only when a photo URI is present; a null or empty URI gets the
      // empty-image drawable.
      if (!TextUtils.isEmpty(contact.getPhotoUri())) {
        Glide.with(this).load(contact.getPhotoUri()).into(photoView);
      } else {
        photoView.setImageResource(R.drawable.ic_empty_image);
      }
    }
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
