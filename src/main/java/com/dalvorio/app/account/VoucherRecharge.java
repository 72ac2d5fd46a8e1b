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
 * Recharges the user's account with a voucher PIN (API operation voucher_recharge) and shows
 * the server's reply.
 */
public class VoucherRecharge extends AppCompatActivity {
    ZemSettings settings;
    EditText edPin;
    TextView msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_recharge);
        settings = new ZemSettings(this);

        edPin = (EditText) findViewById(R.id.edPin);
        msg = (TextView) findViewById(R.id.msg);
        findViewById(R.id.btnRecharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
    }

    /**
     * Sends the voucher PIN of the form; an empty PIN sends nothing.
     */
    void recharge() {
        String pin = edPin.getText().toString().trim();
        if (pin.isEmpty()) {
            Toast.makeText(this, R.string.voucher_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json_request = new JSONObject();
        try {
            json_request.put("OperationName", "voucher_recharge");
            JSONObject json_data = new JSONObject();
            json_data.put("username", settings.getSipUser());
            json_data.put("password", settings.getSipPass());
            json_data.put("pin", pin);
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
