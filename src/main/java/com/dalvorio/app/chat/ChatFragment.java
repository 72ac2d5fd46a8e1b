/*
 * Shows one conversation. onCreateView parses the account and user from the arguments, loads that
 * chat's message list from MessageManager and binds it to a RecyclerView through the inner
 * adapter. Between onStart and onStop, EventBus message events refresh the list and contact
 * changes redraw the title. Forward mode is shared state: selectForForward fills selectedMessages,
 * sets forwardFlag and swaps the call button for the forward button, and refreshAll undoes all of
 * it. The static view fields point at the views of the fragment whose view was created most
 * recently.
 */
package com.dalvorio.app.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvorio.app.R;
import com.dalvorio.app.chat.ForwardMessage.CustomLinearLayoutManager;
import com.dalvorio.app.chat.ForwardMessage.ForwardActivity;
import com.dalvorio.app.chat.ForwardMessage.OnBackPressedFromForward;
import com.dalvorio.app.main.Application;
import com.talredex.chat.data.database.messagerealm.MessageItem;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;
import com.talredex.chat.data.message.MessageManager;
import com.talredex.chat.data.message.NewMessageEvent;
import com.talredex.chat.data.roster.OnContactChangedListener;
import com.talredex.chat.data.roster.RosterContact;
import com.talredex.chat.data.roster.RosterManager;
import com.talredex.chat.utils.Emoticons;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The conversation with one user: the title (name, status, call), the messages oldest first, a
 * text field with send, and a long-press menu per message (Copy, Forward). Forward mode is kept
 * in the static fields that ForwardActivity reads and resets.
 */
public class ChatFragment extends Fragment implements OnBackPressedFromForward, OnContactChangedListener {
    /**
     * Request code of ForwardActivity; ChatActivity calls refreshAll when it comes back.
     */
    public static final int REQUEST_FORWARD = 778;
    /**
     * The arguments hold both ids as strings; onCreateView parses them back.
     */
    private static final String ARG_ACCOUNT = "account";
    private static final String ARG_USER = "user";
    /**
     * These are the ids in the menu maps. The click handler treats a row as copy only when its id
     * equals MENU_COPY; any other row means forward.
     */
    private static final String MENU_COPY = "copy";
    private static final String MENU_FORWARD = "forward";
    /**
     * Marks a forwarded text; only the part before it is shown.
     */
    private static final String FORWARD_MARKER = "@@@@@";

    /**
     * Entries are matched by getUniqueId in indexOfSelected, not by object identity, so one
     * message appears at most once.
     */
    public static ArrayList<MessageItem> selectedMessages = new ArrayList<>();
    public static AccountJid account;
    /**
     * While this is true, a tap on a message toggles its selection; otherwise a tap does nothing.
     */
    public static boolean forwardFlag;
    /**
     * Only selectForForward and refreshAll change the visibility of these two buttons, and they
     * always swap them together.
     */
    public static View callBtn;
    public static View forwardBtn;
    public static RecyclerView.Adapter chatMessageAdapter;
    public static RecyclerView realmRecyclerView;

    private UserJid user;
    private View titleView;
    private EditText inputView;
    /**
     * The adapter reads this list by position. New messages show up after notifyDataSetChanged
     * without the list being fetched again.
     */
    private List<MessageItem> messages;

