/*
 * Fragment showing the stored call log in a RecyclerView, with an empty-state layout when there
 * are no entries. Each onResume runs loadCallLog on an io thread through a deferred Observable.
 * That call reads every entry from DBHandlerCallLog, toggles the empty layout on the UI thread,
 * and builds a fresh CallLogAdapter, which completion then attaches on the main thread. As the
 * adapter's listener, it answers a long press with a dialog that deletes either that entry or all
 * entries, removing them from the database before the list. onCreate must have created dbHandler
 * before any load.
 */
package com.dalvorio.app.calllog.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvorio.app.R;
import com.dalvorio.app.calllog.CallLogListener;
import com.dalvorio.app.calllog.adapter.CallLogAdapter;
import com.dalvorio.app.calllog.utils.StoreCallLog;
import com.dalvorio.app.db.DBHandlerCallLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CallLogListFragment extends Fragment implements CallLogListener {


    private RecyclerView mRecyclerView;
    private CallLogAdapter adapter;
    DBHandlerCallLog dbHandler;

    LinearLayout emptyPageLayout;
    private ArrayList<StoreCallLog> data;

    /**
     * defer makes loadCallLog run at subscription, so it executes on the io scheduler instead of
     * the calling thread.
     */
    Observable<String> createCallLogObservable() {
        return Observable.defer(() -> Observable.just(
                loadCallLog())
        );
    }


    @Override
    public void deleteSingleCallLog(final Object object) {


        final CharSequence[] items = {"Single delete", "All Delete"};

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setTitle("Make your selection");
        builder.setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int item) {

                        if (item == 0) {

                            // object is the StoreCallLog the adapter passed from a long press. The
                            // database row is deleted first, then the same element leaves the
                            // shared list.
                            StoreCallLog c = (StoreCallLog)object;
                            dbHandler.deleteSingleData(c);
                            adapter.deleteItemFromList(c);

                        } else if (item == 1) {
                            // Clears both the stored log and the list the adapter shows.
                            dbHandler.deleteAll();
                            adapter.deleteAllFromList();
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void updateCallLogs() {

    }


    // Runs on a background thread; view changes are posted to the UI thread.
    public String loadCallLog() {


        try {

            // The adapter built below shares this list, so its removals also change data.
            data = dbHandler.getAllData();
            if(data.size() > 0)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyPageLayout.setVisibility(View.GONE);
                    }
                });
            else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        emptyPageLayout.setVisibility(View.VISIBLE);
                    }
                });
            }

            // A new adapter is made on each load, but it is only shown once onComplete attaches
            // it.
            adapter = new CallLogAdapter(this, data, getActivity());
        }
        catch (Exception e)
        {
            // Failures are only printed and the method still returns. The stream therefore
            // completes, and onComplete attaches whichever adapter is current.
            e.printStackTrace();
        }
        // The observer ignores the returned value; only completion matters.
        return "";
    }

    /**
     * Subscribes afresh on every call. onError is empty, so an error skips attaching the adapter.
     */
    public void loadCallLogUsingRx()
    {
        createCallLogObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        mRecyclerView.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        dbHandler = new DBHandlerCallLog(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the layout params of the root in the XML are not applied.
        View v = inflater.inflate(R.layout.fragment_calllogs, null);

        mRecyclerView = (RecyclerView) v.findViewById(R.id.rv);
        emptyPageLayout = (LinearLayout) v.findViewById(R.id.emptyPageIcon);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setClipToPadding(true);

        // adapter may still be null here if no load has finished; onResume's load attaches one.
        mRecyclerView.setAdapter(adapter);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the database on every resume.
        loadCallLogUsingRx();
    }

}
