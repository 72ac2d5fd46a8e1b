/*
 * Holds the child views of one contact row, looked up once when the holder is built so that
 * ChatListAdapter and ContactItemInflater can set them directly on each bind.
 */
package com.dalvorio.app.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvorio.app.R;

class ContactListItemViewHolder extends RecyclerView.ViewHolder {
    final ImageView accountColorIndicator;
    final ImageView avatar;
    final TextView nameView;
    final TextView secondLine;
    final ImageView statusIcon;
    final ImageView offlineShadow;
    final ImageView callButton;
    final View separator;
    final RelativeLayout rootLayout;

    /**
     * Each ID is looked up in the given row view, so the row must come from a layout that has
     * them, such as contact_list_item, which ChatListAdapter inflates.
     */
    public ContactListItemViewHolder(final View rootView) {
        super(rootView);
        accountColorIndicator = (ImageView) rootView
                .findViewById(R.id.account_color_indicator);
        avatar = (ImageView) rootView.findViewById(R.id.avatar);
        nameView = (TextView) rootView.findViewById(R.id.contact_list_item_name);
        secondLine = (TextView) rootView.findViewById(R.id.second_line_message);
        statusIcon = (ImageView) rootView.findViewById(R.id.contact_list_item_status_icon);
        callButton = (ImageView) rootView.findViewById(R.id.make_call);
        offlineShadow =(ImageView)rootView.findViewById(R.id.offline_shadow);
        separator = rootView.findViewById(R.id.contact_list_item_separator);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_layout);
    }
}
