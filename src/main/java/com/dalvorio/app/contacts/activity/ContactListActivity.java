/*
 * Shows the device's contacts in a searchable list and hands the picked number back to the caller.
 * When READ_CONTACTS is already granted, onCreate starts loadContactsUsingRx. That reads the
 * contacts on an io thread through loadContacts, builds mAdapter there, and attaches the adapter
 * to the list on the main thread. Typing in the search box runs the adapter's filter. A tap reads
 * the tapped entry from the adapter's filtered list, keeps only its digits, and finishes with
 * RESULT_OK and a "number" extra. The observer is kept so that onDestroy can dispose of it.
 */
package com.dalvorio.app.contacts.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.contacts.adapter.ContactActivityListAdapter;
import com.dalvorio.app.contacts.utils.ContactUtils;
import com.dalvorio.app.contacts.utils.StoreContacts;
import com.dalvorio.app.main.utils.KeyboardControl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ContactListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView listView;


    EditText searchField;

    public ProgressDialog progress;
    public ContactActivityListAdapter mAdapter;
    ArrayList<StoreContacts> contacts;

    TextView titleView;

    /**
     * Held so onDestroy can dispose of it; after disposal its callbacks stop running, so they no
     * longer touch the finished activity's dialog or list.
     */
    DisposableObserver<String> contactsObserver;

    /**
     * defer delays the loadContacts call until subscription, so the call runs on the scheduler
     * chosen by subscribeOn rather than on the calling thread.
     */
    Observable<String> createContactsObservable() {
        return Observable.defer(() -> Observable.just(loadContacts()));
    }

    /**
     * Through the observable this runs on an io thread, where it fills contacts and builds
     * mAdapter. It returns "success" only when getAllContacts gave a list, and null otherwise. In
     * RxJava 2, a null passed to Observable.just throws, so that case reaches onError instead of
     * onNext.
     */
    public String loadContacts() {


        ContactUtils utils = new ContactUtils(this);
        contacts = utils.getAllContacts();
        String message = null;

        if (contacts != null) {


            mAdapter = new ContactActivityListAdapter(this, R.layout.item_contact_activity, contacts);
            message = "success";
        }
        return message;
    }


    public void loadContactsUsingRx() {

        // The dialog is shown before subscribing and is dismissed in both onComplete and onError;
        // setCancelable lets the user close it early without stopping the load.
        progress = ProgressDialog.show(this, "Load Contacts",
                "Please wait...", true);
        progress.setCancelable(true);


        contactsObserver = createContactsObservable()
                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {


                    @Override
                    public void onComplete() {
                        progress.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        progress.dismiss();
                    }

                    @Override
                    public void onNext(String message) {

                        // mAdapter was built on the io thread and is attached only here, on the
                        // main thread, because observeOn moved delivery there.
                        if (message.equals("success")) {


                            try {

                                listView.setAdapter(mAdapter);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }


                });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contacts);

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) toolbar.findViewById(R.id.title);
        titleView.setText("Contacts");


        ImageView imageBack = (ImageView) toolbar.findViewById(R.id.back);
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        listView = (ListView) findViewById(R.id.rv);
        searchField = (EditText) findViewById(R.id.search);
        listView.setOnItemClickListener(this);
        // Without the permission nothing is loaded, mAdapter stays null, and the search watcher
        // below returns early.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContactsUsingRx();
        }

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Covers typing before the load has finished, or when the load never started.
                if (mAdapter == null) {
                    return;
                }

                // Filtering runs on the filter's worker thread, and the results are then published
                // back to the adapter, which redraws the list.
                mAdapter.getFilter().filter(s.toString());

            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count,

                                          int after) {

            }

            @Override

            public void afterTextChanged(Editable s) {


            }

        });

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyboardControl.hideKeyboard(this, view);
        // The position indexes the filtered list, because the adapter's getCount and getView both
        // read that list. Removing non-digits turns "+1 (555) 010-9999" into "15550109999".
        String number = mAdapter.filteredList.get(position).getContactNumber();

        // keep digits only
        number = number.replaceAll("[\\D]", "");
        number = number.trim();
        Intent intent = new Intent();
        // The caller reads the digits from the "number" extra of this result intent.
        intent.putExtra("number", number);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }


    @Override

    public void onPause() {

        super.onPause();

    }


    @Override

    public void onResume() {

        super.onResume();

    }


    @Override

    public void onDestroy() {

        super.onDestroy();
        // Null when the permission was missing and loading never started.
        if (contactsObserver != null) {
            contactsObserver.dispose();
        }

    }

}
