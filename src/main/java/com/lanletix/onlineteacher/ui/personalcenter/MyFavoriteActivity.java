/*
 * Lists the user's saved courses or saved teachers in one pull-to-refresh list, switched by a
 * two-button radio group. Both lists are read from local database tables through DBUtil. Each tab
 * keeps its own adapter, created on first use and refreshed on later loads. The field checked
 * records the selected tab and drives both refresh and item clicks, so it must match whichever
 * list currently backs the list view. onCreate registers the radio listener before calling
 * rg.check, because that listener is what loads a tab.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.model.test.Class;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.ui.classify.ClassifyAdapter;
import com.lanletix.onlineteacher.ui.privateteacher.PrivateTeacherAdapter;
import com.lanletix.onlineteacher.ui.privateteacher.TeacherDetailActivity;
import com.lanletix.onlineteacher.util.DBUtil;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyFavoriteActivity extends BaseActivity {
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.refreshList)
    RefreshListView refreshListView;
    @Bind(R.id.rg)
    RadioGroup rg;
    /**
     * Application object passed to both adapters.
     */
    ApplicationController appli;
    List<String> testUrl;
    List<ClassInfo> classList;
    List<TeacherAllInfo> teacherList;
    PrivateTeacherAdapter teacherAdapter;
    ClassifyAdapter classAdapter;
    /**
     * Starts on the course tab, so refresh and clicks target courses even before the radio
     * listener has run.
     */
    int checked = R.id.rb_class;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        appli = (ApplicationController) getApplication();
        setNavigationBar();
        setListViewInfo();
        // Selecting the course tab fires the listener and loads the saved courses. The listener
        // runs only if this call changes the selection.
        rg.check(R.id.rb_class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void setNavigationBar() {
        NavigationBarUtil.setNavigationBarBack(navigationBar, Util.getResStr(this, R.string.myCollection), this);
    }

    /**
     * 设置listview信息
     */
    private void setListViewInfo() {
        // Records the tab before loading it, so the click handler and refresh read the new tab. An
        // id other than the two tabs is still stored in checked but loads nothing.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                checked = checkedId;
                switch (checkedId) {
                    case R.id.rb_class:
                        getCellectClassInfo();
                        break;
                    case R.id.rb_teacher:
                        getCollectTeacherInfo();
                        break;
                }
            }
        });
        refreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads after 1000 ms from the tab that checked names. Any id other than
                // rb_class reloads teachers.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Returns if onDestroy has already unbound the views during the delay.
                        if (refreshListView == null) {
                            return;
                        }
                        if (checked == R.id.rb_class) {
                            getCellectClassInfo();
                        } else {
                            getCollectTeacherInfo();
                        }
                        // The spinner is hidden only after the reload finishes.
                        refreshListView.setRefreshing(false);
                    }
                }, 1000);
            }
        });

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the current tab's list, so that list must be the one backing
                // the adapter. Classes pass their id as "id" and teachers as "teacher_id".
                Intent it = null;
                switch (checked) {
                    case R.id.rb_class:
                        // A tab that has not been loaded yet has a null list, so a click on it
                        // does nothing.
                        if (classList != null) {
                            it = new Intent(MyFavoriteActivity.this, ClassDetailActivity.class);
                            it.putExtra("id", classList.get(position).getId());
                            startActivity(it);
                        }
                        break;
                    case R.id.rb_teacher:
                        if (teacherList != null) {
                            it = new Intent(MyFavoriteActivity.this, TeacherDetailActivity.class);
                            it.putExtra("teacher_id", teacherList.get(position).getId());
                            startActivity(it);
                        }
                        break;
                }
            }
        });
    }

    private List<Class> testListInfo() {
        List<Class> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Class sample = new Class();
            sample.setId(i + "");
            sample.setName("测试课程" + i);
            sample.setMoneyNow((45.0 + i) * 100 + "");
            sample.setPattern("测试说明" + i);
            sample.setSellChange((50 + i) * 100 + "");
            sample.setUrl(testUrl.get(i % 8));
            list.add(sample);
        }
        return list;
    }

    private void testUrl() {
        testUrl = new ArrayList<>();
        testUrl.add("http://sjxy.hrbu.edu.cn/kc/01/images/MEETING.gif");
        testUrl.add("http://www.demlution.com/site_media/media/photos/2014/08/23/3cuwDEPSYpRpuXQpgeqdKb.jpg");
        testUrl.add("http://px.jiading.com.cn/attachment/editor/201506/1433243158ijvwu.jpg");
        testUrl.add("http://px.thea.cn/files/6/bjhqyspx/bjhqyspx8.jpg");
        testUrl.add("http://pic.qiantucdn.com/58pic/13/19/07/00J58PICWDR_1024.jpg");
        testUrl.add("http://wx.pxto.com.cn/ueditor/asp/upload1/20151027/14459297647263960.jpg");
        testUrl.add("http://www.zhuojuan.cn/zhuanti/2015xxl/images/linian.jpg");
        testUrl.add("http://px.thea.cn/Public/Upload/Uploadfiles/image/20150614/20150614164544_75835.png");
    }

    /**
     * 获取收藏的课程
     */
    private void getCellectClassInfo() {
        // Reads the rows saved in the classcollectinfo table and points the list at the course
        // adapter.
        classList = DBUtil.quryClassInfo(this, "classcollectinfo");
        setViewInfoAboutClass();
    }

    /**
     * Creates the course adapter on first use, and on later calls hands it the new list. In both
     * cases the list is set to this adapter again, because a tab switch may have left the teacher
     * adapter in place.
     */
    private void setViewInfoAboutClass() {
        if (classAdapter == null) {
            classAdapter = new ClassifyAdapter(this, classList, appli);
            refreshListView.setListViewInfo(classAdapter);
        } else {
            classAdapter.refreshData(classList);
            refreshListView.setListViewInfo(classAdapter);
        }
    }

    /**
     * Works like setViewInfoAboutClass for teachers: one adapter is reused across loads and
     * reattached each time, so it replaces the course adapter after a tab switch.
     */
    private void setViewInfoAboutTeacher() {
        if (teacherAdapter == null) {
            teacherAdapter = new PrivateTeacherAdapter(this, teacherList, appli);
            refreshListView.setListViewInfo(teacherAdapter);
        } else {
            teacherAdapter.refreshData(teacherList);
            refreshListView.setListViewInfo(teacherAdapter);
        }
    }

    private void getCollectTeacherInfo() {
        // Reads from the teachercllect table. showLog calls teacherList.size(), so the query must
        // return a non-null list here.
        teacherList = DBUtil.quryTeacherInfo(this, "teachercllect");
        showLog("---favoriteTeacher---" + teacherList.size(), "result");
        setViewInfoAboutTeacher();
    }
}
