package com.dalvorio.app.account;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvorio.app.R;
import com.dalvorio.app.main.requestHandler.ApiUtils;
import com.dalvorio.app.main.utils.ZemSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * Sends credit of the user's account to another account (API operation balance_transfer)
 * and shows the server's reply.
 */
public class BalanceTransfer extends AppCompatActivity {
    ZemSettings settings;
    EditText edReceiver;
    EditText edAmount;
    TextView msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_transfer);
        settings = new ZemSettings(this);

        edReceiver = (EditText) findViewById(R.id.edReceiver);
        edAmount = (EditText) findViewById(R.id.edAmount);
        msg = (TextView) findViewById(R.id.msg);
        findViewById(R.id.btnTransfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transfer();
            }
        });
    }

    /**
     * Sends the transfer of the form; an empty field sends nothing.
     */
    void transfer() {
        String receiver = edReceiver.getText().toString().trim();
        String amount = edAmount.getText().toString().trim();
        if (receiver.isEmpty() || amount.isEmpty()) {
            Toast.makeText(this, R.string.transfer_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json_request = new JSONObject();
        try {
            json_request.put("OperationName", "balance_transfer");
            JSONObject json_data = new JSONObject();
            json_data.put("username", settings.getSipUser());
            json_data.put("password", settings.getSipPass());
            json_data.put("receiver", receiver);
            json_data.put("amount", amount);
            json_request.put("data", json_data);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        ApiUtils.operation(settings.get_api_ip(), json_request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        try {
                            msg.setText(new JSONObject(response).getString("message"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
}
