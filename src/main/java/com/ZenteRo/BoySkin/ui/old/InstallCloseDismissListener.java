/*
 * Dismisses the dialog when clicked; serves as Close on the coin-gated install failure dialog.
 */
package com.ZenteRo.BoySkin.ui.old;

import android.content.DialogInterface;

public final class InstallCloseDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface aDialog, int n) {
        aDialog.dismiss();
    }
}
