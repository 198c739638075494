/*
 * Shows a list of RecommendInfo entries as rows with the member's avatar, display name and a
 * formatted time. getView reuses the ViewHolder kept in a recycled row's tag, or else inflates
 * recommend_item_layout and binds a new holder, and then fills the row from the item at that
 * position. The avatar goes through Glide, so the image arrives after getView has returned.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.adapter.ParentAdapter;
import com.lanletix.onlineteacher.model.RecommendInfo;
import com.lanletix.onlineteacher.util.DateUtil;
import com.lanletix.onlineteacher.util.ImageUtil;
import com.lanletix.onlineteacher.widget.CircleImageView;

import java.util.List;

public class RecommendAdapter extends ParentAdapter {

    public RecommendAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Passing parent with attachToRoot false gives the row correct layout params without
        // adding it to the list, which the ListView does itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recommend_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecommendInfo recommendInfo = (RecommendInfo) getItem(position);

        holder.tv_name.setTag(recommendInfo.getId());
        if (holder.tv_name.getTag().equals(recommendInfo.getId())) {
            // 设置头像、姓名、时间
            if (TextUtils.isEmpty(recommendInfo.getMember().getNicheng())) {
                holder.tv_name.setText(recommendInfo.getMember().getUsername());
            } else {
                holder.tv_name.setText(recommendInfo.getMember().getNicheng());
            }
            holder.tv_time.setText(DateUtil.timesOne(recommendInfo.getRegtime()));
            Glide.with(context).load(ImageUtil.checkImageUrl(recommendInfo.getMember().getAvatar_url())).into(holder.img_header);
        }

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.img_header)
        CircleImageView img_header;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
