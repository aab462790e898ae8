/*
 * Wraps a Dialog built from dialog_controller and forwards its two button clicks and its dismissal
 * to listeners held in public fields. The listeners are read at event time, so they can be set or
 * changed any time after construction; a null listener makes that event do nothing.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ZenteRo.BoySkin.R;

/**
 * The new screens' dialog: a title, a description, a button and an optional second button, each
 * button handing this controller to its listener.
 */
public final class DialogController {

    public interface OnButtonClickListener {
        void onButtonClick(DialogController dialogController);
    }

    public interface OnDismissListener {
        void onDismiss(DialogController dialog);
    }

    /**
     * Each listener receives this controller, so from inside the callback it can call dismiss() or
     * change the texts.
     */
    public OnButtonClickListener buttonListener;
    public OnButtonClickListener negativeListener;
    public OnDismissListener dismissListener;

    public final Dialog dialog;
    public final TextView titleText;
    public final TextView descriptionText;
    public final Button button;
    public final Button negativeButton;

    public DialogController(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_controller);
        titleText = dialog.findViewById(R.id.dialog_title);
        descriptionText = dialog.findViewById(R.id.dialog_description);
        button = dialog.findViewById(R.id.dialog_button);
        negativeButton = dialog.findViewById(R.id.dialog_negative_button);
        // Clicking a button does not close the dialog; a listener must call dismiss() itself.
        button.setOnClickListener(view -> {
            if (buttonListener != null) {
                buttonListener.onButtonClick(this);
            }
        });
        negativeButton.setOnClickListener(view -> {
            if (negativeListener != null) {
                negativeListener.onButtonClick(this);
            }
        });
        // Fires for dismiss() and for every other way the dialog closes, such as back or a tap
        // outside, when those are allowed.
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        });
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setDescriptionText(String text) {
        descriptionText.setText(text);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    /** The second button shows only once it has a text. */
    public void setNegativeText(String text) {
        negativeButton.setText(text);
        // Nothing here hides it again, so even an empty text leaves the button shown.
        negativeButton.setVisibility(View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
