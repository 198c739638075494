/*
 * Renders the list of teachers to choose from, one TeacherAllInfo per row. getView recycles rows
 * and rewrites every field on each bind: price, the category name fetched asynchronously by catid,
 * teaching counters, name with job title, address, avatar, five stars, and a payment panel driven
 * by getIsPay. Clicking the location opens OverlayActivity for that teacher. The payment button
 * either opens ChangeNickActivity or reports the position to onRepaymentListener. Every holder
 * created is kept in holderList and tagged with its teacher id, which is how the two Handlers find
 * the rows their messages refer to.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.adapter.ParentAdapter;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.model.TeacherDetailInfo;
import com.lanletix.onlineteacher.ui.location.OverlayActivity;
import com.lanletix.onlineteacher.ui.personalcenter.ChangeNickActivity;
import com.lanletix.onlineteacher.util.GlideUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.StarUtil;
import com.lanletix.onlineteacher.widget.CircleImageView;
import com.lanletix.onlineteacher.widget.PaymentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：请选择您的私人老师 Adapter
 */
public class PrivateTeacherAdapter<T> extends ParentAdapter<T> {

    ApplicationController appli;

    /**
     * Each newly inflated row's holder is appended once and never removed, so the list grows to
     * the number of rows ever created, not the number of items.
     */
    List<ViewHolder> holderList = new ArrayList<>();

    /**
     * Set only through setOnRepaymentListener, which ignores null, so once set it cannot be
     * cleared that way.
     */
    onRepaymentListener onRepaymentListener;

    public PrivateTeacherAdapter(Context context, List<T> data, ApplicationController app) {
        super(context, data);
        this.appli = app;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.private_teacher_item_layout, viewGroup, false);

            countItemHeight(convertView);

