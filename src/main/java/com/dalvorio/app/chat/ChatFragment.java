package com.dalvorio.app.chat;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talredex.chat.data.database.messagerealm.MessageItem;
import com.talredex.chat.data.entity.AccountJid;

import java.util.ArrayList;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class ChatFragment extends Fragment {
    public static ArrayList<MessageItem> selectedMessages = new ArrayList<>();
    public static AccountJid account;
    public static boolean forwardFlag;
    public static View callBtn;
    public static View forwardBtn;
    public static RecyclerView.Adapter chatMessageAdapter;
    public static RecyclerView realmRecyclerView;
}
