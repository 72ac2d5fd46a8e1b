/*
 * Adapts a list of StoreContacts to rows showing a name, a number, a placeholder image and a
 * letter header, and narrows the rows by name prefix. getCount and getView read filteredList, not
 * ArrayAdapter's own storage. CustomFilter builds a new list from StoredData off the main thread,
 * and publishResults swaps that list into filteredList and notifies the list view. StoredData
 * therefore keeps the full set, while filteredList holds what is shown.
 */
package com.dalvorio.app.contacts.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvorio.app.R;
import com.dalvorio.app.contacts.utils.StoreContacts;

import java.util.ArrayList;
import java.util.List;

public class ContactActivityListAdapter extends ArrayAdapter<ContactActivityListAdapter.ViewHolder> implements Filterable {
    public Context context;

    private List<StoreContacts> StoredData;
    public List<StoreContacts> filteredList;

    public ContactActivityListAdapter(@NonNull Context context, @LayoutRes int resource, List<StoreContacts> StoredData) {
        super(context, resource);

        this.context = context;
        this.StoredData = StoredData;
        // Both fields start as the same list object; filtering later replaces filteredList with a
        // new list and leaves StoredData as it was.
        filteredList = StoredData;

    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    /**
     * One filter for the adapter, so its requests run in order on one worker thread. It is made on
     * first use, on the main thread, because the adapter itself is built on an io thread.
     */
    private CustomFilter customFilter;

    @Override
    public Filter getFilter() {
        if (customFilter == null)
            customFilter = new CustomFilter(this);
        return customFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ContactActivityListAdapter.ViewHolder holder;
        // Positions index filteredList, matching what getCount reports.
        StoreContacts mContact = filteredList.get(position);
        // A row is inflated once and then reused; the ViewHolder kept in its tag avoids repeating
        // the view lookups on later calls.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_contact_activity, parent, false);
            holder = new ContactActivityListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ContactActivityListAdapter.ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(mContact.getContactName());
        holder.numberText.setText(mContact.getContactNumber());
        holder.imageView.setImageResource(R.drawable.ic_empty_image);


        // show a section header when the first letter changes
        char firstChar = mContact.getContactName().toUpperCase().charAt(0);
        // A header shows on the first row, or when this row's upper-cased first letter differs
        // from the row above. For "alice", "Adam", "Bob", rows 0 and 2 get headers A and B and row
        // 1 gets none. Both branches set visibility because a reused row may still carry the
        // previous state.
        if (position == 0 || firstChar != filteredList.get(position - 1).getContactName().toUpperCase().charAt(0)) {

            holder.headerText.setVisibility(View.VISIBLE);
            setSection(holder.headerText, String.valueOf(firstChar));

        } else {

            holder.headerText.setVisibility(View.GONE);
        }


        return convertView;


    }

    private void setSection(TextView header, String name) {
        header.setText(name);
        Log.e("Header Label 2-------", name);
    }

    /**
     * The fields stay package-private so that the generated binder in this package can assign
     * them.
     */
    public class ViewHolder {
        @Bind(R.id.name)
        TextView nameText;
        @Bind(R.id.number)
        TextView numberText;
        @Bind(R.id.image)
        ImageView imageView;
        @Bind(R.id.makeCall)
        ImageView callButton;
        @Bind(R.id.linearLayout)
        RelativeLayout lineLayout;
        @Bind(R.id.section)
        TextView headerText;
        @Bind(R.id.lineView)
        View dividerView;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    public class CustomFilter extends Filter {
        private ContactActivityListAdapter mAdapter;

        private CustomFilter(ContactActivityListAdapter mAdapter) {
            super();
            this.mAdapter = mAdapter;
        }

        @Override

        protected FilterResults performFiltering(CharSequence constraint) {

            final List<StoreContacts> filteredList = new ArrayList<>();

            final FilterResults results = new FilterResults();

            // An empty query copies every contact. Otherwise the trimmed, lower-case query must be
            // a prefix of the lower-case name, so "an" matches "Anna" but not "Joanna". A query of
            // only spaces trims to empty and matches every name.
            if (constraint.length() == 0) {

                filteredList.addAll(StoredData);

            } else {

                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final StoreContacts contact : StoredData) {

                    if (contact.getContactName().toLowerCase().startsWith(filterPattern)) {

                        filteredList.add(contact);

                    }

                }

            }
            System.out.println("Count Number " + filteredList.size());
            results.values = filteredList;

            results.count = filteredList.size();

            return results;

        }

        @Override

        protected void publishResults(CharSequence constraint, FilterResults results) {
            System.out.println("Count Number 2 " + ((List<StoreContacts>) results.values).size());
            // Runs on the main thread, so swapping the list and notifying here keeps getCount and
            // getView reading the same list.
            this.mAdapter.filteredList = (List<StoreContacts>) results.values;
            this.mAdapter.notifyDataSetChanged();

        }

    }
}
