/*
 * Shows a two-option choice dialog with one row per option, each row with an image that marks the
 * choice. A Builder keeps the context, a starting choice stype (1 for the rel_man row, 2 for
 * rel_woman) and an optional dismiss listener. creat inflates the layout, binds the views onto the
 * builder, builds the dialog and marks the starting choice. Tapping a row marks it, stores 1 or 2
 * in stype and dismisses the dialog, so a dismiss listener can read the pick through getStype.
 */
package com.lanletix.onlineteacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class SexChooseDialog extends Dialog {

    protected SexChooseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SexChooseDialog(Context context) {
        super(context);
    }

    public SexChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        @Bind(R.id.rel_man) RelativeLayout rel_man;
        @Bind(R.id.rel_woman) RelativeLayout rel_woman;
        @Bind(R.id.img_man) ImageView img_man;
        @Bind(R.id.img_woman) ImageView img_woman;
        Context context;
        SexChooseDialog dialog;
        DialogInterface.OnDismissListener dismissListener;
        /**
         * Holds the starting and then the chosen option; creat marks an image only for 1 or 2, and
         * any other value leaves both images as the layout draws them.
         */
        int stype = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, int which) {
            this.context = context;
            this.stype = which;
        }

        public SexChooseDialog creat() {
            View view = LayoutInflater.from(context).inflate(R.layout.sex_change_layout, null);
            ButterKnife.bind(this, view);
            rel_woman.setOnClickListener(listener);
            rel_man.setOnClickListener(listener);
            dialog = new SexChooseDialog(context, R.style.myDialog);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // For example, a screen 1080 px wide gives a dialog 864 px wide; the cast drops any
            // fraction.
            lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
            dialogWindow.setAttributes(lp);
            // The listener is copied onto the dialog here, so setOndismissListener must be called
            // before creat to take effect.
            dialog.setOnDismissListener(dismissListener);
            dialog.setContentView(view);
            if (this.stype == 1) {
                init();
                chooseWhich(img_man);
            } else if (this.stype == 2) {
                init();
                chooseWhich(img_woman);
            }
            return dialog;
        }

        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View view) {
                init();
                switch (view.getId()) {
                    case R.id.rel_man:
                        chooseWhich(img_man);
                        // stype is updated before dismiss, so a dismiss listener that calls
                        // getStype sees the new choice.
                        stype = 1;
                        dialog.dismiss();
                        break;
                    case R.id.rel_woman:
                        chooseWhich(img_woman);
                        stype = 2;
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };

        private void init() {
            img_man.setImageResource(R.drawable.pay_r4_c2);
        }

        private void chooseWhich(ImageView img) {
            img.setImageResource(R.drawable.pay_r2_c2);
        }

        public int getStype() {
            return stype;
        }

        /**
         * Keeps only the first listener given; later calls are ignored while one is set.
         */
        public void setOndismissListener(DialogInterface.OnDismissListener listener) {
            if (dismissListener == null)
                dismissListener = listener;
        }
    }
}
