/*
 * Shows a dialog in which the user picks one of seven education levels, marking the picked row's
 * icon and reporting the choice. Builder inflates the layout, binds its views, pre-marks the row
 * whose string resource equals the optional starting value, hooks one shared click listener to all
 * seven rows and sizes the window to 80% of the screen width. A click resets every icon, marks the
 * clicked one, stores a label and a level code from 1 to 7, then dismisses. The caller reads
 * getWhich and getCode, for example from the dismiss listener, which must be set before creat.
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
import com.lanletix.onlineteacher.util.Util;

/**
 * Dialog subclass that adds nothing of its own; Builder builds it with the theme constructor.
 */
public class EducationChooseDialog extends Dialog {
    public EducationChooseDialog(Context context) {
        super(context);
    }

    public EducationChooseDialog(Context context, int theme) {
        super(context, theme);
    }

    protected EducationChooseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Holds the state for one dialog: creat must run before any click reaches the listener, and
     * the dismiss listener must be registered before creat, because creat hands it to the dialog
     * only once.
     */
    public static class Builder {
        Context context;
        EducationChooseDialog dialog;
        /**
         * Optional starting value from the two-argument constructor; it only pre-marks an icon and
         * never becomes chooseWhich, so getWhich returns null and getCode returns 0 until a row is
         * clicked.
         */
        String initWhich;
        /**
         * Level code in row order, 1 for the primary school row through 7 for the doctor row; 0
         * until a click.
         */
        int code;

        @Bind(R.id.rel_primarySchool)
        RelativeLayout rel_primarySchool;
        @Bind(R.id.img_primarySchool)
        ImageView img_primarySchool;
        @Bind(R.id.rel_middleSchool)
        RelativeLayout rel_middleSchool;
        @Bind(R.id.img_middleSchool)
        ImageView img_middleSchool;
        @Bind(R.id.rel_seniorHighSchool)
        RelativeLayout rel_seniorHighSchool;
        @Bind(R.id.img_seniorHighSchool)
        ImageView img_seniorHighSchool;
        @Bind(R.id.rel_juniorCollege)
        RelativeLayout rel_juniorCollege;
        @Bind(R.id.img_juniorCollege)
        ImageView img_juniorCollege;
        @Bind(R.id.rel_regularCollegeCourse)
        RelativeLayout rel_regularCollegeCourse;
        @Bind(R.id.img_regularCollegeCourse)
        ImageView img_regularCollegeCourse;
        @Bind(R.id.rel_graduateStudent)
        RelativeLayout rel_graduateStudent;
        @Bind(R.id.img_graduateStudent)
        ImageView img_graduateStudent;
        @Bind(R.id.rel_doctor)
        RelativeLayout rel_doctor;
        @Bind(R.id.img_doctor)
        ImageView img_doctor;

