/*
 * Shows the user's points total and a list of point records. onCreate binds the views, reads the
 * stored user, starts a network request for that user's records and shows the stored score
 * straight away. When the response arrives, it is parsed into MyPointsReturn and its list is
 * passed to a new PointsAdapter. A failed request only shows a toast.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.MyPoint;
import com.lanletix.onlineteacher.model.MyPointsReturn;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.List;

/**
 * 我的积分
 */
public class MyPointsActivity extends BaseActivity{
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.all)
    TextView tv_all;
    @Bind(R.id.tv_points)
    TextView tv_points;
    @Bind(R.id.listView)
    ListView listView;
    User user;
    List<MyPoint> pointList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points_layout);
        ButterKnife.bind(this);
        setNavigationBar();
        // The user must be read before the request, which needs its uid, and before the score is
        // shown.
        user = Util.getUserInfo(this);
        getPointInfo(user.getUid());
        // The total shown is the stored user's score; the response updates only the list.
        tv_points.setText(user.getScore());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 设置导航栏
     */
    private void setNavigationBar() {
        NavigationBarUtil.setNavigationBarBack(navigationBar,getResources().getString(R.string.myPoints),this);
    }

    /**
     * 设置listview的信息
     */
    private void setListViewInfo() {
        // A new adapter is created on each call, wrapping pointList as set by the last successful
        // response.
        PointsAdapter adapter = new PointsAdapter(this,pointList);
        listView.setAdapter(adapter);
    }

    private void getPointInfo(String id) {
        // The uid is concatenated into the query string as it is.
        String url = "http://service.example/index.php?c=mpayapi&m=score&uid=" + id;
        NetUtil.getInfo(url, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String response) {
                showLog("---myPoints--->" + response, "result");
                // Returns if the activity was destroyed and unbound before the response arrived.
                if (listView == null) {
                    return;
                }
                ReturnUtil returnUtil = new ReturnUtil();
                MyPointsReturn pointsReturn = returnUtil.gsonFromJson(MyPointsActivity.this,response,MyPointsReturn.class);
                // A null parse result leaves the list unchanged. getRet() is dereferenced
                // directly, so a parsed response must carry ret.
                if (pointsReturn != null) {
                    pointList = pointsReturn.getRet().getList();
                    setListViewInfo();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Unlike onSuccess, this path touches no bound views, so it needs no unbind check.
                showToast("网络连接失败");
            }
        });
    }
}
