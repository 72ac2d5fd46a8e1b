/*
 * Shows, in a RecyclerView, the contacts that have chat history, and narrows them by a lowercase
 * text match. Refreshes are throttled. refreshRequest posts the adapter itself as a Runnable to a
 * Handler, no sooner than nextRefresh. run calls onChange, which starts a LongOperation. Its
 * worker step either reloads baseEntities from the chat-history database or filters baseEntities.
 * Its main-thread step swaps the rows into filteredList, notifies the view and listener, and
 * reposts if a request arrived meanwhile. refreshLock guards the request and in-progress flags and
 * nextRefresh, while publishResults sets filterString and filterEnabled so the next load filters
 * instead of reloading.
 */
package com.dalvorio.app.chat;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.dalvorio.app.R;
import com.talredex.chat.contacts.ChatLog;
import com.talredex.chat.contacts.DBChatHistory;
import com.talredex.chat.data.entity.AccountJid;
import com.talredex.chat.data.entity.UserJid;
import com.talredex.chat.data.roster.AbstractContact;
import com.talredex.chat.data.roster.RosterManager;

import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter with contacts.
 *
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable, UpdatableAdapter, Runnable {

    /**
     * Only view type; getItemViewType returns it for every position.
     */
    private static final int TYPE_CONTACT = 0;
    private final ContactListAdapterListener listener;

    private final ContactItemInflater contactItemInflater;

    private final Activity activity;
    private final LayoutInflater layoutInflater;

    /**
     * Full result of the last database reload; a filter pass reads this list, so filtering needs
     * no database access.
     */
    private ArrayList<AbstractContact> baseEntities = new ArrayList<>();

    /**
     * Rows currently shown; getItem and getItemCount read it, and applyResults replaces the whole
     * reference rather than editing it.
     */
    private ArrayList<AbstractContact> filteredList = new ArrayList<>();
    private CustomFilter customFilter;
    private String filterString;
    /**
     * One-shot flag: publishResults sets it, and the next load clears it, so the load after that
     * goes back to the database.
     */
    private boolean filterEnabled = false;

    private final Handler handler;
    private final Object refreshLock;
    /**
     * Set when a refresh is asked for while a load runs; applyResults then posts one more run.
     */
    private boolean refreshRequested;
    private boolean refreshInProgress;
    /**
     * Earliest time the next posted run may start; applyResults sets it to the finish time plus
     * REFRESH_INTERVAL.
     */
    private Date nextRefresh;

    private static final long REFRESH_INTERVAL = 1000; // 1 sec

    public ChatAdapter(final Activity activity,
                            final ContactListAdapterListener listener) {
        // Save parameters
        this.activity = activity;

        // Receive layout inflater
        layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        final TypedValue accountSubgroupTypedValue = new TypedValue();
        activity.obtainStyledAttributes(accountSubgroupTypedValue.data,
                new int[]{R.attr.contact_list_active_chat_subgroup_background})
                .recycle();

        // Create item inflater
        contactItemInflater = new ContactItemInflater(activity);

        customFilter = new CustomFilter(this);

        this.listener = listener;

        handler = new Handler();
        refreshLock = new Object();
        refreshRequested = false;
        refreshInProgress = false;

        // Starts at construction time, so a first refreshRequest computes a delay of zero or less
        // and posts with 0 ms.
        nextRefresh = new Date();
    }

    @Override
    public Filter getFilter() {
        return customFilter;
    }

    public Object getItem(final int position) {
       return filteredList.get(position);
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return TYPE_CONTACT;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Get item
        final Object item = getItem(position);
        AbstractContact abstractContact = (AbstractContact) item;
        // The cast holds because onCreateViewHolder creates only ContactListItemViewHolder.
        contactItemInflater.setUpContactView((ContactListItemViewHolder) holder, abstractContact);
    }

    /**
     * Starts a load at once, ignoring nextRefresh; clearing the flag and removing queued runs
     * keeps a pending post from starting a second load.
     */
    @Override
    public void onChange() {
        synchronized (refreshLock) {
            refreshRequested = false;
            refreshInProgress = true;
            handler.removeCallbacks(this);
        }
        // Request data
        new LongOperation().execute();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ContactListItemViewHolder(layoutInflater.inflate(R.layout.contact_list_item, parent, false));
    }

    /**
     * Coalesces requests: with nextRefresh 400 ms ahead it posts with 400 ms, once it has passed
     * it posts with 0 ms, and during a load it only sets refreshRequested.
     */
    public void refreshRequest() {
        synchronized (refreshLock) {
            if (refreshRequested) {
                return;
            }

            if (!refreshInProgress) {
                final long timeMillis = nextRefresh.getTime() - new Date().getTime();
                handler.postDelayed(this, timeMillis > 0 ? timeMillis : 0L);
            } else {
                refreshRequested = true;
            }
        }
    }

    /**
     * Cancels queued runs and clears both flags; a load already running still applies its rows but
     * does not repost unless a new request arrives.
     */
    public void removeRefreshRequests() {
        synchronized (refreshLock) {
            refreshRequested = false;
            refreshInProgress = false;
            handler.removeCallbacks(this);
        }
    }

    @Override
    public void run() {
        // Handler entry point for delayed refreshes.
        onChange();
    }

    /**
     * Interface definition for a callback to be invoked when contact list was changed.
     *
     */
    public interface ContactListAdapterListener {
        /**
         * haveContact reflects baseEntities, the unfiltered list, so it stays true even when a
         * filter matches nothing.
         */
        void onContactListChanged(boolean haveContact);
    }

    public class CustomFilter extends Filter {

        private CustomFilter(ChatAdapter adapter) {
        }

        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            return null;
        }

        @Override
        protected void publishResults(final CharSequence constraint, final FilterResults filterResults) {
            // Runs on the main thread; a null or empty constraint clears the filter, and
            // lowercasing here matches the lowercased names and JIDs in the load.
            if (constraint != null && constraint.length() != 0) {
                filterString = constraint.toString().toLowerCase();
            } else {
                filterString = null;
            }

            filterEnabled = true;
            onChange();

        }
    }

    /**
     * One load per instance: doInBackground runs loadEntities on a worker thread, then
     * onPostExecute runs applyResults on the main thread.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        /**
         * The rows this load shows, filled on the worker thread; applyResults makes it
         * filteredList on the main thread.
         */
        private final ArrayList<AbstractContact> loadedList = new ArrayList<>();

        @Override
        protected void onPreExecute() {

        }

        /**
         * Refresh entities.
         */
        protected String loadEntities(final String... changeType) {
            // A database reload shows every contact, whatever filterString holds.
            if (!filterEnabled) {
                // Database path: baseEntities is rebuilt from every chat log, and all entries are
                // shown.
                DBChatHistory dbHelper = new DBChatHistory(activity);
                ArrayList<ChatLog> chat_list = dbHelper.getAllOfUsers();
                baseEntities.clear();
                for (ChatLog chat:
                     chat_list) {

                    // An exception while resolving one log entry skips only that entry; the rest
                    // still load.
                    try {
                        AbstractContact abstractContact = RosterManager.getInstance().getBestContact(AccountJid.from(chat.getAccountID()), UserJid.from(chat.getUserName()));
                        baseEntities.add(abstractContact);
                        loadedList.add(abstractContact);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {

                // Cleared here so the following load rereads the database.
                filterEnabled = false;
                if (filterString == null) {
                    loadedList.addAll(baseEntities);
                } else {
                    for (AbstractContact entity : baseEntities) {
                        // Case-insensitive substring match on name or user JID; for example,
                        // filterString "ann" keeps a contact named "Joanna".
                        if (entity.getName().toLowerCase().contains(filterString) || entity.getUser().toString().toLowerCase().contains(filterString)) {
                            loadedList.add(entity);
                        }
                    }
                }

            }
            return "Executed";

        }

        /**
         * After loading entities.
         */
        protected void applyResults(String result) {
            // Swapping in the task's own list means the view never sees a half-filled list.
            filteredList = loadedList;
            notifyDataSetChanged();
            listener.onContactListChanged(!baseEntities.isEmpty());

            synchronized (refreshLock) {
                // Example: a load ending at time t sets nextRefresh to t + 1000 ms.
                nextRefresh = new Date(new Date().getTime() + REFRESH_INTERVAL);
                refreshInProgress = false;
                // Removes queued runs first, so at most one follow-up is posted, and it waits the
                // full interval.
                handler.removeCallbacks(ChatAdapter.this);
                if (refreshRequested) {
                    handler.postDelayed(ChatAdapter.this, REFRESH_INTERVAL);
                }
            }
        }

        protected void updateProgress(Void... values) {

        }

        @Override
        protected String doInBackground(String[] strings) {
            return loadEntities(strings);
        }

        @Override
        protected void onPostExecute(String result) {
            applyResults(result);
        }

        @Override
        protected void onProgressUpdate(Void[] values) {
            updateProgress(values);
        }
    }

}
