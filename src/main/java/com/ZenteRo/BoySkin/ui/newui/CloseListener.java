package com.ZenteRo.BoySkin.ui.newui;

import dialog.DialogController;

// Closes the maps detail screen once the dialog is dismissed
public final class CloseListener implements DialogController.OnDismissListener {

    public final DetailMapsActivityNew.DetailMapsHost host;

    public CloseListener(DetailMapsActivityNew.DetailMapsHost host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogController dialog) {
        // Runs on every dismissal, however the dialog was closed, and ends the host activity.
        host.activity.finish();
    }
}
