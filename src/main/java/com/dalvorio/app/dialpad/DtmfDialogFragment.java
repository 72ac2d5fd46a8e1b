package com.dalvorio.app.dialpad;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvorio.app.R;

import org.pjsip.pjsua2.Call;

/**
 * The keypad shown during a call: each key sends its digit on the call (as DTMF) and adds it to
 * the digits shown above the keys.
 */
public class DtmfDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String ARG_CALL_ID = "callId";
    private TextView digitsView;

    public static DtmfDialogFragment newInstance(int callId) {
        DtmfDialogFragment fragment = new DtmfDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CALL_ID, callId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dtmf, container, false);
        digitsView = (TextView) view.findViewById(R.id.dtmf_digits);
        ViewGroup keys = (ViewGroup) view.findViewById(R.id.dtmf_keys);
        for (int i = 0; i < keys.getChildCount(); i++) {
            keys.getChildAt(i).setOnClickListener(this);
        }
        return view;
    }

    /**
     * A key of a call that has ended sends nothing.
     */
    @Override
    public void onClick(View key) {
        String digit = ((Button) key).getText().toString();
        digitsView.append(digit);
        Call call = Call.lookup(getArguments().getInt(ARG_CALL_ID));
        if (call != null) {
            try {
                call.dialDtmf(digit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
