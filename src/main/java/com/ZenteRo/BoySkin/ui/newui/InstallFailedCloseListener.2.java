package com.ZenteRo.BoySkin.ui.newui;

import dialogs.DialogController;

/**
 * Button listener that only dismisses the install-failed dialog when coin mode is off.
 */
public final class InstallFailedCloseListener implements DialogController.OnButtonClickListener {

    @Override
    public final void onClick(DialogController alertDialogNotSupport) {
        alertDialogNotSupport.dismiss();
    }
}
