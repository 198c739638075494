/*
 * A layout with up to three cascading lists from which the user picks one item. The type given to
 * the list constructor decides how many levels start visible and which list reports the final pick
 * through onSelectorListener. setListView2Info and setListView3Info fill and reveal deeper levels;
 * callers link the levels through setOnItemClickListener1 and setOnItemCLickListener2. A touch
 * that ends outside the layout's vertical bounds notifies outTouchListener.
 */
package com.lanletix.onlineteacher.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.ClassifyTeacher;
import com.lanletix.onlineteacher.ui.privateteacher.MyArrayAdapter;

import java.util.List;

public class AddressView extends LinearLayout {
    Context context;
    @Bind(R.id.list1)
    ListView listView1;
    @Bind(R.id.list2)
    ListView listView2;
    @Bind(R.id.list3)
    ListView listView3;
    @Bind(R.id.lin2)
    LinearLayout lin2;
    @Bind(R.id.lin3)
    LinearLayout lin3;

    /**
     * show casts items to ClassifyTeacher, so every list that reports a pick must hold that type.
     */
    List list1;
    List list2;
    List list3;

    AdapterView.OnItemClickListener listener2;
    AdapterView.OnItemClickListener listener3;

    public static final int SHOW_ONE = 1;
    public static final int SHOW_TWO = 2;
    public static final int SHOW_THREE = 3;

    /**
     * Only the list constructor sets this. The other constructors leave it 0, which matches no
     * case, so all levels stay visible and show attaches no listener.
     */
    int type;

    public AddressView(Context context, List list1, int type) {
        super(context);
        this.context = context;
        this.list1 = list1;
        this.type = type;
        // init comes last because its switch reads type and setListView1Info reads list1.
        init();
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public AddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.address_layout, this, true);
        // inflate with a parent and attachToRoot returns the parent, so view is this layout and
        // binding fills this object's fields.
        ButterKnife.bind(view);
        // SHOW_ONE falls through to also hide the third level
        switch (type) {
            case SHOW_ONE:
                lin2.setVisibility(GONE);
                listView2.setVisibility(GONE);
            // Reached directly for SHOW_TWO or by falling through from SHOW_ONE; SHOW_THREE skips
            // the switch and keeps every level visible.
            case SHOW_TWO:
                lin3.setVisibility(GONE);
                listView3.setVisibility(GONE);
                break;
        }
        setListView1Info();
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.getTop();        //获取Top
                // getY is relative to this view, so adding getTop moves it into parent coordinates
                // to compare with top and bottom. With top 200 and bottom 800, a release at local
                // y -50 gives 150, which is below 200 and counts as outside.
                int y = (int) event.getY() + view.getTop();        //点击位置在父布局中的y坐标
                int bottom = view.getBottom();        //获取底部的坐标
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //手指抬起
                    if (y < height || y > bottom) {        //当点击位置不在dialog里的时候，关闭弹框
                        // A listener must be set before a touch can end outside, because this call
                        // does not check for null.
                        outTouchListener.touch();
                    }
                }
                // Every event is consumed so the gesture keeps arriving here up to ACTION_UP.
                return true;
            }
        });
    }

    private void setListView1Info() {
        MyArrayAdapter adapter = new MyArrayAdapter(context, list1);
        listView1.setAdapter(adapter);
    }

    public void setListView2Info(List list2) {
        // A null list leaves the level as it was. A non-null list replaces the stored one and
        // shows the level even when type hid it.
        if (list2 != null) {
            this.list2 = list2;
            lin2.setVisibility(VISIBLE);
            listView2.setVisibility(VISIBLE);
            MyArrayAdapter adapter = new MyArrayAdapter(context, list2);
            listView2.setAdapter(adapter);
        }
    }

    public void setListView3Info(List list3) {
        if (list3 != null) {
            this.list3 = list3;
            lin3.setVisibility(VISIBLE);
            listView3.setVisibility(VISIBLE);
            MyArrayAdapter adapter = new MyArrayAdapter(context, list3);
            listView3.setAdapter(adapter);
        }
    }

    public void setOutTouchListener(outTouchListener outTouchListener) {
        this.outTouchListener = outTouchListener;
    }

    outTouchListener outTouchListener;

    public interface outTouchListener {
        void touch();
    }

    /**
     * Only the deepest list for type gets the pick listener. The clicked position indexes
     * whichever list field is stored at click time, so for two or three levels the matching
     * setListView*Info must be called before a click.
     */
    public void show(final onSelectorListener listener) {
        switch (type) {
            case SHOW_ONE:
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ClassifyTeacher teacher = (ClassifyTeacher) list1.get(position);
                        listener.onSelector(teacher.getName(), teacher.getId());
                    }
                });
                break;
            case SHOW_TWO:
                listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ClassifyTeacher teacher = (ClassifyTeacher) list2.get(position);
                        listener.onSelector(teacher.getName(), teacher.getId());
                    }
                });
                break;
            case SHOW_THREE:
                listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ClassifyTeacher teacher = (ClassifyTeacher) list3.get(position);
                        listener.onSelector(teacher.getName(), teacher.getId());
                    }
                });
                break;
        }

    }

    /**
     * 设置一级列表的监听
     * @param listener
     */
    public void setOnItemClickListener1(AdapterView.OnItemClickListener listener) {
        // With one level, listView1 belongs to show's pick listener, so this listener is not set.
        if (type != SHOW_ONE)
            listView1.setOnItemClickListener(listener);
    }

    /**
     * 设置二级列表的监听
     * @param listener
     */
    public void setOnItemCLickListener2(AdapterView.OnItemClickListener listener) {
        // Only with three levels does listView2 lead to a deeper level; with two, show owns its
        // clicks.
        if (type == SHOW_THREE)
            listView2.setOnItemClickListener(listener);
    }


    public interface onSelectorListener {
        public void onSelector(String name, String id);
    }
}
