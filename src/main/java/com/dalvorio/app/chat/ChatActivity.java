package com.dalvorio.app.chat;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class ChatActivity extends AppCompatActivity {
    public static Intent createSpecificChatIntent(Context context, AccountJid account, UserJid user) {
        return new Intent(context, ChatActivity.class);
    }
}
