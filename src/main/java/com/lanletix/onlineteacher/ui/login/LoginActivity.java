/*
 * Runs a phone-number login screen and a two-step registration on one pair of text fields. The
 * type state (0 login, 1 registration phone and code, 2 registration password and invitation code)
 * decides how the fields look and what confirm does. A successful login stores the profile in the
 * private "user" preferences, asks ChatUtil for a chat token through the shared handler, and opens
 * MainActivity. The same handler also runs the one-second countdown that keeps the
 * verification-code button disabled after an SMS request.
 */
package com.lanletix.onlineteacher.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lanletix.onlineteacher.MainActivity;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.Body;
import com.lanletix.onlineteacher.model.ChatInfo;
import com.lanletix.onlineteacher.model.MessageCodeReturn;
import com.lanletix.onlineteacher.model.Return;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.ChatUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.util.ViewUtil;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * 登录和注册的按钮
     */
    TextView tv_login, tv_register;
    /**
     * 登录和注册的线段
     */
    ImageView img_login, img_register;
    /**
     * 登录，手机号和密码
     * 注册    手机号和验证码
     */
    EditText et_password, et_phone;
    /**
     * Eye toggle, shown only in registration step two, where it unmasks the password typed into
     * et_phone.
     */
    CheckBox cb_visible;
    /**
     * Handler message codes: WHAT_RONG_TOKEN carries the chat token JSON in obj, and WHAT_MESSAGE
     * is one countdown tick with no payload.
     */
    public final int WHAT_RONG_TOKEN = 1;
    private final int WHAT_MESSAGE = 2;
    Timer timer;
    /**
     * Set by the last successful login; the chat user info provider reads it, so it must be
     * assigned before netRong runs.
     */
    User user;
    /**
     * Verification code sent with registration; both the SMS response in getMesage and
     * checkMessageCode write it, so it holds whichever ran last.
     */
    String messageCode;
    TextView tv_getVerificationCode;
    /**
     * Form state dispatched on by the confirm branch of click: 0 login, 1 registration phone and
     * code, 2 registration password and invitation code.
     */
    int type = 0;
    /**
     * Seconds left in the SMS cooldown; the code button's click sets it to 60 before counting, and
     * showGetMessage sets it to 0.
     */
    int recLen = 180;
    /**
     * Kept from registration step one, because step two reuses et_phone for the password.
     */
    String userName;//用户名（手机号）

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        // Must follow setContentView, since init looks up views in this layout.
        init();
    }

    @Override
    protected void onDestroy() {
        // The timer is created in init, so it is non-null here once onCreate has run.
        timer.cancel();
        super.onDestroy();
    }

    private void init() {
        // The countdown itself runs on the handler; the timer only has to be non-null for
        // showGetMessage to act.
        timer = new Timer();
        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        img_login = (ImageView) findViewById(R.id.img_login);
        img_register = (ImageView) findViewById(R.id.img_register);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_password = (EditText) findViewById(R.id.et_password);
        cb_visible = (CheckBox) findViewById(R.id.img_visible);
        tv_getVerificationCode = (TextView) findViewById(R.id.tv_getVerificationCode);
        //获取验证码
        tv_getVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone ignores the tap and leaves the button enabled.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    return;
                }

                getMesage();
                // The handler then shows 59 down to -1, one second apart (about 61 seconds),
                // before showGetMessage re-enables the button.
                recLen = 60;

                handler.sendEmptyMessageDelayed(WHAT_MESSAGE, 1000);
                // Stays disabled until showGetMessage runs, either at the end of the countdown or
                // when the SMS request fails.
                tv_getVerificationCode.setFocusable(false);
                tv_getVerificationCode.setClickable(false);
                tv_getVerificationCode.setFocusableInTouchMode(false);
            }
        });
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps the phone field at 11 characters.
        et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_RONG_TOKEN:
                    // obj must be the token JSON string; any other type fails this cast.
                    String json = (String) msg.obj;
                    Gson gson = new Gson();
                    ChatInfo chatInfo = gson.fromJson(json, ChatInfo.class);
                    // Connects with the token and then saves it; saving does not wait for the
                    // connection result.
                    chatGetInstense(chatInfo.getToken());

                    //本地保存token
                    SharedPreferences mySharedPreferences = getSharedPreferences("user",
                            Activity.MODE_PRIVATE);
                    //实例化SharedPreferences.Editor对象
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    //用putString的方法保存数据

                    editor.putString("TOKEN", chatInfo.getToken());
                    // Written to the same "user" preferences file that sharedPreferencdsPut fills.
                    editor.commit();
                    RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                        @Override
                        public UserInfo getUserInfo(String userId) {
                            // Only the logged-in user's id is resolved; any other id gets null.
                            if (!userId.equals(user.getUid())) {
                                return null;
                            }
                            Uri uri = Uri.parse(user.getAvatar_url());
                            return new UserInfo(user.getUid(),
                                    user.getName(), uri);
                        }
                    }, true);

                    break;
                case WHAT_MESSAGE:
                    // Decrements before showing, so the first tick after the reset to 60 shows
                    // (59).
                    recLen--;
                    tv_getVerificationCode.setText("(" + recLen + ")");
                    tv_getVerificationCode.setTextColor(Util.getResColor(LoginActivity.this, R
                            .color.colorGray));
                    // Below zero ends the countdown; otherwise the next tick is queued one second
                    // later.
                    if (recLen < 0) {
                        showGetMessage();
                    } else {
                        handler.sendEmptyMessageDelayed(WHAT_MESSAGE, 1000);
                    }
                    break;
            }
        }
    };

    private void showGetMessage() {
        // Zeroes recLen and restores the button's text, colors and clickability.
        if (timer != null) {
            recLen = 0;
            tv_getVerificationCode.setText(Util.getResStr(LoginActivity.this, R
                    .string.getVerificationCode));
            tv_getVerificationCode.setTextColor(Util
                    .getResColor(LoginActivity.this, R.color.colorPant));
            tv_getVerificationCode.setBackgroundResource(R.color.colorWhite);
            tv_getVerificationCode.setFocusable(true);
            tv_getVerificationCode.setClickable(true);
            tv_getVerificationCode.setFocusableInTouchMode(true);
        }
    }

    /**
     * 切换到登录界面
     */
    private void setEditTextIsLogin() {
        // Clears both fields, so values left from a registration step are not submitted as login
        // credentials.
        et_password.setText("");
        et_phone.setText("");
        et_phone.setHint(getResources().getString(R.string.phone));
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_phone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        et_password.setHint(getResources().getString(R.string.yourPassword));
        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());

        cb_visible.setVisibility(View.GONE);
        tv_getVerificationCode.setVisibility(View.GONE);
    }

    /**
     * 第一次先输入手机号和验证码
     */
    private void setEditTextIsRegisterFirst() {
        et_password.setText("");
        et_phone.setText("");
        et_phone.setHint(getResources().getString(R.string.phone));
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_phone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // et_password now takes the numeric SMS code, shown unmasked.
        et_password.setHint(getResources().getString(R.string.verificationCode));
        et_password.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        tv_getVerificationCode.setVisibility(View.VISIBLE);
        cb_visible.setVisibility(View.GONE);
    }

    /**
     * 验证码通过，将手机号变成登录密码
     * 验证码改为邀请码（选填）
     */
    private void setEditTextIsRegisterSecond() {
        // Clears the phone and code fields; the phone number is already kept in userName.
        et_password.setText("");
        et_phone.setText("");
        et_phone.setHint(getResources().getString(R.string.loginPassword));
        // et_phone now holds the new login password, masked until the eye is checked.
        et_phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et_phone.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_password.setHint(getResources().getString(R.string.invitationCode) + "(选填)");
        et_password.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv_getVerificationCode.setVisibility(View.GONE);
        cb_visible.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener. When checked, the password shows as plain text
        // with the closed-eye icon; when unchecked, it is masked again. Both branches then call
        // ViewUtil.edittextSelection on et_phone.
        cb_visible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    cb_visible.setBackgroundResource(R.mipmap.eyes);
                    et_phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_phone.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //光标位置
                    ViewUtil.edittextSelection(et_phone);
                } else {
                    cb_visible.setBackgroundResource(R.mipmap.eyes_close);
                    et_phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD |
                            InputType.TYPE_TEXT_VARIATION_URI);
                    //显示可见
                    et_phone.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ViewUtil.edittextSelection(et_phone);

                }
            }
        });
    }

    private void initButtonForLogin() {
        // Resets both tabs to the unselected look; chooseButtonForLogin must follow to highlight
        // one tab, otherwise both stay plain.
        int color = getResources().getColor(R.color.colorWhite);
        tv_login.setBackgroundResource(R.color.colorLogin);
        tv_register.setBackgroundResource(R.color.colorLogin);
        tv_register.setTextColor(color);
        tv_login.setTextColor(color);
        img_register.setVisibility(View.GONE);
        img_login.setVisibility(View.GONE);

    }

    /**
     * Highlights one tab and shows its underline image; it does not clear the other tab.
     */
    private void chooseButtonForLogin(TextView tv, ImageView img) {
        tv.setTextColor(getResources().getColor(R.color.colorLogin));
        tv.setBackgroundResource(R.drawable.login_textview_shape);
        img.setVisibility(View.VISIBLE);
    }

    //点击事件
    public void click(View v) {
        // Logs on every click, whichever view was tapped.
        showLog("---registerD---", "result");
        switch (v.getId()) {
            case R.id.img_back://退出登录界面

                finish();
                break;

            case R.id.tv_login://点击登录按钮

                // Switching tabs returns the form to the first state of that tab and discards a
                // registration in progress.
                type = 0;
                initButtonForLogin();
                chooseButtonForLogin(tv_login, img_login);
                setEditTextIsLogin();
                break;

            case R.id.tv_register://点击注册按钮

                type = 1;
                //初始化注册和登录的按钮
                initButtonForLogin();
                chooseButtonForLogin(tv_register, img_register);
                // 设置第一步的注册填入信息
                setEditTextIsRegisterFirst();
                break;

            case R.id.confirm://点击确认按钮
                // Login proceeds only with a non-empty phone; an empty password is still sent.
                if (type == 0) {//登录
                    userName = et_phone.getText().toString();
                    String password = et_password.getText().toString();
                    if (userName != null && !userName.equals("")) {
                        getLoginInfo(userName, password);
                    }


                } else if (type == 1) {//注册第一步
                    userName = et_phone.getText().toString();
                    if (!TextUtils.isEmpty(userName)) {
                        // checkMessageCode only requires a non-empty code; when it passes, the
                        // form moves to step two.
                        if (checkMessageCode(et_password.getText().toString())) {
                            setEditTextIsRegisterSecond();
                            type = 2;
                        }
                    } else {
                        Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else if (type == 2) {
                    // In step two the fields are swapped: et_phone holds the password and
                    // et_password holds the invitation code.
                    String password = et_phone.getText().toString();
                    String uid = et_password.getText().toString();
                    // Requires the phone from step one and a non-empty password; the invitation
                    // code may be empty.
                    if (userName != null && password != null &&
                            !userName.equals("") && !password.equals("")) {
                        getRegister(userName, password, uid);
                    }
                }
                break;

        }
    }

    /**
     * Starts MainActivity without finishing this activity; getLoginInfo builds its own intent and
     * finishes instead.
     */
    private void intentMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * @param userName 用户名
     * @param password 密码
     * @param uid      邀请码
     */
    private void getRegister(final String userName, final String password, String uid) {


        // The phone number is sent as both username and phone, and the password is sent twice, as
        // password and password2.
        Map<String, String> map = new HashMap<>();
        map.put("data[username]", userName);
        map.put("data[phone]", userName);
        map.put("data[password]", password);
        map.put("data[password2]", password);
        map.put("data[code]", messageCode);
        String url = "http://api.example/index.php?s=member&c=register&auth=YOUR_AUTH_KEY";
        // The invitation code is added as a uid query parameter only when one was entered.
        if (!TextUtils.isEmpty(uid)) {
            url += "&uid=" + uid;
        }
        NetUtil.postInfo(url, map, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onFailure(Throwable e) {
                showToast("网络连接失败");
            }

            @Override
            public void onSuccess(int code, String result) {
                showLog("------" + code + "--result--" + result, "result");
                // When ReturnUtil.gsonFromJsonBody returns null, no progress is shown and no login
                // follows.
                Body body = ReturnUtil.gsonFromJsonBody(LoginActivity.this, result);
                if (body != null) {
                    // getLoginInfo dismisses this progress on failure, on a null result and on
                    // success.
                    showProgress("注册成功,登陆当中");
                    getLoginInfo(userName, password);
                }
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param userName
     * @param password
     */
    private void getLoginInfo(final String userName, final String password) {
        // Posts the credentials, and on a parsed result stores the user, saves the profile,
        // requests the chat token and replaces this screen with MainActivity.
        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", password);
        NetUtil.postInfo("http://api.example/index.php?c=api&m=data2&param=login&auth=YOUR_AUTH_KEY",
                map, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onFailure(Throwable e) {
                dismissProgress();
            }

            @Override
            public void onSuccess(int code, String result) {
                // A null ret only dismisses the progress and leaves the user on this screen.
                Return ret = ReturnUtil.gsonFromJson(LoginActivity.this, result);
                Log.i("result", "---loginInfo---");
                if (ret != null) {

                    user = ret.getUser();
                    Log.i("result", "---score---" + user.getScore());
                    // Saved before netRong, so the user field that the chat user info provider
                    // reads is already set.
                    sharedPreferencdsPut(user);
                    dismissProgress();

                    netRong();
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing means pressing back in MainActivity does not return to the login
                    // screen.
                    finish();
                } else {
                    dismissProgress();
                }

            }
        });

    }

    /**
     * 对URL参数进行编码
     */
    private String urlEncode(String value) {
        // Null passes through; otherwise the value is UTF-8 form-encoded, e.g. "a b&c" becomes
        // "a+b%26c". On an encoding error the raw value is returned.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 调用融云,获取token
     */
    private void netRong() {
        // The handler's WHAT_RONG_TOKEN branch reads the token JSON from this message's obj, which
        // is why ChatUtil receives both the handler and the message.
        Message message = new Message();
        message.what = WHAT_RONG_TOKEN;
        ChatUtil.showChatInfo(this, handler, message);
    }

    /**
     * 连接融云
     *
     * @param token
     */
    public void chatGetInstense(String token) {
        // onTokenIncorrect requests a fresh token through netRong, whose handler branch calls this
        // method again; success only logs the user id, and errors are ignored.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                //从appServer重新获取Token
                netRong();
            }

            @Override
            public void onSuccess(String userId) {

                Log.i("result", "---onSuccess---" + userId);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * sharedPreferences 存储所有用户信息
     *
     * @param user
     */
    private void sharedPreferencdsPut(User user) {
        // A null user writes nothing.
        if (user == null) {
            return;
        }
        SharedPreferences mySharedPreferences = getSharedPreferences("user",
                Activity.MODE_PRIVATE);
        //实例化SharedPreferences.Editor对象
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        //用putString的方法保存数据
        editor.putString("uid", user.getUid() + "");
        // uid and username are concatenated with "", so a null value is stored as the text "null".
        editor.putString("username", user.getUsername() + "");
        editor.putString("password", user.getPassword());
        editor.putString("header_url", user.getAvatar_url());
        editor.putString("nick", user.getNicheng());
        editor.putString("phone", user.getPhone());
        editor.putString("name", user.getName());
        // Sex and education level are stored as ints; every other field is stored as a string.
        editor.putInt("sex", user.getXingbie());
        editor.putInt("xueli", user.getXueliqingkuang());
        editor.putString("birth", user.getChushengriqi());
        editor.putString("salt", user.getSalt());
        editor.putString("score", user.getScore());
        //提交当前数据
        editor.commit();
    }


    /**
     * Posts the phone to the SMS endpoint. On failure it stops the countdown and re-enables the
     * button. On success it stores the returned visit value as messageCode, leaving messageCode
     * unchanged when the response or its code part is missing.
     */
    private void getMesage() {
        Map map = new HashMap();
        String phone = et_phone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            map.put("phone", phone);
            NetUtil.postInfo("http://api.example/api/shortmessage/SendTemplateSMS.php", map,
                    new OkCallback<String>(new OkTextParser
                    ()) {
                @Override
                public void onFailure(Throwable e) {
                    // Dropping pending ticks stops the countdown before the button is reset.
                    handler.removeMessages(WHAT_MESSAGE);
                    showGetMessage();
                    showToast("网络连接失败");
                }

                @Override
                public void onSuccess(int code, String result) {
                    ReturnUtil util = new ReturnUtil();
                    MessageCodeReturn codeReturn = util.gsonFromJson(LoginActivity.this, result,
                            MessageCodeReturn.class);
                    if (codeReturn == null || codeReturn.getMessageCode() == null) {
                        return;
                    }
                    messageCode = codeReturn.getMessageCode().getVisit();
                }
            });
        } else {
            showToast("电话号码不能为空");
        }
    }

    /**
     * 验证码由服务器在注册时核对，这里只记下输入的验证码
     */
    private boolean checkMessageCode(String code) {
        // Any non-empty input passes and replaces messageCode; empty input shows a toast and keeps
        // the form at step one.
        if (!TextUtils.isEmpty(code)) {
            messageCode = code;
            return true;
        }
        showToast("验证码输入错误");
        return false;
    }
}
