/*
 * Hosts one ChatFragment in the chat_container for an account and a user, which travel as string
 * extras built by createSpecificChatIntent. On a fresh start the extras are parsed back with
 * AccountJid.from and UserJid.from and the fragment is added. After recreation the fragment
 * manager has already restored the fragment, so it is only looked up. Results of screens started
 * from the chat arrive here and either send a number to the main screen's dialpad or end forward
 * mode in the fragment.
 */
package com.dalvorio.app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.dalvorio.app.R;
import com.dalvorio.app.main.activity.MainActivity;
import com.dalvorio.app.main.utils.StaticVars;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

/**
 * The conversation screen: hosts the ChatFragment of one chat.
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * The ids are stored as strings produced by toString and are parsed back in onCreate.
     */
    private static final String EXTRA_ACCOUNT = "com.dalvorio.app.chat.ACCOUNT";
    private static final String EXTRA_USER = "com.dalvorio.app.chat.USER";

    private ChatFragment chatFragment;

    public static Intent createSpecificChatIntent(Context context, AccountJid account, UserJid user) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account.toString());
        intent.putExtra(EXTRA_USER, user.toString());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // The fragment manager restores the earlier fragment by itself; adding another here would
        // put two chats in the container.
        if (savedInstanceState != null) {
            chatFragment = (ChatFragment) getSupportFragmentManager().findFragmentById(R.id.chat_container);
            return;
        }
        try {
            chatFragment = ChatFragment.newInstance(AccountJid.from(getIntent().getStringExtra(EXTRA_ACCOUNT)),
                    UserJid.from(getIntent().getStringExtra(EXTRA_USER)));
        } catch (Exception e) {
            // If the extras are missing or do not parse, the screen closes instead of showing an
            // empty chat.
            Log.e("ChatActivity", "no chat to show", e);
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment).commit();
    }

    /**
     * 777 from the contact details: the number for a low-cost call goes to the dialpad of the
     * main screen. Back from ForwardActivity, sent or not: the conversation leaves forward mode
     * and drops the selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 777 result is used only when it is OK and carries lowCostCall; a cancelled one does
        // nothing.
        if (requestCode == 777 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("lowCostCall")) {
            // The number waits in StaticVars.carryNum, which DialpadFragment shows and clears in
            // onResume.
            StaticVars.carryNum = data.getStringExtra("lowCostCall");
            // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity instead of stacking a
            // new one, and this chat then closes.
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        } else if (requestCode == ChatFragment.REQUEST_FORWARD && chatFragment != null) {
            chatFragment.refreshAll();
        }
    }
}
