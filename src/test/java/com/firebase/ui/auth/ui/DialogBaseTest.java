/*
 * Checks under Robolectric that DialogBase.finish, with the dialog shown in a plain
 * FragmentActivity, hands the given result code and the same Intent instance to its host and
 * finishes it.
 */
package com.firebase.ui.auth.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBaseTest {

    @Test
    public void finishSetsTheResultAndClosesTheHost() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        DialogBase dialog = new DialogBase();
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // Runs the show transaction now, so the dialog is attached to the host before finish is
        // called.
        host.getSupportFragmentManager().executePendingTransactions();

        Intent data = new Intent().putExtra("number", "251911234567");
        dialog.finish(Activity.RESULT_OK, data);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertSame(data, shadowOf(host).getResultIntent());
    }
}
