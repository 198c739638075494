/*
 * Shows one course's detail screen: it reads an id from the launching intent, fetches that course,
 * and fills banners, prices, guarantee icons, teacher card, HTML description, venue images,
 * comments and related courses. getClassInfo's callback stores the course in classInfo and calls
 * setViewInfo, which runs the section setters and starts two more requests for comments and
 * related courses. Collect and call pass a runtime permission check answered in
 * onRequestPermissionsResult under codes 0 and 1. Views are bound in onCreate and unbound in
 * onDestroy, and the success callbacks check a bound view for null before updating the screen.
 */
package com.lanletix.onlineteacher.ui.classify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.model.ClassInfoList;
import com.lanletix.onlineteacher.model.CommentInfo;
import com.lanletix.onlineteacher.model.CommentReturn;
import com.lanletix.onlineteacher.model.TeacherDetailInfo;
import com.lanletix.onlineteacher.ui.activity.ListActivity;
import com.lanletix.onlineteacher.ui.activity.OrderActivity;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.fragment.CommentFragment;
import com.lanletix.onlineteacher.ui.location.OverlayActivity;
import com.lanletix.onlineteacher.util.ChatUtil;
import com.lanletix.onlineteacher.util.DBUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.ShowShare;
import com.lanletix.onlineteacher.util.StarUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.CircleImageView;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.ScrollListView;
import com.lanletix.onlineteacher.widget.SellBotton;
import com.lanletix.onlineteacher.widget.ViewPagerBanner;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 类详情界面
 */
