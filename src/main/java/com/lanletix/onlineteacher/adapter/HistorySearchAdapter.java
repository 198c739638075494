/*
 * Supplies SeekActivity's list with one row per SeekInfo, reading rows from the private list that
 * ParentAdapter copies at construction. A ViewHolder is stored in each row's tag, so a recycled
 * row only has its title replaced and skips inflation and view lookup.
 */
package com.lanletix.onlineteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.SeekInfo;

import java.util.List;

/**
 * Rows of SeekActivity's list: the search history, or the results of a search. Each row shows the
 * title.
 */
public class HistorySearchAdapter extends ParentAdapter<SeekInfo> {

    public HistorySearchAdapter(Context context, List<SeekInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the list has no row to recycle, so a new row is inflated;
        // passing parent with false gives it layout params without attaching it, which the
        // ListView does itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.history_seek_item, parent, false);
            holder = new ViewHolder();
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set when it was inflated, so the cast
            // cannot meet another tag type.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(getItem(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView tv_title;
    }
}