    /**
     * Both ids are stored as strings in the arguments, so the system can recreate the fragment
     * through its no-argument constructor.
     */
    public static ChatFragment newInstance(AccountJid account, UserJid user) {
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account.toString());
        args.putString(ARG_USER, user.toString());
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        try {
            // Overwrites the static account with this chat's account.
            account = AccountJid.from(getArguments().getString(ARG_ACCOUNT));
            user = UserJid.from(getArguments().getString(ARG_USER));
        } catch (Exception e) {
            // Unlike ChatActivity, which closes on bad extras, the fragment throws on bad
            // arguments.
            throw new IllegalArgumentException("not a chat: " + getArguments(), e);
        }
        titleView = view.findViewById(R.id.chat_title);
        callBtn = titleView.findViewById(R.id.call_icon);
        forwardBtn = view.findViewById(R.id.chat_forward_button);
        forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the activity, not the fragment, so the result reaches
                // ChatActivity.onActivityResult, which calls refreshAll.
                getActivity().startActivityForResult(new Intent(getActivity(), ForwardActivity.class), REQUEST_FORWARD);
            }
        });

        messages = MessageManager.getInstance().getOrCreateChat(account, user).getMessages();
        realmRecyclerView = view.findViewById(R.id.chat_messages_view);
        realmRecyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        chatMessageAdapter = new MessageAdapter();
        realmRecyclerView.setAdapter(chatMessageAdapter);

        inputView = view.findViewById(R.id.chat_input);
        view.findViewById(R.id.chat_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        // Needs callBtn, forwardBtn and the adapter set above. It starts the screen outside
        // forward mode and clears any selection left in the static list by an earlier chat.
        refreshAll();
        // Opens the chat at its newest message.
        scrollToLastMessage();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop, because EventBus throws when the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        Application.getInstance().addUIListener(OnContactChangedListener.class, this);
        // The title is redrawn here because the contact may have changed while the listener was
        // removed.
        updateTitle();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        Application.getInstance().removeUIListener(OnContactChangedListener.class, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessageEvent(NewMessageEvent event) {
        // Every new message event redraws the whole list, whichever chat the message belongs to.
        chatMessageAdapter.notifyDataSetChanged();
        scrollToLastMessage();
    }

    /**
     * Presence and chat state changes show in the title.
     */
    @Override
    public void onContactsChanged(Collection<RosterContact> entities) {
        updateTitle();
    }

    /**
     * Leaves forward mode: no message selected, the call button back, the forward button gone.
     */
    @Override
    public void refreshAll() {
        forwardFlag = false;
        selectedMessages.clear();
        callBtn.setVisibility(View.VISIBLE);
        forwardBtn.setVisibility(View.GONE);
        // Redraws the rows so that selected bubbles go back to their normal colour.
        chatMessageAdapter.notifyDataSetChanged();
        updateTitle();
    }

    private void updateTitle() {
        ContactTitleInflater.updateTitle(titleView, getActivity(), RosterManager.getInstance().getBestContact(account, user));
    }

    private void scrollToLastMessage() {
        // An empty chat has no last position; size - 1 would be -1.
        if (!messages.isEmpty())
            realmRecyclerView.smoothScrollToPosition(messages.size() - 1);
    }

    private void sendMessage() {
        String text = inputView.getText().toString().trim();
        // Input of only whitespace is not sent, and the field keeps its text.
        if (text.isEmpty())
            return;
        MessageManager.getInstance().sendMessage(account, user, text);
        inputView.setText("");
    }

    /**
     * Linear search comparing getUniqueId values; returns -1 when the message is not selected.
     */
    private static int indexOfSelected(MessageItem item) {
        for (int i = 0; i < selectedMessages.size(); i++) {
            if (selectedMessages.get(i).getUniqueId().equals(item.getUniqueId()))
                return i;
        }
        return -1;
    }

    /**
     * Selects the message for forwarding and shows the forward button instead of the call button.
     */
    private void selectForForward(MessageItem item) {
        // A message that is already selected, for example one chosen twice from the menu, is not
        // added again, but forward mode is still entered.
        if (indexOfSelected(item) < 0)
            selectedMessages.add(item);
        forwardFlag = true;
        callBtn.setVisibility(View.GONE);
        forwardBtn.setVisibility(View.VISIBLE);
        chatMessageAdapter.notifyDataSetChanged();
    }

    /**
     * In forward mode a tap adds or removes a message; removing the last one leaves the mode.
     */
    private void toggleSelection(MessageItem item) {
        // Example: with [A, B] selected, tapping B removes index 1 and redraws; tapping A then
        // empties the list, and refreshAll leaves forward mode.
        int index = indexOfSelected(item);
        if (index < 0) {
            selectForForward(item);
        } else {
            selectedMessages.remove(index);
            if (selectedMessages.isEmpty())
                refreshAll();
            else
                chatMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The click handler looks up the chosen row's id by position in this list, so the list must be
     * the one passed to showMenu.
     */
    private void showMessageMenu(View anchor, final MessageItem item) {
        final List<HashMap<String, String>> menu = new ArrayList<>();
        CustomMessageMenu.addMenuItem(menu, MENU_COPY, getString(R.string.chat_menu_copy));
        CustomMessageMenu.addMenuItem(menu, MENU_FORWARD, getString(R.string.chat_menu_forward));
        CustomMessageMenu.showMenu(getActivity(), anchor, menu, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (MENU_COPY.equals(menu.get(position).get("id"))) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the text as shown, without anything from the forward marker on.
                    clipboard.setPrimaryClip(ClipData.newPlainText("message", shownText(item)));
                    Toast.makeText(getActivity(), R.string.chat_copied, Toast.LENGTH_SHORT).show();
                } else {
                    // Any row other than copy enters forward mode with this message selected.
                    selectForForward(item);
                }
            }
        }, null);
    }

    private static String shownText(MessageItem item) {
        // split takes a regex, but @ has no special meaning in one, so the marker matches
        // literally. Example: "hi@@@@@x" shows "hi", and text with no marker shows whole.
        return item.getText().split(FORWARD_MARKER)[0];
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            // Final, so the listeners below act on the message of this bind and not on the
            // position's later contents.
            final MessageItem item = messages.get(position);
            holder.text.setText(Emoticons.getSmiledText(getActivity(), shownText(item), holder.text));
            // Formats the time in the device's 12-hour or 24-hour setting.
            holder.time.setText(DateFormat.getTimeFormat(getActivity()).format(item.getTimestamp()));
            // Incoming messages sit at the start of the row and own messages at the end.
            holder.row.setGravity(item.isIncoming() ? Gravity.START : Gravity.END);
            // The selection colour takes precedence over the incoming or outgoing colour.
            holder.bubble.setBackgroundColor(ContextCompat.getColor(getActivity(), indexOfSelected(item) >= 0
                    ? R.color.color_selected
                    : item.isIncoming() ? R.color.chat_incoming_background : R.color.chat_outgoing_background));
            // Listeners are set again on every bind because holders are reused for other
            // positions.
            holder.bubble.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showMessageMenu(v, item);
                    return true;
                }
            });
            holder.bubble.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (forwardFlag)
                        toggleSelection(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final LinearLayout bubble;
        final TextView text;
        final TextView time;

        MessageHolder(View view) {
            super(view);
            // The item layout's root view must be a LinearLayout, or this cast fails.
            row = (LinearLayout) view;
            bubble = view.findViewById(R.id.message_bubble);
            text = view.findViewById(R.id.message_text);
            time = view.findViewById(R.id.message_time);
        }
    }
}
