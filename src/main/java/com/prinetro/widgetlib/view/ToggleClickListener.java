package com.prinetro.widgetlib.view;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final OpenCloseStateView view;

    ToggleClickListener(OpenCloseStateView view) {
        this.view = view;
    }

    /**
     * A tap flips the state, redraws the text and icon, then tells the listener if there is one.
     */
    @Override
    public void onClick(View v) {
        view.state = !view.state;
        view.refreshViews();
        if (view.listener != null) {
            view.listener.onStateChanged(view.state);
        }
    }
}
