/*
 * Search screen that shows a fixed row of hot topics, the stored search history with the last
 * returned entry first, and, after a search, the server's results in the same list. The search box
 * comes from NavigationBarUtil's seek bar. Its listener saves each non-empty keyword through
 * DBOperator and requests results over HTTP. setListInfo replaces the list's adapter, and its
 * isSeek flag decides whether tapping a row opens a course detail or copies a history title into
 * the search box. showSeek and closeSeek hide and restore the hot and history sections around the
 * results.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.adapter.HistorySearchAdapter;
import com.lanletix.onlineteacher.adapter.HotSearchAdapter;
import com.lanletix.onlineteacher.db.DBOperator;
import com.lanletix.onlineteacher.inter.onSeekListener;
import com.lanletix.onlineteacher.model.SeekInfo;
import com.lanletix.onlineteacher.model.SeekReturn;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.classify.ClassDetailActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.ViewUtil;
import com.lanletix.onlineteacher.widget.HorizontalListView;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SeekActivity extends BaseActivity {


    /**
     * 搜索栏
     */
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;

    /**
     * 清除记录
     */
    @Bind(R.id.tv_clearHistory)
    TextView tv_clearHistory;


    /**
     * 搜索界面列表
     */
    @Bind(R.id.listView)
    ListView listView;

    /**
     * 横向列表
     */
    @Bind(R.id.HlistView)
    HorizontalListView HlistView;

    @Bind(R.id.lin_hot)
    LinearLayout lin_hot;


    @Bind(R.id.rel_history)
    RelativeLayout rel_history;


    /**
     * 搜索内容
     */
    EditText et;

    /**
     * Created in onCreate with "seekinfo", the same name click passes to deletDB when clearing
     * history.
     */
    DBOperator operator;

    /**
     * Holds the most recent search results that were shown.
     */
    List<SeekInfo> seekInfoList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seek_layout);
        ButterKnife.bind(this);
        setNavigationBar();
        // Created before findHistory reads it. The search listener registered just above only uses
        // it once a search is submitted.
        operator = new DBOperator(this, "seekinfo", 1, "");
        setHlistViewHeight();
        setHlistInfo();
        findHistory();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 查找历史纪录
     */
    private void findHistory() {
        // Reverses the returned order, so stored [a, b, c] is listed as [c, b, a]. A null query
        // result shows an empty list.
        List<SeekInfo> list = operator.qureyAllSeekInfo();
        List<SeekInfo> newList = new ArrayList<>();
        if (list != null) {
            for (int i = list.size() - 1; i > -1; i--) {
                newList.add(list.get(i));
            }
        }
        // false marks these rows as history, so tapping one fills the search box instead of
        // opening a course.
        setListInfo(newList, false);
    }


    /**
     * 设置横向列表的高度
     */
    private void setHlistViewHeight() {
        // This cast holds only while HlistView's layout parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) HlistView.getLayoutParams();
        // Inflates a standalone hot_seek_item and takes the measured height of the view that
        // ViewUtil.getViewWidth returns. The horizontal list is sized to one item's height.
        int height = ViewUtil.getViewWidth(LayoutInflater.from(this).inflate(R.layout.hot_seek_item, null)).getMeasuredHeight();
        params.height = height;
        HlistView.setLayoutParams(params);

    }

    /**
     * 设置搜索栏
     */
    private void setNavigationBar() {
        navigationBar.setNavRightBtn("搜索", R.color.colorPant);
        navigationBar.setBackButtonEnable(true);
        navigationBar.setNavLeftBtn(R.mipmap.shop_content_r2_c2);//设置返回键图片

        NavigationBarUtil util = new NavigationBarUtil();
        util.setSeekBar(navigationBar, this, true, -1, -1);
        util.setOnSeekListennr(new onSeekListener() {
            @Override
            public void seek(String keyword) {
                // An empty keyword shows a toast and is neither searched nor stored. A non-empty
                // one is sent to the server and saved with id "0" as a history entry, whether or
                // not the request later succeeds.
                if (!TextUtils.isEmpty(keyword)) {
                    getSeekInfo(keyword);
                    SeekInfo seekInfo = new SeekInfo();
                    seekInfo.setId("0");
                    seekInfo.setTitle(keyword);
                    operator.addDBSeekInfo(seekInfo);
                } else {
                    showToast("内容不能为空");
                }
            }
        });

        // Kept so history taps can put their title into the seek bar's EditText. It may be null,
        // which the item click checks.
        et = util.getSeekET();

    }

    /**
     * 设置横向搜索栏
     */
    private void setHlistInfo() {
        List<String> list = new ArrayList<>();
        list.add("托福/雅思");
        list.add("驾培");
        list.add("考研");
        list.add("考证");
        list.add("公务员");
        list.add("商务英语");
        HotSearchAdapter adapter = new HotSearchAdapter(this, list);
        HlistView.setAdapter(adapter);


    }


    /**
     * 设置列表数据
     *
     * @param isSeek   如果为true说明是点击搜索得到的结果，否则是搜索记录
     */
    private void setListInfo(final List<SeekInfo> listInfo, final boolean isSeek) {
        // Each call installs a new adapter and a new item listener. The listener captures this
        // listInfo and isSeek, so position i always indexes the list currently shown.
        HistorySearchAdapter adapter = new HistorySearchAdapter(this, listInfo);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (isSeek) {
                    // A result row opens ClassDetailActivity with the row's id. closeSeek then
                    // restores the hot and history sections and reloads history, so coming back
                    // shows the default view.
                    Intent intent = new Intent(SeekActivity.this, ClassDetailActivity.class);
                    intent.putExtra("id", listInfo.get(i).getId());
                    startActivity(intent);
                    closeSeek();
                } else {
                    // A history row only fills the search box; it does not start a search.
                    if (et != null) {
                        et.setText(listInfo.get(i).getTitle());
                    }
                }
            }
        });


    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_clearHistory://清除全部搜索历史
                // Deletes all saved keywords. The list is reloaded only when deletDB returns more
                // than zero; otherwise the shown history stays as it is.
                int ret = operator.deletDB("seekinfo");
                showLog("--delet--" + ret, "result");

                if (ret > 0) {
                    findHistory();
                }

                break;

            default:
                break;
        }
    }


    /**
     * Hides the hot topics and the history header, then shows the given results with isSeek true.
     */
    private void showSeek(List<SeekInfo> list) {
        lin_hot.setVisibility(View.GONE);
        rel_history.setVisibility(View.GONE);
        setListInfo(list, true);
    }

    private void closeSeek() {
        lin_hot.setVisibility(View.VISIBLE);
        rel_history.setVisibility(View.VISIBLE);
        findHistory();
    }


    /**
     * 点击搜索
     *
     * @param keyWords 关键字
     */
    private void getSeekInfo(String keyWords) {

        // 关键字编码后再拼入查询参数
        String word = keyWords;
        try {
            // Percent-encodes the keyword so it is a valid wd value; for example "a b" becomes
            // "a+b" and non-ASCII characters become UTF-8 escapes. If the encoding were
            // unsupported, the raw keyword would be used.
            word = URLEncoder.encode(keyWords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 总是可用
        }

        String url = "http://api.example/index.php?d=api&c=common&m=search_lesson&wd=" + word;

        NetUtil.getInfo(url, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String result) {
                showLog("---seek---" + result, "result");
                ReturnUtil util = new ReturnUtil();
                SeekReturn seekReturn = util.gsonFromJsonList(SeekActivity.this, result, SeekReturn.class);

                // Only a non-null parse result switches the view to the results; otherwise the
                // current list stays.
                if (seekReturn != null) {
                    seekInfoList = seekReturn.getSeekInfos();//得到搜索结果
                    showSeek(seekInfoList);
                }

            }

            @Override
            public void onFailure(Throwable e) {
                // A failure shows a toast and leaves the current list in place.
                showToast("网络连接失败");
            }
        });
    }

}
