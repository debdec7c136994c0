/*
 * Shows and edits the logged-in driver's profile. On create it fills the bound views from
 * Global.userEntity and builds the photo popup and the name and gender dialogs. Confirming a
 * dialog, or finishing the pick-and-crop flow for a new avatar, sends a change to the server with
 * this activity as the callback. onResult matches the request code and, on success, writes the new
 * value to the preferences editor and to Global.userEntity and updates the screen. Values waiting
 * for the server's answer are held in the pending fields between the request and its result.
 */
package com.selletec.driver.ui.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.UploadEntity;
import com.selletec.driver.enity.Usually;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.selletec.driver.ui.dialog.DialogEditGender;
import com.selletec.driver.ui.dialog.DialogEditName;
import com.selletec.driver.ui.popupwindow.PopPhotoWay;
import com.selletec.driver.ui.view.ratingbar.RatingBarView;
import com.selletec.driver.utils.BitmapUtil;
import com.selletec.driver.utils.SDCardUtil;
import com.hy.matt.utils.CommonUtils;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ImageToFilePath;
import com.hy.matt.utils.ToastUtil;
import com.hy.matt.view.imageview.RoundedImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 我的->个人信息
 */
public class MyInfoActivity extends BaseTitleActivity implements DialogEditGender.OnConfirmListener, DialogEditName.OnConfirmListener {

