/*
 * Renders a list of MyPoint records, one row per entry, showing the signed point change, its
 * formatted time and its note. getView inflates point_item_layout only when no recycled row is
 * passed in, keeps a ViewHolder in the row's tag, and reuses that holder on later calls;
 * ButterKnife fills the holder's fields through the binder above.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.adapter.ParentAdapter;
import com.lanletix.onlineteacher.model.MyPoint;
import com.lanletix.onlineteacher.util.DateUtil;

import java.util.List;

public class PointsAdapter extends ParentAdapter {

    public PointsAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows already carry their holder in the tag, so inflation and view lookup happen
        // only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.point_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyPoint points = (MyPoint) getItem(position);

        holder.tv_points.setTag(points.getId());
        if (holder.tv_points.getTag().equals(points.getId())) {
            String number = points.getValue();
            // Zero and positive values get a leading "+": "5" shows as "+5" and "0" as "+0", while
            // "-3" is shown unchanged because it already has its sign.
            if (isPositive(number)) {
                number = "+" + number;
            }
            holder.tv_points.setText(number);
            holder.tv_time.setText(DateUtil.timesOne(points.getInputtime()));
            holder.tv_way.setText(points.getNote());
        }

        return convertView;
    }

    private boolean isPositive(String str) {
        // Integer.parseInt throws NumberFormatException for text that is not a whole int, and that
        // exception propagates out of getView.
        int number = Integer.parseInt(str);
        if (number < 0) {
            return false;
        } else {
            return true;
        }
    }

    class ViewHolder {
        @Bind(R.id.tv_points)
        TextView tv_points;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_way)
        TextView tv_way;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
