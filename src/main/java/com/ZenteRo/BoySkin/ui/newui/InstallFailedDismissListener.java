/*
 * Click handler for the install-failure dialog's button; dismisses that dialog and nothing more,
 * leaving the screen open.
 */
package com.ZenteRo.BoySkin.ui.newui;

import dialog.DialogController;

public final class InstallFailedDismissListener implements DialogController.OnButtonClickListener {

    @Override
    public final void onButtonClick(DialogController dialogController) {
        dialogController.dismiss();
    }
}
