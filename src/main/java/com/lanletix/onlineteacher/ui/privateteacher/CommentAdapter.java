/*
 * Fills one comment row for each CommentInfo in the adapter's data. When convertView is given, the
 * row and its ButterKnife-bound holder are reused; otherwise comment_item_layout is inflated and a
 * new holder is stored as the row's tag. Each bind loads the member's avatar with Glide and shows
 * the nickname or username, the content, and the time formatted by DateUtil.timesOne.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.adapter.ParentAdapter;
import com.lanletix.onlineteacher.model.CommentInfo;
import com.lanletix.onlineteacher.util.DateUtil;

import java.util.List;

/**
 * 类描述：评论的 Adapter
 */
public class CommentAdapter extends ParentAdapter {

    public CommentAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The view is inflated with parent but not attached to it, because the list attaches rows
        // itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem comes from ParentAdapter; the data must hold CommentInfo objects, or this cast
        // fails.
        CommentInfo commentInfo = (CommentInfo) getItem(position);

        viewHolder.tv_name.setTag(commentInfo.getId());

        if (viewHolder.tv_name.getTag().equals(commentInfo.getId())) {

            // Without member info the row shows the placeholder avatar, no name, and this
            // comment's content and time, so a recycled row keeps nothing of its previous item.
            if (commentInfo.getMemberinfo() != null) {

                //img_header
                Glide.with(context).load(commentInfo.getMemberinfo().getAvatar_url()).into(viewHolder.img_header);
                // An empty or null nickname falls back to the username.
                if (TextUtils.isEmpty(commentInfo.getMemberinfo().getNicheng())) {
                    viewHolder.tv_name.setText(commentInfo.getMemberinfo().getUsername());
                } else {
                    viewHolder.tv_name.setText(commentInfo.getMemberinfo().getNicheng());
                }
                viewHolder.tv_content.setText(commentInfo.getContent());
                //获取时间
                viewHolder.tv_time.setText(DateUtil.timesOne(commentInfo.getInputtime()));
            } else {
                // Loading the placeholder through Glide rather than setImageResource replaces any
                // avatar request still pending for this recycled ImageView.
                Glide.with(context).load(R.mipmap.ic_img_header).into(viewHolder.img_header);
                viewHolder.tv_name.setText("");
                viewHolder.tv_content.setText(commentInfo.getContent());
                viewHolder.tv_time.setText(DateUtil.timesOne(commentInfo.getInputtime()));
            }
        }

        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.tv_userName)
        TextView tv_name;

        @Bind(R.id.tv_comment_content)
        TextView tv_content;

        @Bind(R.id.tv_time)
        TextView tv_time;

        @Bind(R.id.img_header)
        ImageView img_header;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
