/*
 * Wraps one Dialog whose views are looked up once in the constructor. The setters change those
 * views directly, so they work before or after show(). The click handlers are set up once and read
 * positiveListener only when pressed, so the listener may be set or replaced at any time before
 * the press.
 */
package com.dalvorio.app.main.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalvorio.app.R;

/**
 * A small message dialog with a title, a description, a positive button and an optional
 * negative button. Either button closes it; the positive one then tells its listener.
 */
public class AwesomeDialogue {

    /**
     * Told when the positive button is pressed.
     */
    public interface OnPositiveDialogListener {
        void onPositiveButtonListener();
    }

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView descriptionView;
    private final Button positiveButton;
    private final Button negativeButton;
    private OnPositiveDialogListener positiveListener;

    public AwesomeDialogue(Context context) {
        dialog = new Dialog(context);
        // The title feature has to be requested before setContentView. The dialog's own title bar
        // is dropped because the layout carries its own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.awesome_dialogue);
        titleView = (TextView) dialog.findViewById(R.id.dialogue_title);
        descriptionView = (TextView) dialog.findViewById(R.id.dialogue_description);
        positiveButton = (Button) dialog.findViewById(R.id.dialogue_positive);
        negativeButton = (Button) dialog.findViewById(R.id.dialogue_negative);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so a dialog the listener opens is not
                // left under this one. With no listener set, the button only closes.
                dialog.dismiss();
                if (positiveListener != null)
                    positiveListener.onPositiveButtonListener();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setDescription(String text) {
        descriptionView.setText(text);
    }

    public void setPositiveButtonText(String text) {
        positiveButton.setText(text);
    }

    public void show() {
        dialog.show();
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button leaves no empty space in the layout.
     */
    public void showNegativeButton(boolean show) {
        negativeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnPositiveButtonListener(OnPositiveDialogListener listener) {
        positiveListener = listener;
    }
}
