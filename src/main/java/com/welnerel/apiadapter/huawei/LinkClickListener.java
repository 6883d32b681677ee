package com.welnerel.apiadapter.huawei;

import android.view.View;

class LinkClickListener implements View.OnClickListener {
    final MyBaseDialog outer;

    LinkClickListener(MyBaseDialog outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
    }
}
