/*
 * Dismisses the owning MyBaseDialog's Dialog when its dismiss button is clicked.
 */
package com.welnerel.apiadapter.huawei;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MyBaseDialog baseDialog;

    DismissClickListener(MyBaseDialog baseDialog) {
        this.baseDialog = baseDialog;
    }

    @Override
    public void onClick(View view) {
        baseDialog.dialog.dismiss();
    }
}
