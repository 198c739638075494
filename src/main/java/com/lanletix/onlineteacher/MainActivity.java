/*
 * Runs the app's main screen, where four fragments declared in the layout share the screen and a
 * bottom row of four radio buttons picks which one is visible. onCreate loads the signed-in user,
 * starts a version check, looks up views and fragments, and then registers that user as the chat
 * library's profile source. init must run before setInitFragment because init assigns the fragment
 * manager. Tab switches in click and in the category handler go through initRadioButton,
 * chooseRadioButton and setFragment in that order. Category taps inside the tell-teacher fragment
 * are passed as positions 0–4 to a listener set with setOnShowingClick, and then the classify tab
 * is shown.
 */
package com.lanletix.onlineteacher;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.classify.ClassifyFragment;
import com.lanletix.onlineteacher.ui.tellteacher.TellTeacherFragment;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.version.UpdateVersion;
import com.lanletix.onlineteacher.widget.MainAddView;
import com.lanletix.onlineteacher.widget.SysApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class MainActivity extends BaseActivity {

    ClassifyFragment classifyFragment;
    TellTeacherFragment tellTeacherFragment;
    Fragment[] fragments;
    FragmentManager manager;
    RadioGroup rg;
    ImageView img_black;
    /**
     * Field names differ from the layout ids: classify is the second button, tell-teacher the
     * first, private-teacher the third and personal center the fourth.
     */
    RadioButton rb_classify, rb_tellTeacher, rb_personalCenter, rb_privateTeacher;
    /**
     * Receives category positions from the tell-teacher fragment; it is set from outside through
     * setOnShowingClick.
     */
    onShowingClick onShowingClick;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SysApplication.getInstance().addActivity(this);
        user = Util.getUserInfo(this);
        // Starts the update check each time this activity is created, before the views are set up.
        UpdateVersion version = new UpdateVersion(this, getApplication(), null);
        version.updateFromServicer();
        init();
        // Needs the manager and the view lookups done in init().
        setInitFragment();
        showLog("---mainActivity---", "result");
        // Registered after user is loaded; the provider reads the user field each time it is
        // asked.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String userId) {
                // Answers for the signed-in user only; other users are left to the chat library.
                if (!userId.equals(user.getUid())) {
                    return null;
                }
                Uri uri = Uri.parse(user.getAvatar_url());
                return new UserInfo(user.getUid(), user.getName(), uri);
            }

        }, true);


    }

    /**
     * Callback for the category picked in the tell-teacher fragment, with positions in the order
     * driverManagement 0, TOFELORIELTS 1, studyAbroad 2, profession 3, postgraduate 4.
     */
    public interface onShowingClick {
        void onShowing(int position);
    }

    public void setOnShowingClick(onShowingClick onShowingClick) {
        this.onShowingClick = onShowingClick;
    }

    private void init() {
        img_black = (ImageView) findViewById(R.id.img_black);
        // Touching the overlay closes the introduction in the tell-teacher fragment and hides the
        // overlay; the overlay stays visible if that fragment has no MainAddView yet. Returning
        // false leaves the touch unconsumed.
        img_black.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                MainAddView mainView = tellTeacherFragment.getMainAddView();
                if (mainView != null) {
                    mainView.closeIntroduce();
                    img_black.setVisibility(View.GONE);
                }
                return false;
            }
        });
        rb_classify = (RadioButton) findViewById(R.id.rb_second_button);
        rb_tellTeacher = (RadioButton) findViewById(R.id.rb_first_button);
        rb_personalCenter = (RadioButton) findViewById(R.id.rb_fourth_button);
        rb_privateTeacher = (RadioButton) findViewById(R.id.rb_third_button);
        manager = getSupportFragmentManager();
        // True only on the very first call, because isFristMain writes its marker on that call.
        boolean isShowing = isFristMain();
        showBlack(isShowing);
    }

    public void showBlack(boolean isShowing) {
        if (isShowing) {
            img_black.setVisibility(View.VISIBLE);
        } else {
            Log.i("result", "---isShow---" + isShowing);
            img_black.setVisibility(View.GONE);
        }
    }

    /**
     * Detects a first launch from a marker under key "main" in the "user" preferences. On a fresh
     * install it reads "", writes "mainActivity" with commit (saved before returning) and returns
     * true; every later launch reads "mainActivity" and returns false.
     */
    private boolean isFristMain() {
        boolean isFirst = false;
        SharedPreferences mySharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        String flag = mySharedPreferences.getString("main", "");
        if (!flag.equals("mainActivity")) {
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString("main", "mainActivity");
            editor.commit();
            isFirst = true;
        }
        return isFirst;
    }

    private void setInitFragment() {
        fragments = new Fragment[4];
        // Fragments come from the layout by id; the click listener is attached right after the
        // lookup so it is in place before any tab is shown.
        tellTeacherFragment = (TellTeacherFragment) manager.findFragmentById(R.id.tellFragment);
        setFragmentClick();
        fragments[0] = tellTeacherFragment;
        classifyFragment = (ClassifyFragment) manager.findFragmentById(R.id.classifyFragment);
        fragments[1] = classifyFragment;
        fragments[2] = manager.findFragmentById(R.id.privateFragment);
        fragments[3] = manager.findFragmentById(R.id.personalFragment);
        // The start tab is highlighted without initRadioButton, so the other buttons keep the look
        // the layout gives them.
        chooseRadioButton(rb_tellTeacher, getResources().getDrawable(R.mipmap.index_r23_c5));
        setFragment(0);
    }

    private void setFragmentClick() {
        tellTeacherFragment.setOnclickListener(new TellTeacherFragment.onClickListener() {
            @Override
            public void onClick(View view) {
                // The five category views map to positions 0–4, and onShowingClick must be set
                // before they are tapped. Any other id skips the callback but still switches to
                // the classify tab.
                switch (view.getId()) {
                    case R.id.driverManagement:
                        onShowingClick.onShowing(0);
                        break;
                    case R.id.TOFELORIELTS:
                        onShowingClick.onShowing(1);
                        break;
                    case R.id.studyAbroad:
                        onShowingClick.onShowing(2);
                        break;
                    case R.id.profession:
                        onShowingClick.onShowing(3);
                        break;
                    case R.id.postgraduate:
                        onShowingClick.onShowing(4);
                        break;
                }
                initRadioButton();
                chooseRadioButton(rb_classify, getResources().getDrawable(R.mipmap.index_r23_c17));
                setFragment(1);
            }
        });
    }

    /**
     * Resets every tab to its gray look, then highlights the tapped button and shows its fragment.
     * An unknown id leaves all four gray and the visible fragment unchanged.
     */
    public void click(View view) {
        initRadioButton();
        switch (view.getId()) {
            case R.id.rb_second_button:
                chooseRadioButton(rb_classify, getResources().getDrawable(R.mipmap.index_r23_c17));
                setFragment(1);
                break;
            case R.id.rb_first_button:
                chooseRadioButton(rb_tellTeacher, getResources().getDrawable(R.mipmap.index_r23_c5));
                setFragment(0);
                break;
            case R.id.rb_third_button:
                chooseRadioButton(rb_privateTeacher, getResources().getDrawable(R.mipmap.index_r22_c26));
                setFragment(2);
                break;
            case R.id.rb_fourth_button:
                chooseRadioButton(rb_personalCenter, getResources().getDrawable(R.mipmap.index_r21_c34));
                setFragment(3);
                break;
        }
    }

    private void setFragment(int i) {
        // Hides all four and shows index i in one transaction, so only that fragment is visible
        // afterwards; i must be 0–3 and all four entries must be filled.
        FragmentTransaction tran = manager.beginTransaction();
        tran.hide(fragments[0]).hide(fragments[1])
                .hide(fragments[2]).hide(fragments[3])
                .show(fragments[i]);
        tran.commit();
    }

    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always reported as handled; other keys go to the base class.
        boolean haveDown = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first press always shows the toast. Example: a press
            // at 10000 ms records 10000; a second press at 11500 ms is 1500 ms later and finishes;
            // a press at 12500 ms instead shows the toast again and records 12500.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {

                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } else {
            haveDown = super.onKeyDown(keyCode, event);
        }
        return haveDown;

    }


    /**
     * Sets every tab to gray text and its unselected icon; chooseRadioButton must follow to mark
     * the active tab.
     */
    private void initRadioButton() {
        int grayColor = getResources().getColor(R.color.colorGray);
        rb_classify.setTextColor(grayColor);
        rb_personalCenter.setTextColor(grayColor);
        rb_privateTeacher.setTextColor(grayColor);
        rb_tellTeacher.setTextColor(grayColor);
        rb_personalCenter.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.index_r21_c37), null, null);
        rb_tellTeacher.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.index_r23_c9), null, null);
        rb_privateTeacher.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.index_r22_c29), null, null);
        rb_classify.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.index_r23_c20), null, null);
    }

    /**
     * Gives one tab the highlight color and the selected icon passed in, placed above the text.
     */
    private void chooseRadioButton(RadioButton rb, Drawable drawable) {
        rb.setTextColor(getResources().getColor(R.color.colorPant));
        rb.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
    }

}
