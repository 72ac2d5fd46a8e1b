/*
 * Shows the account credit screen, whose three buttons open balance transfer, voucher recharge or
 * a rate lookup dialog. Clicks arrive through the generated view binder, which onCreateView
 * attaches with ButterKnife.bind and onDestroy releases. The rate dialog builds a rate_chart JSON
 * request from a number prefix, encrypts it with WelcomeActivity.encKey, Base64-encodes it and
 * posts it through ApiUtils on an io thread, then writes the reply into the dialog's message text
 * on the main thread.
 */
package com.dalvorio.app.credit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvorio.app.R;
import com.dalvorio.app.account.BalanceTransfer;
import com.dalvorio.app.account.VoucherRecharge;
import com.dalvorio.app.main.activity.WelcomeActivity;
import com.dalvorio.app.main.requestHandler.ApiUtils;
import com.dalvorio.app.main.requestHandler.RateChartResponse;
import com.dalvorio.app.main.utils.Encryption;
import com.dalvorio.app.main.utils.JsonParser;
import com.dalvorio.app.main.utils.KeyboardControl;
import com.dalvorio.app.main.utils.ZemSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class CreditFragment extends Fragment {
    String logTag = "CreditFragment";
    /**
     * Created in onCreateView from the host activity.
     */
    ZemSettings settings;
    Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit, null);
        ButterKnife.bind(this, view);
        settings = new ZemSettings(getActivity());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(logTag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(logTag, "onResume");
    }

    @OnClick(R.id.showRates)
    void onShowRatesClick() {
        showRatesDialog(getActivity());
    }

    @OnClick(R.id.balanceTransfer)
    void openBalanceTransfer() {
        Intent balTrans = new Intent(getActivity(), BalanceTransfer.class);
        startActivity(balTrans);
        // Applied right after startActivity so the new screen slides in instead of using the
        // default transition.
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @OnClick(R.id.topup)
    void openVoucherRecharge() {
        Intent voucherRecharge = new Intent(getActivity(), VoucherRecharge.class);
        startActivity(voucherRecharge);
        getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The dialog stays open until Cancel is pressed; each Search sends a new request and replaces
     * the message text with the latest reply.
     */
    void showRatesDialog(final Context con) {
        LayoutInflater inflater = LayoutInflater.from(con);
        View dialogLayout = inflater.inflate(R.layout.rates_dlg, null);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(new ContextThemeWrapper(con, R.style.myDialog));
        alertBuilder.setView(dialogLayout);
        // Views are looked up after show() because the dialog's content only exists once it is
        // shown; setCancelable(false) stops back presses and outside touches from closing it.
        final AlertDialog dialog = alertBuilder.show();
        dialog.setCancelable(false);

        final TextView title = (TextView) dialog.findViewById(R.id.title);
        final TextView msg = (TextView) dialog.findViewById(R.id.msg);
        final EditText edPrefix = (EditText) dialog.findViewById(R.id.edPrefix);
        final TextView btnCancel = (TextView) dialog.findViewById(R.id.cancel);
        final TextView btnOk = (TextView) dialog.findViewById(R.id.ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String prefix = edPrefix.getText().toString().trim();
                // Prefixes longer than 7 characters are cut, so "123456789" is sent as "1234567".
                if (prefix.length() > 7)
                    prefix = prefix.substring(0, Math.min(prefix.length(), 7));
                JSONObject json_request = new JSONObject();
                try {
                    json_request.put("OperationName", "rate_chart");
                    JSONObject json_data = new JSONObject();
                    json_data.put("prefix", prefix);
                    json_request.put("data", json_data);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // If building the JSON fails, nothing is sent.
                    return;
                }
                // The request is encrypted and the result Base64-encoded with DEFAULT flags before
                // posting.
                String enc = Encryption.EncryptOrDecrypt(json_request.toString(), WelcomeActivity.encKey);
                String postData = new String(Base64.encode(enc.getBytes(), Base64.DEFAULT));
                // subscribeOn moves the network call onto the io scheduler and observeOn brings
                // the reply back to the main thread, where touching msg is allowed.
                ApiUtils.getAPIService(new ZemSettings(getActivity()).get_api_ip()).operation(postData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<String>() {
                            @Override
                            public void onNext(String response) {
                                Log.e("response code", "==" + response);
                                try {

                                    RateChartResponse rateChartResponse = JsonParser.getParser().fromJson(response, RateChartResponse.class);
                                    // Only response_code "3" shows a rate; any other code shows
                                    // the server's message instead.
                                    if (rateChartResponse != null && "3".equals(rateChartResponse.response_code)) {
                                        // The "#.###" pattern keeps at most three decimals and
                                        // drops trailing zeros, so a voice_rate of "0.0214" is
                                        // shown as "Rate: 0.021 USD/min" and "0.01000" as "Rate:
                                        // 0.01 USD/min".
                                        DecimalFormat df = new DecimalFormat("#.###");
                                        msg.setText("Rate: " + df.format(Float.valueOf(rateChartResponse.voice_rate)) + " USD/min");
                                    } else {
                                        msg.setText(rateChartResponse.message);
                                    }
                                } catch (Exception ex) {
                                    // A parse failure, a missing response or a non-numeric
                                    // voice_rate is only logged, and the message text stays
                                    // unchanged.
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network or server error is only logged, and the dialog keeps
                                // its previous message.
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing so it does not stay open over the
                // fragment.
                KeyboardControl.hideKeyboard(getActivity(), v);
                dialog.dismiss();
            }
        });

        // Labels are set in code after the listeners, replacing any text the rates_dlg layout
        // gives these views.
        title.setText("To see rates enter prefix");
        btnCancel.setText("Cancel");
        btnOk.setText("Search");
    }

}
