/*
 * Feeds SeekActivity's horizontal list with hot search words, one row per String in
 * ParentAdapter's copied list. Rows are recycled through a ViewHolder kept in the view's tag, and
 * the string itself is the displayed text.
 */
package com.lanletix.onlineteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;

import java.util.List;

/**
 * Hot search words shown side by side in SeekActivity's horizontal list.
 */
public class HotSearchAdapter extends ParentAdapter<String> {

    public HotSearchAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Without a row to reuse, the item layout is inflated against parent with false, so it
        // gets layout params but is left for the list to attach.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_seek_item, parent, false);
            holder = new ViewHolder();
            holder.tv_hot = (TextView) convertView.findViewById(R.id.tv_hot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is already the text, so no field has to be read.
        holder.tv_hot.setText(getItem(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_hot;
    }
}
