/*
 * Collects a learner's sign-up details (name, sex, nationality, ID card number, addresses, phone,
 * email), posts them to the server and then starts payment. onCreate binds the views, loads the
 * user, reads the payment info from the intent and loads the country list from assets. click sends
 * taps to the sex and nationality popups, to the ID card input screen, or to submission. The ID
 * card screen returns the card number and two further values through onActivityResult, and
 * postBasicInfo later sends them with the form fields. A successful post hands the handler to
 * PayUtil.pay, and a PAY_RESULT message closes the screen.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.Body;
import com.lanletix.onlineteacher.model.CountryInfo;
import com.lanletix.onlineteacher.model.MyPayInfo;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.ui.idcard.InputIdCardInfoActivity;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.PayUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.util.pay.CountryUtil;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.SelectPopuWindow;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 学车报名页面
public class LearningDrivingActivity extends BaseActivity {

    @Bind(R.id.navigation_bar)
            NavigationBar navigationBar;
    @Bind(R.id.et_name)
            EditText et_name;
    @Bind(R.id.tv_idCard)
            TextView tv_idCard;
    @Bind(R.id.et_address)
            EditText et_address;
    @Bind(R.id.et_area)
            EditText et_area;
    @Bind(R.id.et_district)
            EditText et_district;
    @Bind(R.id.et_tell)
            EditText et_tell;
    @Bind(R.id.et_mail)
            EditText et_mail;
    @Bind(R.id.lin_nationality)
            LinearLayout lin_nationality;
    @Bind(R.id.tv_nationality)
            TextView tv_nationality;
    @Bind(R.id.lin_sex)
            LinearLayout lin_sex;
    @Bind(R.id.tv_sex)
            TextView tv_sex;
    @Bind(R.id.parent)
            LinearLayout parent;
    @Bind(R.id.lin_idCard)
            LinearLayout lin_card;

    /**
     * Links the startActivityForResult call in click to the request code check in
     * onActivityResult.
     */
    private static int REQUST_CODE = 11;
    /**
     * Sent as data[guoji]; it keeps this initial value until a nationality is picked in the popup.
     */
    String countryId = "zhongguo";

    /**
     * Read from the "payInfo" extra; when it is null, confirm still validates the form but posts
     * nothing, and its plid becomes the payid.
     */
    MyPayInfo payInfo;
    /**
     * Created on the first tap and reused afterwards, so the listeners are attached only once.
     */
    SelectPopuWindow sexPOpuWindow;
    /**
     * Set only by onActivityResult from the card_positive and card_opposite extras, then posted
     * as-is.
     */
    String idCode1;
    String idCode2;
    User user;
    /**
     * Row positions in the nationality popup match indexes in this list, which is how a picked row
     * maps back to a country id.
     */
    List<CountryInfo> countryList;
    SelectPopuWindow selectPopuWindow;
    String plid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.learning_driving_layout);
        // Must come after setContentView; until it runs, every @Bind field is null.
        ButterKnife.bind(this);

        setNavigationBar();
        // Loaded here because postBasicInfo needs the username, salt and uid to build the request.
        user = Util.getUserInfo(this);
        getIntentInfo();
        getCountryInfo();

    }

    private void setNavigationBar() {
        NavigationBarUtil.setNavigationBarBack(navigationBar, "基本信息", this);
    }

    private void getIntentInfo() {
        payInfo = getIntent().getParcelableExtra("payInfo");
    }

    /**
     * When bt_confirm is tapped, a blank field shows a toast and stops there; otherwise the form
     * is posted only if payInfo is present.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.lin_sex:
                showSexPopowindow();
                break;
            case R.id.lin_nationality:
                showSelectPopuWindow();
                break;
            case R.id.lin_idCard:
                Intent intent = new Intent(LearningDrivingActivity.this, InputIdCardInfoActivity.class);
                // The card screen's answer arrives in onActivityResult under REQUST_CODE.
                startActivityForResult(intent, REQUST_CODE);
                break;
            case R.id.bt_confirm:
                showLog("---click---","result");
                if (isEmpty()) {
                    showToast("请将信息填写完整");
                    return;
                }
                showLog("---click-111--","result");
                if (payInfo != null) {
                    showLog("---click222---","result");
                    postBasicInfo(payInfo.getPlid());
                }
                break;
        }
    }

    /**
     * 判断是否填写完整
     */
    private boolean isEmpty() {
        // Returns true as soon as any of the nine shown fields has empty text. Whitespace counts
        // as filled, because TextUtils.isEmpty checks only for zero length.
        return TextUtils.isEmpty(et_address.getText().toString()) || TextUtils.isEmpty(et_area.getText().toString()) ||
                TextUtils.isEmpty(et_district.getText().toString()) || TextUtils.isEmpty(tv_idCard.getText().toString()) ||
                TextUtils.isEmpty(et_mail.getText().toString()) || TextUtils.isEmpty(et_name.getText().toString()) ||
                TextUtils.isEmpty(et_tell.getText().toString()) ||TextUtils.isEmpty(tv_nationality.getText().toString())
                || TextUtils.isEmpty(tv_sex.getText().toString());
    }

    /**
     * 选择性别
     */
    private void showSexPopowindow() {
        // The option list is fixed, so building it once is enough; picking the second row puts
        // that row's text into tv_sex.
        if (sexPOpuWindow == null) {
            List<String> list = new ArrayList<String>();
            list.add("男");
            list.add("女");

            sexPOpuWindow = new SelectPopuWindow(this, (ArrayList<String>) list, new SelectPopuWindow.onSureClickListener() {
                @Override
                public void onSure(boolean isSure, String name, int position) {
                    // A cancel (isSure false) leaves the current sex text unchanged.
                    if (isSure) {
                        tv_sex.setText(name);
                    }
                }
            });

            // Undoes the dimming applied when the popup was shown, however the popup is closed.
            sexPOpuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });

        }

        // The popup is anchored to the root layout at the bottom centre, and the window is then
        // dimmed to half opacity.
        sexPOpuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * 显示国籍选择框
     *
     */
    private void showSelectPopuWindow() {
        // Row names come from countryList in order at first open; if countryList is null, the
        // popup shows no rows.
        if (selectPopuWindow == null) {
            List<String> list = new ArrayList<String>();
            if (countryList != null) {
                int size = countryList.size();
                for (int i = 0; i < size; i++) {
                    list.add(countryList.get(i).getName());
                }
            }
            selectPopuWindow = new SelectPopuWindow(this, (ArrayList<String>) list, onSureClickListener);
            selectPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }

        selectPopuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        backgroundAlpha(0.5f);
    }


    /**
     * Changes the alpha of the whole window; 0.5f dims it while a popup is open and 1f restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * The position is used directly as an index into countryList, e.g. picking the third row makes
     * countryId equal countryList.get(2).getId().
     */
    SelectPopuWindow.onSureClickListener onSureClickListener = new SelectPopuWindow.onSureClickListener() {
        @Override
        public void onSure(boolean isSure, String name, int position) {
            if (isSure) {
                tv_nationality.setText(name);
                CountryInfo countryInfo = countryList.get(position);
                countryId = countryInfo.getId();
                showLog("===countryId===" + countryId,"result");
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores other request codes and any result other than RESULT_OK, so backing out of the
        // card screen keeps earlier values.
        if (requestCode == REQUST_CODE && resultCode == RESULT_OK) {
            tv_idCard.setText(data.getStringExtra("card_number"));
            idCode1 = data.getStringExtra("card_positive");
            idCode2 = data.getStringExtra("card_opposite");
        }
    }

    /**
     * 提交信息到服务器
     */
    private void postBasicInfo(String id) {
        // The token is Util.md5 of the username joined to the salt, and it is sent as
        // auth_password.
        String token = Util.md5(user.getUsername() + user.getSalt());

        // Form fields are keyed as data[...] and read from the views when submitting, so they
        // reflect whatever is on screen at that moment.
        Map<String, String> map = new HashMap<String, String>();
        map.put("data[title]", et_name.getText().toString());
        map.put("data[xingbie]", tv_sex.getText().toString());
        map.put("data[guoji]", countryId);
        map.put("data[shenfenzheng]", tv_idCard.getText().toString());
        map.put("data[dengjizhusuo]", et_address.getText().toString());
        map.put("data[zhusuo]", et_area.getText().toString());
        map.put("data[xingzhengquhao]", et_district.getText().toString());
        map.put("data[dianhua]", et_tell.getText().toString());
        map.put("data[youxiang]", et_mail.getText().toString());
        // id is the plid that click takes from payInfo.
        map.put("data[payid]", id);
        map.put("data[zhengmianzhao]", idCode1);
        map.put("data[fanmianzhao]", idCode2);

        String path = "http://api.onlineteacher.example/index.php?c=form_baomingtongdao&m=post_for_app";
        // The authentication values go in the query string, while the form map is passed
        // separately to NetUtil.postInfo.
        String url = path + "&auth_code=YOUR_AUTH_CODE&auth_uid="
                + user.getUid() + "&auth_password=" + token;
        showLog("--post--" + path,"result");
        NetUtil.postInfo(url, map, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String result) {
                showLog("--postInfo--" + result,"result");
                // Payment starts only when ReturnUtil.gsonFromJsonBody returns a body; a null
                // result stops here with the screen still open.
                Body body = ReturnUtil.gsonFromJsonBody(LearningDrivingActivity.this, result);
                if (body != null) {
                    // The handler is passed so that PayUtil can report back with a PAY_RESULT
                    // message.
                    PayUtil.pay(LearningDrivingActivity.this,payInfo,handler);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showLog("---onFailure---","result");
                showToast("网络连接失败");
            }
        });
    }

    /**
     * 得到国籍信息
     */
    private void getCountryInfo() {
        countryList = CountryUtil.formatDataFromAsset(this);
    }

    /**
     * Handles only PAY_RESULT and closes the screen whatever msg.obj holds; other message codes
     * are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 支付结果
                case PayUtil.PAY_RESULT:
                    showLog("---orderPay-->"+msg.obj,"result");
                    finish();
                    break;
            }
        }
    };
}
