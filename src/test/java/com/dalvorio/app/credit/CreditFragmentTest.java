/*
 * Drives the credit tab's rates dialog from sign-in to reply. Each test signs in through the
 * OperatorStandIn rule, hosts a fresh CreditFragment in a bare AppCompatActivity, opens the rates
 * dialog, types a prefix, presses ok and returns whatever text the dialog's msg view ends up
 * showing. The first test also reads the rule's api.log, which shows the request the fragment
 * actually sent.
 */
package com.dalvorio.app.credit;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.app.OperatorStandIn;
import com.dalvorio.app.R;
import com.dalvorio.app.testutil.Ui;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CreditFragmentTest {
    @Rule
    public OperatorStandIn operator = new OperatorStandIn();

    @Test
    public void searchSendsSevenDigitsAndShowsRateOfLongestPrefix() throws Exception {
        // The input has eight digits, but the logged rate_chart request carries only the first
        // seven, 2519112. Because rows returns every line of api.log, the singleton list also
        // proves exactly one request went out.
        assertEquals("Rate: 0.046 USD/min", search("25191123"));
        assertEquals(Collections.singletonList("rate_chart {\"prefix\":\"2519112\"}"), operator.rows("api.log"));
    }

    @Test
    public void unknownPrefixShowsServerMessage() throws Exception {
        // Eleven digits go in and the message quotes 9991234, the first seven. So the cut to seven
        // digits also applies when the server finds no rate.
        assertEquals("No rate found for prefix 9991234", search("99912345678"));
    }

    /** Searches the prefix in the credit tab's rates dialog and returns the reply it shows. */
    private String search(String prefix) throws Exception {
        operator.signIn("z251911234567", "alice-pass");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CreditFragment fragment = new CreditFragment();
        // commitNow attaches the fragment synchronously, so getView on the next line is already
        // non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.getView().findViewById(R.id.showRates).performClick();

        // The click opens the dialog, which is the latest one Robolectric recorded.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edPrefix)).setText(prefix);
        dialog.findViewById(R.id.ok).performClick();
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        // The reply arrives asynchronously; polling until msg has any text means an empty msg
        // still counts as waiting.
        Ui.until(() -> msg.length() > 0);
        return msg.getText().toString();
    }
}
