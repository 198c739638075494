/*
 * Shows and edits the signed-in user's profile, which onCreate loads through Util.getUserInfo and
 * setViewInfo renders into labels. Row clicks either open ChangeNickActivity for a text field,
 * open a choice dialog for sex, education or birth date, or start the avatar flow: camera or
 * gallery, then the system crop activity, then a base64 upload in postHeader. Activity results
 * come back through onActivityResult keyed by request codes 1 to 6, and camera permission through
 * code 0. The navigation bar's confirm button calls postUserInfo, which reads the labels back into
 * the shared User, posts them and, on success, stores the user and closes the screen.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.model.Body;
import com.lanletix.onlineteacher.model.User;
import com.lanletix.onlineteacher.ui.base.BaseActivity;
import com.lanletix.onlineteacher.util.DateUtil;
import com.lanletix.onlineteacher.util.GlideUtil;
import com.lanletix.onlineteacher.util.ImageUtil;
import com.lanletix.onlineteacher.util.NavigationBarUtil;
import com.lanletix.onlineteacher.util.NetUtil;
import com.lanletix.onlineteacher.util.ReturnUtil;
import com.lanletix.onlineteacher.util.Util;
import com.lanletix.onlineteacher.widget.EducationChooseDialog;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.SexChooseDialog;
import com.lanletix.onlineteacher.widget.TakePhotoPopuWindow;
import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkTextParser;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.img_header)
    ImageView img_header;
    @Bind(R.id.tv_nick)
    TextView tv_nick;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_realName)
    TextView tv_realName;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_dateOfBirth)
    TextView tv_dateOfBirth;
    @Bind(R.id.tv_education)
    TextView tv_education;
    @Bind(R.id.navigation_bar)
    NavigationBar navigationBar;
    @Bind(R.id.lin)
    LinearLayout lin;
    /**
     * Holds the camera/gallery/cancel popup so its own click listener can dismiss it.
     */
    TakePhotoPopuWindow popu;
    User user;
    /**
     * Sex code; 1 and 2 map to the two labels, and any other value leaves tv_sex as it was.
     */
    int stype;
    /**
     * Set just before the camera starts and read again for request 2 in onActivityResult to
     * rebuild the same file path, so both steps must see the same value.
     */
    String photoName;
    String imgPath;
    /**
     * Base64 text of the cropped avatar, written by setPicToView and sent by postHeader.
     */
    String headerPath;
    /**
     * Request codes for ChangeNickActivity; they must stay distinct from 1, 2 and 3 (gallery,
     * camera, crop) because onActivityResult switches on the code alone.
     */
    public static final int CHANGE_NICK = 4;
    public static final int CHANGE_PHONE = 5;
    public static final int CHANGE_REALNAME = 6;
    /**
     * Kept apart from the label because the education dialog returns a code and postUserInfo sends
     * the code, not the text.
     */
    int educationCode = 0;

    DatePickerDialog.OnDateSetListener callback = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // DatePicker months are zero-based; picking 5 March 1995 passes month 2 and shows
            // "1995-3-5", with no zero padding.
            tv_dateOfBirth.setText(year + "-" + (month + 1) + "-" + day);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must follow setContentView so the views exist, and precede setNavigationBar and
        // setViewInfo, which use the bound fields.
        ButterKnife.bind(this);
        setNavigationBar();
        // Must be loaded before setViewInfo; postHeader and postUserInfo also read this object.
        user = Util.getUserInfo(this);
        setViewInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void setViewInfo() {
        Log.i("result", "---header---" + user.getAvatar_url());
        GlideUtil.setImageHeader(this, user.getAvatar_url(), img_header);
        tv_nick.setText(user.getNicheng());
        tv_realName.setText(user.getName());
        tv_phone.setText(user.getPhone());
        stype = user.getXingbie();
        // Only codes 1 and 2 set a label.
        if (stype == 1) {
            tv_sex.setText("男");
        } else if (stype == 2) {
            tv_sex.setText("女");
        }
        tv_dateOfBirth.setText(user.getChushengriqi());
        String education = "";
        // A code outside 1 to 7 leaves education empty, so the label is cleared.
        educationCode = user.getXueliqingkuang();
        switch (user.getXueliqingkuang()) {
            case 1:
                education = "小学";
                break;
            case 2:
                education = "初中";
                break;
            case 3:
                education = "高中";
                break;
            case 4:
                education = "大专";
                break;
            case 5:
                education = "本科";
                break;
            case 6:
                education = "研究生";
                break;
            case 7:
                education = "博士";
                break;
        }
        tv_education.setText(education);
    }

    /**
     * Text rows all reuse ChangeNickActivity, with extra "type" 1, 2 or 3 for nickname, phone or
     * real name; the edited text returns in the "data" extra.
     */
    public void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rel_header:
                setTakePhotoPopuwindow();
                break;
            case R.id.rel_nick:
                intent = new Intent(this, ChangeNickActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, CHANGE_NICK);
                break;
            case R.id.rel_phone:
                intent = new Intent(this, ChangeNickActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, CHANGE_PHONE);
                break;
            case R.id.rel_realName:
                intent = new Intent(this, ChangeNickActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, CHANGE_REALNAME);
                break;
            case R.id.rel_sex:
                setSexChooseDialog();
                break;
            case R.id.rel_date:
                setDatePacker();
                break;
            case R.id.rel_education:
                setEducationChooseDialog();
                break;
        }
    }

    private void setDatePacker() {
        // Opens at 1 January 1990 (month 0), not at the stored birth date; the choice reaches
        // tv_dateOfBirth only through callback.
        DatePickerDialog dialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, callback, 1990, 0, 1);
        dialog.show();
    }

    private void setSexChooseDialog() {
        // Derives the current code back from the label and hands it to the builder, 0 when the
        // label matches neither.
        int sexCode = 0;
        if (tv_sex.getText().toString().equals("男")) {
            sexCode = 1;
        } else if (tv_sex.getText().toString().equals("女")) {
            sexCode = 2;
        }
        final SexChooseDialog.Builder builder = new SexChooseDialog.Builder(UserInfoActivity.this, sexCode);
        builder.setOndismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // stype takes whatever the builder reports, but the label changes only for 1 or 2.
                stype = builder.getStype();
                if (stype == 1) {
                    tv_sex.setText("男");
                } else if (stype == 2) {
                    tv_sex.setText("女");
                }
            }
        });
        builder.creat().show();
    }

    private void setEducationChooseDialog() {
        if (tv_education.getText() != null) {
            final EducationChooseDialog.Builder builder = new EducationChooseDialog.Builder(this, tv_education.getText().toString());
            builder.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    String which = builder.getWhich();
                    // educationCode is overwritten on every dismiss, even when which is null and
                    // the label keeps its old text.
                    educationCode = builder.getCode();
                    if (which != null) {
                        tv_education.setText(which);
                    }
                }
            });
            builder.creat().show();
        }
    }

    private void setNavigationBar() {
        // Edits are only sent when this confirm button is pressed.
        navigationBar.setNavRightBtn(getResources().getString(R.string.confirm), R.color.colorPant);
        navigationBar.setNavRightOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postUserInfo();
            }
        });
        NavigationBarUtil.setNavigationBarBack(navigationBar, "个人资料", this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Code 0 matches the requestPermissions call in the popup; on a grant it repeats
                // the same capture steps as a direct camera click.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    photoName = DateUtil.getThisTime();
                    // mkdirs creates the folder if missing; the camera writes to "<photoName>.jpg"
                    // there through EXTRA_OUTPUT, so the image is found by path rather than from
                    // the result Intent.
                    File imgFile = new File(Environment.getExternalStorageDirectory() + "/YiXueHuiImg");
                    if (!imgFile.exists()) {
                        imgFile.mkdirs();
                    }
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imgFile, photoName + ".jpg")));
                    startActivityForResult(captureIntent, 2);
                } else {
                    showToast("请打开拍照权限");
                }
                break;
        }
    }

    public void setTakePhotoPopuwindow() {
        popu = new TakePhotoPopuWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_takePhoto:
                        // Checks permission at click time: when granted, captures at once;
                        // otherwise requests it with code 0, or shows a toast when
                        // shouldShowRequestPermissionRationale returns true.
                        int status = ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
                        if (status == PackageManager.PERMISSION_GRANTED) {
                            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            photoName = DateUtil.getThisTime();
                            File imgFile = new File(Environment.getExternalStorageDirectory() + "/YiXueHuiImg");
                            if (!imgFile.exists()) {
                                imgFile.mkdirs();
                            }
                            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imgFile, photoName + ".jpg")));
                            startActivityForResult(captureIntent, 2);
                        } else {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(UserInfoActivity.this, Manifest.permission.CAMERA)) {
                                ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 0);
                            } else {
                                Toast.makeText(UserInfoActivity.this, "请在设置中打开相机权限，否则无法使用该功能！", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Dismissing here fires the dismiss listener, which restores the window
                        // alpha.
                        popu.dismiss();
                        break;
                    case R.id.tv_photos:
                        //打开相册
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // Request 1; the picked image's Uri comes back from data.getData().
                        startActivityForResult(intent, 1);
                        popu.dismiss();
                        break;
                    case R.id.tv_dismiss:
                        popu.dismiss();
                        break;
                }
            }
        });
        popu.startPopu();
        popu.showAtLocation(lin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window to half opacity while the popup shows; the dismiss listener set below
        // restores 1 however the popup closes.
        backgroundAlpha(0.5f);
        popu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result can arrive with a null Intent because its output went to EXTRA_OUTPUT,
        // so request 2 passes on RESULT_OK alone; every other request code passes only with
        // non-null data, so the getData and getStringExtra calls below always have an Intent.
        if (data != null || (requestCode == 2 && resultCode == RESULT_OK)) {
            switch (requestCode) {
                case 1:
                    //---打开相册该方法---
                    startPhotoZoom(data.getData());
                    break;
                case 2:
                    // Rebuilds the path the capture intent was given from the saved photoName.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/YiXueHuiImg/" + photoName + ".jpg");
                    startPhotoZoom(Uri.fromFile(temp));
                    break;
                case 3:// 裁剪图片结果
                    if (data != null) {
                        setPicToView(data);
                    }
                    break;
                case CHANGE_NICK:
                    tv_nick.setText(data.getStringExtra("data"));
                    break;
                case CHANGE_PHONE:
                    tv_phone.setText(data.getStringExtra("data"));
                    break;
                case CHANGE_REALNAME:
                    tv_realName.setText(data.getStringExtra("data"));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startPhotoZoom(Uri uri) {

        // Launches the crop with request code 3, so the cropped result returns to setPicToView.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 197);
        intent.putExtra("outputY", 197);
        // With return-data set, the cropped bitmap comes back inside the result extras under
        // "data" rather than as a file.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // Shows the new avatar before the upload succeeds; postHeader's failure path reloads
            // the old avatar URL to undo this.
            Bitmap photo = extras.getParcelable("data");
            Drawable drawable = new BitmapDrawable(photo);
            img_header.setImageDrawable(drawable);
            //图片转成base64
            headerPath = ImageUtil.Bitmap2StrByBase64(photo);
            postHeader();
        }
    }

    /**
     * 保存图片到手机sd中
     *
     * @param bitmap
     * @param fileName
     */
    private String saveFile(Bitmap bitmap, String fileName) {
        // mkdir creates only the last directory level. Any existing file of the same name is
        // deleted so the write replaces it.
        String path = Environment.getExternalStorageDirectory() + "/YiXueHui/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        File myCapturFile = new File(path, fileName + ".jpg");
        if (myCapturFile.exists()) {
            myCapturFile.delete();
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                    myCapturFile));
            // PNG is lossless, so the quality argument 80 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        // Exceptions are printed or swallowed and the path is returned either way, so the caller
        // cannot tell whether the write succeeded.
        return myCapturFile.getPath();
    }

    /**
     * 上传头像
     */

    private void postHeader() {
        Map map = new HashMap();
        // Sends uid as text and the image as a data URI: the jpeg base64 prefix followed by the
        // text from setPicToView.
        map.put("uid", user.getUid() + "");
        map.put("file", "data:image/jpeg;base64," + headerPath);
        showLog(user.getUid() + "--imgPath--" + headerPath, "result");
        NetUtil.postInfo("http://api.example/index.php?c=api&m=data2&param=update_avatar&auth=YOUR_AUTH_CODE", map,
                new OkCallback<String>(new OkTextParser()) {
                    @Override
                    public void onSuccess(int code, String response) {
                        Body body = ReturnUtil.gsonFromJsonBody(UserInfoActivity.this, response);
                        // Only a non-null Body from ReturnUtil counts as success here.
                        if (body != null) {
                            // Glide's clearDiskCache must run off the main thread, hence the new
                            // Thread, while clearMemory must run on the main thread, so it stays
                            // in the callback.
                            Thread t = new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    Glide.get(UserInfoActivity.this).clearDiskCache();
                                }
                            };
                            t.start();
                            Glide.get(UserInfoActivity.this).clearMemory();
                            Toast.makeText(UserInfoActivity.this, "头像更新成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        showToast("网络连接失败");
                        // img_header is null once unbind has run in onDestroy, so the reload is
                        // skipped after the screen closes.
                        if (img_header != null) {
                            GlideUtil.setImageHeader(UserInfoActivity.this, user.getAvatar_url(), img_header);
                        }
                    }
                });

    }

    /**
     * 修改用户信息
     */

    private void postUserInfo() {

        // This is the same object as the field, so the setters below change the activity's user in
        // memory even if the request then fails; it is persisted only on success.
        final User user = this.user;
        // The auth password sent is the md5 of username followed by salt; the logged URL masks it.
        String md5 = Util.md5(user.getUsername() + user.getSalt());
        Log.i("result", user.getUsername() + "--ddd--" + user.getSalt());
        Map map = new HashMap();
        String name = tv_realName.getText().toString();
        String phone = tv_phone.getText().toString();
        String nick = tv_nick.getText().toString();
        String birth = tv_dateOfBirth.getText().toString();
        // Falls back to 0 when the label matches neither sex label.
        int sexCode = 0;
        if (tv_sex.getText().toString().equals("男")) {
            sexCode = 1;
        } else if (tv_sex.getText().toString().equals("女")) {
            sexCode = 2;
        }
        // Empty name, phone, nickname or birth text is left out of both the map and the User; sex
        // and education are always sent, possibly as 0.
        if (!TextUtils.isEmpty(name)) {
            user.setName(name);
            map.put("data[name]", name);
        }
        if (!TextUtils.isEmpty(phone)) {
            user.setPhone(phone);
            map.put("data[phone]", phone);
        }
        if (!TextUtils.isEmpty(nick)) {
            user.setNicheng(nick);
            map.put("data[nicheng]", nick);
        }
        user.setXingbie(sexCode);
        map.put("data[xingbie]", "" + sexCode);
        if (!TextUtils.isEmpty(birth)) {
            user.setChushengriqi(birth);
            map.put("data[chushengriqi]", birth);
        }
        user.setXueliqingkuang(educationCode);
        map.put("data[xueliqingkuang]", "" + educationCode);
        showLog("--data--" + name + "--" + phone + "----" + nick + "---" + sexCode + "----" + birth, "result");
        showLog(educationCode + "--->http://api.example/index.php?s=member&c=account&m=index&auth_code=YOUR_AUTH_CODE&auth_uid=" + user.getUid() + "&auth_password=***", "result");
        NetUtil.postInfo("http://api.example/index.php?s=member&c=account&m=index&auth_code=YOUR_AUTH_CODE&auth_uid=" + user.getUid() + "&auth_password=" + md5, map, new OkCallback<String>(new OkTextParser()) {
            @Override
            public void onSuccess(int code, String response) {
                showLog("---userInfo--->" + response, "result");
                Body body = ReturnUtil.gsonFromJsonBody(UserInfoActivity.this, response);
                if (body != null) {
                    // Saves the updated user and closes the screen only when ReturnUtil yields a
                    // Body; otherwise the screen stays open with the edits.
                    Util.sharedPreferencdsPut(UserInfoActivity.this, user);
                    Toast.makeText(UserInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }

            @Override
            public void onFailure(Throwable e) {
                showToast("网络连接失败");
            }
        });

    }
}
