package com.lanletix.onlineteacher.ui.privateteacher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanletix.onlineteacher.model.ClassifyTeacher;

import java.util.List;

/**
 * One column of AddressView: a plain text row with the name of each ClassifyTeacher (category or
 * area).
 */
public class MyArrayAdapter extends ArrayAdapter<ClassifyTeacher> {

    public MyArrayAdapter(Context context, List<ClassifyTeacher> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        textView.setText(getItem(position).getName());
        return textView;
    }
}
