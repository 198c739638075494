/*
 * Shows the signed-in user's recommendation code and the list of people recommended with it.
 * onCreate binds the views, loads the user, shows the uid as the code and posts a request. A
 * successful response is parsed into recommendInfos, which feeds a RecommendAdapter set on the
 * refresh list. The copy view's click copies the shown code. Pull-to-refresh does not reload; it
 * only hides the spinner after a second.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.RecommendInfo;
import com.lanletix.onlineteacher.model.RecommendListReturn;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.CopyUtil;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的推荐码信息
 * */

public class MyRecomendActivity extends BaseActivity {

	@Bind(R.id.navigation_bar)
	NavigationBar navigationBar;

	@Bind(R.id.refreshList)
	RefreshListView refreshListView;

	@Bind(R.id.tv_myRecommendCode)
	TextView tv_myRecommendCode;
	
	@Bind(R.id.tv_copy)
	TextView tv_copy;

	List<RecommendInfo> recommendInfos;

	User user;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_recommend_layout);
		// Binding must come before setNavigationBar, which writes to navigationBar and
		// tv_myRecommendCode.
		ButterKnife.bind(this);
		
		// user must be loaded before setNavigationBar and postRecommendInfo, since both read its
		// uid.
		user = Util.getUserInfo(this);
		setNavigationBar();
		postRecommendInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unbind nulls the bound fields, so a response arriving after this point is dropped by the
		// null check in onSuccess.
		ButterKnife.unbind(this);
	}

	public void click(View v) {
		showLog("--click--" + tv_myRecommendCode.getText().toString(), "result");
		// Only the tv_copy id does anything; any other view id passes through the switch with no
		// effect.
		switch (v.getId()) {
		case R.id.tv_copy:
			if (tv_myRecommendCode != null) {
				showLog("--click--" + tv_myRecommendCode.getText().toString(), "result");
				CopyUtil.copyTextView(this, tv_myRecommendCode.getText().toString());
			}
			break;
		}
	}

	private void setNavigationBar() {
	
		NavigationBarUtil.setNavigationBarBack(navigationBar,
				getResources().getString(R.string.myRecommend), this);
		// The recommendation code shown, and later copied, is the user's uid itself.
		tv_myRecommendCode.setText(user.getUid());
	}


	/**
	 * Builds a fresh adapter over the current recommendInfos on each call. The refresh listener
	 * fetches nothing again; it only stops the spinner after 1000 ms.
	 */
	private void setListViewInfo() {
		RecommendAdapter adapter = new RecommendAdapter(this, recommendInfos);
		refreshListView.setListViewInfo(adapter);
		refreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						// The activity may be destroyed within that second, and unbind would have
						// nulled the field by then.
						if (refreshListView != null) {
							refreshListView.setRefreshing(false);
						}

					}
				}, 1000);
			}
		});
	}

	private void postRecommendInfo() {
		// The request identifies the user with the uid plus an MD5 of the username concatenated
		// with the salt, both appended as query parameters.
		String url = "http://lessons.example/index.php?s=member&app=invite&c=home&m=getclassUserForApp&auth_code=YOUR_AUTH_CODE&auth_uid="
				+ user.getUid()
				+ "&auth_password="
				+ Util.md5(user.getUsername() + user.getSalt());
		// the password hash is left out of the log
		showLog("---Recommend---" + url.substring(0, url.indexOf("&auth_password=")), "result");
		// The POST body carries one field, status set to "1".
		Map map = new HashMap<String, String>();
		map.put("status", "1");
		NetUtil.postInfo(url, map, new OkCallback<String>(new OkTextParser()) {

			@Override
			public void onSuccess(int code, String response) {
				showLog("---recommend---" + response, "result");
				// A null list view means unbind has already run, so the response is ignored.
				if (refreshListView == null) {
					return;
				}
				ReturnUtil util = new ReturnUtil();
				RecommendListReturn recommendListReturn = util
						.gsonFromJsonList(MyRecomendActivity.this, response,
								RecommendListReturn.class);
				
				// If parsing gives null, the list stays unset and nothing is shown. A non-null
				// result is read through getRecommendList without a further check.
				if (recommendListReturn != null) {
					
					recommendInfos = recommendListReturn.getRecommendList().getRecommendInfos();
					setListViewInfo();
				}
			}

			@Override
			public void onFailure(Throwable e) {
				// Failure is only logged: no retry and no message to the user.
				showLog("---FailureRecommend---" + e, "result");
			}
		});
	}
}
