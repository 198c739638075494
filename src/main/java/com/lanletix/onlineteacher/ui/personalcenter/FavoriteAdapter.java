/*
 * Adapts a list of class records into favorite rows for a list view. getView inflates a row only
 * when no recycled view is given and stores a bound holder in the row's tag, so later calls skip
 * the lookups. It then writes the record at that position into the holder's views. The constructor
 * hands the data list and context to the parent adapter, and getView uses that context.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.adapter.ParentAdapter;
import com.lanletix.onlineteacher.util.StarUtil;

import java.util.List;

public class FavoriteAdapter extends ParentAdapter {


    public FavoriteAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.my_favorite_item_layout,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Items are cast to the test Class model, so the list passed in must hold only that type
        // or the cast fails.
        com.lanletix.onlineteacher.model.test.Class classInfo = (com.lanletix.onlineteacher.model.test.Class) getItem(position);
        holder.tv_name.setTag(classInfo.getId());
        if (holder.tv_name.getTag().equals(classInfo.getId())) {
            // The same placeholder image shows while loading and when loading fails.
            Glide.with(context)
                    .load(classInfo.getUrl())
                    .placeholder(R.mipmap.default_story_largel_image)
                    .error(R.mipmap.default_story_largel_image)
                    .into(holder.img_header);
            holder.tv_name.setText(classInfo.getName());
            holder.tv_introduce.setText(classInfo.getPattern());
            // Prices are shown with a yen sign and a space; for example, a price of 99 appears as
            // '¥ 99'.
            holder.tv_price.setText("¥ " + classInfo.getMoneyNow());
            if (classInfo.getSellChange() != null && !classInfo.getSellChange().equals("")){
                holder.tv_sellChange.setText("¥ " + classInfo.getSellChange());
            } else {
                holder.tv_sellChange.setText("");
            }
            StarUtil.addStart(holder.lin_star, 5, context);
        }
        return view;
    }

    class ViewHolder {
        @Bind(R.id.img_header)
        ImageView img_header;//图像
        @Bind(R.id.tv_name)
        TextView tv_name;//名字
        @Bind(R.id.tv_introduce)
        TextView tv_introduce;//介绍
        @Bind(R.id.tv_price)
        TextView tv_price;//价格
        @Bind(R.id.tv_sell_change)
        TextView tv_sellChange;
        @Bind(R.id.lin_star)
        LinearLayout lin_star;//星级评分

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
