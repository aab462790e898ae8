/*
 * Dismisses the dialog when clicked; the download button's no-coins dialog uses it for No.
 */
package com.ZenteRo.BoySkin.ui.old;

import android.content.DialogInterface;

public final class CoinsDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface aDialog, int n) {
        aDialog.dismiss();
    }
}
