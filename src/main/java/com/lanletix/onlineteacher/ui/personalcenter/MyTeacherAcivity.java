/*
 * Lists the teachers from the user's orders and lets a row's order be paid. getOrderTeacherInfo
 * fetches the orders into orderList. transformToList turns each order into a TeacherAllInfo in
 * list, keeping the same index as in orderList, then setListViewInfo builds a
 * PrivateTeacherAdapter over list. Pulling to refresh repeats the fetch. A row's repayment
 * callback uses its position to read the matching order and hands a payment to PayUtil together
 * with handler.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.ApplicationController;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.MyPayInfo;
import com.lanletix.onlineteacher.model.OrderTeacherInfo;
import com.lanletix.onlineteacher.model.OrderTeacherInfoRetrun;
import com.lanletix.onlineteacher.model.TeacherAllInfo;
import com.lanletix.onlineteacher.model.TeacherAllInfoList;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.privateteacher.PrivateTeacherAdapter;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.PayUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的老师
 * */

public class MyTeacherAcivity extends BaseActivity {

	@Bind(R.id.navigation_bar)
	NavigationBar navigationBar;

	@Bind(R.id.refreshList)
	RefreshListView refreshListView;

	List<TeacherAllInfo> list;
	
	/**
	 * Kept after each fetch so a repayment can look up the order behind a row by position.
	 */
	List<OrderTeacherInfo> orderList;
	User user;

	/**
	 * Passed to PayUtil.pay as the target for its messages; handleMessage only reads msg.what and
	 * changes nothing on this screen.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
		};
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_class_layout);
		ButterKnife.bind(this);
		setNavigationBar();
		// user must be set before getOrderTeacherInfo, whose URL carries the uid, and before any
		// repayment, which reads it.
		user = Util.getUserInfo(this);
		initListView();
		getOrderTeacherInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	private void setNavigationBar() {
		NavigationBarUtil.setNavigationBarBack(navigationBar, getResources()
				.getString(R.string.myTeacher), this);
	}

	private void initListView() {
		refreshListView
				.setRefreshMode(11);
		refreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				
				// The fetch callbacks stop the spinner on both success and failure, so a refresh
				// always ends.
				getOrderTeacherInfo();
			}
		});
	}

	private void setListViewInfo() {
		PrivateTeacherAdapter adapter = new PrivateTeacherAdapter(this, list,
				(ApplicationController) getApplication());
		adapter.setOnRepaymentListener(new PrivateTeacherAdapter.onRepaymentListener() {

			@Override
			public void onRepayment(int position) {
				// position indexes orderList directly. This holds because transformToList appends
				// exactly one list entry per order, in the same order.
				OrderTeacherInfo orderTeacherInfo=orderList.get(position);
				MyPayInfo payInfo = new MyPayInfo();
				payInfo.setProject("亿学汇");
				payInfo.setBody("购买亿学汇课程");
				payInfo.setUid(user.getUid());
				payInfo.setPlid(orderTeacherInfo.getPay_id());
				// Order price arrives as text, so "120.00" becomes 120.0; a non-numeric price
				// makes parseDouble throw.
				payInfo.setPrice(Double.parseDouble(orderTeacherInfo.getOrder_price()));
				PayUtil.pay(MyTeacherAcivity.this, payInfo, handler);
			}
		});
		refreshListView.setListViewInfo(adapter);

	}

	/**
	 * With null orders, list and the adapter stay as they were. Otherwise the old entries are
	 * cleared in place and each order's goods info gets the member info as its teacher and the
	 * parsed pay status, then a new adapter is set. An empty order list gives an empty adapter.
	 */
	private void transformToList(List<OrderTeacherInfo> orders) {
		if (orders != null) {
			if (list == null) {
				list = new ArrayList<TeacherAllInfo>();
			} else {
				list.clear();
			}
			int size = orders.size();
			for (int i = 0; i < size; i++) {
				TeacherAllInfo teacherAllInfo = orders.get(i).getGoodsInfo();
				teacherAllInfo.setJiaoshi(orders.get(i).getMemberinfo());
				// pay_status is parsed from text, so "1" becomes 1; a non-numeric status throws
				// NumberFormatException.
				teacherAllInfo.setIsPay(Integer.parseInt(orders.get(i).getPay_status()));
				list.add(teacherAllInfo);
			}
		setListViewInfo();
		}
	}

	/**
	 * Fetches this user's orders, selected by buy_uid, sorted by order_time.
	 */
	private void getOrderTeacherInfo() {
	NetUtil.getInfo(
	 "http://lessons.example/index.php?c=api&m=data2&auth=YOUR_AUTH_CODE&function=getMyOrder&param=list action=module module=order order=order_time mid=jiaoshi buy_uid="
	 + user.getUid(),
	 new OkCallback<String>(new OkTextParser()) {
	 @Override
	 public void onSuccess(int code, String response) {
	 showLog("---myTeacher---" + response,
	 "result");
					// unbind has already run, so the response is dropped without touching views.
					if (refreshListView == null) {
						return;
					}
					// The spinner stops before parsing, so a refresh ends even when parsing yields
					// null.
					if (refreshListView.isRefreshing()) {
						refreshListView.setRefreshing(false);
					}
	 ReturnUtil util = new ReturnUtil();
	 OrderTeacherInfoRetrun orderTeacherInfoRetrun = util
	 .gsonFromJsonList(MyTeacherAcivity.this,
	 response,
	 OrderTeacherInfoRetrun.class);
	 if (orderTeacherInfoRetrun != null) {
	 orderList = orderTeacherInfoRetrun
	 .getOrderTeacherInfos();
					transformToList(orderList);
	 }
	 }

	 @Override
	 public void onFailure(Throwable e) {
					if (refreshListView == null) {
						return;
					}
					if (refreshListView.isRefreshing()) {
						refreshListView.setRefreshing(false);
					}
	 }
	 });
	}

	/**
	 * Fetches one teacher by id and appends the first result to list, with the pay status taken
	 * from orderList at position. It needs list and orderList already filled, and it does not
	 * rebuild the adapter.
	 */
	private void getTeacherInfo(String id, final int position) {

		NetUtil.getInfo(
				"http://lessons.example/index.php?c=api&m=data2&auth=YOUR_AUTH_CODE&function=getJiaoshiInfo&param=list action=module module=jiaoshi id="
						+ id,
				new OkCallback<String>(new OkTextParser()) {
					@Override
					public void onSuccess(int code, String response) {
						showLog("------>" + response, "result");
						ReturnUtil util = new ReturnUtil();
						TeacherAllInfoList teacherAllInfoList = util
								.gsonFromJsonList(MyTeacherAcivity.this,
										response, TeacherAllInfoList.class);
						if (teacherAllInfoList != null) {
							
							if (refreshListView.isRefreshing()) {
								refreshListView.setRefreshing(false);
							}
							// get(0) on an empty result list throws IndexOutOfBoundsException.
							TeacherAllInfo teacherAllInfo =  teacherAllInfoList
									.getTeacherAllInfos().get(0);
							teacherAllInfo.setIsPay(Integer.parseInt(orderList.get(position).getPay_status()));
							list.add(teacherAllInfo);

						}
					}

					// Failure is ignored; any running spinner is left as it is.
					@Override
					public void onFailure(Throwable e) {
					}
				});

	}

}
