/*
 * Lists the classes the current user has ordered and lets the user start payment from a row. The
 * order list is fetched over HTTP on creation and on each pull to refresh. A successful reply is
 * parsed, turned into class records flagged with their payment status, and shown through a new
 * adapter. The two lists, orderList and list, are kept index-aligned, so a repayment click at a
 * row position can read the matching order. The stored user must be loaded before any fetch, since
 * its uid is part of the request.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.model.MyPayInfo;
import com.lanletix.onlineteacher.model.OrderInfo;
import com.lanletix.onlineteacher.model.OrderInfoReturn;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.activity.LearningDrivingActivity;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.classify.ClassifyAdapter;
import com.lanletix.onlineteacher.ui.privateteacher.PrivateTeacherAdapter;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.PayUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.ArrayList;
import java.util.List;

public class MyClassAvtivity extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.refreshList)
    RefreshListView refreshListView;
    ApplicationController appli;
    List<ClassInfo> list;//使用的列表
    List<OrderInfo> orderList;//接口返回的列表
    User user;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_layout);
        appli = (ApplicationController) getApplication();
        ButterKnife.bind(this);
        setNavigationBar();
        initListView();
        user = Util.getUserInfo(this);
        getOrderListInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    private void setNavigationBar() {
        NavigationBarUtil.setNavigationBarBack(navigationBar,getResources().getString(R.string.myClass),this);
    }

    private void initListView(){
        refreshListView.setRefreshMode(11);
        refreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getOrderListInfo();
            }
        });
    }

    private void setListViewInfo(){
        // A new adapter is built on every successful fetch and handed to the list view.
        ClassifyAdapter adapter = new ClassifyAdapter(this,list,appli);
        adapter.setOnRepaymentListener(new PrivateTeacherAdapter.onRepaymentListener() {
            @Override
            public void onRepayment(int position) {
                // The position indexes orderList directly, which works because transformToList
                // adds exactly one record per order, in the same order.
                OrderInfo info = orderList.get(position);
                //进入支付界面
                MyPayInfo payInfo = new MyPayInfo();
                payInfo.setProject("亿学汇");
                payInfo.setBody("购买亿学汇课程");
                payInfo.setUid(user.getUid());
                payInfo.setPlid(info.getPay_id());
                // order_price arrives as a string and is parsed, for example '128.5' becomes
                // 128.5; a non-numeric value throws here.
                payInfo.setPrice(Double.parseDouble(info.getOrder_price()));
                // Orders whose goods category id is '5' go to LearningDrivingActivity with the pay
                // info as an extra; all others start payment directly through PayUtil.
                if (info.getGoodsInfo().getCatid().equals("5")){
                    Intent intent = new Intent(MyClassAvtivity.this,LearningDrivingActivity.class);
                    intent.putExtra("payInfo",payInfo);
                    startActivity(intent);
                }else {
                    PayUtil.pay(MyClassAvtivity.this,payInfo,handler);
                }
            }
        });
        refreshListView.setListViewInfo(adapter);
    }

    /**
     * Handed to PayUtil.pay. As a field initializer, it attaches to the looper of the thread that
     * creates the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };
    /**
     * 将接口返回的列表转化成使用的列表
     */
    private void transformToList(List<OrderInfo> orders){
        // A null order list leaves the current list untouched.
        if (orders != null){
            // The existing list is cleared and refilled rather than replaced.
            if (list == null){
                list = new ArrayList<ClassInfo>();
            }else {
                list.clear();
            }
            int listSize = orders.size();
            for (int i = 0;i < listSize;i++){
                OrderInfo info = orders.get(i);
                ClassInfo classInfo = info.getGoodsInfo();
                // pay_status is parsed into an int flag on the class record, for example '1' gives
                // 1; a non-numeric status throws.
                classInfo.setIsPay(Integer.parseInt(info.getPay_status()));
                list.add(classInfo);
            }
        }
    }

    private void getOrderListInfo(){
        showLog("---myClassffff---","result");
        NetUtil.getInfo("http://api.example/index.php?c=api&m=data2&auth=YOUR_AUTH_CODE&function=getMyOrder&param=list action=module module=order order=order_time mid=shop buy_uid="+user.getUid(), new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String response) {
                showLog("---myClass---"+response,"result");
                // After onDestroy the unbind has set this field to null, so a reply that arrives
                // late is dropped instead of touching views.
                if (refreshListView == null){
                    return;
                }
                ReturnUtil util = new ReturnUtil();
                OrderInfoReturn orderInfoReturn = util.gsonFromJsonList(MyClassAvtivity.this,response,OrderInfoReturn.class);
                // The refresh spinner is stopped before the null check on the parsed reply, so it
                // stops even when parsing gives null.
                if (refreshListView.isRefreshing()){
                    refreshListView.setRefreshing(false);
                }
                if (orderInfoReturn != null){
                    orderList = orderInfoReturn.getOrderInfo();
                    transformToList(orderList);
                    setListViewInfo();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (refreshListView == null){
                    return;
                }
                // Failure also ends the spinner and leaves the previous list on screen.
                refreshListView.setRefreshing(false);
                showToast("网络连接失败");
            }
        });
    }

}
