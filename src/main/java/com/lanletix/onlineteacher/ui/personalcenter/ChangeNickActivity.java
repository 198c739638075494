/*
 * Reuses one text input screen for several edit tasks, chosen by the integer 'type' extra from the
 * starting intent. Creation binds the views, loads the stored user and reads the intent before it
 * builds the navigation bar, because the navigation bar uses the page title that the intent step
 * sets. The right-hand confirm button either returns the typed text to the caller as an activity
 * result or, for types 4 and 5, posts the text as a comment and closes the screen when the server
 * answers with a parseable body.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.Body;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.HashMap;
import java.util.Map;

public class ChangeNickActivity extends BaseActivity {
    /**
     * Default title, replaced in getIntentInfo for the known types; any other type value keeps it.
     */
    String pageName = "修改昵称";
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.et_input)
    EditText et_input;
    User user;
    int type;
    String id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick);
        ButterKnife.bind(this);
        user = Util.getUserInfo(this);
        getIntentInfo();
        setNavigationBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Adds a confirm text view as the right button. Its click handler reads 'type' at click time,
     * so the value set by getIntentInfo applies.
     */
    private void setNavigationBar(){
        TextView tv_confirm = new TextView(this);
        tv_confirm.setText(getResources().getString(R.string.confirm));
        tv_confirm.setTextColor(getResources().getColor(R.color.colorPant));
        navigationBar.setNavRightBtn(tv_confirm);
        NavigationBarUtil.setNavigationBarBack(navigationBar,pageName,this);
        navigationBar.setNavRightOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 4 || type == 5){
                    addComment();
                }else {
                    confirmBack();
                }
            }
        });
    }

    private void getIntentInfo() {
        Intent intent = getIntent();
        // A missing extra gives 0, which gets its own title and then, on confirm, returns the
        // input like the edit types do.
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            pageName = "更改昵称";
        }else if (type == 2) {
            pageName = "修改手机号";
            et_input.setInputType(InputType.TYPE_CLASS_PHONE);
        }else if (type == 3) {
            pageName = "修改真实姓名";
        }else if (type == 0){
            pageName = "信息错误";
        }else if (type == 4 || type == 5){
            pageName = "评论";
            // Only the comment types read the target id; for other types it stays null.
            id = intent.getStringExtra("id");
        }
    }


    /**
     * Returns the typed text under the 'data' key with RESULT_OK and closes; an empty field still
     * returns an empty string.
     */
    private void confirmBack(){
        Intent intent = new Intent();
        if (et_input.getText() != null) {
            intent.putExtra("data",et_input.getText().toString());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    private void addComment(){
        // Starts as 'shop', so any type other than 5 posts to that module; type 5 uses 'jiaoshi'.
        String module = "shop";
        if (type == 4){
            module = "shop";
        }else if (type == 5){
            module = "jiaoshi";
        }
        Map<String,String> map = new HashMap<>();
        String content = et_input.getText().toString();
        if (!TextUtils.isEmpty(content)){
            map.put("content",content);
            // The auth_password parameter is the md5 of the user's name followed by the salt; the
            // query also carries the module, target id and user id.
            String password = Util.md5(user.getUsername()+user.getSalt());
            showLog(content+"---->http://api.example/index.php?c=comment&m=add&oid=0&auth_code=YOUR_AUTH_CODE&s="+module+"&id="+id+"&auth_uid="+user.getUid(),"result");
            NetUtil.postInfo("http://api.example/index.php?c=comment&m=add&oid=0&auth_code=YOUR_AUTH_CODE&s="+module+"&id="+id+"&auth_uid="+user.getUid()+"&auth_password="+password, map, new OkCallback<String>(new OkTextParser()) {
                @Override
                public void onSuccess(int code, String response) {
                    showLog("---comment---"+response,"result");
                    Body body = ReturnUtil.gsonFromJsonBody(ChangeNickActivity.this,response);
                    // When parsing gives null, no message shows and the screen stays open.
                    if (body != null){
                        Toast.makeText(ChangeNickActivity.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    showToast("网络连接失败");
                }
            });
        }
        else {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
        }
    }
}
