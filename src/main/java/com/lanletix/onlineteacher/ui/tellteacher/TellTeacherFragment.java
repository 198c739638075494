/*
 * Builds a home screen. It first binds the inflated layout's views. It then sends four independent
 * HTTP requests for banner items, a course list, news items and shop categories, and each success
 * callback stores its list in a field and fills the matching views. All clicks go through one
 * id-based listener, which opens a course detail or web page from those same lists, shows a toast,
 * or forwards to a host-supplied listener. A first-run introduction overlay appears unless a
 * stored preference says otherwise. The fetches and the click handler read fields that init sets,
 * so init must run first.
 */
package com.lanletix.onlineteacher.ui.tellteacher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.MainActivity;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.inter.onSeekListener;
import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.model.ClassInfoList;
import com.lanletix.onlineteacher.model.FenLei;
import com.lanletix.onlineteacher.model.FenLeiList;
import com.lanletix.onlineteacher.model.NewsInfo;
import com.lanletix.onlineteacher.model.NewsInfoList;
import com.lanletix.onlineteacher.model.Return;
import com.lanletix.onlineteacher.model.Returns;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.activity.WebViewActivity;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.util.ChatUtil;
import com.lanletix.onlineteacher.util.ImageUtil;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.StarUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.ClassItemLayout;
import com.lanletix.onlineteacher.widget.MainAddView;
import com.lanletix.onlineteacher.widget.MyScrollView;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.ViewPagerBanner;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.ArrayList;
import java.util.List;

