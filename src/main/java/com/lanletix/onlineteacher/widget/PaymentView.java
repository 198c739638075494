/*
 * Shows a payment panel inflated from pyment_layout with a state label, a pay button and a
 * background container. init binds the three fields through ButterKnife right after inflation, so
 * every setter depends on the layout having tv_state, bt_payment and rel_payment. The setters only
 * forward text, visibility, a background resource or a click listener to the matching view.
 */
package com.lanletix.onlineteacher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class PaymentView extends RelativeLayout {
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.bt_payment)
    Button bt_payment;
    @Bind(R.id.rel_payment)
    RelativeLayout rel_payment;

    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaymentView(Context context) {
        super(context);
        init();
    }

    public PaymentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PaymentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * inflate with attachToRoot true returns this view, so binding the returned view fills this
     * object's annotated fields.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pyment_layout, this, true);
        ButterKnife.bind(view);
    }

    public void setState(String text) {
        tv_state.setText(text);
    }

    /**
     * A null listener is ignored, so this cannot clear a listener set earlier.
     */
    public void setOnClicklistener(OnClickListener clicklistener) {
        if (clicklistener != null) {
            bt_payment.setOnClickListener(clicklistener);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it only to the button; the
     * state text is unaffected.
     */
    public void setButtonVisibility(int visibility) {
        bt_payment.setVisibility(visibility);
    }

    public void setBackground(int res) {
        rel_payment.setBackgroundResource(res);
    }

    public void setButtonText(String text) {
        bt_payment.setText(text);
    }
}
