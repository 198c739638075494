/*
 * Builds an update prompt entirely in code rather than from a layout file. The nested Builder
 * collects the message, button texts and listeners through chained setters that each return the
 * Builder. create() then assembles a vertical layout holding the message text and a horizontal row
 * of buttons, installs it as the dialog's content and sizes the window to 80% of the screen width.
 */
package com.lanletix.onlineteacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;

/**
 * Dialog asking whether to update to a new version, built in code through the nested Builder: a
 * message over two buttons, the negative one on the left and the positive one on the right.
 */
public class UpdateVersionsDialog extends Dialog {

    public UpdateVersionsDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The fields stay null until their setter runs, and create() reads them only when it is
     * called, so every setter must come before create(). Calling create() twice builds two
     * independent dialogs from the same values.
     */
    public static class Builder {
        Context context;
        String message;
        String negativeButtonText;
        String positiveButtonText;
        DialogInterface.OnClickListener negativeButtonClickListener;
        DialogInterface.OnClickListener positiveButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * A button is shown only when its text was set. Clicking it calls its listener, which must
         * not be null, with BUTTON_NEGATIVE or BUTTON_POSITIVE; dismissing is left to the listener.
         */
        public UpdateVersionsDialog create() {
            final UpdateVersionsDialog dialog = new UpdateVersionsDialog(context, R.style.myDialog);
            float density = context.getResources().getDisplayMetrics().density;
            // The 16 dp base padding is converted to pixels and then scaled. At density 2.0 it is
            // 32 px, so the message gets 48 px above and below, and each button gets 24 px through
            // padding * 3 / 4. Integer division truncates these values.
            int padding = (int) (16 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            TextView tv_message = new TextView(context);
            tv_message.setText(message);
            tv_message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv_message.setTextColor(Color.BLACK);
            // The message keeps the full base padding at its sides and half as much again above
            // and below.
            tv_message.setPadding(padding, padding * 3 / 2, padding, padding * 3 / 2);
            root.addView(tv_message, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(buttons, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // The negative button is added first, so it sits on the left. If only one text was
            // set, that button alone takes the whole row.
            if (negativeButtonText != null) {
                buttons.addView(createButton(dialog, negativeButtonText, negativeButtonClickListener,
                        DialogInterface.BUTTON_NEGATIVE, padding));
            }
            if (positiveButtonText != null) {
                buttons.addView(createButton(dialog, positiveButtonText, positiveButtonClickListener,
                        DialogInterface.BUTTON_POSITIVE, padding));
            }

            // The content is set before the window attributes are read and changed. The width is
            // the truncated 80% of the screen width, for example 1080 px becomes 864 px.
            dialog.setContentView(root);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            lp.width = (int) (d.widthPixels * 0.8);
            dialogWindow.setAttributes(lp);
            return dialog;
        }

        private TextView createButton(final UpdateVersionsDialog dialog, String text,
                                      final DialogInterface.OnClickListener listener, final int which, int padding) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(context.getResources().getColor(R.color.colorPant));
            button.setPadding(0, padding * 3 / 4, 0, padding * 3 / 4);
            button.setClickable(true);
            // A width of 0 with weight 1 splits the row equally among however many buttons were
            // added.
            button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the dialog built in create(), so it can dismiss that
                    // dialog itself.
                    listener.onClick(dialog, which);
                }
            });
            return button;
        }
    }
}