        /**
         * Label of the last clicked row, taken from the literals in the click listener, whereas
         * initChoose compares against string resources.
         */
        String chooseWhich;
        DialogInterface.OnDismissListener listener;
        /**
         * One listener serves all seven rows and branches on the clicked view's id. Running init
         * first keeps a single icon marked; an id outside the seven cases leaves every icon
         * unmarked and the old label and code in place. Label and code are assigned before
         * dismiss, so a dismiss listener reading getWhich or getCode sees the new values. Example:
         * tapping rel_seniorHighSchool marks img_seniorHighSchool and sets code 3.
         */
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
                switch (v.getId()) {
                    case R.id.rel_primarySchool:
                        choose(img_primarySchool);
                        chooseWhich = "小学";
                        code = 1;
                        break;
                    case R.id.rel_middleSchool:
                        choose(img_middleSchool);
                        chooseWhich = "初中";
                        code = 2;
                        break;
                    case R.id.rel_seniorHighSchool:
                        choose(img_seniorHighSchool);
                        chooseWhich = "高中";
                        code = 3;
                        break;
                    case R.id.rel_juniorCollege:
                        choose(img_juniorCollege);
                        chooseWhich = "大专";
                        code = 4;
                        break;
                    case R.id.rel_regularCollegeCourse:
                        choose(img_regularCollegeCourse);
                        chooseWhich = "本科";
                        code = 5;
                        break;
                    case R.id.rel_graduateStudent:
                        choose(img_graduateStudent);
                        chooseWhich = "研究生";
                        code = 6;
                        break;
                    case R.id.rel_doctor:
                        choose(img_doctor);
                        chooseWhich = "博士";
                        code = 7;
                        break;
                }
                dialog.dismiss();
            }
        };

        /**
         * Leaves initWhich null, so creat marks no icon at start.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, String which) {
            this.context = context;
            this.initWhich = which;
        }

        /**
         * Order matters: views must be bound before initChoose and the setOnClickListener calls
         * touch them, and the dismiss listener is copied into the dialog here, so a later
         * setDismissListener call never reaches this dialog. Each call inflates a new layout and
         * replaces the dialog field, so the click listener then dismisses only the latest dialog.
         */
        public EducationChooseDialog creat() {
            View layout = LayoutInflater.from(context).inflate(R.layout.education_choose_layout, null);
            dialog = new EducationChooseDialog(context, R.style.myDialog);
            ButterKnife.bind(this, layout);
            initChoose(initWhich);
            rel_doctor.setOnClickListener(click);
            rel_graduateStudent.setOnClickListener(click);
            rel_juniorCollege.setOnClickListener(click);
            rel_middleSchool.setOnClickListener(click);
            rel_primarySchool.setOnClickListener(click);
            rel_regularCollegeCourse.setOnClickListener(click);
            rel_seniorHighSchool.setOnClickListener(click);
            dialog.setOnDismissListener(listener);

            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // Example: on a 1080-pixel-wide screen lp.width becomes (int) 864.0 = 864 pixels; the
            // height keeps whatever the window attributes already held.
            lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度0.8
            dialogWindow.setAttributes(lp);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Resets all seven icons to pay_r4_c2; both the click path and initChoose call this before
         * marking, so marks never pile up.
         */
        private void init() {
            img_doctor.setImageResource(R.drawable.pay_r4_c2);
            img_graduateStudent.setImageResource(R.drawable.pay_r4_c2);
            img_primarySchool.setImageResource(R.drawable.pay_r4_c2);
            img_juniorCollege.setImageResource(R.drawable.pay_r4_c2);
            img_middleSchool.setImageResource(R.drawable.pay_r4_c2);
            img_regularCollegeCourse.setImageResource(R.drawable.pay_r4_c2);
            img_seniorHighSchool.setImageResource(R.drawable.pay_r4_c2);
        }

        /**
         * Marks one row by giving its icon pay_r2_c2.
         */
        private void choose(ImageView img) {
            img.setImageResource(R.drawable.pay_r2_c2);
        }

        /**
         * Keeps only the first non-null listener: once one is stored, later calls are ignored, and
         * passing null leaves the field unset. It must be called before creat for the dialog to
         * receive it.
         */
        public void setDismissListener(DialogInterface.OnDismissListener listener) {
            if (this.listener == null) {
                this.listener = listener;
            }
        }

        public String getWhich() {
            return chooseWhich;
        }

        public int getCode() {
            return code;
        }

        /**
         * Compares str with the seven level string resources using exact, case-sensitive equals
         * and marks the first match. Null skips everything, including the reset; a non-matching
         * string leaves every icon reset by init. Example: a value equal to R.string.doctor's text
         * marks img_doctor.
         */
        private void initChoose(String str) {
            if (str != null) {
                init();
                if (str.equals(Util.getResStr(context, R.string.primarySchool))) {
                    choose(img_primarySchool);
                } else if (str.equals(Util.getResStr(context, R.string.middleSchool))) {
                    choose(img_middleSchool);
                } else if (str.equals(Util.getResStr(context, R.string.seniorHighSchool))) {
                    choose(img_seniorHighSchool);
                } else if (str.equals(Util.getResStr(context, R.string.juniorCollege))) {
                    choose(img_juniorCollege);
                } else if (str.equals(Util.getResStr(context, R.string.regularCollegeCourse))) {
                    choose(img_regularCollegeCourse);
                } else if (str.equals(Util.getResStr(context, R.string.graduateStudent))) {
                    choose(img_graduateStudent);
                } else if (str.equals(Util.getResStr(context, R.string.doctor))) {
                    choose(img_doctor);
                }
            }
        }
    }
}
