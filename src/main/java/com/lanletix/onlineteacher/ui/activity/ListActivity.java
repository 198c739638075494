/*
 * Shows the comment list passed in through the "comment" extra. The list is shown in a
 * RefreshListView backed by CommentAdapter. The radio group in the shared layout is hidden because
 * this screen does not use it.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.CommentInfo;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.privateteacher.CommentAdapter;
import com.lanletix.onlineteacher.widget.RefreshListView;

import java.util.List;

// 评论详情页面
public class ListActivity extends BaseActivity {

    @Bind(R.id.refreshList)
            RefreshListView refreshListView;
    @Bind(R.id.rg)
            RadioGroup rg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        // Must follow setContentView; before this call, rg and refreshListView are still null.
        ButterKnife.bind(this);

        rg.setVisibility(View.GONE);
        setViewInfo();
    }

    private void setViewInfo() {

        List<CommentInfo> comments = getIntent().getParcelableArrayListExtra("comment");
        // Without the extra, the list gets no adapter and no refresh mode, and the screen stays
        // empty.
        if (comments != null) {
            CommentAdapter adapter = new CommentAdapter(this,comments);
            refreshListView.setListViewInfo(adapter);
            refreshListView.setRefreshMode(44);
        }
    }
}
