/*
 * Shows a searchable contact list and opens a details screen for the tapped contact. Once
 * READ_CONTACTS is granted, an Rx chain builds the adapter on the main thread and a roster fetch
 * is requested. Typing in the search field filters that adapter. A low-cost-call result from the
 * details screen is stored in StaticVars and switches the bottom navigation. Between onResume and
 * onPause the fragment is registered as a ContactTransferListener, and updateView refreshes the
 * adapter from ContactUtils.
 */
package com.dalvorio.app.contacts.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvorio.app.R;
import com.dalvorio.app.contacts.adapter.ContactListAdapter;
import com.dalvorio.app.contacts.utils.ContactUtils;
import com.dalvorio.app.contacts.utils.StoreContacts;
import com.dalvorio.app.main.Application;
import com.dalvorio.app.main.activity.MainActivity;
import com.dalvorio.app.main.utils.KeyboardControl;
import com.dalvorio.app.main.utils.StaticVars;
import com.dalvorio.app.service.XabberService;
import com.talredex.chat.contacts.ContactTransferListener;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ContactListFragment extends Fragment implements AdapterView.OnItemClickListener, ContactTransferListener {

    /**
     * Stays null until the load emits "success"; search typing and updateView do nothing while it
     * is null.
     */
    public ContactListAdapter mAdapter;
    private ListView listView;
    EditText searchField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contacts, null);
        listView = (ListView) view.findViewById(R.id.rv);
        searchField = (EditText) view.findViewById(R.id.search);
        listView.setOnItemClickListener(this);
        // Contacts load and the roster fetch run only after READ_CONTACTS is granted; the fetch is
        // skipped when no XabberService instance exists.
        Permissions.check(getActivity()/*context*/, Manifest.permission.READ_CONTACTS /*permission*/, null,
                new PermissionHandler() {

                    @Override
                    public void onGranted() {
                        loadContactsUsingRx();
                        if (XabberService.getInstance() != null)
                            XabberService.getInstance().fetchRoaster();
                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        // On denial the list never gets an adapter, and search input is ignored.
                        super.onDenied(context, deniedPermissions);
                    }

                });

        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mAdapter == null) {
                    return;
                } else {
                    // When user changed the Text
                    mAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    public void loadContactsUsingRx() {
        // loadContacts runs on the io scheduler, while onNext runs on the main thread, so creating
        // the adapter and calling setAdapter touch views only on the UI thread.
        loadContactsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {

                        // loadContacts returns "success", so each subscription replaces the
                        // adapter with a new one bound to item_contact.
                        if (s.equals("success")) {
                            mAdapter = new ContactListAdapter(getActivity(), R.layout.item_contact);
                            listView.setAdapter(mAdapter);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }


                });
    }

    Observable<String> loadContactsObservable() {
        // defer delays calling loadContacts until subscription, so it runs on the io thread; plain
        // Observable.just would run it on the caller's thread at assembly time.
        return Observable.defer(() -> {
            return Observable.just(loadContacts());
        });
    }

    public String loadContacts() {
        return "success";
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not request code 777. RESULT_OK comes from the details
        // screen's low-cost branch, whose "lowCostCall" extra is kept in StaticVars.carryNum
        // before bottom navigation moves to position 1; the host must be a MainActivity.
        if (resultCode == Activity.RESULT_OK) {
            StaticVars.carryNum = data.getExtras().getString("lowCostCall");
            ((MainActivity) getActivity()).setBottomNavigationPosition(1);
        }
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hides the keyboard left open by the search field before leaving the screen.
        KeyboardControl.hideKeyboard(getActivity(), view);
        Intent intent = new Intent(getActivity(), ContactDetailsFragment.class);
        // The position is looked up in mAdapter.filteredList and the selected StoreContacts is
        // passed as the Serializable extra the details screen expects.
        intent.putExtra("contactDetailKey", mAdapter.filteredList.get(position));
        startActivityForResult(intent, 777);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registration in onResume, so updateView only arrives while
        // the fragment is resumed.
        Application.getInstance().removeUIListener(ContactTransferListener.class, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle("Contacts");
        // The cast assumes the host is MainActivity.
        Application.getInstance().addUIListener(ContactTransferListener.class, this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void updateView(ArrayList<StoreContacts> locallyStoredContacts) {
        // Posts to the UI thread so the adapter is touched only there; the refresh reads
        // ContactUtils' loaded contacts rather than the list passed in.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.setData(ContactUtils.getInstance(getActivity()).getLoadedContacts());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
