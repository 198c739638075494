/*
 * getIntentInfo fills places from the intent, and setListViewInfo then wraps that same list in a
 * SimpleAdapter, so places must be complete before the adapter is set. All three extras are read
 * every time. When more than one is present, their rows are appended in the order teacher list,
 * single teacher, course. When none is present, the empty view is shown.
 */
package com.lanletix.onlineteacher.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.model.TeacherDetailInfo;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.widget.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 位置列表：显示传入的老师或课程所在的地点（名称、地址和经纬度）。
 * 接收三种 extra 中的任意一种：
 * "info" 老师列表 (ArrayList&lt;TeacherAllInfo&gt;)，"locationInfo" 单个老师 (TeacherAllInfo)，
 * "classInfo" 单个课程 (ClassInfo)。
 */
public class OverlayActivity extends BaseActivity {
    NavigationBar navigationBar;
    ListView lv_location;
    TextView tv_empty;

    /**
     * One map per row, with the keys "name" and "address" matching the from array in
     * setListViewInfo.
     */
    List<Map<String, String>> places = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        lv_location = (ListView) findViewById(R.id.lv_location);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        NavigationBarUtil.setNavigationBarBack(navigationBar, "位置", this);
        getIntentInfo();
        setListViewInfo();
    }

    private void getIntentInfo() {
        Intent intent = getIntent();
        // 老师列表，列表还没加载时是 null
        ArrayList<TeacherAllInfo> teachers = intent.getParcelableArrayListExtra("info");
        if (teachers != null) {
            for (TeacherAllInfo teacher : teachers) {
                // The row title and the address both come from the teacher's detail record.
                addPlace(teacher.getJiaoshi().getName(), teacher.getJiaoshi());
            }
        }
        TeacherAllInfo teacher = intent.getParcelableExtra("locationInfo");
        if (teacher != null) {
            addPlace(teacher.getJiaoshi().getName(), teacher.getJiaoshi());
        }
        ClassInfo classInfo = intent.getParcelableExtra("classInfo");
        if (classInfo != null) {
            // 课程的地点就是授课老师的地址
            addPlace(classInfo.getTitle(), classInfo.getJiaoshi());
        }
    }

    /**
     * A null detail still adds a row with an empty address, so the name is still listed.
     */
    private void addPlace(String name, TeacherDetailInfo detail) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        if (detail != null) {
            // Two lines in one text view: the address, then for example "经度：116.4  纬度：39.9".
            map.put("address", detail.getDizhi() + "\n经度：" + detail.getWeizhizuobiao_lng()
                    + "  纬度：" + detail.getWeizhizuobiao_lat());
        } else {
            map.put("address", "");
        }
        places.add(map);
    }

    private void setListViewInfo() {
        // simple_list_item_2 puts the name in text1 and the address block in text2.
        SimpleAdapter adapter = new SimpleAdapter(this, places, android.R.layout.simple_list_item_2,
                new String[]{"name", "address"}, new int[]{android.R.id.text1, android.R.id.text2});
        // tv_empty is shown in place of the list while places is empty, for example when no extra
        // was passed.
        lv_location.setEmptyView(tv_empty);
        lv_location.setAdapter(adapter);
    }
}
