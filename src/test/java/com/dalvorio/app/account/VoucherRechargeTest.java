/*
 * Each test signs in Bob, builds a fresh VoucherRecharge screen, and checks the reply text and the
 * server's files. The recharge helper types a PIN, clicks, and waits for the message view.
 */
package com.dalvorio.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dalvorio.app.OperatorStandIn;
import com.dalvorio.app.R;
import com.dalvorio.app.testutil.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoucherRechargeTest {
    @Rule
    public OperatorStandIn operator = new OperatorStandIn();
    private VoucherRecharge activity;

    @Before
    public void setUp() {
        operator.signIn("z251922345678", "bob-pass");
        activity = Robolectric.buildActivity(VoucherRecharge.class).setup().get();
    }

    @Test
    public void emptyPinSendsNothing() throws Exception {
        // An empty PIN only shows the voucher_empty toast.
        activity.findViewById(R.id.btnRecharge).performClick();
        assertEquals(activity.getString(R.string.voucher_empty), ShadowToast.getTextOfLatestToast());

        // Bob's 3.50 plus the 10.00 voucher gives 13.50.
        assertEquals("Recharged 10.00 USD. Your balance: 13.50 USD", recharge("4815162342"));
        // api.log holds one data line after two clicks, so only the recharge with a PIN reached
        // the server.
        assertEquals(1, operator.rows("api.log").size());
    }

    @Test
    public void usedVoucherIsRefused() throws Exception {
        assertEquals("Voucher 2718281828 has already been used", recharge("2718281828"));
        // After the refusal Bob's row still holds 3.50.
        assertTrue(operator.rows("accounts.txt").contains("z251922345678 bob-pass 3.50"));
    }

    private String recharge(String pin) throws Exception {
        ((EditText) activity.findViewById(R.id.edPin)).setText(pin);
        activity.findViewById(R.id.btnRecharge).performClick();
        TextView msg = (TextView) activity.findViewById(R.id.msg);
        // The wait ends as soon as the message view has any text, whether success or refusal.
        Ui.until(() -> msg.length() > 0);
        return msg.getText().toString();
    }
}
