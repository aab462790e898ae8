/*
 * Dismisses whichever dialog it is attached to.
 */
package u2;

import android.content.DialogInterface;

/** Close button of the old map screen's install dialog; it only dismisses the dialog. */
public final class CloseListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so every click closes the dialog.
        dialogInterface.dismiss();
    }
}
