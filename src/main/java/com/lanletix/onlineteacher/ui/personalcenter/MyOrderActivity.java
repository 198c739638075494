/*
 * Shows the user's orders screen: a navigation bar with a back button over a pull-to-refresh list,
 * using the same layout as the coupons screen. onCreate binds the views before setting the bar
 * title and the list behaviour, because both read the bound fields. A refresh only keeps the
 * spinner visible for six seconds and then stops it.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.test.Teacher;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.refreshList)
    RefreshListView refreshList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_layout);
        ButterKnife.bind(this);
        setNavigationBar();
        setListViewInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 设置导航条
     */
    private void setNavigationBar() {
        NavigationBarUtil.setNavigationBarBack(navigationBar,getResources().getString(R.string.myBookings),this);
    }

    /**
     * 设置listview信息
     */
    private void setListViewInfo() {
        List<Teacher> list = new ArrayList<>();
        // Builds ten teacher records with ids 0 to 9. The distance comes from (10 + i), so it runs
        // from 10km for i = 0 to 19km for i = 9.
        for (int i = 0; i < 10; i++) {
            Teacher teacher = new Teacher();
            teacher.setName("测试教师" + i);
            teacher.setUrl("http://img03.store.sogou.com/app/a/10010016/c7fe1311590f7f5fa85bb4c4a49dbcf3");
            teacher.setAllTime("50");
            teacher.setDescribe("测试描述" + i);
            teacher.setDistance((10 + i) + "km");
            teacher.setState("未付款");
            teacher.setTeachAge("4");
            teacher.setPrice(150.0);
            teacher.setWhere("观音桥");
            teacher.setType("数学老师");
            teacher.setId(i+"");
            list.add(teacher);

        }
        refreshList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A Handler created here posts the stop 6 * 1000 = 6000 ms later, and the callback
                // outlives the activity if the activity closes first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The unbind in onDestroy sets refreshList to null, so a late callback
                        // must not touch it.
                        if (refreshList != null) {
                            refreshList.setRefreshing(false);
                        }
                    }
                }, 6 * 1000);
            }
        });
    }
}
