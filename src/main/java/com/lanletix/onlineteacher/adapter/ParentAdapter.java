package com.lanletix.onlineteacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter over a context and a list of items. Subclasses only write getView and read their
 * rows through getItem.
 */
public abstract class ParentAdapter<T> extends BaseAdapter {

    protected Context context;

    /**
     * The adapter keeps its own copy of the list. Callers such as ClassifyFragment append a page
     * both to the adapter and to their own list, which would show each new row twice if the two
     * were the same list.
     */
    protected List<T> list;

    public ParentAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = new ArrayList<T>();
        if (list != null) {
            this.list.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 加载更多：把新的一页加到列表末尾
     */
    public void appendData(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 刷新：用新的数据替换整个列表
     */
    public void refreshData(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Measures a row with both sides unspecified.
     */
    protected void countItemHeight(View view) {
        view.measure(0, 0);
    }
}
