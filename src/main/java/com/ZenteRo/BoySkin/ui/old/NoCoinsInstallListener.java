/*
 * Only dismisses its dialog; the No button of the no-coins dialog raised by install.
 */
package com.ZenteRo.BoySkin.ui.old;

import android.content.DialogInterface;

public final class NoCoinsInstallListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
