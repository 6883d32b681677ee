/*
 * Click listener attached to the dialog's link view, holding a reference to the owning dialog.
 */
package com.welnerel.apiadapter.huawei;

import android.view.View;

class LinkClickListener implements View.OnClickListener {
    final MyBaseDialog baseDialog;

    LinkClickListener(MyBaseDialog baseDialog) {
        this.baseDialog = baseDialog;
    }

    @Override
    public void onClick(View view) {
    }
}
