/*
 * Inflates coupons_item_layout only when no row can be recycled and keeps its two TextViews in a
 * ViewHolder tag, so reused rows only have their text replaced. The list goes to the ParentAdapter
 * constructor, and rows are read back through getItem.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.adapter.ParentAdapter;
import com.lanletix.onlineteacher.model.test.Coupons;

import java.util.List;

/**
 * Rows of MyCouponsActivity: the coupon's amount and its validity text.
 */
public class CouponsAdapter extends ParentAdapter<Coupons> {

    public CouponsAdapter(Context context, List<Coupons> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the list's layout params
            // without adding it to the parent here.
            convertView = LayoutInflater.from(context).inflate(R.layout.coupons_item_layout, parent, false);
            holder = new ViewHolder();
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set in the branch above, so no
            // findViewById is needed.
            holder = (ViewHolder) convertView.getTag();
        }
        Coupons coupons = getItem(position);
        // Both texts are shown exactly as stored, e.g. "¥200.0", with no formatting here.
        holder.tv_price.setText(coupons.getPrice());
        holder.tv_date.setText(coupons.getDate());
        return convertView;
    }

    class ViewHolder {
        TextView tv_price;
        TextView tv_date;
    }
}
