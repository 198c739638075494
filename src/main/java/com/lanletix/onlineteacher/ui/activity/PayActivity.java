/*
 * Payment screen with two payment-method check boxes that act as a single choice, plus coupon and
 * points boxes. onCreate binds views, sets a back-enabled title from the payment string resource
 * and wires listeners in init. onDestroy unbinds the views. The coupon and points boxes get no
 * listener here, so they toggle on their own.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.widget.NavigationBar;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.cb_chooseCoupon)
    CheckBox cb_chooseCoupon;
    @Bind(R.id.cb_choosePoints)
    CheckBox cb_choosePoints;
    @Bind(R.id.cb_chooseAliPay)
    CheckBox cb_chooseAliPay;
    @Bind(R.id.cb_chooseWeiChat)
    CheckBox cb_chooseWeiChat;

    @Bind(R.id.bt_payment)
    Button bt_payment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // Both calls run after bind, because setNavigationBar and init use bound fields.
        setNavigationBar();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void init() {

        // Both payment boxes share one listener, so picking one clears the other.
        cb_chooseWeiChat.setOnClickListener(click);//微信支付
        cb_chooseAliPay.setOnClickListener(click);//支付宝支付

        bt_payment.setOnClickListener(new View.OnClickListener() {//立即支付
            @Override
            public void onClick(View view) {


            }
        });

    }

    /**
     * 设置NavigationBar
     */
    private void setNavigationBar() {
        NavigationBarUtil.setNavigationBarBack(navigationBar, getResources().getString(R.string.payment), this);
    }

    /**
     * 点击CheckBox
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initCheckBox();
            switch (view.getId()) {
                case R.id.cb_chooseAliPay://支付宝支付
                    cb_chooseAliPay.setChecked(true);

                    break;
                case R.id.cb_chooseWeiChat://微信
                    cb_chooseWeiChat.setChecked(true);

                    break;
            }
        }


    };

    /**
     * 将所有的CheckBox设为false
     */
    private void initCheckBox() {
        cb_chooseAliPay.setChecked(false);
        cb_chooseWeiChat.setChecked(false);
    }
}
