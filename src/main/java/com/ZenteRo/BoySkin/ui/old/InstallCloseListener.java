/*
 * Dialog button handler that only dismisses its dialog; DetailSkinActivity uses it for a Close
 * button.
 */
package com.ZenteRo.BoySkin.ui.old;

import android.content.DialogInterface;

public final class InstallCloseListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
