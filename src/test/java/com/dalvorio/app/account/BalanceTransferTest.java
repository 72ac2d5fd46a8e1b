/*
 * Signs in Alice, transfers 5 to Bob's number through the activity, and checks both the reply text
 * and the server's accounts file. The account rows are read from the rule's copied data folder
 * after the reply has appeared.
 */
package com.dalvorio.app.account;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.app.OperatorStandIn;
import com.dalvorio.app.R;
import com.dalvorio.app.testutil.Ui;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalanceTransferTest {
    @Rule
    public OperatorStandIn operator = new OperatorStandIn();

    @Test
    public void transferMovesAmountAndShowsReply() throws Exception {
        // signIn must come first, because the activity works from the loaded config and saved
        // account.
        operator.signIn("z251911234567", "alice-pass");
        BalanceTransfer activity = Robolectric.buildActivity(BalanceTransfer.class).setup().get();
        ((EditText) activity.findViewById(R.id.edReceiver)).setText("251922345678");
        ((EditText) activity.findViewById(R.id.edAmount)).setText("5");
        activity.findViewById(R.id.btnTransfer).performClick();

        TextView msg = (TextView) activity.findViewById(R.id.msg);
        Ui.until(() -> msg.length() > 0);
        assertEquals("Transferred 5.00 USD to 251922345678. Your balance: 15.00 USD", msg.getText().toString());
        // Alice goes from 20.00 to 15.00, and Bob from 3.50 (his balance in the voucher tests) to
        // 8.50.
        assertEquals(Arrays.asList("z251911234567 alice-pass 15.00", "z251922345678 bob-pass 8.50"),
                operator.rows("accounts.txt"));
    }
}
