/*
 * List adapter that draws course entries as classify_item rows, casting each generic list item to
 * ClassInfo. getView inflates a row and tags it with a new ViewHolder only when no recycled view
 * is passed. It then refills every widget from the item at that position: Glide thumbnail, title,
 * description, current and original price, five stars, and a payment panel whose label and button
 * depend on getIsPay. Clicks on the panel either open ChangeNickActivity with type 4 for paid
 * items, or report the position to the registered repayment listener for unpaid ones.
 */
package com.lanletix.onlineteacher.ui.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.adapter.ParentAdapter;
import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.ui.personalcenter.ChangeNickActivity;
import com.lanletix.onlineteacher.ui.privateteacher.PrivateTeacherAdapter;
import com.lanletix.onlineteacher.util.ImageUtil;
import com.lanletix.onlineteacher.util.StarUtil;
import com.lanletix.onlineteacher.widget.PaymentView;

import java.util.ArrayList;
import java.util.List;

/**
 * T is not constrained, but getView casts every item to ClassInfo, so the list must hold ClassInfo
 * objects or a ClassCastException is thrown.
 */
public class ClassifyAdapter<T> extends ParentAdapter<T> {


    public ClassifyAdapter(Context context, List<T> list, ApplicationController appli) {
        super(context, list);
        this.appli = appli;
        // Starts empty and gains a holder each time a row is inflated.
        holderList = new ArrayList<ViewHolder>();
    }

    ApplicationController appli;

    List<ViewHolder> holderList;


    class ViewHolder {
        @Bind(R.id.img_header)
        ImageView img_header;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_pattern)
        TextView tv_pattern;
        @Bind(R.id.tv_moneyNow)
        TextView tv_moneyNow;
        @Bind(R.id.tv_sell_change)
        TextView tv_sell_change;
        @Bind(R.id.paymentView)
        PaymentView paymentView;
        @Bind(R.id.lin_star)
        LinearLayout lin_star;

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        Object tag;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a fresh row builds a holder; a recycled row reuses the holder stored in its tag,
        // which the cast below depends on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.classify_item, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holderList.add(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        final ClassInfo classInfo = (ClassInfo) getItem(position);
        holder.tv_name.setTag(classInfo.getId());
        // The tag was set to this same id on the line above, so this check passes for any non-null
        // id; a null id throws here.
        if (holder.tv_name.getTag().equals(classInfo.getId())) {
            final Message msg = new Message();
            // Integer.parseInt throws NumberFormatException if the id is not a decimal integer;
            // for example, "12" gives 12.
            msg.what = Integer.parseInt(classInfo.getId());
            holder.setTag(classInfo.getId());
            Log.i("result","----classImageHeader---"+ ImageUtil.getImageUrl(classInfo.getThumb()));
            // The same default image serves as placeholder while loading and as fallback on error.
            Glide.with(context).load(ImageUtil.getImageUrl(classInfo.getThumb())).error(R.mipmap.default_story_largel_image).placeholder(R.mipmap.default_story_largel_image).into(holder.img_header);
            holder.tv_name.setText(classInfo.getTitle());
            if (classInfo.getDescription() != null) {
                holder.tv_pattern.setText(classInfo.getDescription());
            } else {
                holder.tv_pattern.setText("");
            }
            holder.tv_moneyNow.setText("¥" + classInfo.getOrder_price());
            // Clears views left from the row's previous item before StarUtil.addStart fills it
            // again with a count of 5.
            holder.lin_star.removeAllViews();
            StarUtil.addStart(holder.lin_star, 5, context);
            // A new listener is set on every bind and captures this call's position and classInfo,
            // so a recycled row acts on its current item.
            holder.paymentView.setOnClicklistener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a registered listener nothing happens, even for paid items that
                    // would only open ChangeNickActivity.
                    if (onRepaymentListener != null) {
                        if (classInfo.getIsPay() == 3) {
                            Intent intent = new Intent(context, ChangeNickActivity.class);
                            intent.putExtra("type", 4);
                            intent.putExtra("id", classInfo.getCid());
                            context.startActivity(intent);
                        } else if (classInfo.getIsPay() == 0) {
                            onRepaymentListener.onRepayment(position);
                        }
                    }
                }
            });
            // A null or empty original price hides the field; "99" is shown as ¥99.
            if (classInfo.getYuanjia() != null && !classInfo.getYuanjia().equals("")) {
                holder.tv_sell_change.setVisibility(View.VISIBLE);
                holder.tv_sell_change.setText("¥" + classInfo.getYuanjia());
            } else {
                holder.tv_sell_change.setVisibility(View.GONE);
            }

            // 0 shows "unpaid" with a pay button, 3 shows "paid" with a comment button, -1 hides
            // the panel, and any other value shows "pending" with no button.
            if (classInfo.getIsPay() == 0) {
                holder.paymentView.setVisibility(View.VISIBLE);
                holder.paymentView.setButtonVisibility(View.VISIBLE);
                holder.paymentView.setButtonText("立即支付");
                holder.paymentView.setState("未支付");
            } else if (classInfo.getIsPay() == 3) {
                holder.paymentView.setVisibility(View.VISIBLE);
                holder.paymentView.setButtonVisibility(View.VISIBLE);
                holder.paymentView.setState("支付成功");
                holder.paymentView.setButtonText("去评论");
            } else if (classInfo.getIsPay() == -1) {
                holder.paymentView.setVisibility(View.GONE);
            } else {
                holder.paymentView.setVisibility(View.VISIBLE);
                holder.paymentView.setState("待处理");
                holder.paymentView.setButtonVisibility(View.GONE);
            }

        }
        countItemHeight(convertView);
        return convertView;
    }


    PrivateTeacherAdapter.onRepaymentListener onRepaymentListener;


    /**
     * A null argument is ignored, so a listener, once set, cannot be cleared through this method.
     */
    public void setOnRepaymentListener(PrivateTeacherAdapter.onRepaymentListener onRepaymentListener) {
        if (onRepaymentListener != null) {
            this.onRepaymentListener = onRepaymentListener;
        }
    }

}