public class ClassDetailActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.viewPagerBanner)
    ViewPagerBanner viewBanner;
    @Bind(R.id.viewPagerBanner2)
    ViewPagerBanner viewBanner2;
    @Bind(R.id.tv_className)
    TextView tv_className;
    @Bind(R.id.tv_classTime)
    TextView tv_classTime;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_sell_change)
    TextView tv_sellChange;
    @Bind(R.id.tv_discount)
    TextView tv_discount;
    @Bind(R.id.tv_integral)
    TextView tv_integral;
    @Bind(R.id.tv_salesReturn)
    TextView tv_salesReturn;
    @Bind(R.id.lin_star)
    LinearLayout lin_star;
    @Bind(R.id.img_header)
    CircleImageView img_header;
    @Bind(R.id.tv_teacherName)
    TextView tv_teacherName;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_allTime)
    TextView tv_allTime;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tv_location)
    TextView tv_location;
    @Bind(R.id.lin_comment)
    LinearLayout lin_comment;
    @Bind(R.id.bt_allComment)
    Button bt_allComment;
    @Bind(R.id.listView)
    ScrollListView listView;
    @Bind(R.id.lin_coupon)
    LinearLayout lin_coupon;
    @Bind(R.id.lin_classPoints)
    LinearLayout lin_classPoints;
    @Bind(R.id.tv_couponContent)
    TextView tv_couponContent;
    @Bind(R.id.tv_classContent)
    TextView tv_classContent;
    @Bind(R.id.sellBottom)
    SellBotton sellBotton;
    /**
     * Window width in pixels, read once in onCreate; both banners derive their heights from it.
     */
    int screenWidth;

    /**
     * The loaded course, null until getClassInfo succeeds; the collect and call buttons do nothing
     * while it is null.
     */
    ClassInfo classInfo;
    /**
     * Course id from the "id" intent extra, appended to the detail request; related-course clicks
     * relaunch this activity with a new id.
     */
    String id;

    /**
     * Related courses from getAboutClassInfo; the adapter and the item-click handler both index
     * this list, so a click position maps to the entry shown.
     */
    List<ClassInfo> classInfos;

    ApplicationController appli;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the ids up in it.
        setContentView(R.layout.activity_class_deatil);
        // id must be read before getClassInfo builds its request from it.
        getIntentInfo();
        appli = (ApplicationController) this.getApplication();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Binding must precede setNavigationBar and setSellInfo, which use navigationBar and
        // sellBotton directly.
        ButterKnife.bind(this);
        setNavigationBar();
        // The request is asynchronous, so the screen is filled later from its callback; the
        // bottom-bar listener is live meanwhile and guards collect and call on classInfo.
        getClassInfo();
        setSellInfo();
    }

    private void setSellInfo() {
        // All four bottom-bar buttons share one listener that switches on the clicked view's id;
        // unmatched ids do nothing.
        sellBotton.setOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.chat:
                        // uid 为 "4" 的用户进入会话列表，其他用户直接进入聊天
                        if (Util.getUserInfo(ClassDetailActivity.this).getUid().equals("4")) {
                            ChatUtil.goConversition(ClassDetailActivity.this);
                        } else
                            ChatUtil.goToChat(ClassDetailActivity.this);
                        break;
                    case R.id.collect:
                        // The single course is wrapped in a list because DBUtil.addClassListInfo
                        // takes a list, passed together with the name "classcollectinfo".
                        if (classInfo != null) {
                            List<ClassInfo> list = new ArrayList<>();
                            list.add(classInfo);
                            inspectCollect(list);
                        }
                        break;
                    case R.id.tell:
                        if (classInfo != null) {
                            showLog("--call--" + classInfo.getJiaoshi().getPhone(), "result");
                            inspectPhone();
                        }
                        break;
                    // Ordering does not check classInfo, so the extra may be null if tapped before
                    // the detail request returns.
                    case R.id.confirm:
                        Intent intent = new Intent(ClassDetailActivity.this, OrderActivity.class);
                        intent.putExtra("classInfo", classInfo);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * 检测权限
     */
    private void inspectCollect(List list) {
        // Storage write permission is needed before saving; if granted the course is saved at
        // once, otherwise a request with code 0 is sent and the save resumes in
        // onRequestPermissionsResult.
        int permission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            DBUtil.addClassListInfo(this, list, "classcollectinfo");
        } else {
            // Both branches end in the same request; when a rationale should be shown, a toast
            // asking the user to enable the permission in settings comes first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
                Toast.makeText(this, "请在设置中打开读写手机存储权限，否则无法使用该功能！", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
    }

    private void inspectPhone() {
        // Same pattern with CALL_PHONE and request code 1; the phone number comes from classInfo,
        // which the tell handler has already checked for null.
        int permission = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            Util.callUp(this, classInfo.getJiaoshi().getPhone());
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                Toast.makeText(this, "请在设置中打开监听电话权限，否则无法使用该功能！", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes match inspectCollect (0) and inspectPhone (1); an empty grantResults, as when the
        // request is interrupted, counts as denied and shows a toast.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Repeats inspectCollect's save with a fresh one-item list built from the
                    // current classInfo.
                    List<ClassInfo> list = new ArrayList<>();
                    list.add(classInfo);
                    DBUtil.addClassListInfo(this, list, "classcollectinfo");
                } else {
                    showToast("请打开读写手机存储权限");
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Util.callUp(this, classInfo.getJiaoshi().getPhone());
                } else {
                    showToast("请打开监听电话权限");
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which the late network callbacks test before touching
        // views.
        ButterKnife.unbind(this);
    }

    private void getIntentInfo() {
        id = getIntent().getStringExtra("id");
    }

    /**
     * 设置导航条
     */
    private void setNavigationBar() {
        // Left icon with back enabled, a title TextView built in code for the center, and a right
        // icon whose click calls ShowShare.showShare with a fixed title and address.
        navigationBar.setNavLeftBtn(R.mipmap.shop_content_r2_c2);
        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.classDetail));
        textView.setTextSize(20f);
        textView.setTextColor(getResources().getColor(R.color.colorPant));
        navigationBar.setNavCenterBtn(textView);
        navigationBar.setNavRightBtn(R.mipmap.shop_content_r2_c17);
        navigationBar.setBackButtonEnable(true);
        navigationBar.setNavRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowShare.showShare(ClassDetailActivity.this, "示例课堂", "http://zxkc.example");
            }
        });
    }

    /**
     * 设置类详情属性
     */
    private void setClassInfo() {
        if (classInfo != null) {
            List<String> urls = classInfo.getDuotu();
            // Banner height keeps a 750:333 ratio to screen width with integer division, e.g. a
            // 1080 px width gives 1080*333/750 = 479 px.
            viewBanner.setViewPagerHight(screenWidth * 333 / 750);
            viewBanner.setViewInfo(this, urls, false, null);
            /**
             * 评价等级
             */
            StarUtil.addStart(lin_star, 5, this);
            /**
             * 类名
             */
            tv_className.setText(classInfo.getTitle());
            /**
             * 类时长
             */
            tv_classTime.setText(classInfo.getDescription());
            /**
             * 价格
             */
            tv_price.setText("平台价:¥ " + classInfo.getOrder_price());
            tv_sellChange.setText("市场价:¥ " + classInfo.getYuanjia());

            // Each flag parses the same pingtaibaozhang string; a non-numeric value makes
            // Integer.parseInt throw NumberFormatException, and through getBoolean "1" gives true
            // and any other number false.
            setClassDiscount(getBoolean(Integer.parseInt(classInfo.getPingtaibaozhang())),
                    getBoolean(Integer.parseInt(classInfo.getPingtaibaozhang())),
                    getBoolean(Integer.parseInt(classInfo.getPingtaibaozhang())));
        }
    }

    /**
     * Maps only 1 to true; 0, 2 or negative values all return false.
     */
    private boolean getBoolean(int i) {
        boolean bl = false;
        switch (i) {
            case 1:
                bl = true;
                break;
        }
        return bl;
    }

    /**
     * 优惠
     */
    private void setClassDiscount(boolean discount, boolean salesReturn, boolean integral) {
        // Each flag picks one of two icons as its TextView's start drawable, e.g. discount true
        // gives ic_safeguard and false gives ic_safeguard2.
        showLog(discount + "---" + salesReturn + "----" + integral, "result");
        if (discount) {
            tv_discount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_safeguard, 0, 0, 0);
        } else
            tv_discount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_safeguard2, 0, 0, 0);
        if (salesReturn) {
            tv_salesReturn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_refund, 0, 0, 0);
        } else
            tv_salesReturn.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_refund2, 0, 0, 0);
        if (integral) {
            tv_integral.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_query, 0, 0, 0);
        } else
            tv_integral.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_query2, 0, 0, 0);
    }

    /**
     * 设置类详细界面数据
     */
    private void setViewInfo() {
        // Runs only once a course is loaded, since the setters after setClassInfo read classInfo
        // without their own null check; getCommment and setRecommendInfo start further
        // asynchronous requests.
        if (classInfo != null) {
            setClassInfo();
            setTeacherInfo();
            setClassDetailInfo();
            setLocation();
            getCommment();
            setRecommendInfo();
        }

    }

    /**
     * 设置老师信息
     */
    private void setTeacherInfo() {
        TeacherDetailInfo teacherDetailInfo = classInfo.getJiaoshi();
        if (teacherDetailInfo != null) {
            // Glide loads the avatar asynchronously into the circular view; a null teacher object
            // leaves the teacher card untouched.
            Glide.with(this).load(teacherDetailInfo.getAvatar_url()).into(img_header);
            tv_teacherName.setText(teacherDetailInfo.getName());
            tv_grade.setText(teacherDetailInfo.getZhiyechenghao());
            // Joins teaching years and total class hours into one sentence, e.g. jiaoling 5 and
            // leijikeshi 300 read as a teaching age of 5 years and 300 hours in total.
            tv_allTime.setText("教龄" + teacherDetailInfo.getJiaoling() + "年，累计课时" + teacherDetailInfo.getLeijikeshi() + "小时");
        }
    }

    /**
     * 设置类详细信息
     */
    private void setClassDetailInfo() {
        setWebView();
    }

    /**
     * 设置webkit
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        // Inline CSS forces tables and images to the view width and fixes heading, paragraph and
        // link styles so server HTML fits the screen.
        String css = "<style>table{width: 100% !important;} img {width: 100% !important;height: auto;} h1{font-size: 30px !important;color: #00BFFF!important;} p{font-size: 15px !important;} a{text-decoration: none ; color: #0086b3}</style>";
        String js = "<script src='http://lib.sinaapp.com/js/jquery/1.9.1/jquery-1.9.1.min.js'></script>";
        // The course's HTML body sits between the CSS head and a script that sets the location
        // hash to 1 and, once jQuery is ready, writes the window height into document.title.
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">" + css + "</head><body>" + classInfo.getContent() + "</body>" + js + "<script>window.location.hash = 1;" +
                "$(function(){document.title = $(window).height();});" + "</script>" + "</html>";
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // A null base URL loads the markup as a data page, declared as text/html in UTF-8 to match
        // the default encoding set just before.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        // 开启javascript
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the inline jQuery script to run; wide viewport together with
        // overview mode zooms the page out to fit its width.
        settings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link itself keeps navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

        });//强制跳转到webview中

    }

    /**
     * 设置详情页界面ui
     */
    private void setLocation() {
        List<String> strings = classInfo.getChangdizhanshi();
        // Venue images fill the second banner at a 750:324 ratio, e.g. a 1080 px width gives
        // 1080*324/750 = 466 px.
        viewBanner2.setViewInfo(this, strings, false, null);
        viewBanner2.setViewPagerHight(screenWidth * 324 / 750);

        // Tapping the location text opens OverlayActivity with the whole course as the "classInfo"
        // extra.
        tv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClassDetailActivity.this, OverlayActivity.class);
                intent.putExtra("classInfo", classInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * 设置评论信息
     */
    private void setCommentInfo(final List<CommentInfo> comments) {
        if (comments != null) {
            // Clearing first keeps repeated calls from stacking views; at most ten comments show,
            // e.g. 15 yield ten fragments and a visible all-comments button, 7 yield seven and a
            // hidden button.
            lin_comment.removeAllViews();
            int size = comments.size();
            if (size > 10) {
                size = 10;
                bt_allComment.setVisibility(View.VISIBLE);
            } else {
                bt_allComment.setVisibility(View.GONE);
            }
            for (int i = 0; i < size; i++) {
                CommentFragment commentFragment = CommentFragment.newInstance(comments.get(i));
                // Each comment gets its own transaction adding a CommentFragment to lin_comment;
                // commitAllowingStateLoss lets it commit even if the activity state was saved
                // before the response arrived.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(lin_comment.getId(), commentFragment);
                transaction.commitAllowingStateLoss();
            }

            bt_allComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ClassDetailActivity.this, ListActivity.class);
                    // The full list, not just the ten shown, goes to ListActivity; the cast
                    // requires the parsed list to be an ArrayList of Parcelable items.
                    intent.putParcelableArrayListExtra("comment", (ArrayList<? extends Parcelable>) comments);
                    startActivity(intent);
                }
            });
        } else {
            // With no comment list the button stays hidden and lin_comment keeps what it held.
            bt_allComment.setVisibility(View.GONE);
        }
    }

    /**
     * 设置推荐信息
     */
    private void setRecommendInfo() {
        // Related courses are looked up by the current course's category id.
        getAboutClassInfo(classInfo.getCatid());
    }

    /**
     * 获得班级信息
     */
    private void getClassInfo() {
        NetUtil.getInfo("http://zxkc.example/index.php?c=api&m=data2&auth=YOUR_API_AUTH&function=getShopGoodsInfo&param=list action=content module=shop id="
                + id, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int i, String string) {
                showLog("-->" + string, "result");
                // A null bound view means onDestroy has unbound the activity, so a late response
                // is dropped.
                if (tv_className == null) return;
                ReturnUtil returnUtil = new ReturnUtil();
                ClassInfoList classInfoList = returnUtil.gsonFromJsonList(ClassDetailActivity.this, string, ClassInfoList.class);
                // Only the first course of a non-empty result is used; a null or empty result
                // leaves the screen unfilled without any message.
                if (classInfoList != null && classInfoList.getClassInfo() != null && classInfoList.getClassInfo().size() > 0) {
                    showLog("---ok---", "result");
                    classInfo = classInfoList.getClassInfo().get(0);
                    setViewInfo();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // On network failure only a toast appears and the screen stays empty.
                showToast("网络连接失败");
            }
        });
    }

    /**
     * 获得相关信息
     *
     * @param id 分类id
     */
    private void getAboutClassInfo(String id) {
        NetUtil.getInfo("http://zxkc.example/index.php?c=api&m=data2&auth=YOUR_API_AUTH&function=getShopGoodsList&param=list action=module module=shop pid=0 more=1 catid="
                + id + " num=4", new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int i, String string) {
                showLog("--->" + string, "result");
                // Same unbind guard as the detail request.
                if (listView == null) return;
                ReturnUtil returnUtil = new ReturnUtil();
                ClassInfoList classInfoList = returnUtil.gsonFromJsonList(ClassDetailActivity.this, string, ClassInfoList.class);
                if (classInfoList != null) {
                    // classInfos is replaced by the parsed list, then setClassListInfo builds a
                    // new adapter over it.
                    classInfos = classInfoList.getClassInfo();
                    showLog("--listSize-->" + classInfos.size(), "result");
                    setClassListInfo();
                }

            }

            // Failures are ignored, leaving the related list empty.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * 设置 listview
     */
    private void setClassListInfo() {
        ClassifyAdapter classifyAdapter = new ClassifyAdapter(this, classInfos, appli);
        listView.setAdapter(classifyAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each click starts a new instance of this activity for the tapped course, so
                // browsing related courses stacks screens.
                Intent intent = new Intent(ClassDetailActivity.this, ClassDetailActivity.class);
                intent.putExtra("id", classInfos.get(i).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 获得评论信息
     */
    private void getCommment() {
        // Comments are fetched for the "shop" module with the course id; the Object delivered must
        // be a CommentReturn for the cast below.
        NetUtil.getComment(this, "shop", classInfo.getId(), new NetUtil.onNetOver() {
            @Override
            public void netOver(Object obj) {
                CommentReturn commentReturn = (CommentReturn) obj;
                // Skips a null result and a destroyed activity, whose lin_comment unbind has
                // already cleared.
                if (commentReturn != null && lin_comment != null) {
                    setCommentInfo(commentReturn.getCommentInfo());
                }
            }
        });
    }
}
