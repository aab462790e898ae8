/*
 * Only dismisses the given dialog; it is set on the install-failed dialog in coin mode.
 */
package com.ZenteRo.BoySkin.ui.newui;

import dialog.DialogController;

public final class InstallFailedDismissCoins implements DialogController.OnButtonClickListener {

    @Override
    public final void onButtonClick(DialogController alertDialogController) {
        alertDialogController.dismiss();
    }
}
