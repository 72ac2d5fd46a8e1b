/*
 * Adapts the contacts already loaded by ContactUtils to rows that show a name, a letter header,
 * and either a chat button or an invite link; it also filters the rows by name or number text. A
 * contact counts as on the roster when the last eight digits of its number appear in ContactUtils'
 * roster list. The invite link opens a dialog whose positive button starts an SMS intent carrying
 * the user's invitation code, and it then calls MainActivity.showFullScreenAd. CustomFilter builds
 * a new filteredList from StoredData off the main thread, and setData replaces both lists.
 */
package com.dalvorio.app.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.dalvorio.app.contacts.utils.ContactUtils;
import com.dalvorio.app.contacts.utils.StoreContacts;
import com.dalvorio.app.main.activity.MainActivity;
import com.dalvorio.app.main.utils.AwesomeDialogue;
import com.dalvorio.app.main.utils.ZemSettings;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends ArrayAdapter<ContactListAdapter.ViewHolder> implements Filterable {
    public Context context;

    private List<StoreContacts> StoredData;
    public List<StoreContacts> filteredList;

    public ContactListAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);

        this.context = context;
        // Both lists come from the shared ContactUtils instance, so the adapter shows whatever
        // ContactUtils has loaded at construction time. getCount and getView use filteredList
        // rather than ArrayAdapter's own storage.
        StoredData = ContactUtils.getInstance(context).getLoadedContacts();
        filteredList = ContactUtils.getInstance(context).getLoadedContacts();

    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    /**
     * One filter for the adapter, so its requests run in order on one worker thread.
     */
    private final CustomFilter customFilter = new CustomFilter(this);

    @Override
    public Filter getFilter() {
        return customFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ContactListAdapter.ViewHolder holder;
        StoreContacts mContact = filteredList.get(position);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_contact, parent, false);
            holder = new ContactListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ContactListAdapter.ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(mContact.getContactName());
        holder.imageView.setImageResource(R.drawable.ic_empty_image);

        // roster entries are matched on the last 8 digits of the number
        List<String> rosterlist = ContactUtils.getInstance(context).getRosterContacts();
        // The roster list is fetched again for every row drawn.
        String number = mContact.getContactNumber();
        // After non-digits are removed, only the last eight digits are kept when at least eight
        // remain. For example, "+44 20 7946 0958" becomes "442079460958" and then "79460958".
        // Shorter numbers are compared whole.
        number = number.replaceAll("[\\D]", "");
        number = number.trim();
        if (number != null && number.length() >= 8) {


            number = number.substring(number.length() - 8);

        }
        // INVISIBLE rather than GONE keeps the hidden control's space so both kinds of row line
        // up. Both branches set both views because rows are reused.
        if (rosterlist.contains(number)) {
            holder.chatButton.setVisibility(View.VISIBLE);
            holder.inviteText.setVisibility(View.INVISIBLE);
        } else {
            holder.chatButton.setVisibility(View.INVISIBLE);
            holder.inviteText.setVisibility(View.VISIBLE);
        }

        char firstChar = mContact.getContactName().toUpperCase().charAt(0);
        // A letter header shows on the first row and wherever the upper-cased first letter changes
        // from the row above; each branch resets visibility for reused rows.
        if (position == 0 || firstChar != filteredList.get(position - 1).getContactName().toUpperCase().charAt(0)) {
            holder.headerText.setVisibility(View.VISIBLE);
            setSection(holder.headerText, String.valueOf(firstChar));

        } else {

            holder.headerText.setVisibility(View.GONE);
        }


        // The listener is set on every bind and replaces the one left from the row's previous
        // contact. The ad call runs right after the dialog is shown, not after the user answers
        // it.
        holder.inviteText.setOnClickListener((View view) -> {

            showDialog("Invite Friends!!!", "By inviting your friend each of you will get cash after successful installation.Tell your friend to use your invitation code.", "Send Invitation!");


            MainActivity.showFullScreenAd(context);
        });


        return convertView;


    }

    private void setSection(TextView header, String name) {
        header.setText(name);
    }

    /**
     * Builds and shows a dialog with only a positive button; the SMS text is composed only when
     * that button is pressed.
     */
    private void showDialog(String title, String description, String positiveName) {

        final AwesomeDialogue mDialogue = new AwesomeDialogue(context);
        mDialogue.setTitleText(title);
        mDialogue.setDescription(description);
        mDialogue.setPositiveButtonText(positiveName);
        mDialogue.show();
        mDialogue.showNegativeButton(false);
        mDialogue.setOnPositiveButtonListener(new AwesomeDialogue.OnPositiveDialogListener() {
            @Override
            public void onPositiveButtonListener() {
                ZemSettings mSettings = new ZemSettings(context);
                String invitationMessage = "Lets make free and cheap international call from Callwave. \nDownload: https://download.example/app\n " +
                        "Sign up and insert invitation code: " + mSettings.getInvitationCode() + " into invitation section.";
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // An sms: URI with no recipient, plus the sms_body extra, opens a messaging app
                // with the text filled in and the recipient left for the user to choose.
                sendIntent.setData(Uri.parse("sms:"));
                sendIntent.putExtra("sms_body", invitationMessage);
                context.startActivity(sendIntent);

            }

        });

    }

    /**
     * Sets both lists to the same object and doesn't notify, so the list view shows the new data
     * only after notifyDataSetChanged or the next filter publish.
     */
    public void setData(List<StoreContacts> data) {
        this.StoredData = data;
        this.filteredList = data;

    }


    public class ViewHolder {
        @Bind(R.id.name)
        TextView nameText;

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
        @Bind(R.id.do_chat)
        ImageView chatButton;
        @Bind(R.id.invite_friend)
        TextView inviteText;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    public class CustomFilter extends Filter {
        private ContactListAdapter mAdapter;

        private CustomFilter(ContactListAdapter mAdapter) {
            super();
            this.mAdapter = mAdapter;
        }

        @Override

        protected FilterResults performFiltering(CharSequence constraint) {

            final List<StoreContacts> filteredList = new ArrayList<>();

            final FilterResults results = new FilterResults();

            // An empty query copies all contacts. Otherwise a contact stays when the lower-case,
            // trimmed query appears anywhere in its name or raw number, so "55" matches "(555)
            // 010-0100" and "ann" matches "Joanna".
            if (constraint.length() == 0) {

                filteredList.addAll(StoredData);

            } else {

                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final StoreContacts contact : StoredData) {

                    if (contact.getContactName().toLowerCase().contains(filterPattern) || contact.getContactNumber().toLowerCase().contains(filterPattern)) {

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

            // Runs on the main thread; swapping the list and notifying here keeps getCount and
            // getView reading the same list.
            this.mAdapter.filteredList = (List<StoreContacts>) results.values;
            this.mAdapter.notifyDataSetChanged();

        }

    }
}
