/*
 * Activity that shows one call-log entry's name and number, plus the history of calls for that
 * number. onCreate binds the views, reads the StoreCallLog that CallLogAdapter put under
 * "calllogDetailKey", and fills the header. It then starts loadCallLogUsingRx, which queries
 * DBHandlerCallLog on an io thread and attaches a CallLogDetailsAdapter on the main thread.
 * Tapping the low-cost-call text returns the cleaned number to the caller as a RESULT_OK result
 * and closes the screen.
 */
package com.dalvorio.app.calllog.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvorio.app.R;
import com.dalvorio.app.calllog.adapter.CallLogDetailsAdapter;
import com.dalvorio.app.calllog.utils.StoreCallLog;
import com.dalvorio.app.db.DBHandlerCallLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CalllogDetailsFragment extends AppCompatActivity implements View.OnClickListener {

    ImageView back, userPhoto;
    TextView userName, userNumber;
    StoreCallLog callLog;
    LinearLayout callLayout;
    RecyclerView recyclerView;
    CallLogDetailsAdapter detailsAdapter;
    DBHandlerCallLog dbHandler;
    Activity activity;
    private ArrayList<StoreCallLog> data;

    /**
     * defer delays loadCallLog until subscription, so the query runs on the io scheduler.
     */
    Observable<String> createCallLogObservable(final String number) {
        return Observable.defer(() -> Observable.just(
                loadCallLog(number))
        );
    }

    /**
     * Runs on the io thread. On any exception it prints the error and keeps the previous
     * detailsAdapter.
     */
    public String loadCallLog(String number)
    {
        try {
            data = dbHandler.getLogByNumber(number);
            detailsAdapter = new CallLogDetailsAdapter(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }


    public void loadCallLogUsingRx(String number) {

        createCallLogObservable(number)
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
                        // Replaces the null adapter set in onCreate with the one built for this
                        // number.
                        recyclerView.setAdapter(detailsAdapter);

                    }
                });

    }

    @Override
    public void onClick(View v) {

        // Only back does anything; the other listed ids, and any unlisted ones, just break.
        switch (v.getId())
        {
            case R.id.back : finish();
                             break;
            case R.id.cellularCall :
            case R.id.cellularMsg :
            case R.id.freeCall :
            case R.id.lowCostCall :
            case R.id.user_number : break;
            default: break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_calllog_details);


        activity = this;

        dbHandler = new DBHandlerCallLog(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.title);
        title.setText("Contact Details");
        back = (ImageView) toolbar.findViewById(R.id.back);
        back.setOnClickListener(this);
        userPhoto = (ImageView) findViewById(R.id.user_photo);
        userName = (TextView) findViewById(R.id.user_name);
        userNumber = (TextView) findViewById(R.id.user_number);
        userNumber.setOnClickListener(this);
        callLayout = (LinearLayout)findViewById(R.id.callLay);

        recyclerView = (RecyclerView) findViewById(R.id.listView);
        TextView lowCostCall = (TextView) findViewById(R.id.tv_low_cost_call);
        TextView freeCall = (TextView) findViewById(R.id.tv_free_call);
        TextView freeChat = (TextView) findViewById(R.id.tv_free_chat);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setClipToPadding(true);
        // detailsAdapter is still null at this point; the list fills once the load completes.
        recyclerView.setAdapter(detailsAdapter);
        Bundle extras = getIntent().getExtras();
        // The intent must carry the entry under this key. With no extras, or with the key missing,
        // the use of callLog below throws.
        callLog = (StoreCallLog) extras.getSerializable("calllogDetailKey");

        // Replaces the "Contact Details" title with the number minus every 'z', or with "Call
        // History Details" when there is no number.
        String no = callLog.getNumber() != null ?  callLog.getNumber().replace("z", "") : "Call History Details";
        title.setText(no);

        userPhoto.setImageResource(R.drawable.ic_empty_image);
        userName.setText(callLog.getName());

        // A null number becomes an empty string; otherwise every 'z' is dropped, so "z123z4" gives
        // "1234".
        final String number = callLog.getNumber() != null ? callLog.getNumber().replace("z", "") : "";
        userNumber.setText(number);

        // Drops every non-digit character, so "+1 (555) 0100" gives "15550100".
        final String   no2 = number.replaceAll("[\\D]", "").trim();
        if(no2 != null && no2.length() >= 8) {
            no2.substring(no2.length() - 8);
        }

        // Sends the displayed number back under "number" and closes, so the caller's
        // onActivityResult receives it with request code 777.
        lowCostCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("number", number);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Queries with the number as stored, before the 'z' removal used for display.
        loadCallLogUsingRx(callLog.getNumber());
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
