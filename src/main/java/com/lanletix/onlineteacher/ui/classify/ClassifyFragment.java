/*
 * Shows a shop's catalogue by category: a vertical radio group of categories fetched from the
 * server, and a refreshable list of the checked category's items. onCreateView binds the views and
 * starts the category request. When that request returns, addRadioButton builds one button per
 * category and checks one, and that check fires the listener that requests the item list. The
 * first item response creates the adapter and the refresh and load-more handlers in setListInfo,
 * which later call getClassList again. start and end, shared by all of these, hold the paging
 * window, and button ids double as indexes into classifyList.
 */
package com.lanletix.onlineteacher.ui.classify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.MainActivity;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.inter.onSeekListener;
import com.lanletix.onlineteacher.model.ClassInfo;
import com.lanletix.onlineteacher.model.ClassInfoList;
import com.lanletix.onlineteacher.model.FenLei;
import com.lanletix.onlineteacher.model.FenLeiList;
import com.lanletix.onlineteacher.util.ChatUtil;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshLayout;
import com.lanletix.onlineteacher.widget.RefreshListView;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends Fragment {
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.rg_h)
    RadioGroup rg_h;
    @Bind(R.id.refreshList)
    RefreshListView refreshListView;
    @Bind(R.id.lin)
    LinearLayout lin;
    View view;
    List<FenLei> classifyList;
    List<ClassInfo> classInfoList;
    /**
     * The category whose items are shown; it is set to the first category when the buttons are
     * built and updated on each check.
     */
    FenLei checkedClassify;
    /**
     * Static, so the fragment object outlives any one view and keeps its lists, paging window and
     * checked category between onCreateView calls.
     */
    static ClassifyFragment instance;
    ClassifyAdapter adapter;

    ApplicationController appli;
    FragmentManager manager;

    String priceH = "order_price_asc";
    /**
     * Icons for the category buttons, reused in a cycle when there are more categories than icons.
     */
    int[] arr = {R.mipmap.type_r2_c2,
            R.mipmap.type_r4_c2, R.mipmap.type_r6_c2, R.mipmap.type_r8_c2,
            R.mipmap.type_r10_c2, R.mipmap.type_r12_c2
    };
    /**
     * start and end go into the request as "num=start,end". A refresh or checking another category
     * resets them to 0,10, and each load-more adds 10 to both, so the windows run 10,20 then 20,30.
     */
    int start = 0;
    int end = 10;

    /**
     * Creates the instance only on the first call; later calls just overwrite its "id" argument,
     * which addRadioButton reads to choose the category checked at first.
     */
    public static ClassifyFragment newInstance(int id) {
        if (instance == null) {
            instance = new ClassifyFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.classify_fragment_layout, container, false);
        init(view);
        setNavigationBar();
        Log.i("result", "---classifyFragment---");
        // The request is asynchronous, so the category buttons and the item list appear only after
        // onCreateView has returned.
        getClassity();
        rg_h.check(R.id.tv_lowPrice);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("result", "---classifyDestroy---");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("result", "---classifyStop---");
    }

    /**
     * Turns an argument id from 0 to 4 into the index of the category whose name equals the
     * matching string resource; for example, id 1 gives the category named like
     * R.string.studyAbroad. Because button ids are indexes, the result is also a button id. When
     * no name matches, or the list is null, it returns 0, the first button.
     */
    private int witchIs(int id) {
        String str = "";
        switch (id) {
            case 0:
                str = Util.getResStr(getActivity(), R.string.TOFELORIELTS);
                break;
            case 1:
                str = Util.getResStr(getActivity(), R.string.studyAbroad);
                break;
            case 2:
                str = Util.getResStr(getActivity(), R.string.profession);
                break;
            case 3:
                str = Util.getResStr(getActivity(), R.string.postgraduate);
                break;
            case 4:
                str = Util.getResStr(getActivity(), R.string.driverManagement);
                break;
        }

        if (classifyList != null) {
            for (int i = 0; i < classifyList.size(); i++) {
                if (str.equals(classifyList.get(i).getName())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void init(View v) {
        manager = getActivity().getSupportFragmentManager();
        appli = (ApplicationController) getActivity().getApplication();
        // Binding must come before any use of the @Bind fields; setNavigationBar and the rg_h call
        // in onCreateView rely on it.
        ButterKnife.bind(this, v);
    }

    /**
     * Builds one button per category inside rg and checks the one named by the "id" argument; it
     * expects at least one category, since the first becomes checkedClassify.
     */
    private void addRadioButton() {
        if (classifyList != null) {
            List<Drawable> listIC = addChooseIC(classifyList.size());
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            final int size = classifyList.size();
            for (int i = 0; i < size; i++) {
                RadioButton rb = new RadioButton(getActivity());
                rb.setCompoundDrawablesRelativeWithIntrinsicBounds(listIC.get(i), null, null, null);
                // An empty drawable replaces the radio circle so each button shows only its icon
                // and text.
                rb.setButtonDrawable(new BitmapDrawable((Bitmap) null));
                rb.setText(classifyList.get(i).getName());
                rb.setPadding(20, 30, 20, 30);
                rb.setCompoundDrawablePadding(10);
                rb.setBackground(getResources().getDrawable(
                        R.drawable.radio_button_selector));
                rb.setTextColor(getResources().getColor(R.color.colorGray));
                // the button id is its index in classifyList
                rb.setId(i);
                rg.addView(rb, params);
            }

            checkedClassify = classifyList.get(0);
            // The listener is set before any button is checked, so the setChecked call below
            // triggers it and sends the first item request.
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The loop only matches ids 0 to size-1, the ones given to the buttons; each
                    // check resets the window to 0,10 and replaces the list instead of appending.
                    for (int i = 0; i < size; i++) {
                        if (checkedId == i) {
                            start = 0;
                            end = 10;
                            checkedClassify = classifyList.get(checkedId);
                            classifyListChecked(checkedClassify, false);
                        }
                    }
                }
            });
            // With no arguments the first button is checked.
            int id = getArguments() == null ? 0 : witchIs(getArguments().getInt("id"));
            MainActivity activity = (MainActivity) getActivity();
            ((RadioButton) view.findViewById(id)).setChecked(true);
            // Lets MainActivity check a category later by button id, which is the category's
            // index; ids with no such button are ignored.
            activity.setOnShowingClick(new MainActivity.onShowingClick() {
                @Override
                public void onShowing(int id) {
                    if (view.findViewById(id) == null) return;
                    ((RadioButton) view.findViewById(id)).setChecked(true);
                }
            });
        }
    }

    private void classifyListChecked(FenLei checkedClassify, boolean isLoading) {
        getClassList(checkedClassify.getId(), isLoading);
    }

    /**
     * Returns size drawables, picking arr[i % 6]; with eight categories the seventh and eighth get
     * the first and second icons again.
     */
    private List addChooseIC(int size) {
        List list = new ArrayList();
        for (int i = 0; i < size; i++) {
            list.add(getResources().getDrawable(arr[i % arr.length]));
        }
        return list;
    }

    private void setNavigationBar() {
        NavigationBarUtil util = new NavigationBarUtil();
        util.setSeekBar(navigationBar, getActivity(), false, R.mipmap.index_r3_c3, R.mipmap.shop_content_r8_c7);
        util.setOnSeekListennr(new onSeekListener() {
            @Override
            public void seek(String s) {

            }
        });
        navigationBar.setNavRightOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user whose uid is "4" goes to goConversition, every other user to goToChat.
                if (Util.getUserInfo(getContext()).getUid().equals("4")) {
                    ChatUtil.goConversition(getActivity());
                } else {
                    ChatUtil.goToChat(getActivity());
                }
            }
        });
    }


    /**
     * Called after each full, not load-more, response: makes a new adapter over the fresh
     * classInfoList and attaches the click, refresh and load handlers; a null list leaves the old
     * adapter in place.
     */
    private void setListInfo() {
        if (classInfoList != null) {
            adapter = new ClassifyAdapter(
                    getActivity(), classInfoList, appli);
            refreshListView.setListViewInfo(adapter);
            refreshListView.setRefreshMode(33);
            refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                    // The position indexes classInfoList, which load-more keeps in step with the
                    // adapter by appending the same items to both.
                    intent.putExtra("id", classInfoList.get(position).getId());
                    startActivity(intent);
                }
            });
            refreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // After a one-second delay the window goes back to 0,10 and the checked
                    // category is reloaded; the checked button id is used directly as its index in
                    // classifyList.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            start = 0;
                            end = 10;
                            int id = rg.getCheckedRadioButtonId();
                            classifyListChecked(classifyList.get(id), false);
                        }
                    }, 1000);
                }
            });
            refreshListView.setLodingListener(new RefreshLayout.OnLoadListener() {
                @Override
                public void onLoad() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Moves the window one page on, from 0,10 to 10,20, and asks for that
                            // page in append mode.
                            start += 10;
                            end += 10;
                            int id = rg.getCheckedRadioButtonId();
                            classifyListChecked(classifyList.get(id), true);
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * Loads the category list. On success it stores the categories and builds the buttons. A
     * failure shows a toast; a response that parses to null changes nothing.
     */
    private void getClassity() {
        NetUtil.getInfo("http://api.example/index.php?c=api&m=data2&auth=YOUR_AUTH_KEY&param=list action=category module=shop pid=0 more=1",
                new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int status, String s) {
                if (getActivity() == null) return;
                ReturnUtil util = new ReturnUtil();
                FenLeiList fenLeiList = util.gsonFromJsonList(getActivity(), s, FenLeiList.class);
                if (fenLeiList != null) {
                    classifyList = fenLeiList.getFenLeis();
                    addRadioButton();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests items of category id for the current start,end window, sorted by priceH. isLoading
     * picks between replacing the list and rebuilding the adapter, or appending to both the
     * adapter and classInfoList.
     */
    private void getClassList(String id, final boolean isLoading) {
        NetUtil.getInfo("http://api.example/index.php?c=api&m=data2&auth=YOUR_AUTH_KEY&function=getShopGoodsList&param=list action=module module=shop pid=0 more=1 catid="
                + id + " num=" + start + "," + end + " order=" + priceH, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int status, String s) {
                // Callbacks can arrive after the fragment has left its activity; then nothing is
                // touched.
                if (getActivity() == null) return;
                ReturnUtil util = new ReturnUtil();
                ClassInfoList info = util.gsonFromJsonList(getActivity(), s, ClassInfoList.class);
                if (info != null) {
                    if (!isLoading) {
                        classInfoList = info.getClassInfo();
                        setListInfo();
                    } else {
                        List<ClassInfo> list = info.getClassInfo();
                        adapter.appendData(list);
                        classInfoList.addAll(list);
                    }
                }
                // The spinner and the load footer are cleared even when the body does not parse,
                // so the list does not stay busy.
                if (refreshListView != null) {
                    if (refreshListView.isRefreshing()) {
                        refreshListView.setRefreshing(false);
                    }
                    if (refreshListView.isLoading()) {
                        refreshListView.setLoading(false);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
                // A failed load-more gives back its page: a failed request for 20,30 moves the
                // window to 10,20, so the next load asks for 20,30 again.
                if (isLoading) {
                    start -= 10;
                    end -= 10;
                }
                refreshListView.setRefreshing(false);
                refreshListView.setLoading(false);
            }
        });
    }

    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.tv_lowPrice:
                    priceH = "order_price_asc";
                    getClassList(checkedClassify.getId(), false);
                    break;
            }
        }
    };


}
