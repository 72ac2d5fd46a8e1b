/*
 * A form screen that packs a receiver and an amount into a JSON object and hands it, with the
 * stored settings and the message view, to ApiUtils.accountOperation under the operation name
 * balance_transfer. onCreate must run first, since it builds the settings and finds the fields
 * that transfer reads. The button's click handler is the only caller of transfer.
 */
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

import org.json.JSONObject;

/**
 * Sends credit of the user's account to another account (API operation balance_transfer)
 * and shows the server's reply.
 */
public class BalanceTransfer extends AppCompatActivity {
    /**
     * Built in onCreate from this activity and passed to accountOperation with each request.
     */
    ZemSettings settings;
    EditText edReceiver;
    EditText edAmount;
    /**
     * Passed to accountOperation together with the request data.
     */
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
        // Both fields are trimmed, so a field holding only spaces counts as empty and is refused
        // below.
        String receiver = edReceiver.getText().toString().trim();
        String amount = edAmount.getText().toString().trim();
        if (receiver.isEmpty() || amount.isEmpty()) {
            Toast.makeText(this, R.string.transfer_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json_data = new JSONObject();
        try {
            json_data.put("receiver", receiver);
            // The amount is sent as trimmed text, not as a number; for example " 10 " goes out as
            // "10".
            json_data.put("amount", amount);
        } catch (Exception ex) {
            // If a put fails, the request is dropped rather than sent half-filled.
            ex.printStackTrace();
            return;
        }
        // The operation name and the JSON keys receiver and amount must match what the server
        // expects for a transfer.
        ApiUtils.accountOperation(settings, "balance_transfer", json_data, msg);
    }
}
