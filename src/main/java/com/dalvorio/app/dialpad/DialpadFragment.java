/*
 * The number being dialled lives only in numberView. Digit keys append their label, delete drops
 * the last character, and the number is replaced by a ContactListActivity result or by
 * StaticVars.carryNum, which is taken once on resume. One click handler serves every button and
 * tells them apart by id. Calling strips formatting, saves the number as the last dialled number
 * in ZemSettings, then asks SipProfile to place the call.
 */
package com.dalvorio.app.dialpad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvorio.app.R;
import com.dalvorio.app.contacts.activity.ContactListActivity;
import com.dalvorio.app.main.utils.StaticVars;
import com.dalvorio.app.main.utils.ZemSettings;
import com.dalvorio.app.sipcore.engine.SipProfile;

/**
 * Tab 1 of the main screen: a number with digit keys and delete, a contacts button that fetches
 * a number, and the call button. A number carried in StaticVars.carryNum is taken on resume.
 */
public class DialpadFragment extends Fragment implements View.OnClickListener {

    /**
     * This is the same 777 that ChatActivity checks for its low-cost call result.
     */
    private static final int REQUEST_NUMBER = 777;
    private TextView numberView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialpad, container, false);
        numberView = (TextView) view.findViewById(R.id.dialpad_number);
        ViewGroup keys = (ViewGroup) view.findViewById(R.id.dialpad_keys);
        // Every child of dialpad_keys is treated as a digit key; onClick's default case casts it
        // to Button.
        for (int i = 0; i < keys.getChildCount(); i++) {
            keys.getChildAt(i).setOnClickListener(this);
        }
        view.findViewById(R.id.dialpad_delete).setOnClickListener(this);
        view.findViewById(R.id.dialpad_contacts).setOnClickListener(this);
        view.findViewById(R.id.dialpad_call).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(StaticVars.carryNum)) {
            numberView.setText(StaticVars.carryNum);
            // Emptied after use, so the number is shown once and a later resume keeps what the
            // user typed.
            StaticVars.carryNum = "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled contact pick leaves the number as it was.
        if (requestCode == REQUEST_NUMBER && resultCode == Activity.RESULT_OK && data != null) {
            numberView.setText(data.getStringExtra("number"));
        }
    }

    @Override
    public void onClick(View view) {
        CharSequence number = numberView.getText();
        switch (view.getId()) {
            case R.id.dialpad_delete:
                if (number.length() > 0) {
                    numberView.setText(number.subSequence(0, number.length() - 1));
                }
                break;
            case R.id.dialpad_contacts:
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), ContactListActivity.class), REQUEST_NUMBER);
                break;
            case R.id.dialpad_call:
                call(number.toString());
                break;
            default:
                // Any other view is a key whose label is appended; for example, "5" after "12"
                // gives "125".
                numberView.append(((Button) view).getText());
                break;
        }
    }

    /**
     * Spaces, dashes and brackets of a number taken from the contacts are not dialled.
     */
    private void call(String number) {
        // Example: "(030) 123-45 67" becomes "0301234567"; a plus sign and any other character
        // stay.
        String dialled = number.replaceAll("[\\s()-]", "");
        // Checked after stripping, so a number made only of spaces or dashes is refused as well.
        if (dialled.isEmpty()) {
            Toast.makeText(getActivity(), R.string.dialpad_no_number, Toast.LENGTH_SHORT).show();
            return;
        }
        ZemSettings settings = new ZemSettings(getActivity());
        // The number is saved before the call is placed.
        settings.setLastDialedNumber(dialled);
        settings.save();
        SipProfile.getInstance().makeCall(dialled, getActivity());
    }
}
