/*
 * Shows a feedback form with a content input and a phone input. A "send" text view is added to the
 * right of the navigation bar, and tapping it calls feedback. feedback posts both values with a
 * fixed title as form data, but only when both are non-empty. Replies and errors are written to
 * the log; the user only sees a toast, and only when the request fails. Views are bound in
 * onCreate and unbound in onDestroy.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈页面
 */
public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setNavigationBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void setNavigationBar() {
        // The send button is built in code and placed into the bar's right slot before its click
        // listener is attached.
        TextView send = new TextView(this);
        send.setText("发送");
        send.setTextColor(getResources().getColor(R.color.colorSend));
        send.setTextSize(15F);
        navigationBar.setNavRightBtn(send);
        NavigationBarUtil.setNavigationBarBack(navigationBar, getResources().getString(R.string.feedback), this);
        navigationBar.setNavRightOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedback();
            }
        });

    }

    /**
     * An empty content or phone value makes this a no-op with no message to the user.
     */
    private void feedback(){
        Map<String, String> map = new HashMap<>();
        String content = et_content.getText().toString();
        String phone = et_phone.getText().toString();
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(phone)) {
            showLog("---feedBack11111----", "result");
            // This uses the same URL and data[...] key form as the tutor application; the fixed
            // title and the field keys are what set the two apart.
            map.put("data[title]", "意见反馈");
            map.put("data[yijianneirong]", content);
            map.put("data[phonenumber]", phone);
            NetUtil.postInfo("http://school.example/index.php?c=form_yijianfankui", map, new OkCallback<String>(new OkTextParser()) {
                @Override
                public void onSuccess(int statusCode, String result) {
                    // Success is only logged, so the user gets no confirmation.
                    showLog("---feedBack----" + result, "result");
                }

                @Override
                public void onFailure(Throwable throwable) {
                    showLog("---feedBackdd----" + throwable, "result");
                    showToast("网络连接失败");
                }
            });
        }
    }

}