            viewHolder.img_header = (CircleImageView) convertView.findViewById(R.id.img_header);
            viewHolder.lin_star = (LinearLayout) convertView.findViewById(R.id.lin_star);
            viewHolder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            viewHolder.tv_allTime = (TextView) convertView.findViewById(R.id.tv_allTime);
            viewHolder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
            viewHolder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
            viewHolder.type = (TextView) convertView.findViewById(R.id.type);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_where = (TextView) convertView.findViewById(R.id.tv_where);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.paymentView = (PaymentView) convertView.findViewById(R.id.paymentView);
            viewHolder.lin_location = (LinearLayout) convertView.findViewById(R.id.lin_location);
            convertView.setTag(viewHolder);
            // Only new holders are added here; recycled rows are already in the list.
            holderList.add(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast means T must be TeacherAllInfo whatever type the adapter is declared with.
        final TeacherAllInfo teacher = (TeacherAllInfo) getItem(i);

        // The type view's tag holds the teacher currently shown, which the category callback
        // compares against before writing.
        viewHolder.type.setTag(teacher.getId());

        if (viewHolder.type.getTag().equals(teacher.getId())) {

            Message message = new Message();

            // An order_price of 120 is shown as "¥120/小时".
            viewHolder.tv_price.setText("¥" + teacher.getOrder_price() + "/小时");

            // The holder's own tag also stores the id, and the Handlers parse it back to an int to
            // match message codes.
            viewHolder.setTag(teacher.getId());

            // The id must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            message.what = Integer.parseInt(teacher.getId());

            // The type text is cleared, and the category is only requested when catid is non-empty.
            viewHolder.type.setText("");
            if (!TextUtils.isEmpty(teacher.getCatid())) {
                // The holder is copied to a final local so the callback can write the category
                // name returned in o into its type view, while the row still shows this teacher.
                final ViewHolder holder = viewHolder;
                NetUtil.getClassifyTeacher(context, teacher.getCatid(), new NetUtil.onNetOver() {
                    @Override
                    public void netOver(Object o) {
                        if (teacher.getId().equals(holder.type.getTag())) {
                            holder.type.setText((String) o);
                        }
                    }
                });
            }

            TeacherDetailInfo teacherDetailInfo = teacher.getJiaoshi();

            viewHolder.tv_age.setText("教龄" + teacherDetailInfo.getJiaoling() + "年");

            viewHolder.tv_allTime.setText("累计课时" + teacherDetailInfo.getLeijikeshi() + "小时");

            // An empty or null job title shows just the name; otherwise the name and job are
            // joined by "|".
            String job = teacherDetailInfo.getZhiyechenghao();
            if (TextUtils.isEmpty(job)) {
                viewHolder.tv_name.setText(teacherDetailInfo.getName());
            } else {
                viewHolder.tv_name.setText(teacherDetailInfo.getName() + "|" + job);
            }
            // Distance is cleared on every bind, so a recycled row never shows a previous value.
            viewHolder.tv_distance.setText("");
            viewHolder.tv_where.setText(teacherDetailInfo.getDizhi());

            // The listener is replaced on each bind and captures this row's teacher, so a recycled
            // row opens the map for the teacher it now shows.
            viewHolder.lin_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OverlayActivity.class);
                    intent.putExtra("locationInfo", teacher);
                    context.startActivity(intent);
                }
            });

            Log.i("result", "----teacherImageHeader----" + teacherDetailInfo.getAvatar_url());
            GlideUtil.setImageHeader(context, teacherDetailInfo.getAvatar_url(), viewHolder.img_header);
            viewHolder.tv_describe.setText(teacher.getJiaoshi().getJianjie());

            // Old stars are removed first so that recycled rows do not collect more on each bind;
            // every row gets 5.
            viewHolder.lin_star.removeAllViews();
            StarUtil.addStart(viewHolder.lin_star, 5, context);

            // Nothing happens without a listener, even for state 3, because that check wraps both
            // branches. State 3 opens ChangeNickActivity with type 5 and the teacher id; state 0
            // passes the row position to the listener; any other state does nothing.
            viewHolder.paymentView.setOnClicklistener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRepaymentListener != null) {
                        if (teacher.getIsPay() == 3) {
                            Intent intent = new Intent(context, ChangeNickActivity.class);
                            intent.putExtra("type", 5);
                            intent.putExtra("id", teacher.getId());
                            context.startActivity(intent);
                        } else if (teacher.getIsPay() == 0) {
                            onRepaymentListener.onRepayment(i);
                        }
                    }
                }
            });
            // Every branch sets the panel's visibility explicitly because the row may be recycled.
            // State 0 shows "未支付" with a "立即支付" button, state 3 shows "支付成功" with "去评论", state -1
            // hides the panel, and any other value shows "待处理" with no button.
            if (teacher.getIsPay() == 0) {
                viewHolder.paymentView.setVisibility(View.VISIBLE);
                viewHolder.paymentView.setButtonVisibility(View.VISIBLE);
                viewHolder.paymentView.setButtonText("立即支付");
                viewHolder.paymentView.setState("未支付");
            } else if (teacher.getIsPay() == 3) {
                viewHolder.paymentView.setVisibility(View.VISIBLE);
                viewHolder.paymentView.setState("支付成功");
                viewHolder.paymentView.setButtonVisibility(View.VISIBLE);
                viewHolder.paymentView.setButtonText("去评论");
            } else if (teacher.getIsPay() == -1) {
                viewHolder.paymentView.setVisibility(View.GONE);
            } else {
                viewHolder.paymentView.setVisibility(View.VISIBLE);
                viewHolder.paymentView.setState("待处理");
                viewHolder.paymentView.setButtonVisibility(View.GONE);
            }
        }

        return convertView;
    }

    //立即支付回调
    public void setOnRepaymentListener(onRepaymentListener onRepaymentListener) {
        if (onRepaymentListener != null) {
            this.onRepaymentListener = onRepaymentListener;
        }
    }

    //立即支付的回调
    public interface onRepaymentListener {
        void onRepayment(int position);
    }


    /**
     * Handler() binds to the looper of the thread that builds the adapter. For each message, every
     * held row whose tag parses to msg.what gets msg.obj, cast to String, as its type text.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (holderList != null) {
                int count = holderList.size();
                ViewHolder viewHolder;
                for (int i = 0; i < count; i++) {
                    viewHolder = holderList.get(i);
                    if (msg.what == Integer.parseInt((String) viewHolder.getTag())) {
                        viewHolder.type.setText((String) msg.obj);
                    }
                }
            }
        }
    };

    /**
     * For each held row whose tag matches msg.what, a TeacherDetailInfo in msg.obj gets that code
     * as its tag. For any other object the cast throws, and the catch loads msg.obj, cast to
     * String, into that row's avatar with Glide.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (holderList != null) {
                int count = holderList.size();
                ViewHolder viewHolder;
                for (int i = 0; i < count; i++) {
                    viewHolder = holderList.get(i);
                    if (msg.what == Integer.parseInt((String) viewHolder.getTag())) {
                        try {
                            TeacherDetailInfo teacher = (TeacherDetailInfo) msg.obj;
                            teacher.setTag(msg.what + "");
                        } catch (Exception e) {
                            Glide.with(context).load((String) msg.obj).into(viewHolder.img_header);
                        }
                    }
                }
            }
        }
    };

    /**
     * Holds one row's views, looked up once when the row is inflated, plus the teacher id of the
     * row's current item.
     */
    class ViewHolder {
        //老师的名字和职业
        TextView tv_name;
        //头像
        CircleImageView img_header;
        //星级
        LinearLayout lin_star;
        //教龄
        TextView tv_age;
        //累计课时
        TextView tv_allTime;
        //个人描述
        TextView tv_describe;
        //距离
        TextView tv_distance;
        //类型
        TextView type;
        //地区
        TextView tv_where;
        //价格
        TextView tv_price;
        //支付的部分 view
        PaymentView paymentView;
        //位置，点击查看地图
        LinearLayout lin_location;

        /**
         * The teacher id as a String, set on each bind and parsed by the Handlers.
         */
        Object tag;

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }
}
