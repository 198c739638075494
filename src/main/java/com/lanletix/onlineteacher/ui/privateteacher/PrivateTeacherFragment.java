/*
 * Shows a paged list of teachers that can be filtered by category and region and sorted by price,
 * with drop-down choosers for the filters. onCreateView binds the views and wires the listeners,
 * then starts four asynchronous requests: first-level categories, second-level categories,
 * first-level regions and the first page of teachers. Every list change goes through
 * getTeacherTitleInfo, which builds its query from the shared fields start, end, catid, diqu and
 * asc. Its reply either replaces the list through setListInfo or appends a page. The two check
 * boxes open an AddressView panel inside lin, with img as a mask behind it, and unchecking a box
 * is what closes the panel.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.inter.onSeekListener;
import com.lanletix.onlineteacher.model.ClassifyTeacher;
import com.lanletix.onlineteacher.model.ClassifyTeacherList;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.model.TeacherAllInfoList;
import com.lanletix.onlineteacher.model.TeacherDetailInfo;
import com.lanletix.onlineteacher.ui.location.OverlayActivity;
import com.lanletix.onlineteacher.util.ChatUtil;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.AddressView;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshLayout;
import com.lanletix.onlineteacher.widget.RefreshListView;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.ArrayList;
import java.util.List;

public class PrivateTeacherFragment extends Fragment {

    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;

    @Bind(R.id.refreshList)
    RefreshListView refreshListView;

    @Bind(R.id.rg_address)
    RadioGroup rg;

    @Bind(R.id.rb_address)
    CheckBox cb_address;

    @Bind(R.id.rb_teacher)
    CheckBox cb_teacher;

    @Bind(R.id.img)
    ImageView img;

    @Bind(R.id.lin)
    LinearLayout lin;


    /**
     * start and end form the window sent as num=start,end. Each load-more shifts both by 10, so
     * the second page asks for num=10,20, and a fresh list resets them to 0 and 10.
     */
    int start=0;

    int end=10;

    /**
     * Category id sent as catid. It starts as "1" and is replaced by the id picked in the teacher
     * chooser.
     */
    String catid="1";

    /**
     * Region id sent as diqu. While it is null, the request carries no region filter.
     */
    String diqu=null;

    /**
     * When true, the request asks for order_price_asc. When false, no order option is sent.
     */
    boolean asc=true;

    /**
     * First-level teacher categories (pid "0"), shown in the chooser's first column.
     */
    List<ClassifyTeacher> classifyTeacherList1;

    /**
     * Second-level categories from the most recent non-"0" pid fetch. getLocationList matches each
     * teacher's catid against this list.
     */
    List<ClassifyTeacher> classifyTeacherList2;

    /**
     * First-level regions, and below them the second level, filled by getAreaInfo with the same
     * pid split as the category lists.
     */
    List<ClassifyTeacher> addressList1;

    List<ClassifyTeacher> addressList2;

    /**
     * Teachers currently shown. The list is replaced on a fresh load and extended on load-more,
     * and item clicks index into it by position.
     */
    List<TeacherAllInfo> teacherInfoList;

    List<TeacherDetailInfo> locationList;

    PrivateTeacherAdapter<TeacherAllInfo> adapter;

    /**
     * Display height in pixels. params makes every chooser panel fill the width and half this
     * height, e.g. 960 px on a 1920 px display.
     */
    int height;

    LinearLayout.LayoutParams params;

    ApplicationController appli;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.private_teacher_fragment,container,false);
        // Views must be bound before init, which attaches listeners to them.
        ButterKnife.bind(this, view);
        init(view);
        setNavigationBar();
        Log.i("result","---privateFragment---");
        // The four requests run at once and their replies may arrive in any order. If the teacher
        // list returns before the pid "1" categories, getLocationList finds classifyTeacherList2
        // null and leaves locationList empty.
        getClassifyTeacherInfo("0",null);
        getClassifyTeacherInfo("1",null);
        getAreaInfo("0",null);
        getTeacherTitleInfo(false,catid,diqu,asc);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which the teacher-list callbacks test before touching
        // any view.
        ButterKnife.unbind(this);
        Log.i("result","---privateDestroy---");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("result","---privateStop----");
    }

    private void init(View view){
        height=getActivity().getWindowManager().getDefaultDisplay().getHeight();
        params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height/2);
        appli= (ApplicationController) getActivity().getApplication();
        // The two boxes act as exclusive tabs. Checking one unchecks the other, whose listener
        // runs closeAddress, and then showAddress puts the new panel into lin.
        cb_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cb_teacher.setChecked(false);
                    showAddress(setAddressInfo());
                }else {
                    closeAddress();
                }
            }
        });

        cb_teacher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cb_address.setChecked(false);
                    showAddress(setTeacherChooseInfo());
                }else {
                    closeAddress();
                }
            }
        });

        // rb_shortDistance only clears asc, so that sort applies from the next request onward.
        // rb_lowPrice sets asc and reloads from page one at once.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_shortDistance:
                        asc=false;
                        break;
                    case R.id.rb_lowPrice:
                        asc=true;
                        getTeacherTitleInfo(false,catid,diqu,asc);
                        break;
                }
            }
        });
    }

    private void setNavigationBar(){
        NavigationBarUtil util=new NavigationBarUtil();
        util.setSeekBar(navigationBar,getActivity(),false,R.mipmap.index_r3_c3,R.mipmap.shop_content_r8_c7);
        util.setOnSeekListennr(new onSeekListener() {
            @Override
            public void seek(String strinng) {

            }
        });
        navigationBar.setNavLeftBtn(R.mipmap.shop_content_r6_c15);
        // Opens OverlayActivity with the current teacher list passed as the parcelable list extra
        // "info".
        navigationBar.setNavLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(getActivity(),OverlayActivity.class);
                in.putParcelableArrayListExtra("info", (ArrayList) teacherInfoList);
                startActivity(in);
            }
        });

        navigationBar.setNavRightOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user whose uid is "4" goes through ChatUtil.goConversition, and every other
                // user through ChatUtil.goToChat.
                if (Util.getUserInfo(getContext()).getUid().equals("4")){
                    ChatUtil.goConversition(getActivity());
                }else {
                    ChatUtil.goToChat(getActivity());
                }
            }
        });
    }

    // Collects the teachers' details, tagged with the name of their category
    private void getLocationList(){
        // A teacher is added once for each entry of classifyTeacherList2 whose id equals the
        // teacher's catid, so a teacher with no match is left out. setType changes the
        // TeacherDetailInfo object itself. Nothing is collected while either list is null.
        if (teacherInfoList!=null){
            locationList=new ArrayList<>();
            int size=teacherInfoList.size();
            for (int i=0;i<size;i++){
                TeacherDetailInfo temp=teacherInfoList.get(i).getJiaoshi();
                if (classifyTeacherList2!=null){
                    int size1=classifyTeacherList2.size();
                    for (int j=0;j<size1;j++){
                        if (classifyTeacherList2.get(j).getId().equals(teacherInfoList.get(i).getCatid())){
                            temp.setType(classifyTeacherList2.get(j).getName());
                            locationList.add(temp);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after every fresh load. It rebuilds locationList, makes a new adapter over
     * teacherInfoList and attaches all list-view listeners again.
     */
    private void setListInfo(){
        getLocationList();
        adapter=new PrivateTeacherAdapter<>(getActivity(),teacherInfoList,appli);
        refreshListView.setListViewInfo(adapter);
        refreshListView.setRefreshMode(33);
        refreshListView.setLodingListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more and pull-to-refresh both wait one second on a Handler before
                // requesting. Load-more first moves the window on by 10, and the failure callback
                // undoes that shift.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start=start+10;
                        end=end+10;
                        getTeacherTitleInfo(true,catid,diqu,asc);
                    }
                },1000 * 1);
            }
        });

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into teacherInfoList. The teacher's id
                // goes to TeacherDetailActivity as the extra "teacher_id".
                Log.i("result",teacherInfoList.get(position).getId()+"---itemClick---"+position);
                Intent in=new Intent(getActivity(), TeacherDetailActivity.class);
                in.putExtra("teacher_id",teacherInfoList.get(position).getId());
                startActivity(in);
            }
        });

        refreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start=0;
                        end=10;
                        getTeacherTitleInfo(false,catid,diqu,asc);
                    }
                },1000 * 1);
            }
        });
    }

    /**
     * Sets the alpha of the host activity's whole window: 1 is opaque, and smaller values make the
     * window more transparent.
     */
    public void  backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp =  getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Builds the region chooser from addressList1, sized by params, and a touch outside it closes
     * it. Choosing an entry sets diqu, shows the chosen name on the box and reloads from page one.
     * It then unchecks the box, whose listener closes the panel.
     */
    private AddressView setAddressInfo(){
        final AddressView addressView = new AddressView(getActivity(), addressList1, 2);
        addressView.setLayoutParams(params);
        addressView.setOutTouchListener(new AddressView.outTouchListener() {
            @Override
            public void touch() {
                closeAddress();
            }
        });
        addressView.show(new AddressView.onSelectorListener() {
            @Override
            public void onSelector(String result,String id) {
                diqu=id;
                cb_address.setText(result);
                getTeacherTitleInfo(false,catid,diqu,asc);
                cb_address.setChecked(false);
            }
        });
        addressView.setOnItemClickListener1(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A first-column click fetches that region's children, which getAreaInfo puts into
                // this panel's second column.
                if (addressList1!=null){
                    ClassifyTeacher temp=addressList1.get(position);
                    getAreaInfo(temp.getId(),addressView);
                }
            }
        });
        return addressView;
    }

    private AddressView setTeacherChooseInfo(){
        // Wired like setAddressInfo but for categories and catid. It returns null until the
        // first-level categories have arrived; showAddress then does nothing, leaving the box
        // checked with no panel.
        if (classifyTeacherList1!=null){
            final AddressView addressView = new AddressView(getActivity(), classifyTeacherList1, 2);
            addressView.setLayoutParams(params);
            addressView.setOutTouchListener(new AddressView.outTouchListener() {
                @Override
                public void touch() {
                    closeAddress();
                }
            });
            addressView.show(new AddressView.onSelectorListener() {
                @Override
                public void onSelector(String result,String id) {
                    catid=id;
                    cb_teacher.setText(result);
                    getTeacherTitleInfo(false,id,diqu,asc);
                    cb_teacher.setChecked(false);
                }
            });
            addressView.setOnItemClickListener1(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (classifyTeacherList1!=null){
                        ClassifyTeacher temp=classifyTeacherList1.get(position);
                        getClassifyTeacherInfo(temp.getId(),addressView);
                    }
                }
            });
            return addressView;
        }else {
            return null;
        }
    }

    /**
     * Plays the slide-in and mask animations and shows img as a clickable mask. It replaces
     * whatever lin holds with the new panel, so lin holds at most one panel.
     */
    private void showAddress(AddressView addressView){
        if (addressView!=null){
            addressView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dd_menu_in));
            img.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dd_mask_in));
            img.setVisibility(View.VISIBLE);
            img.setFocusableInTouchMode(true);
            img.setFocusable(true);
            img.setClickable(true);
            // Touching the mask unchecks whichever box is checked, and that box's listener closes
            // the panel. Returning false leaves the touch unconsumed for the view's own handling.
            img.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                   if (cb_teacher.isChecked()){
                       cb_teacher.setChecked(false);
                   }else {
                       cb_address.setChecked(false);
                   }
                    return false;
                }
            });
            lin.removeAllViews();
            lin.addView(addressView);
        }

    }

    private void closeAddress(){
        // getChildAt returns null when lin is empty, so closing with no panel open does nothing.
        // The first child is the single panel that showAddress adds.
        final AddressView addressView= (AddressView) lin.getChildAt(0);
        if (addressView!=null){
            addressView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dd_menu_out));
            img.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dd_mask_out));
            img.setVisibility(View.GONE);
            lin.removeView(addressView);
        }
    }

    /**
     * Fetches the teacher list. isLoading true appends the next page; false replaces the list. The
     * query is the base request plus space-separated options: num from start and end, catid and
     * diqu when non-null, and the price order when asc. For example, the first load sends num=0,10
     * catid=1 order=order_price_asc.
     */
    private void getTeacherTitleInfo(final boolean isLoading,String catid,String diqu,boolean asc){
        if (!isLoading){
            // a list that replaces the shown one (a pick, "low price") starts again at page one
            start=0;
            end=10;
        }
        String request="http://api.example/index.php?c=api&m=data2&auth=YOUR_AUTH_KEY&function=getJiaoshiList&param=list action=module module=jiaoshi pid=0 more=1 num="+start+","+end;
        if (catid!=null){
            request=request+" catid="+catid;
        }
        if (diqu!=null){
            request=request+" diqu="+diqu;
        }
        if (asc){
            request=request+" order=order_price_asc";
        }
        NetUtil.getInfo(request, new OkCallback<String>(new OkTextParser()){
            @Override
            public void onSuccess(int code, String response) {
                Log.i("result","---->"+response);
                // The views are unbound in onDestroy; a reply that comes later has nothing to fill.
                if (refreshListView==null){
                    return;
                }
                ReturnUtil util=new ReturnUtil();
                TeacherAllInfoList teacherAllInfoList=util.gsonFromJsonList(getActivity(),response,TeacherAllInfoList.class);
                if (teacherAllInfoList!=null){
                    // A fresh list goes through setListInfo, which builds a new adapter, and then
                    // stops the pull-to-refresh spinner.
                    if (!isLoading){
                        teacherInfoList=teacherAllInfoList.getTeacherAllInfos();
                        setListInfo();
                        if (refreshListView!=null&&refreshListView.isRefreshing()){
                            refreshListView.setRefreshing(false);
                        }
                    }else {
                        // A new page stops the load-more indicator. It is handed to the adapter
                        // and also added to teacherInfoList, which item clicks and the map button
                        // read.
                        if (refreshListView!=null&&refreshListView.isLoading()){
                            refreshListView.setLoading(false);
                        }
                        List<TeacherAllInfo> moreTeachers=teacherAllInfoList.getTeacherAllInfos();
                        appendAdapter(moreTeachers);
                        teacherInfoList.addAll(moreTeachers);
                    }

                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (refreshListView==null){
                    return;
                }
                // The failure branch stops whichever indicator matches the request kind, so the
                // list can be pulled or scrolled again.
                Toast.makeText(getActivity(),"网络连接失败",Toast.LENGTH_SHORT).show();
                if (isLoading){
                    // the window moved on for this page; step back so the next load-more asks again
                    start=start-10;
                    end=end-10;
                    refreshListView.setLoading(false);
                }else {
                    refreshListView.setRefreshing(false);
                }
            }
        });
    }
    /**
     * Load-more is only wired in setListInfo, right after adapter is created, so adapter is set
     * whenever this runs.
     */
    private void appendAdapter(List temp){
        adapter.appendData(temp);
    }

    /**
     * Fetches the categories under pid. A failure is ignored, leaving the cached lists as they
     * were.
     */
    private void getClassifyTeacherInfo(final String pid, final AddressView addressView){
        NetUtil.getInfo("http://api.example/index.php?" +
                "c=api&m=data2&auth=YOUR_AUTH_KEY" +
                "&param=list action=category module=jiaoshi pid="+pid, new OkCallback<String>(new OkTextParser()){

            @Override
            public void onSuccess(int code, String response) {
                ReturnUtil util=new ReturnUtil();
                ClassifyTeacherList temp=util.gsonFromJsonList(getActivity(),response,ClassifyTeacherList.class);
                if (temp!=null){
                    // pid "0" gives the first level; any other pid (the "1" fetched at start, or an
                    // item id from the chooser) gives that category's second level.
                    if (pid.equals("0")){
                        classifyTeacherList1=temp.getClassifyTeachers();
                    }else {
                        classifyTeacherList2=temp.getClassifyTeachers();
                        // Fills the second column of the open chooser. When addressView is null,
                        // the list is only cached.
                        if (addressView!=null&&classifyTeacherList2!=null){
                            addressView.setListView2Info(classifyTeacherList2);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Fetches the regions under pid. pid "0" fills addressList1, and any other pid fills
     * addressList2 and the open chooser's second column. A failure is ignored.
     */
    private void getAreaInfo(final String pid, final AddressView addressView){
        NetUtil.getInfo("http://api.example/index.php?" +
                "d=api&c=common&m=address" +
                "&fid="+pid, new OkCallback<String>(new OkTextParser()){

            @Override
            public void onSuccess(int code, String response) {
                ReturnUtil util=new ReturnUtil();
                ClassifyTeacherList temp=util.gsonFromJsonList(getActivity(),response,ClassifyTeacherList.class);
                if (temp!=null){
                    if (pid.equals("0")){
                        addressList1=temp.getClassifyTeachers();
                    }else {
                        addressList2=temp.getClassifyTeachers();
                        if (addressView!=null&&addressList2!=null){
                            addressView.setListView2Info(addressList2);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }
}