public class TellTeacherFragment extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tell_teacher_fragment, container, false);
        // init must come first because every later step and every network callback writes into
        // views it looks up. The four requests then run concurrently, so their callbacks can
        // arrive in any order, and each touches only its own views.
        init(view);
        setNavigationBarInfo();
        setViewPager();
        getClassInfo();
        getNewsListInfo();
        getClassity();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("result","---destroy---");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("result","---onPause---");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("result","---destroyView---");
    }

    /**
     * Looks up every view and wires the shared click listener onto the clickable ones. It also
     * reads the logged-in user for the chat button and sizes the banner and hot-course image from
     * the screen width.
     */
    private void init(View v) {

        lin_quan = (LinearLayout) v.findViewById(R.id.lin_quan);
        lin_quan.setOnClickListener(click);

        lin_goods = (LinearLayout) v.findViewById(R.id.lin_goods);
        lin_goods.setOnClickListener(click);

        lin_fandTeachre = (LinearLayout) v.findViewById(R.id.lin_find_teacher);
        lin_fandTeachre.setOnClickListener(click);

        appli = (ApplicationController) getActivity().getApplication();
        rel_black = (RelativeLayout) v.findViewById(R.id.rel_black);
        lin_hotCommend = (LinearLayout) v.findViewById(R.id.lin_hotCommend);
        lin_hotCommend.setOnClickListener(click);
        navigation_bar = (NavigationBar) v.findViewById(R.id.navigation_bar);
        viewBanner = (ViewPagerBanner) v.findViewById(R.id.viewBanner);
        driverManagement = (TextView) v.findViewById(R.id.driverManagement);
        driverManagement.setOnClickListener(click);

        TOFELORIELTS = (TextView) v.findViewById(R.id.TOFELORIELTS);
        TOFELORIELTS.setOnClickListener(click);

        studyAbroad = (TextView) v.findViewById(R.id.studyAbroad);
        studyAbroad.setOnClickListener(click);

        profession = (TextView) v.findViewById(R.id.profession);
        profession.setOnClickListener(click);

        postgraduate = (TextView) v.findViewById(R.id.postgraduate);
        postgraduate.setOnClickListener(click);

        img_hotCommend = (ImageView) v.findViewById(R.id.img_hotCommend);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        lin_star = (LinearLayout) v.findViewById(R.id.lin_star);
        tv_whenStart = (TextView) v.findViewById(R.id.tv_whenStart);
        tv_classHour = (TextView) v.findViewById(R.id.tv_classHour);
        tv_money = (TextView) v.findViewById(R.id.tv_money);

        img_header = (ImageView) v.findViewById(R.id.img_header1);
        img_header2 = (ImageView) v.findViewById(R.id.img_header2);
        tv_industryName = (TextView) v.findViewById(R.id.tv_industryName);
        tv_industryName2 = (TextView) v.findViewById(R.id.tv_industryName2);
        tv_content = (TextView) v.findViewById(R.id.tv_content);
        tv_content2 = (TextView) v.findViewById(R.id.tv_content2);

        lin_fragment1 = (LinearLayout) v.findViewById(R.id.lin_fragment1);
        lin_fragment2 = (LinearLayout) v.findViewById(R.id.lin_fragment2);

        classItem1 = (ClassItemLayout) v.findViewById(R.id.classItem1);
        classItem1.setOnClickListener(click);
        classItem2 = (ClassItemLayout) v.findViewById(R.id.classItem2);
        classItem2.setOnClickListener(click);
        classItem3 = (ClassItemLayout) v.findViewById(R.id.classItem3);
        classItem3.setOnClickListener(click);
        classItem4 = (ClassItemLayout) v.findViewById(R.id.classItem4);
        classItem4.setOnClickListener(click);

        mainAddView = (MainAddView) v.findViewById(R.id.mainView);
        mainAddView.setOnclick(getActivity());

        scrollView = (MyScrollView) v.findViewById(R.id.scrollView);

        rel1 = (RelativeLayout) v.findViewById(R.id.rel1);
        rel2 = (RelativeLayout) v.findViewById(R.id.rel2);

        rel1.setOnClickListener(click);
        rel2.setOnClickListener(click);

        // Both calls need scrollView, mainAddView and rel_black, so they must stay after those
        // assignments above.
        setScrollViewListener();
        setFirstClick();

        WindowManager wm = getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();

        // The height keeps a 750:333 ratio to the screen width. Multiplication comes before the
        // integer division, so a 1080-pixel width gives 359640 / 750 = 479 and precision is not
        // lost early.
        viewBanner.setViewPagerHight(width * 333/750);

        // The hot-course image uses the same approach with a 724:344 ratio, so 1080 * 344 / 724 =
        // 513. The params object is changed in place during onCreateView, before the first layout
        // pass, so the new height applies when the view is first measured.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img_hotCommend.getLayoutParams();
        params.height = width*344/724;

        // Kept for the chat button, which reads its uid on every tap.
        user = Util.getUserInfo(getActivity());
    }

    /**
     * Runs only on a first visit: it marks the add view as open, shows the dark rel_black overlay
     * and starts the introduction. The host activity is cast to MainActivity, so the fragment must
     * be hosted there when this branch runs.
     */
    private void setFirstClick() {
        if (isFristMain()) {
            mainAddView.setThisOpen(true);
            rel_black.setVisibility(View.VISIBLE);

            final MainActivity activity = (MainActivity) getActivity();
            mainAddView.showIt(new MainAddView.onBackgroundListener() {
                @Override
                public void onShowing(boolean isShowing) {
                    // Keeps the overlay in step with the introduction. Only when the introduction
                    // hides does it also tell the activity, passing false to showBlack.
                    if (isShowing) {
                        rel_black.setVisibility(View.VISIBLE);
                    } else {
                        rel_black.setVisibility(View.GONE);
                        activity.showBlack(isShowing);
                    }
                }
            });

            // Tapping the dark overlay dismisses it and closes the introduction.
            rel_black.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rel_black.setFocusable(false);
                    rel_black.setVisibility(View.GONE);
                    mainAddView.closeIntroduce();
                }
            });
        }
    }
    /**
     * Hides the overlay before handing out the add view, so callers that take the view over also
     * clear the dimming.
     */
    public MainAddView getMainAddView(){
        rel_black.setFocusable(false);
        rel_black.setVisibility(View.GONE);
        return mainAddView;
    }
    /**
     * True whenever the "main" entry of the private "user" preferences differs from
     * "mainActivity", including when the entry is missing and the default is read. Nothing in this
     * class writes that entry.
     */
    private boolean isFristMain() {
        SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        String main = preferences.getString("main", "");
        return !main.equals("mainActivity");
    }

    /**
     * The last scroll position seen. It starts at 0 and is updated only when a new position
     * differs.
     */
    int firstScrollY;

    /**
     * Dims the add view to half opacity while the position keeps changing between callbacks, and
     * restores full opacity when a callback repeats the last position. For example, 0 then 40
     * gives 0.5, and 40 again gives 1.0.
     */
    private void setScrollViewListener() {
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (firstScrollY == scrollY) {
                    mainAddView.setAlpha(1f);
                } else {
                    mainAddView.setAlpha(0.5f);
                    firstScrollY = scrollY;
                }
            }
        });
    }


    /**
     * Closes the add view whenever the fragment stops, so it is not still open when the screen
     * comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        mainAddView.close();
        Log.i("result","---tellStop---");
    }

    /**
     * Fills the four course tiles from entries 1 to 4 of classList, because entry 0 belongs to the
     * hot-course block. Each tile checks the size on its own: with three entries, classItem1 and
     * classItem2 get entries 1 and 2, while classItem3 and classItem4 keep their layout content.
     * The click handler uses the same index per tile.
     */
    private void setLinFragment(){
        if (classList!=null && classList.size() >1) {
            ClassInfo classInfo = classList.get(1);
            classItem1.setViewInfo("", classInfo.getTitle(), classInfo.getDescription(), classInfo.getOrder_price(), classInfo.getYuanjia(), getActivity());
            classItem1.setImg_header(getActivity(), ImageUtil.getImageUrl(classInfo.getThumb()));
        }
        if (classList!=null && classList.size() >2) {
            ClassInfo classInfo = classList.get(2);
            classItem2.setViewInfo("", classInfo.getTitle(), classInfo.getDescription(), classInfo.getOrder_price(), classInfo.getYuanjia(), getActivity());
            classItem2.setImg_header(getActivity(), ImageUtil.getImageUrl(classInfo.getThumb()));
        }
        if (classList!=null && classList.size() >3) {
            ClassInfo classInfo = classList.get(3);
            classItem3.setViewInfo("", classInfo.getTitle(), classInfo.getDescription(), classInfo.getOrder_price(), classInfo.getYuanjia(), getActivity());
            classItem3.setImg_header(getActivity(), ImageUtil.getImageUrl(classInfo.getThumb()));
        }
        if (classList!=null && classList.size() >4) {
            ClassInfo classInfo = classList.get(4);
            classItem4.setViewInfo("", classInfo.getTitle(), classInfo.getDescription(), classInfo.getOrder_price(), classInfo.getYuanjia(), getActivity());
            classItem4.setImg_header(getActivity(), ImageUtil.getImageUrl(classInfo.getThumb()));
        }

    }

    /**
     * Shows up to two news items. A null or empty list hides both cards, one item fills rel1 and
     * hides rel2, and two or more items fill both cards. Items beyond index 1 are not read.
     */
    private void setIndustryInformation(){
        if (newsInfoList!=null) {
            if (newsInfoList.size() > 0) {
                NewsInfo info = newsInfoList.get(0);
                tv_industryName.setText(info.getTitle());
                tv_content.setText(info.getDescription());
                // Glide shows the default image while loading and also when loading fails, so a
                // bad thumb still leaves a picture in place.
                Glide.with(getActivity()).load(ImageUtil.getImageUrl(info.getThumb())).placeholder(R.mipmap.default_story_largel_image).error(R.mipmap.default_story_largel_image).into(img_header);
            }else if(newsInfoList.size() == 0){
                rel2.setVisibility(View.GONE);
                rel1.setVisibility(View.GONE);
            }
            if (newsInfoList.size() > 1) {
                NewsInfo info = newsInfoList.get(1);
                tv_industryName2.setText(info.getTitle());
                tv_content2.setText(info.getDescription());
                Glide.with(getActivity()).load(ImageUtil.getImageUrl(info.getThumb())).centerCrop().placeholder(R.mipmap.default_story_largel_image).error(R.mipmap.default_story_largel_image).into(img_header2);
            }else if (newsInfoList.size() == 1){
                rel2.setVisibility(View.GONE);
            }
        }else{
            rel1.setVisibility(View.GONE);
            rel2.setVisibility(View.GONE);
        }
    }

    /**
     * Puts entry 0 of classList into the hot-course block, with a fixed five-star row and an
     * emptied start-time field. The price line is set only for a price of zero or more. A negative
     * price leaves whatever text the view already had.
     */
    private void setHotCommend() {
        if (classList!=null && classList.size() > 0){
            ClassInfo item = classList.get(0);
            Glide.with(getActivity()).load(ImageUtil.getImageUrl(item.getThumb())).placeholder(R.mipmap.default_story_largel_image).error(R.mipmap.default_story_largel_image).into(img_hotCommend);
            StarUtil.addStart(lin_star, 5, getActivity());
            tv_name.setText(item.getTitle());
            tv_classHour.setText(item.getDescription());
            tv_whenStart.setText("");
            if (item.getOrder_price() >= 0){
                tv_money.setText("¥ " + item.getOrder_price());
            }
        }
    }

    /**
     * Sets up the top bar. Text from the seek bar reaches a listener that does nothing with it,
     * and the right button opens chat.
     */
    private void setNavigationBarInfo() {
        NavigationBarUtil util = new NavigationBarUtil();
        util.setSeekBar(navigation_bar, getActivity(), false, R.mipmap.index_r3_c3, R.mipmap.shop_content_r8_c7);
        util.setOnSeekListennr(new onSeekListener() {
            @Override
            public void seek(String seek) {

            }
        });
        //聊天
        navigation_bar.setNavRightOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A uid equal to "4" goes to the conversation screen, and any other uid goes to
                // the chat screen.
                if (user.getUid() .equals( "4"))
                    ChatUtil.goConversition(getActivity());
                else ChatUtil.goToChat(getActivity());
            }
        });
    }

    /**
     * One listener serves every clickable view, with the action chosen by view id. Course and news
     * entries open only if their list has loaded and holds that index, so taps before a request
     * finishes do nothing. The indices match the ones the fill methods used, so each tile or card
     * opens the item it displays.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // These three entries only show a short toast.
                case R.id.lin_quan:case R.id.lin_goods:case R.id.lin_find_teacher:
                    Toast.makeText(getActivity(), "敬请期待", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.lin_hotCommend:
                    if (classList != null && classList.size() > 0) {
                        Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                        // The detail screen receives the course id under the "id" extra.
                        intent.putExtra("id", classList.get(0).getId());
                        startActivity(intent);
                    }
                    break;
                // The five category labels are passed to the listener set through
                // setOnclickListener, which tells them apart by the view it receives.
                case R.id.driverManagement:case R.id.TOFELORIELTS:case R.id.studyAbroad:case R.id.profession:case R.id.postgraduate:
                    listener.onClick(v);
                    break;
                case R.id.classItem1:
                    if (classList!=null&&classList.size()>1){
                        Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                        intent.putExtra("id", classList.get(1).getId());
                        startActivity(intent);
                    }
                    break;
                case R.id.classItem2:
                    if (classList!=null && classList.size()>2){
                        Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                        intent.putExtra("id", classList.get(2).getId());
                        startActivity(intent);
                    }
                    break;
                case R.id.classItem3:
                    if (classList!=null && classList.size()>3) {
                        Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                        intent.putExtra("id", classList.get(3).getId());
                        startActivity(intent);
                    }
                    break;
                case R.id.classItem4:
                    if (classList!=null && classList.size()>4) {
                        Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                        intent.putExtra("id", classList.get(4).getId());
                        startActivity(intent);
                    }
                    break;
                case R.id.rel1:
                    if (newsInfoList!=null && newsInfoList.size() >0){
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        // The web page screen receives the news item's address under the "url"
                        // extra.
                        intent.putExtra("url",newsInfoList.get(0).getUrl() );
                        startActivity(intent);
                    }
                    break;
                case R.id.rel2:
                    if (newsInfoList!=null && newsInfoList.size()>1){
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url",newsInfoList.get(1).getUrl() );
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
    LinearLayout lin_hotCommend;
    LinearLayout lin_quan,lin_goods,lin_fandTeachre;
    /**
     * Banner click targets and image addresses are filled in parallel, so index i of webUrl
     * belongs to index i of url.
     */
    List webUrl;
    List url;
    /**
     * Raw banner items from the last successful banner response.
     */
    List<Return> retList;
    /**
     * News items: index 0 feeds rel1, and index 1 feeds rel2.
     */
    List<NewsInfo> newsInfoList;
    /**
     * Shop categories: indices 0 to 4 label the five category text views.
     */
    List<FenLei> classifyList;



    /**
     * Creates the two empty banner lists before requesting data, because the success callback
     * appends to them without a null check.
     */
    private void setViewPager() {

        url = new ArrayList();
        webUrl = new ArrayList();
        getBannerInfo();
    }

    /**
     * Loads the banner items and hands their image and link lists to the banner view in one call
     * after the loop.
     */
    private void getBannerInfo() {
        //获取轮播图
        NetUtil.getInfo("http://courses.example/index.php?c=api&m=data2&param=list%20action=navigator%20type=0%20pid=0%20num=9&auth=YOUR_AUTH_KEY",new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String response) {
                Log.i("result", "---getBannerInfo---" + response);
                // A callback can arrive after the fragment has detached, when getActivity()
                // returns null and there is no context for parsing or toasts. Such responses are
                // dropped.
                if (getActivity() == null) return;
                Returns returns = ReturnUtil.gesonFromJsonArray(getActivity(), response);
                if (returns != null) {
                    retList = returns.getRet();
                    if (retList != null) {
                        int size = retList.size();
                        for (int i = 0; i < size; i++) {
                            webUrl.add(retList.get(i).getUrl());
                            // Each item adds to both lists in the same pass, so they stay the same
                            // length. String concatenation turns the thumb into text before the
                            // image address is built.
                            url.add(ImageUtil.getImageUrl(retList.get(i).getThumb()+""));
                        }
                        viewBanner.setViewInfo(getActivity(), url, false, webUrl);
                    }
                }

            }

            @Override
            public void onFailure(Throwable e) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Callback the host installs to handle taps on the five category labels.
     */
    public interface onClickListener{
        void onClick(View view);
    }
    onClickListener listener;
    /**
     * A null argument is ignored, and the current listener is kept.
     */
    public void setOnclickListener(onClickListener onClickListener){
        if(onClickListener != null)
            listener = onClickListener;
    }

    TextView driverManagement,TOFELORIELTS,studyAbroad,profession,postgraduate;
    ImageView img_hotCommend;
    TextView tv_name;
    LinearLayout lin_star;
    TextView tv_whenStart;
    TextView tv_classHour;
    TextView tv_money;

    ImageView img_header,img_header2;
    TextView tv_industryName,tv_industryName2;
    TextView tv_content,tv_content2;

    LinearLayout lin_fragment1,lin_fragment2;
    ClassItemLayout classItem1,classItem2,classItem3,classItem4;

    NavigationBar navigation_bar;
    ViewPagerBanner viewBanner;
    MainAddView mainAddView;
    MyScrollView scrollView;
    RelativeLayout rel1,rel2,rel_black;

    /**
     * Courses from the list request: index 0 is the hot course, and indices 1 to 4 are the course
     * tiles.
     */
    List<ClassInfo> classList;
    ApplicationController appli;
    /**
     * Logged-in user read in init. The chat button reads its uid.
     */
    User user;

    /**
     * Loads the course list. A single success fills both the hot-course block and the four tiles
     * from the same list, so a response with five courses fills all five places.
     */
    private void getClassInfo() {
        //获取课程列表
        NetUtil.getInfo("http://courses.example/index.php?c=api&m=data2&param=list action=module module=shop pid=0 more=1 num=5 tuijindaoshouye=1&auth=YOUR_AUTH_KEY&function=getShopGoodsList", new OkCallback<String>(new OkTextParser()) {

            @Override
            public void onSuccess(int code, String response) {
                Log.i("result", "----->" + response);
                if (getActivity() == null) return;
                ReturnUtil util = new ReturnUtil();
                ClassInfoList list = util.gsonFromJsonList(getActivity(),response, ClassInfoList.class);
                if (list != null) {
                    // The list is replaced, not merged, before both fill methods read it.
                    classList = list.getClassInfo();
                    setHotCommend();
                    setLinFragment();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure only shows a short toast, and the views keep their current content.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads the news list and shows its first two items. A null parse result leaves newsInfoList
     * and both cards untouched.
     */
    private void getNewsListInfo() {
        //获取资讯列表
        NetUtil.getInfo("http://courses.example/index.php?c=api&m=data2&auth=YOUR_AUTH_KEY&param=list action=module module=news num=2", new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String response) {
                if (getActivity() == null) return;
                ReturnUtil util = new ReturnUtil();
                NewsInfoList newsInfoListResult = util.gsonFromJsonList(getActivity(), response,NewsInfoList.class);
                if (newsInfoListResult != null) {
                    newsInfoList = newsInfoListResult.getNews();
                    setIndustryInformation();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Loads the shop categories and uses them to label the five category text views.
     */
    private void getClassity() {
        //获取产品分类
        NetUtil.getInfo("http://courses.example/index.php?c=api&m=data2&auth=YOUR_AUTH_KEY&param=list action=category module=shop pid=0 more=1", new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String response) {
                if (getActivity() == null) return;
                ReturnUtil util = new ReturnUtil();
                FenLeiList fenLeiList = util.gsonFromJsonList(getActivity(),response, FenLeiList.class);
                if (fenLeiList != null) {
                    classifyList=fenLeiList.getFenLeis();
                    setTextViewFiveInfo();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public final int URLQUST = 0X01, CLASS_THUMB = 0x2, CLASS_IMG_ONE = 0x3, CLASS_IMG_TOW = 0x4, CLASS_IMG_THREE = 0x5, CLASS_IMG_FOUR = 0x6, NEWS_ONE = 0x07,NEWS_TOW = 0x8;
    public final int TOKEN_WHAT = 9;
    /**
     * Labels the five text views in order from the first five categories. With fewer categories,
     * the remaining views keep their layout text, and any categories beyond five are ignored.
     */
    private void setTextViewFiveInfo() {
            if (classifyList!=null){
                if (classifyList.size() > 0) driverManagement.setText(classifyList.get(0).getName());
                if (classifyList.size() > 1) TOFELORIELTS.setText(classifyList.get(1).getName());
                if (classifyList.size() > 2) studyAbroad.setText(classifyList.get(2).getName());
                if (classifyList.size() > 3) profession.setText(classifyList.get(3).getName());
                if (classifyList.size() > 4) postgraduate.setText(classifyList.get(4).getName());
            }
    }
}
