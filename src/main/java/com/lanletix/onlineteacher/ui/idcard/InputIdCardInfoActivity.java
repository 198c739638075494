/*
 * Each image view opens the gallery with its own request code. onActivityResult decodes the chosen
 * image, shows it in the matching view and keeps its Base64 text in positive or opposite. These
 * two fields and the typed number are all the state confirm checks, so the result is sent back
 * only once all three are filled.
 */
package com.lanletix.onlineteacher.ui.idcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.ImageUtil;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.widget.NavigationBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * 填写身份证信息：身份证号和正反面照片（从相册选择）。
 * 确认后以 RESULT_OK 返回 "card_number"、"card_positive"、"card_opposite"，
 * 两张照片是 base64 字符串。
 */
public class InputIdCardInfoActivity extends BaseActivity {
    /**
     * Request codes tell onActivityResult which side a picked photo belongs to; results with any
     * other code are ignored there.
     */
    private static final int PICK_POSITIVE = 1;
    private static final int PICK_OPPOSITE = 2;

    NavigationBar navigationBar;
    EditText et_cardNumber;
    ImageView img_positive;
    ImageView img_opposite;
    Button bt_confirm;

    /**
     * Base64 JPEG text of the front photo; null until one is picked, which confirm treats as
     * missing.
     */
    String positive;
    /**
     * The same for the back photo; picking again replaces the earlier value.
     */
    String opposite;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_id_card);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        et_cardNumber = (EditText) findViewById(R.id.et_cardNumber);
        img_positive = (ImageView) findViewById(R.id.img_positive);
        img_opposite = (ImageView) findViewById(R.id.img_opposite);
        bt_confirm = (Button) findViewById(R.id.bt_confirm);
        NavigationBarUtil.setNavigationBarBack(navigationBar, "身份证信息", this);

        img_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto(PICK_POSITIVE);
            }
        });
        img_opposite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickPhoto(PICK_OPPOSITE);
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
    }

    /**
     * 打开相册
     */
    private void pickPhoto(int requestCode) {
        // ACTION_PICK over the external images collection lets the user choose one image; its
        // content uri comes back in data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a uri leaves the current photo and its Base64 text
        // unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Results for request codes other than the two photo picks are left to super and ignored
        // here.
        if (requestCode != PICK_POSITIVE && requestCode != PICK_OPPOSITE) {
            return;
        }
        // Decodes the image at full size; null when the stream cannot be opened or the data is not
        // an image.
        Bitmap bitmap = readBitmap(data.getData());
        if (bitmap == null) {
            showToast("图片读取失败");
            return;
        }
        //图片转成base64
        String base64 = ImageUtil.Bitmap2StrByBase64(bitmap);
        // Only PICK_POSITIVE or PICK_OPPOSITE can reach this point, so the else branch means the
        // back side.
        if (requestCode == PICK_POSITIVE) {
            img_positive.setImageBitmap(bitmap);
            positive = base64;
        } else {
            img_opposite.setImageBitmap(bitmap);
            opposite = base64;
        }
    }

    private Bitmap readBitmap(Uri uri) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // decodeStream returns null rather than throwing for data it cannot decode, and
            // onActivityResult turns that null into a toast.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            showLog("---readBitmap---" + e, "result");
            return null;
        } finally {
            // in stays null if openInputStream threw, so close is attempted only on a stream that
            // was opened.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 信息不完整时不返回
     */
    private void confirm() {
        // Trimmed, so a number of only spaces counts as empty; only emptiness is checked here.
        String number = et_cardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            showToast("请输入身份证号");
            return;
        }
        // Checks run in the order number, front, back, so only the first missing item is reported.
        if (TextUtils.isEmpty(positive)) {
            showToast("请选择身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(opposite)) {
            showToast("请选择身份证反面照片");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("card_number", number);
        intent.putExtra("card_positive", positive);
        intent.putExtra("card_opposite", opposite);
        // The caller receives the three extras in its onActivityResult; leaving with Back instead
        // gives RESULT_CANCELED with no data.
        setResult(RESULT_OK, intent);
        finish();
    }
}
