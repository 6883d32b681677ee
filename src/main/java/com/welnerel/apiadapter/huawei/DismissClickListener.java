package com.welnerel.apiadapter.huawei;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MyBaseDialog outer;

    DismissClickListener(MyBaseDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.dialog.dismiss();
    }
}
