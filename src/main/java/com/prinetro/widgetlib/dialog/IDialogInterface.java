package com.prinetro.widgetlib.dialog;

public interface IDialogInterface {

    /**
     * Told which button of the dialog was tapped, by its view id.
     */
    interface OnClickListener {
        void onClick(CommonDialog dialog, int id);
    }
}
