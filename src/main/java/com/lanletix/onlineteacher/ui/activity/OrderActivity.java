/*
 * Shows an order confirmation for one teacher or one course passed in the launching Intent, then
 * places the order over HTTP and passes the returned payment info on. onCreate binds views and
 * calls getIntentInfo, which adds the item's row view to lin and sets the title and button text.
 * When click receives the order button it calls placeAnOrderInfo. That method's response callback
 * either opens LearningDrivingActivity with the payment info or calls PayUtil.pay, whose result
 * message reaches handler. The teacherInfo and classInfo fields are read by getIntentInfo, click
 * and the response callback.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.model.ClassifyTeacher;
import com.lanletix.onlineteacher.model.MyPayInfo;
import com.lanletix.onlineteacher.model.MyPayInfoReturn;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.classify.ClassifyAdapter;
import com.lanletix.onlineteacher.ui.privateteacher.PrivateTeacherAdapter;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.PayUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单页面
 */
public class OrderActivity extends BaseActivity {

    @Bind(R.id.lin)
    LinearLayout lin;

    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.bt_order)
    Button bt_order;


    /**
     * Set from the "teacher" extra. When it is non-null, the screen shows a teacher booking.
     */
    TeacherAllInfo teacherInfo;//接收老师信息


    /**
     * Set from the "classInfo" extra. If both extras are present, the course supplies the order id
     * and type, and its catid decides where payment goes.
     */
    ClassInfo classInfo;//接收课程信息

    FragmentManager manager;

    View view;


    ClassifyTeacher cat;

    ApplicationController appli;

    User user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_layout);
        ButterKnife.bind(this);
        appli = (ApplicationController) getApplication();
        manager = getSupportFragmentManager();
        // Must come after ButterKnife.bind, because getIntentInfo writes into lin, navigationBar
        // and bt_order.
        getIntentInfo();


    }


    private void initLine() {


    }

    /**
     * 设置NavigationBar
     */
    private void setNavigationBar(String title) {
        NavigationBarUtil.setNavigationBarBack(navigationBar, title, this);

    }

    private void chooseLine(ImageView line) {
        line.setBackgroundResource(R.mipmap.ic_line_gray);
    }

    /**
     * 获取信息
     */
    private void getIntentInfo() {

        Intent intent = getIntent();
        teacherInfo = intent.getParcelableExtra("teacher");//得到老师信息

        // Read before either item is rendered. click and placeAnOrderInfo later use its uid and
        // phone.
        user = Util.getUserInfo(this);

        // The teacher and course blocks run independently. If both extras are present, both rows
        // are added to lin, and the course block's title and button text overwrite the teacher
        // ones.
        if (teacherInfo != null) {

            addTeacherInfo();
            setNavigationBar("预约");
            bt_order.setText("立即预定");
        }

        classInfo = intent.getParcelableExtra("classInfo");//得到课程信息

        if (classInfo != null) {

            addClassInfo(classInfo);

            setNavigationBar("订单确认");
            bt_order.setText("立即购买");
        }


    }


    /**
     * For the order button, the course id is used when a course was passed, otherwise the teacher
     * id. If neither was passed, id and type stay empty strings and the request is still sent.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bt_order://立即预定

                String id = "";
                String type = "";
                if (classInfo != null) {
                    id = classInfo.getId();
                    // This type label later chooses the mid query value and is written into the
                    // payment body text.
                    type = "课程";


                } else if (teacherInfo != null) {
                    id = teacherInfo.getId();
                    type = "教师";

                }
                showLog("---Uid---" + id, "result");
                placeAnOrderInfo(id, user.getUid(), type);

                break;

            default:
                break;
        }
    }


    /**
     * Created with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread's looper. Only PayUtil.PAY_RESULT is handled, and its obj is
     * only logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PayUtil.PAY_RESULT:


                    showLog("---orderPay-->" + msg.obj, "result");


                    break;
            }

        }
    };


    /**
     * 添加老师信息
     */
    private void addTeacherInfo() {
        // Wraps the single teacher in a one-element list so PrivateTeacherAdapter can build the
        // row for position 0. That row is then added to lin as a plain child view.
        List<TeacherAllInfo> list = new ArrayList<>();
        List<String> stringList = new ArrayList<>();

        list.add(teacherInfo);

        PrivateTeacherAdapter adapter = new PrivateTeacherAdapter(this, list, appli);

        // A null convertView makes the adapter build a fresh row. lin is passed as its parent.
        view = adapter.getView(0, null, lin);

        lin.addView(view);

    }

    /**
     * 添加课程信息
     */
    private void addClassInfo(ClassInfo classInfo) {
        // Same approach as addTeacherInfo: a one-item list lets ClassifyAdapter build row 0, which
        // is added to lin.
        List<ClassInfo> list = new ArrayList<>();
        list.add(classInfo);
        ClassifyAdapter adapter = new ClassifyAdapter(this, list, appli);
        view = adapter.getView(0, null, lin);
        lin.addView(view);
    }

    /**
     * 下订单
     */
    private void placeAnOrderInfo(String cid, final String uid, final String type) {


        // Form fields sent as the POST body. Only the phone comes from the signed-in user; the
        // other values are fixed.
        Map<String, String> map = new HashMap<>();
        map.put("data[shipping_city]", "19");
        map.put("data[shipping_name]", "-");
        map.put("data[shipping_phone]", user.getPhone());
        map.put("data[shipping_zipcode]", "-");
        map.put("data[shipping_address]", "-");
        map.put("data[pay_type]", "2");


        // The item id and user id are appended to the base order URL. The mid parameter added next
        // selects the item kind.
        String url = "http://api.example/index.php?s=order&c=api&m=index&num=1&auth=YOUR_AUTH_KEY&cid=" + cid + "&uid=" + uid;


        // Any type other than "教师", including the empty type from click, selects the shop value.
        if (type.equals("教师")) {
            url += "&mid=jiaoshi";
        } else {
            url += "&mid=shop";
        }

        showLog("---Info---" + url, "result");
        NetUtil.postInfo(url, map, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String result) {
                showLog("---placeAnOrder---" + result, "result");

                ReturnUtil util = new ReturnUtil();

                // Each nested level (the response, its pay part and the order info) is
                // null-checked. If any level is absent, the callback ends after the log with no
                // visible change.
                MyPayInfoReturn returnInfo = util.gsonFromJson(OrderActivity.this, result, MyPayInfoReturn.class);

                if (returnInfo != null && returnInfo.getPay() != null) {
                    MyPayInfo payInfo = returnInfo.getPay().getOderinfo();

                    if (payInfo != null) {
                        // The payment info is completed on the client with a project name, a body
                        // naming the item type, and the user id before it is passed on.
                        payInfo.setProject("示例课堂");
                        payInfo.setBody("购买示例课堂" + type);
                        payInfo.setUid(uid);

                        // A course whose catid is "5" goes to LearningDrivingActivity with the
                        // payment info as an extra instead of paying here. Every other case,
                        // including every teacher-only order, is paid through PayUtil, and handler
                        // receives the result.
                        if (classInfo != null && classInfo.getCatid().equals("5")) {
                            Intent intent = new Intent(OrderActivity.this, LearningDrivingActivity.class);
                            intent.putExtra("payInfo", payInfo);
                            startActivity(intent);
                        } else {
                            PayUtil.pay(OrderActivity.this, payInfo, handler);
                        }
                    }
                }


            }

            @Override
            public void onFailure(Throwable e) {
                // A failure is only logged; the screen and button stay as they were.
                showLog("---placeAnOrderFailure---" + e, "result");

            }
        });
    }
}
