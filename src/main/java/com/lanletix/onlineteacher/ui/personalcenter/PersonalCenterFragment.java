/*
 * Personal-center tab that shows the saved user's avatar, name and phone, and routes taps to the
 * matching screens. onCreateView inflates the layout, init finds each view and attaches the one
 * shared click listener, and setImageViewInfo fills in the user data. onStart repeats that fill so
 * that profile changes made elsewhere show when the tab comes back. The listener switches on the
 * tapped view's id to start an activity, open chat or show a toast.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.util.ChatUtil;
import com.lanletix.onlineteacher.util.GlideUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.CircleImageView;

/**
 * 个人中心
 * */

public class PersonalCenterFragment extends Fragment {

	ImageView img_right;

	CircleImageView img_header;

	TextView tv_name;

	TextView tv_tell;

	RelativeLayout rel_myClass;
	RelativeLayout rel_myTeacher;
	RelativeLayout rel_myPoints;
	RelativeLayout rel_myCoupons;
	RelativeLayout rel_myRecommendCode;
	RelativeLayout rel_myCollection;
	RelativeLayout rel_aboutUs;
	RelativeLayout rel_set;

	/**
	 * Reloaded on each setImageViewInfo call; the click listener reads its uid to choose the chat
	 * screen.
	 */
	User user;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.personal_center_fragment,
				container, false);
		// init must run first, because setImageViewInfo writes to img_header, tv_name and tv_tell.
		init(v);
		setImageViewInfo();
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i("result", "---personalOnStart---");
		// On first show this fills the header a second time, right after onCreateView did; later
		// starts pick up any new user data.
		setImageViewInfo();
	}

	/**
	 * One listener serves every clickable view; the switch on the view id picks the action, and
	 * ids not listed do nothing.
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.img_header:
				intent = new Intent(getActivity(), UserInfoActivity.class);
				startActivity(intent);
				break;
			case R.id.img_topRight:

				Log.i("result", "---personal---");
				// A uid of "4" opens the conversation screen; every other uid goes straight to
				// chat.
				if (user.getUid().equals("4")) {
					ChatUtil.goConversition(getActivity());
				} else {
					ChatUtil.goToChat(getActivity());
				}
				break;
			case R.id.rel_myClass:
				intent = new Intent(getActivity(), MyClassAvtivity.class);
				startActivity(intent);
				break;
			case R.id.rel_myTeacher:
				intent = new Intent(getActivity(), MyTeacherAcivity.class);
				startActivity(intent);

				break;
			case R.id.rel_myPoints:
				intent = new Intent(getActivity(), MyPointsActivity.class);
				startActivity(intent);
				break;
			case R.id.rel_myCoupons:
				// Coupons has no screen yet; the tap only shows a short toast.
				Toast.makeText(getActivity(), "敬请期待...", Toast.LENGTH_SHORT)
						.show();
				break;
			case R.id.rel_myRecommendCode:
				intent = new Intent(getActivity(), MyRecomendActivity.class);
				startActivity(intent);
				break;
			case R.id.rel_myCollection:
				intent = new Intent(getActivity(), MyFavoriteActivity.class);
				startActivity(intent);
				break;
			case R.id.rel_aboutUs:
				intent = new Intent(getActivity(), AboutUsActivity.class);
				startActivity(intent);
				break;
			case R.id.rel_set:
				intent = new Intent(getActivity(), SetActivity.class);
				startActivity(intent);
				break;
			}
		}
	};

	/**
	 * Each clickable view gets the same listener. An id missing from the layout would make
	 * findViewById return null, and the setOnClickListener call after it would throw.
	 */
	private void init(View v) {

		img_right = (ImageView) v.findViewById(R.id.img_topRight);
		img_right.setOnClickListener(click);
		img_header = (CircleImageView) v.findViewById(R.id.img_header);
		img_header.setOnClickListener(click);

		tv_name = (TextView) v.findViewById(R.id.tv_name);
		tv_tell = (TextView) v.findViewById(R.id.tv_tell);

		rel_myClass = (RelativeLayout) v.findViewById(R.id.rel_myClass);
		rel_myClass.setOnClickListener(click);
		rel_myTeacher = (RelativeLayout) v.findViewById(R.id.rel_myTeacher);
		rel_myTeacher.setOnClickListener(click);
		rel_myPoints = (RelativeLayout) v.findViewById(R.id.rel_myPoints);
		rel_myPoints.setOnClickListener(click);
		rel_myCoupons = (RelativeLayout) v.findViewById(R.id.rel_myCoupons);
		rel_myCoupons.setOnClickListener(click);
		rel_myRecommendCode = (RelativeLayout) v
				.findViewById(R.id.rel_myRecommendCode);
		rel_myRecommendCode.setOnClickListener(click);
		rel_myCollection = (RelativeLayout) v
				.findViewById(R.id.rel_myCollection);
		rel_myCollection.setOnClickListener(click);
		rel_aboutUs = (RelativeLayout) v.findViewById(R.id.rel_aboutUs);
		rel_aboutUs.setOnClickListener(click);
		rel_set = (RelativeLayout) v.findViewById(R.id.rel_set);
		rel_set.setOnClickListener(click);

	}

	private void setImageViewInfo() {
		// Reads the saved user again on every call rather than reusing the field, so edits saved
		// by other screens are seen.
		user = Util.getUserInfo(getActivity());
		GlideUtil.setImageHeader(getActivity(), user.getAvatar_url(),
				img_header);
		String nick = user.getNicheng();
		// A null or empty nickname falls back to the username; for example, nickname "" with
		// username "abc" shows "abc".
		if (nick != null && !nick.equals("")) {
			tv_name.setText(user.getNicheng());
		} else {
			tv_name.setText(user.getUsername());
		}
		tv_tell.setText(user.getPhone());
	}
}
