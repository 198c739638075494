/*
 * Shows one text, passed in the launching Intent's "content" extra, under a navigation bar with an
 * enabled back button and a custom left icon. onCreate must set the layout and call
 * ButterKnife.bind before both helpers, because they use the bound views.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class TextViewActivity extends BaseActivity {
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textview);
        ButterKnife.bind(this);
        setNavigationBar();
        setViewInfo();
    }


    /**
     * 设置导航栏
     */
    private void setNavigationBar(){
        navigationBar.setBackButtonEnable(true);
        navigationBar.setNavLeftBtn(R.mipmap.shop_content_r2_c2);
    }

    /**
     *  设置界面的信息
     */
    private void setViewInfo(){
        Intent intent = getIntent();
        // A missing extra gives null, which the TextView shows as empty text.
        String content = intent.getStringExtra("content");
        tv_content.setText(content);
    }
}
