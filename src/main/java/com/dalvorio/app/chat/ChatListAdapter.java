package com.dalvorio.app.chat;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.dalvorio.app.R;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.sipcore.engine.SipProfile;
import com.talredex.chat.data.extension.file.FileManager;
import com.talredex.chat.utils.Emoticons;

import java.util.ArrayList;

/**
 * Adapter for the chat list rows. chatItems is what the rows show and count. allChatItems holds
 * the full source list that filtering reads from.
 */
public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    ArrayList<ChatItem> chatItems;
    public ArrayList<ChatItem> allChatItems;
    Activity activity;
    private final LayoutInflater layoutInflater;

    public ChatListAdapter(ArrayList<ChatItem> chatItems, Activity activity) {
        this.chatItems = chatItems;
        // Both fields start out as the same list object. A filter's published results later point
        // chatItems at a separate list.
        this.allChatItems = chatItems;
        this.activity = activity;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * One filter for the adapter, so its requests run in order on one worker thread.
     */
    private final CustomFilter customFilter = new CustomFilter(this);

    @Override
    public Filter getFilter() {
        return customFilter;
    }

    @Override
    public int getItemCount() {
        return chatItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChatItem chatItem = chatItems.get(position);
        ContactListItemViewHolder viewHolder = (ContactListItemViewHolder) holder;
        viewHolder.nameView.setText(chatItem.getName());
        viewHolder.avatar.setImageDrawable(chatItem.getAvater());


        if (chatItem.status.isOnline()) {
            viewHolder.accountColorIndicator.setBackgroundColor(activity.getResources().getColor(R.color.green_400));
        } else {
            viewHolder.accountColorIndicator.setBackgroundColor(activity.getResources().getColor(R.color.red_400));

        }


        final CharSequence statusMessage;
        if (TextUtils.isEmpty(chatItem.getStatusText())) {
            statusMessage = Emoticons.getSmiledText(activity, "Say Hello!!", viewHolder.secondLine);
        } else if (FileManager.isFileURL(chatItem.getStatusText())) {
            statusMessage = "File";
        } else {
            // Only the part before the "@@@@@" separator is shown
            statusMessage = Emoticons.getSmiledText(activity, chatItem.getStatusText().split("@@@@@")[0].trim(), viewHolder.secondLine);
        }
        viewHolder.secondLine.setText(statusMessage);


        // Builds a SIP URI from the user part of the JID and the configured SIP IP. For example,
        // "1001@host" gives "sip:1001@" plus the IP. Online contacts get makeCall; offline ones
        // get makeCallWithPush.
        viewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZemSettings settings = new ZemSettings(activity);
                String selected="";
                settings.get_SipIp();
                if(chatItem.status.isOnline()) {
                        selected = "sip:" + chatItem.getUserjid().toString().split("@")[0] + "@" +settings.get_SipIp();
                       SipProfile.getInstance().makeCall(selected, activity);

                }else{
                    selected = "sip:" + chatItem.getUserjid().toString().split("@")[0] + "@" +settings.get_SipIp();
                    SipProfile.getInstance().makeCallWithPush(selected, activity);


                }


            }
        });
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    activity.startActivity(ChatActivity.createSpecificChatIntent(activity, chatItem.getAccount(), chatItem.getUserjid()));


                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }

        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.contact_list_item, parent, false);
        return new ContactListItemViewHolder(v);
    }

    /**
     * Resets both the shown list and the filter source to the given list.
     */
    public void setData(ArrayList<ChatItem> list){
        chatItems = list;
        allChatItems = list;
    }

    public class CustomFilter extends Filter {
        private ChatListAdapter mAdapter;

        private CustomFilter(ChatListAdapter mAdapter) {
            super();
            this.mAdapter = mAdapter;
        }

        /**
         * Runs on the Filter worker thread and fills a new list, leaving chatItems alone. An empty
         * query copies every item. Otherwise the query is lower-cased and trimmed, then matched as a
         * substring against name, JID or status text.
         */
        @Override
        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
            ArrayList<ChatItem> matches = new ArrayList<>();
            FilterResults filterResults = new FilterResults();
            if (charSequence.length() == 0) {
                matches.addAll(allChatItems);
            } else {
                charSequence = charSequence.toString().toLowerCase().trim();
                for (final ChatItem item : allChatItems) {
                    if (item.getName().toLowerCase().contains(charSequence) || item.getUserjid().toString().toLowerCase().contains(charSequence) ||
                            item.getStatusText().toLowerCase().contains(charSequence)	) {

                        matches.add(item);
                    }
                }
            }
            filterResults.values = matches;
            filterResults.count = matches.size();
            return filterResults;
        }

        /**
         * Runs on the UI thread: the results list becomes chatItems, then the rows are redrawn.
         */
        @Override
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            chatItems = (ArrayList<ChatItem>) filterResults.values;
            mAdapter.notifyDataSetChanged();
        }
    }
}
