/*
 * Follows the ViewHolder pattern: teacher_menu_item is inflated only when convertView is null, and
 * every call just rebinds the name and price of the item at that position.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.adapter.ParentAdapter;
import com.lanletix.onlineteacher.model.TeachersClassList;

import java.util.List;

/**
 * Rows of a teacher's course menu: course name and price.
 */
public class TeacherMenuAdapter extends ParentAdapter<TeachersClassList> {

    public TeacherMenuAdapter(Context context, List<TeachersClassList> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false keeps the list's layout params without
            // attaching the row here.
            convertView = LayoutInflater.from(context).inflate(R.layout.teacher_menu_item, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            // The holder was stored as the tag when this row was first inflated, so the views are
            // not looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        TeachersClassList menu = getItem(position);
        holder.tv_name.setText(menu.getName());
        // The yuan sign is joined to getPrice's value as it is, with no rounding or number
        // formatting.
        holder.tv_price.setText("¥" + menu.getPrice());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_price;
    }
}