    @Bind(R.id.txt_assess_score)
    TextView txtAssessScore;
    @Bind(R.id.txt_phone_number)
    TextView txtPhoneNumber;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.img_header)
    RoundedImageView imgHeader;
    @Bind(R.id.ratingBarView)
    RatingBarView ratingBarView;
    @Bind(R.id.txt_gender)
    TextView txtGender;

    private PopPhotoWay photoWayPopup;

    private DialogEditName nameDialog;
    private DialogEditGender genderDialog;

    boolean fromCamera = false;
    /**
     * File name of the image being cropped. The crop result is saved and uploaded under this name,
     * so it must be set before cropImage runs.
     */
    private String pictureName = "";
    /**
     * These hold what was sent until onResult, which applies them only after the server reports
     * state 1.
     */
    private int pendingGender = 0;
    private String pendingNickname = "";
    /**
     * Set in onEditHeaderClick before the popup opens, because the camera result reads the photo
     * back from this name.
     */
    private String pendingPhotoName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_personal_info);
        // Binding must come after addContentView so the views exist, and before initScreenInfo,
        // which writes to them.
        ButterKnife.bind(this);
        initScreenInfo();
    }

    private void initScreenInfo() {

        titleView.setText(R.string.personal_setting_title);
        txtName.setText(Global.userEntity.getNickname());

        txtPhoneNumber.setText(Global.userEntity.getMobile());

        BitmapUtil.displayImage("http://www.driver-app.example/interest/" + Global.userEntity.getFaceUrl(), imgHeader);

        if(Global.userEntity.getGender() == 0){
            txtGender.setText(R.string.personal_gender_man);
        }else if(Global.userEntity.getGender() == 1){
            txtGender.setText(R.string.personal_gender_woman);
        }else{
            txtGender.setText("保密");
        }

        // The cast drops any fraction of the star score, while the text below shows the score
        // unchanged.
        ratingBarView.setRating((int) (Global.userEntity.getStar()), false);

        txtAssessScore.setText(Global.userEntity.getStar() + "");

        photoWayPopup = new PopPhotoWay(this);
        // Both dialogs start from the current nickname and gender and report back through the two
        // onConfirm overloads.
        nameDialog = new DialogEditName(context, this, Global.userEntity.getNickname());
        genderDialog = new DialogEditGender(context, this, Global.userEntity.getGender());

    }

    public void onGenderClick(View view) {
        genderDialog.show();
    }

    public void onDetailInfoClick(View view) {
        openActivity(PersonalDetailInfoActivity.class);
    }

    @Override
    public void onConfirm(int gender) {

        // Kept so onResult can apply it when the request tagged 1008 succeeds. The dialog stays
        // open until then.
        pendingGender = gender;

        Map<String, String> map = new HashMap<String, String>();
        map.put("gender", gender + "");

        Global.getHttpTools().post("http://www.driver-app.example/interest/app/modifyGender.do", map, this, 1008);

    }

    /**
     * Asks a crop activity for a square image scaled to 350 by 350 and returned inline as a bitmap
     * in the data extra. Its result comes back to onActivityResult with request code 3.
     */
    public void cropImage(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 350);

        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    public void onNameClick(View view) {
        nameDialog.show();
    }

    @Override
    public void onConfirm(String nickname) {

        pendingNickname = nickname;

        Map<String, String> map = new HashMap<String, String>();
        map.put("nickname", nickname);

        Global.getHttpTools().post("http://www.driver-app.example/interest/app/modifyNickname.do", map, this, 1007);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result does nothing at all, and the popup stays open.
        if (resultCode != RESULT_CANCELED) {
            // The camera case is checked outside the data test because it reads the photo from the
            // file named by pendingPhotoName rather than from the returned intent.
            if (requestCode == 1) {   //拍照成功
                File temp = new File(SDCardUtil.getSdCardPath() + "/zalvavik/picture/" + pendingPhotoName);
                pictureName = temp.getName();
                cropImage(Uri.fromFile(temp));
                fromCamera = true;
            }
            if (data != null) { //相册选图或裁剪返回
                // 裁剪头像
                if (requestCode == 2) {
                    Uri uri = data.getData();
                    // The gallery uri is resolved to a path only to learn the file name. Cropping
                    // still reads the uri itself.
                    String path = ImageToFilePath.getFilePath(context, uri);
                    File temp = new File(path);
                    pictureName = temp.getName();
                    cropImage(data.getData());
                }
                if (requestCode == 3) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The cropped bitmap is written to the local picture folder under
                        // pictureName. That file is then uploaded as the filename field, with the
                        // name sent alongside it.
                        Bitmap photo = extras.getParcelable("data");

                        BitmapUtil.saveBitmap(pictureName, photo); // 保存剪切后的图片到本地
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("filename", new File(SDCardUtil.getSdCardPath() + "/zalvavik/picture/" + pictureName));
                        map.put("name", pictureName);

                        showLoading();
                        Global.getHttpTools().upload("http://www.driver-app.example/interest/app/modifyFace.do", map, this, 1006);
                    }
                }
                // The popup closes only for results that carry data.
                photoWayPopup.dismiss();
            }
        }
    }

    public void onEditHeaderClick(View view) {
        // The name is fixed before the popup opens because the camera result under request code 1
        // later looks the photo up by it.
        pendingPhotoName = CommonUtils.generateFileName() + ".jpg";
        photoWayPopup.show(imgHeader, pendingPhotoName);
    }

    @Override
    public void onResult(String result, int reqCode) {
        super.onResult(result, reqCode);

        // Each case matches the request code passed with the post or upload, which tells the
        // replies to different edits apart.
        switch (reqCode) {

            case 1008:
                Usually genderResult = GsonTools.fromJson(result, Usually.class);
                if (genderResult.getState() == 1) {
                    genderDialog.cancel();
                    ToastUtil.showToastResId(R.string.req_ok);

                    // On success the value is persisted through the editor and mirrored into
                    // Global.userEntity, so later reads of either see the change.
                    Global.getEditor().putInt("gender", pendingGender).commit();
                    Global.userEntity.setGender(pendingGender);

                    if(pendingGender == 0){
                        txtGender.setText(R.string.personal_gender_man);
                    }else{
                        txtGender.setText(R.string.personal_gender_woman);
                    }
                } else {
                    ToastUtil.showToast(genderResult.getInfo());
                }

                break;

            case 1007:

                Usually nameResult = GsonTools.fromJson(result, Usually.class);
                if (nameResult.getState() == 1) {
                    nameDialog.cancel();
                    ToastUtil.showToastResId(R.string.req_ok);

                    Global.getEditor().putString("nickname", pendingNickname).commit();

                    Global.userEntity.setNickname(pendingNickname);
                    txtName.setText(pendingNickname);

                    // Sets a shared flag that marks the nickname as changed for code that reads
                    // Global.refreshNickname.
                    Global.refreshNickname = true;

                } else {
                    ToastUtil.showToast(nameResult.getInfo());
                }

                break;

            case 1006:

                UploadEntity uploadEntity = GsonTools.fromJson(result, UploadEntity.class);

                if (uploadEntity.getState() == 1) {
                    genderDialog.cancel();
                    ToastUtil.showToastResId(R.string.req_ok);
                    // The new avatar is shown from the local cropped file. The face url returned
                    // by the server is what gets stored for later loads.
                    Global.getBitmapTools().displayImage(imgHeader, SDCardUtil.getSdCardPath() + "/zalvavik/picture/" + pictureName);
                    Global.getEditor().putString("face_url", uploadEntity.getFaceUrl()).commit();

                    Global.userEntity.setFaceUrl(uploadEntity.getFaceUrl());
                    // Marks the avatar as changed for code that reads Global.refreshAvatar.
                    Global.refreshAvatar = true;
                } else {
                    ToastUtil.showToast(uploadEntity.getInfo());
                }
                break;
        }

    }
}
