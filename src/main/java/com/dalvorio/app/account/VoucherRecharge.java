/*
 * A form screen that trims a voucher PIN, wraps it in a JSON object under the key pin, and hands
 * it to ApiUtils.accountOperation as the voucher_recharge operation, along with the stored
 * settings and the message view. onCreate must run first, since recharge reads the field and
 * settings it sets up.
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
        // Built from this activity and passed to accountOperation with the request.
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
        // Trimmed, so a PIN of only spaces is treated as empty and nothing is sent.
        String pin = edPin.getText().toString().trim();
        if (pin.isEmpty()) {
            Toast.makeText(this, R.string.voucher_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject json_data = new JSONObject();
        try {
            json_data.put("pin", pin);
        } catch (Exception ex) {
            ex.printStackTrace();
            // On a failed put the request is dropped instead of being sent without a PIN.
            return;
        }
        ApiUtils.accountOperation(settings, "voucher_recharge", json_data, msg);
    }
}
