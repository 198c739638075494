/*
 * Shows a static about page. After inflating the layout and binding its views, it gives the
 * navigation bar a title and a back action, then fills the content text from a string resource.
 * Binding must come before both setup calls, since they write to the bound views.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.tv_versions)
    TextView tv_versions;
    @Bind(R.id.tv_content)
    TextView tv_content;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_me_layout);
        ButterKnife.bind(this);
        //设置导航栏信息
        setNavigationBar();
        setViewInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references so they are null after destruction.
        ButterKnife.unbind(this);
    }

    private void setViewInfo() {
        tv_content.setText(Util.getResStr(this,R.string.aboutUsContent));
    }

    private void setNavigationBar() {
        String about = Util.getResStr(this,R.string.aboutUs);
        NavigationBarUtil.setNavigationBarBack(navigationBar,about,this);
    }
}
