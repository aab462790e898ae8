/*
 * Only dismisses the given dialog; it is set on the install-failed dialog outside coin mode.
 */
package com.ZenteRo.BoySkin.ui.newui;

import dialog.DialogController;

public final class InstallFailedDismissDirect implements DialogController.OnButtonClickListener {

    @Override
    public final void onButtonClick(DialogController alertDialogController) {
        alertDialogController.dismiss();
    }
}
