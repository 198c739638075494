/*
 * Shows a form for applying to become a teacher, with four text inputs (subjects, name, phone and
 * address) and an underline image beneath each one. Touching an input turns every underline gray
 * and then turns the touched input's underline red. The click handler sends the button id to
 * toBeATutor. toBeATutor posts the four values plus a fixed title as form data, but only when all
 * four are non-empty, and hands the reply text to ReturnUtil. Views are bound in onCreate and
 * unbound in onDestroy, so every helper that touches a field must run between those two calls.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请成为教师
 */
public class ApplyToBeATutorActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate injects these fields; they are null before that call and again
     * after unbind.
     */
    @Bind(R.id.et_literaryCourse)
    EditText et_literaryCourse;
    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_tell)
    EditText et_tell;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    /**
     * The underline images beneath the inputs act as the focus indicator, so at most one of them
     * is red at a time.
     */
    @Bind(R.id.line_literaryCourse)
    ImageView line_literaryCourse;
    @Bind(R.id.line_name)
    ImageView line_name;
    @Bind(R.id.line_tell)
    ImageView line_tell;
    @Bind(R.id.line_address)
    ImageView line_address;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.acyivity_input_teacher_info);
        ButterKnife.bind(this);
        // Both setup steps dereference bound fields, so they have to come after bind.
        setNavigationBar();
        setEditText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void setNavigationBar() {
        NavigationBarUtil.setNavigationBarBack(navigationBar, getResources().getString(R.string.BeATeacher), this);
    }

    /**
     * Resets all four underlines to gray, so that after setLineChoose runs only one of them is
     * red.
     */
    private void initLine(){
        line_address.setBackgroundResource(R.mipmap.ic_line_gray);
        line_literaryCourse.setBackgroundResource(R.mipmap.ic_line_gray);
        line_name.setBackgroundResource(R.mipmap.ic_line_gray);
        line_tell.setBackgroundResource(R.mipmap.ic_line_gray);
    }

    private void setLineChoose(ImageView image){
        image.setBackgroundResource(R.mipmap.ic_line_red);
    }

    /**
     * One listener is shared by all four inputs. An id not listed below leaves every line gray.
     * Returning false leaves the touch unconsumed, so the EditText still handles it itself and can
     * take focus.
     */
    View.OnTouchListener touch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            initLine();

            switch (v.getId()) {
                case R.id.et_literaryCourse:
                    setLineChoose(line_literaryCourse);
                    break;
                case R.id.et_name:
                    setLineChoose(line_name);
                    break;
                case R.id.et_tell:
                    setLineChoose(line_tell);
                    break;
                case R.id.et_address:
                    setLineChoose(line_address);
                    break;
            }
            return false;
        }
    };

    private void setEditText() {
        et_literaryCourse.setOnTouchListener(touch);
        et_address.setOnTouchListener(touch);
        et_name.setOnTouchListener(touch);
        et_tell.setOnTouchListener(touch);
    }

    /**
     * Has the signature of a View click handler; only R.id.button does anything, and any other id
     * is ignored.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.button:
                toBeATutor();
                break;

            default:
                break;
        }
    }

    /**
     * Reads all four inputs as strings. If any of them is empty, nothing is sent and no message is
     * shown.
     */
    private void toBeATutor() {
        Map<String, String> map = new HashMap<>();
        String name = et_name.getText().toString();
        String subjects = et_literaryCourse.getText().toString();
        String phonenumber = et_tell.getText().toString();
        String address = et_address.getText().toString();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(subjects) && !TextUtils.isEmpty(phonenumber) && !TextUtils.isEmpty(address)) {
            // The keys use the data[...] bracket form. The title is fixed, while the other four
            // values come from the inputs.
            map.put("data[title]", "申请成为教师");
            map.put("data[subjects]", subjects);
            map.put("data[phonenumber]", phonenumber);
            map.put("data[name]", name);
            map.put("data[address]", address);
            NetUtil.postInfo("http://school.example/index.php?c=form_yijianfankui", map, new OkCallback<String>(new OkTextParser()) {
                @Override
                public void onSuccess(int statusCode, String result) {
                    // The raw reply text is passed to ReturnUtil together with this activity.
                    ReturnUtil.gsonFromJsonBody(ApplyToBeATutorActivity.this, result);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // Every failure shows this same toast, whatever its cause.
                    showToast("网络连接失败");
                }
            });
        }
    }

}
