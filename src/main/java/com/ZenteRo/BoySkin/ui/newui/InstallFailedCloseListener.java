/*
 * Click handler for the install-failure dialog's button; it only dismisses the dialog and leaves
 * the screen open.
 */
package com.ZenteRo.BoySkin.ui.newui;

import dialog.DialogController;

public final class InstallFailedCloseListener implements DialogController.OnButtonClickListener {

    @Override
    public final void onButtonClick(DialogController dialogController) {
        dialogController.dismiss();
    }
}
