/*
 * Shows the user's coupons in a pull-to-refresh list under a navigation bar with a back button.
 * onCreate inflates the layout, binds the views, loads the stored user, then sets the bar title
 * and fills the list, so both setup methods run only after the fields are bound. A refresh reloads
 * nothing: it keeps the spinner visible for six seconds and then hides it.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.model.test.Coupons;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyCouponsActivity extends BaseActivity{
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.refreshList)
    RefreshListView refreshListView;
    User user;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is also used by MyOrderActivity and must contain navigation_bar and
        // refreshList, which ButterKnife.bind requires.
        setContentView(R.layout.activity_my_class_layout);
        ButterKnife.bind(this);
        user = Util.getUserInfo(this);
        setNavigationBar();
        setListViewInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, which the delayed refresh callback checks before
        // touching the list.
        ButterKnife.unbind(this);
    }

    /**
     * 设置导航条
     */
    private void setNavigationBar() {
        NavigationBarUtil.setNavigationBarBack(navigationBar,getResources().getString(R.string.myCoupons),this);
    }

    /**
     * 设置listview的信息
     */
    private void setListViewInfo() {
        List<Coupons> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each coupon gets its loop index as its id, so the ids run from 0 to 4.
            Coupons coupons = new Coupons(i + "", "¥200.0", "有效期:2016-06-1" + i + "——2016-07-1" + i);
            list.add(coupons);
        }
        CouponsAdapter adapter = new CouponsAdapter(this,list);
        refreshListView.setListViewInfo(adapter);
        refreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A Handler created here posts the stop after 6 * 1000 = 6000 ms, and nothing
                // cancels it if the activity closes first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may be destroyed within those six seconds, which leaves
                        // refreshListView null after unbind.
                        if (refreshListView != null) {
                            refreshListView.setRefreshing(false);
                        }
                    }
                }, 6 * 1000);
            }
        });
    }
}
