/*
 * Builds a custom Dialog from resources looked up by name in the app package, such as the mydialog
 * style, the my_base_dialog layout and the view ids. The constructors inflate the views and then
 * attach the click listeners, so the views must exist before the listeners are set. showDialog
 * shows the dialog and sizes its window to a fraction of the screen, chosen by orientation.
 */
package com.welnerel.apiadapter.huawei;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MyBaseDialog {

    public static final int VERSION_WARNING_TYPE = 1;
    Activity activity = null;
    ImageView dismissButton = null;
    TextView linkView = null;
    TextView titleView = null;
    TextView contentView = null;

    Dialog dialog = null;

    public MyBaseDialog(Context activity) {
        // Type 0 keeps the layout's own texts and leaves the link visible.
        this.initViews(activity, 0);
        this.setMyBaseDialogOnClickListener();
    }

    public MyBaseDialog(Context activity, int dialogType) {
        this.initViews(activity, dialogType);
        this.setMyBaseDialogOnClickListener();
    }

    private void initViews(Context activity, int dialogType) {
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) activity;
        this.dialog = new Dialog(activity,
                this.getResId("mydialog",
                        "style",
                        activity));
        View view = LayoutInflater.from(activity).inflate(this.getResId("my_base_dialog",
                "layout",
                activity), null, false);
        this.dismissButton = view.findViewById(this.getResId("dismiss",
                "id",
                activity));
        this.linkView = view.findViewById(this.getResId("dialog_link",
                "id",
                activity));
        this.contentView = view.findViewById(this.getResId("dialog_txt_content",
                "id",
                activity));
        this.titleView = view.findViewById(this.getResId("dialog_txt_title",
                "id",
                activity));
        this.dialog.setContentView(view);

        // Type 1 hides the link and fills in a fixed title and a notice about the HMS APK version.
        if (dialogType == MyBaseDialog.VERSION_WARNING_TYPE) {
            this.linkView.setVisibility(View.GONE);
            this.contentView.setText("您的HMSAPK低于3.0.3版本,请到\"华为账号-个人信息-实名认证\" 页面进行实名认证");
            this.titleView.setText("友情提示");
        }
    }

    public static int getScreenHeight(Context activity) {
        return activity.getResources()
                .getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context activity) {
        return activity.getResources()
                .getDisplayMetrics().widthPixels;
    }

    public boolean checkOrientationLandscape(Activity activity) {
        // Any orientation other than landscape, including undefined, counts as not landscape.
        switch (activity.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return true;
            case Configuration.ORIENTATION_PORTRAIT:
                return false;
        }
        return false;
    }

    public void dismissDialog() {
        this.dialog.dismiss();
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the context's
     * package.
     */
    public int getResId(String name, String type, Context activity) {
        return activity.getResources()
                .getIdentifier(name,
                        type,
                        activity.getPackageName());
    }

    public void setMyBaseDialogOnClickListener() {
        this.dismissButton.setOnClickListener(new DismissClickListener(this));
        this.linkView.setOnClickListener(new LinkClickListener(this));
    }

    public void showDialog() {
        this.dialog.show();
        if (this.checkOrientationLandscape(this.activity)) {
            // Integer math divides first. A 1920x1080 landscape screen gives 1920/9=213, times 4
            // is 852 wide, and 1080/6=180, times 3 is 540 high.
            this.dialog.getWindow().setLayout(this.getScreenWidth(this.activity) / 9 * 4,
                    this.getScreenHeight(this.activity) / 6 * 3);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // A 1080x1920 portrait screen gives 1080/8=135, times 6 is 810 wide, and 1920/10=192,
            // times 3 is 576 high.
            this.dialog.getWindow().setLayout(this.getScreenWidth(this.activity) / 8 * 6,
                    this.getScreenHeight(this.activity) / 10 * 3);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
