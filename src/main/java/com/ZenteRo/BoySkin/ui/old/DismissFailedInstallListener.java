/*
 * Dismisses the dialog it is attached to and ignores which button was pressed.
 */
package com.ZenteRo.BoySkin.ui.old;

import android.content.DialogInterface;

public final class DismissFailedInstallListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
