/*
 * Lets the signed-in user change their password. onCreate binds the views, puts a "完成" button on
 * the navigation bar that runs changePassword, and gives all three password fields one touch
 * listener. Each touch grays every underline, reloads uid, username and salt from the "user"
 * preferences, and turns the touched field's underline red. changePassword posts the current, new
 * and confirmation passwords with the uid and the MD5 of username plus salt in the query; when the
 * reply parses into a body, it removes the stored uid, opens the login screen and calls
 * SysApplication's exit.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.Body;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.login.LoginActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.SysApplication;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.et_password)
    EditText et_password;
    @Bind(R.id.et_newPassword)
    EditText et_newPassword;
    @Bind(R.id.et_confirmPassword)
    EditText et_confirmPassword;
    @Bind(R.id.line_password)
    ImageView line_password;
    @Bind(R.id.line_newPassword)
    ImageView line_newPassword;
    @Bind(R.id.line_confirmPassword)
    ImageView line_confirmPassword;

    /**
     * Set only by init, which only the touch listener calls, so these hold stored values only
     * after some password field has been touched.
     */
    String id;
    String userName;
    String salt;
    /**
     * Recomputed only when both username and salt are stored; otherwise it keeps its earlier
     * value, which is null at first.
     */
    String md5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // bind must follow setContentView so the ids exist in the inflated layout;
        // setNavigationBar and setEditTextInfo then use the bound fields.
        ButterKnife.bind(this);
        setNavigationBar();
        setEditTextInfo();
    }

    private void setEditTextInfo() {
        // One shared listener serves all three fields and tells them apart by view id.
        et_confirmPassword.setOnTouchListener(touch);
        et_newPassword.setOnTouchListener(touch);
        et_password.setOnTouchListener(touch);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void setNavigationBar() {
        TextView textView = new TextView(this);
        textView.setText("完成");
        textView.setTextColor(Util.getResColor(this, R.color.colorPant));
        navigationBar.setNavRightBtn(textView);
        navigationBar.setNavRightOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePassword();
            }
        });
        NavigationBarUtil.setNavigationBarBack(navigationBar, Util.getResStr(this, R.string.resetPassword), this);
    }

    /**
     * Graying all three lines before the caller reddens one ensures only the field touched last is
     * highlighted.
     */
    private void init() {
        // 所有图片的线条颜色变为灰色
        line_confirmPassword.setBackgroundResource(R.mipmap.ic_line_gray);
        line_newPassword.setBackgroundResource(R.mipmap.ic_line_gray);
        line_password.setBackgroundResource(R.mipmap.ic_line_gray);
        // 获取用户信息
        SharedPreferences mySharedPreferences = getSharedPreferences("user", Activity.MODE_PRIVATE);
        id = mySharedPreferences.getString("uid", null);
        userName = mySharedPreferences.getString("username", null);
        salt = mySharedPreferences.getString("salt", null);
        if ((userName != null) && (salt != null)) {
            // The hash input is the username followed directly by the salt, so username "abc" with
            // salt "12" hashes "abc12".
            md5 = Util.md5(userName + salt);
        }
    }

    /**
     * Touch events arrive on every finger down, move and up, so init and the recoloring run
     * several times per tap.
     */
    View.OnTouchListener touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            init();
            switch (v.getId()) {
                case R.id.et_password:
                    chooseLine(line_password);
                    break;
                case R.id.et_newPassword:
                    chooseLine(line_newPassword);
                    break;
                case R.id.et_confirmPassword:
                    chooseLine(line_confirmPassword);
                    break;
            }
            // Returning false leaves the event unconsumed, so the EditText still handles the
            // touch, takes focus and shows the keyboard.
            return false;
        }
    };

    private void chooseLine(ImageView img) {
        img.setBackgroundResource(R.mipmap.ic_line_red);
    }

    private void changePassword() {
        Map<String, String> map = new HashMap<>();
        String password = et_password.getText().toString();
        String new_password = et_newPassword.getText().toString();
        String confirm_password = et_confirmPassword.getText().toString();
        if ((password != null) && (new_password != null) && (confirm_password != null)) {
            // No local comparison of new and confirmation passwords is made; all three values are
            // sent as typed, current as password, new as password1 and confirmation as password2.
            map.put("password", password);
            map.put("password1", new_password);
            map.put("password2", confirm_password);
            NetUtil.postInfo("http://server.example/index.php?s=member&c=account&m=password&auth_code=YOUR_AUTH_CODE&auth_uid="
                    + id + "&auth_password=" + md5,
                    map, new OkCallback<String>(new OkTextParser()) {
                        @Override
                        public void onSuccess(int statusCode, String response) {
                            Body body = ReturnUtil.gsonFromJsonBody(ResetPasswordActivity.this, response);
                            // Only a non-null body is treated as success; with a null body this
                            // callback does nothing further and the screen stays open.
                            if (body != null) {
                                Toast.makeText(ResetPasswordActivity.this, "请重新登陆", Toast.LENGTH_SHORT).show();
                                SharedPreferences mySharedPreferences = getSharedPreferences("user", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = mySharedPreferences.edit();
                                // A null value makes SharedPreferences.Editor remove the "uid"
                                // key, and commit writes it synchronously before the login screen
                                // is started.
                                editor.putString("uid", null);
                                editor.commit();
                                Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                                startActivity(intent);
                                SysApplication.getInstance().exit();
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // On failure the fields keep their text, so the user can tap "完成"
                            // again to retry.
                            showToast("网络连接失败");
                        }
                    });
        }
    }

}
