/*
 * RecyclerView adapter for the forward screen that shows chats as selectable cards and supports
 * text search. It keeps two lists: allItems, the full set from setContacts, and items, what is on
 * screen. The search filter reads allItems and writes its matches into items. A tap on a card
 * flips the ChatItem's selected flag, reports it to the OnContactSelectedListener and recolors the
 * card, so the selection state lives on the ChatItem objects themselves.
 */
package com.dalvorio.app.chat.ForwardMessage;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.chat.ChatItem;

import java.util.ArrayList;

public class ForwardContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

	private final LayoutInflater layoutInflater;
	ArrayList<ChatItem> items;
	Activity activity;
	private OnContactSelectedListener onContactSelectListener;
	public ArrayList<ChatItem> allItems;

	/**
	 * Both fields start as the same list. allItems is the source that gets searched, and items
	 * is what is displayed.
	 */
	public ForwardContactListAdapter(ArrayList<ChatItem> items, Activity activity, OnContactSelectedListener onContactSelectListener) {
		this.items = items;
		this.allItems = items;
		this.activity = activity;
		this.onContactSelectListener = onContactSelectListener;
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
		return items.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		final ChatItem item = items.get(position);
		ContactListItemViewHolder viewHolder = (ContactListItemViewHolder) holder;

		viewHolder.nameView.setText(item.getName());
		viewHolder.avatarView.setImageDrawable(item.getAvater());
		// Green marks an online contact and red any other status.
		if (item.status.isOnline()) {
			viewHolder.accountColorIndicator.setBackgroundColor(activity.getResources().getColor(R.color.green_400));
		} else {
			viewHolder.accountColorIndicator.setBackgroundColor(activity.getResources().getColor(R.color.red_400));
		}

		viewHolder.containerCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is flipped before sendData so the listener sees the new state.
				item.setSelected(!item.isSelected());
				onContactSelectListener.sendData(item);
				if(item.isSelected())
				{
					viewHolder.containerCard.setBackgroundResource(R.color.color_selected);
				}else
				{
					viewHolder.containerCard.setBackgroundResource(R.color.white);
				}
			}
		});

		// Recycled holders keep the previous row's background, so it is reset from isSelected on
		// every bind.
		if(item.isSelected())
		{
			viewHolder.containerCard.setBackgroundResource(R.color.color_selected);
		}else
		{
			viewHolder.containerCard.setBackgroundResource(R.color.white);
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View rowView = layoutInflater.inflate(R.layout.forward_message_item, parent, false);
		return new ContactListItemViewHolder(rowView);
	}


	/**
	 * Both lists now point to the new list, so any search result is replaced by the full list
	 * until the filter runs again.
	 */
	public void setContacts(ArrayList<ChatItem> items) {
		this.items = items;
		this.allItems = items;

	}

	class ContactListItemViewHolder extends RecyclerView.ViewHolder {

		final TextView nameView;
		final ImageView avatarView;
		final ImageView accountColorIndicator;
		final CardView containerCard;


		public ContactListItemViewHolder(View v) {
			super(v);
			accountColorIndicator = (ImageView) v.findViewById(R.id.account_color_indicator);
			avatarView = (ImageView) v.findViewById(R.id.forwardAvatar);
			nameView = (TextView) v.findViewById(R.id.forwardName);
			containerCard = (CardView) v.findViewById(R.id.ForwardContactContainer);
		}
	}

	public class CustomFilter extends Filter {
		private ForwardContactListAdapter mAdapter;

		private CustomFilter(ForwardContactListAdapter mAdapter) {
			super();
			this.mAdapter = mAdapter;
		}

		@Override
		protected FilterResults performFiltering(CharSequence charSequence) {
			final ArrayList<ChatItem> matches = new ArrayList<ChatItem>();
			final FilterResults results = new FilterResults();
			// An empty query restores allItems. Otherwise matching is a
			// case-insensitive substring test on name, JID or status text, so "al" matches
			// "Alice".
			if (charSequence.length() == 0) {
				matches.addAll(allItems);
			} else {
				// The length check runs before trimming, so a query of only spaces reaches here
				// and trims to "", which every contains test accepts, returning all items.
				final String filterPattern = charSequence.toString().toLowerCase().trim();
				// Each item is added at most once, in allItems order, even when several of its
				// fields match.
				for (final ChatItem item : allItems) {
					if (item.getName().toLowerCase().contains(filterPattern) || item.getUserjid().toString().toLowerCase().contains(filterPattern) ||
							item.getStatusText().toLowerCase().contains(filterPattern)) {
						matches.add(item);
					}
				}
			}
			results.values = matches;
			results.count = matches.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

			// Runs on the UI thread: the results list becomes items, then the list is redrawn.
			items = (ArrayList<ChatItem>) filterResults.values;
			mAdapter.notifyDataSetChanged();
		}
	}
}
