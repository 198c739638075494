/*
 * Shows one teacher's profile. onCreate sets up the views and the navigation bar, then requests
 * the teacher record using the "teacher_id" intent extra. When the response parses to at least one
 * entry, the first entry fills teacherAllInfo and teacherDetailInfo, its "kechengliebiao" items
 * are appended to teachersClassList, and a separate comment request starts; then the
 * basic-information and course fragments are built and the header is filled. The three tabs
 * handled by click swap fragments into lin_container_detail, and the bottom bar's listener uses
 * the loaded record to order, save, chat or call. The header background is loaded and blurred on a
 * worker thread, then posted back through handler.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.CommentInfo;
import com.lanletix.onlineteacher.model.CommentReturn;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.model.TeacherAllInfoList;
import com.lanletix.onlineteacher.model.TeacherDetailInfo;
import com.lanletix.onlineteacher.model.TeachersClassList;
import com.lanletix.onlineteacher.model.test.Comment;
import com.lanletix.onlineteacher.model.test.Teacher;
import com.lanletix.onlineteacher.ui.activity.OrderActivity;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.ChatUtil;
import com.lanletix.onlineteacher.util.DBUtil;
import com.lanletix.onlineteacher.util.GaussianBlur;
import com.lanletix.onlineteacher.util.GlideUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.ShowShare;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.SellBotton;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public class TeacherDetailActivity extends BaseActivity {

    TextView tv_basic_information,tv_teach_menu,tv_comment,tv_name,tv_introduce;
    LinearLayout lin_container_detail;
    FragmentManager manager;
    BasicInformationOfTeacherFragment basicInfomationFragment;
    /**
     * commentFragment is also a TeacherMenuFragment, but newInstanceComment builds it, so it lists
     * comments instead of courses.
     */
    TeacherMenuFragment teachMenuFragment,commentFragment;

    NavigationBar navigationBar;

    ImageView img_header,img_header_background;
    ImageView basic_information_line,teach_menu_line,comment_line;
    RelativeLayout rel_header;
    /**
     * Stays 0 until setViewInfo reads the display width; setImageHeight and the blur thread both
     * size from it.
     */
    int screenWidth;
    ApplicationController appli;
    Teacher teacher;

    /**
     * teacherAllInfo, teacherDetailInfo and commentInfoList stay null until their network
     * callbacks succeed, so the bottom bar handlers check them first.
     */
    TeacherAllInfo teacherAllInfo;
    TeacherDetailInfo teacherDetailInfo;
    /**
     * Created empty in init so the success callback can append to it; each successful response
     * appends again.
     */
    List<TeachersClassList> teachersClassList;
    List<CommentInfo> commentInfoList;
    SellBotton sellBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        // init must run first because setNavigationBar uses navigationBar and the request
        // callbacks use the views and teachersClassList.
        init();
        setNavigationBar();
        getTeacherInfo(getViewIntent());
    }

    private void init()
    {
        teachersClassList = new ArrayList<>();
        sellBottom = (SellBotton)findViewById(R.id.sellBottom);
        // sellBottom forwards its button clicks to listener, which dispatches on confirm, collect,
        // chat and tell.
        sellBottom.setOnclickListener(listener);
        rel_header = (RelativeLayout)findViewById(R.id.rel);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);

        img_header_background = (ImageView)findViewById(R.id.img_header_background);
        img_header = (ImageView)findViewById(R.id.img_header);

        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_introduce = (TextView)findViewById(R.id.tv_introduce);

        tv_basic_information = (TextView)findViewById(R.id.tv_basic_information);
        basic_information_line = (ImageView)findViewById(R.id.basic_information_line);
        tv_teach_menu = (TextView)findViewById(R.id.tv_teach_menu);
        teach_menu_line = (ImageView)findViewById(R.id.teach_menu_line);
        tv_comment = (TextView)findViewById(R.id.tv_comment);
        comment_line = (ImageView)findViewById(R.id.comment_line);

        lin_container_detail = (LinearLayout)findViewById(R.id.lin_container_detail);
        manager = getSupportFragmentManager();

        appli = (ApplicationController)getApplication();
        teacher = new Teacher();

    }
    /**
     * Builds the bar from a left back icon, a centred title TextView in colorPant at size 20, and
     * a right share button.
     */
    private void setNavigationBar()
    {
        navigationBar.setNavLeftBtn(R.mipmap.shop_content_r2_c2);
        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.teacherDetail));
        textView.setTextSize(20);
        textView.setTextColor(getResources().getColor(R.color.colorPant));
        navigationBar.setNavCenterBtn(textView);
        navigationBar.setNavRightBtn(R.mipmap.shop_content_r2_c17);
        navigationBar.setBackButtonEnable(true);
        // The first setNavRightBtn call sets the icon; this second call attaches the click handler
        // that opens the share sheet.
        navigationBar.setNavRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowShare.showShare(TeacherDetailActivity.this,"示例课堂","http://app.example");
            }
        });

    }
    private void initFragment()
    {
        basicInfomationFragment = BasicInformationOfTeacherFragment.newIntance(teacherAllInfo);
        // The cast holds because init creates teachersClassList as an ArrayList.
        teachMenuFragment = TeacherMenuFragment.newInstance((ArrayList<TeachersClassList>) teachersClassList);

    }
    /**
     * Builds nine sample Comment objects: i runs from 1 to 9 and is appended to each text, so for
     * i = 3 the time string ends in "15:23".
     */
    private List setCommentFragmentInfo()
    {
        List<Comment> list = new ArrayList<>();
        for(int i=1;i<10;i++)
        {
            Comment comment = new Comment("http://img03.store.sogou.com/app/a/10010016/c7fe1311590f7f5fa85bb4c4a49dbcf3","测试用户"+i,"2016-07-21 15:2"+i,"测试评论"+i);
            list.add(comment);
        }
        return list;
    }

    /**
     * Resets all three tabs to gray and hides every underline, so one following
     * setWhichButtonChoose call leaves exactly one tab highlighted.
     */
    private void initButton()
    {
        int color = getResources().getColor(R.color.colorGray);
        tv_basic_information.setTextColor(color);
        tv_teach_menu.setTextColor(color);
        tv_comment.setTextColor(color);
        basic_information_line.setVisibility(View.GONE);
        teach_menu_line.setVisibility(View.GONE);
        comment_line.setVisibility(View.GONE);
    }

    /**
     * Marks one tab as selected by colouring its label colorPant and showing its underline.
     */
    private void setWhichButtonChoose(TextView tv,ImageView img)
    {
        tv.setTextColor(getResources().getColor(R.color.colorPant));
        img.setVisibility(View.VISIBLE);
    }

    /**
     * Each case first clears every tab, then highlights one tab and swaps the matching fragment
     * into the container. A tab whose fragment is not built yet (its request has not succeeded)
     * does nothing.
     */
    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.lin_comment:
                if (commentFragment == null) break;
                initButton();
                setWhichButtonChoose(tv_comment,comment_line);
                setFragmentInfo(commentFragment);
                break;
            case R.id.lin_basic_information:
                if (basicInfomationFragment == null) break;
                initButton();
                setWhichButtonChoose(tv_basic_information,basic_information_line);
                setFragmentInfo(basicInfomationFragment);

                break;
            case R.id.lin_teacher_menu:
                if (teachMenuFragment == null) break;
                initButton();
                setWhichButtonChoose(tv_teach_menu,teach_menu_line);
                setFragmentInfo(teachMenuFragment);
                break;
        }
    }

    private void setFragmentInfo(Fragment fragment)
    {
        // replace drops whatever fragment the container holds, so only the chosen tab's content is
        // shown; commit runs the change asynchronously.
        FragmentTransaction tran=manager.beginTransaction();
        tran.replace(lin_container_detail.getId(),fragment);
        tran.commit();
    }
    private String getViewIntent()
    {
        Intent intent = getIntent();
        // Returns null when the extra is absent; string concatenation then puts "null" into the
        // request URL.
        return intent.getStringExtra("teacher_id");

    }

    /**
     * Runs once, after the first teacher record loads: it selects the basic-information tab by
     * default, then sizes and fills the header.
     */
    private void setViewInfo()
    {
        initButton();
        setWhichButtonChoose(tv_basic_information,basic_information_line);
        setFragmentInfo(basicInfomationFragment);
        // Read here, before setImageHeight and setBanner, because both the header height and the
        // blurred bitmap size depend on it.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        setImageHeight();
        setBanner();
    }
    private void setImageHeight()
    {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rel_header.getLayoutParams();
        // Keeps a 540:221 aspect ratio, for example 1080 px wide gives 1080 * 221 / 540 = 442 px;
        // multiplying before dividing keeps integer precision.
        params.height = screenWidth * 221 / 540;
        rel_header.setLayoutParams(params);
    }
    private void setBanner()
    {
        GlideUtil.setImageHeader(this,teacherDetailInfo.getAvatar_url(),img_header);

        // Shows the name and the title joined by "|".
        tv_name.setText(teacherDetailInfo.getName()+"|"+teacherDetailInfo.getZhiyechenghao());
        // The introduction comes from teacherAllInfo's own jiaoshi object, which is the same
        // object as teacherDetailInfo.
        tv_introduce.setText(teacherAllInfo.getJiaoshi().getJianjie());

        setImgAndBacground(teacherDetailInfo.getAvatar_url());
    }
    /**
     * Loads the avatar into img_header on the main thread. A worker thread then fetches a square
     * bitmap of side screenWidth * 221 / 540 with Glide's blocking get(), blurs it with radius 2
     * and posts it to handler. An interruption or a load failure only prints the stack trace and
     * leaves the background empty.
     */
    private void setImgAndBacground(final String url)
    {
        Glide.with(TeacherDetailActivity.this).load(url).into(img_header);
        new Thread(){
            public void run()
            {
                super.run();
                try {
                    Bitmap bitmap = Glide.with(TeacherDetailActivity.this)
                            .load(url)
                            .asBitmap() //必须
                            .into(screenWidth*221/540,screenWidth*221/540)
                            .get();
                    //开始模糊图片
                    bitmap = new GaussianBlur().blur(bitmap, 2);
                    // Views cannot be changed from this worker thread, so the bitmap travels to
                    // handler as msg.obj with what = 1.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = bitmap;
                    handler.sendMessage(msg);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }
    /**
     * Created while the activity is built, so it runs on the main thread's looper; it handles only
     * what = 1, which sets the blurred background.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    img_header_background.setImageBitmap((Bitmap) msg.obj);
                    break;
                }
            }
        }

    };

    /**
     * Requests the teacher record for id. On success, the first parsed entry becomes the screen's
     * data, and the course list and fragments follow from it.
     */
    private void getTeacherInfo(String id)
    {
        NetUtil.getInfo("http://app.example/index.php?c=api&m=data2&auth=YOUR_AUTH_KEY&function=getJiaoshiInfo&param=list action=module module=jiaoshi id="+id, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int i, String response) {
                showLog("------>"+response,"result");
                ReturnUtil util = new ReturnUtil();
                // A null or empty result ends the callback and leaves the screen unfilled.
                TeacherAllInfoList teacherAllInfoList = util.gsonFromJsonList(TeacherDetailActivity.this,response,TeacherAllInfoList.class);
                if(teacherAllInfoList!=null && teacherAllInfoList.getTeacherAllInfos()!=null && teacherAllInfoList.getTeacherAllInfos().size()>0)
                {
                    // Only the first entry is used; any further entries are ignored.
                    teacherAllInfo = teacherAllInfoList.getTeacherAllInfos().get(0);
                    teacherDetailInfo = teacherAllInfo.getJiaoshi();
                    // Must follow the line above, since getComment reads teacherAllInfo.getId().
                    getComment();

                    List<String> list = new ArrayList<>();
                    list.add("kechengliebiao");
                    try {
                        // gsonList returns each item under the "kechengliebiao" key as a JSON
                        // string, and Gson parses each string into a TeachersClassList. A
                        // JSONException skips only the course list; the screen is still filled
                        // below.
                        List<String> kechengliebiaoList = ReturnUtil.gsonList(response,list);
                        if(kechengliebiaoList!=null)
                        {
                            int size = kechengliebiaoList.size();
                            for(int y = 0;y<size;y++)
                            {
                                Gson gson = new Gson();
                                teachersClassList.add(gson.fromJson(kechengliebiaoList.get(y),TeachersClassList.class));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Without a jiaoshi object, no fragments are built and the views keep their
                    // initial state.
                    if (teacherDetailInfo!=null)
                    {
                        initFragment();
                        setViewInfo();
                    }
                }


            }

            // A failed request does nothing, so the screen stays as init left it.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm: {
                    Intent intent = new Intent(TeacherDetailActivity.this,OrderActivity.class);
                    // Passes the whole loaded record to OrderActivity under the "teacher" extra.
                    intent.putExtra("teacher",teacherAllInfo);
                    startActivity(intent);
                    break;
                }
                case R.id.collect: {
                    if(teacherAllInfo!=null)
                    {
                        List<TeacherAllInfo> list = new ArrayList<>();
                        // Wraps the single record in a list, because DBUtil.addTeacherList takes a
                        // list, and stores it under "teachercllect".
                        list.add(teacherAllInfo);
                        DBUtil.addTeacherList(TeacherDetailActivity.this, list, "teachercllect");
                    }
                    break;
                }
                case R.id.chat: {
                    // Users whose uid equals "4" go through ChatUtil.goConversition; every other
                    // user goes through goToChat.
                    if (Util.getUserInfo(TeacherDetailActivity.this).getUid().equals("4")) {
                        ChatUtil.goConversition(TeacherDetailActivity.this);
                    } else {
                        ChatUtil.goToChat(TeacherDetailActivity.this);
                    }

                    break;
                }
                case R.id.tell: {
                    if(teacherDetailInfo!=null)
                    {
                        // Dials the phone number from the loaded teacher detail; nothing happens
                        // before the record loads.
                        Util.callUp(TeacherDetailActivity.this, teacherDetailInfo.getPhone());
                    }
                    break;

                }
            }
        }
    };

    /**
     * Requests comments for the "jiaoshi" module and this teacher's id. A non-null CommentReturn
     * stores its list and builds commentFragment from it; a null result leaves commentFragment
     * null.
     */
    private void getComment()
    {
        NetUtil.getComment(this, "jiaoshi", teacherAllInfo.getId(), new NetUtil.onNetOver() {
            @Override
            public void netOver(Object obj) {
                CommentReturn commentReturn = (CommentReturn)obj;
                if(commentReturn!=null) {
                    commentInfoList = commentReturn.getCommentInfo();
                    commentFragment = TeacherMenuFragment.newInstanceComment((ArrayList<CommentInfo>) commentInfoList);
                }
            }
        });
    }
}
