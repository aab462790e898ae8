package com.ZenteRo.BoySkin.ui.newui;

import dialogs.DialogController;

/**
 * Button listener that only dismisses the install-failed dialog on the coin-gated path.
 */
public final class InstallFailedDismissListener implements DialogController.OnButtonClickListener {

    @Override
    public final void onClick(DialogController alertDialogNotSupport) {
        alertDialogNotSupport.dismiss();
    }
}
