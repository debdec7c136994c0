/*
 * Lets a driver view and complete a profile made of three document photos (identity card, driving
 * licence, vehicle registration certificate), three matching text numbers and a review status. On
 * start it posts a load request, and onResult fills the text fields, swaps upload placeholders for
 * the loaded images and sets the status text. Tapping a photo opens a two-choice dialog: onSelect
 * either previews the image or starts a new capture. A capture sets photoType and photoFileName,
 * which onActivityResult reads to pick the upload endpoint and result code. The save button
 * validates the three texts and posts them only when they differ from the loaded values.
 */
package com.selletec.driver.ui.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.toolbox.NetworkImageView;
import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.DriverInfo;
import com.selletec.driver.enity.UploadEntity;
import com.selletec.driver.enity.Usually;
import com.selletec.driver.ui.activity.img_review.PicturePreviewActivity;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.selletec.driver.ui.dialog.DialogDoubleSelect;
import com.selletec.driver.ui.popupwindow.PopPhotoWay;
import com.selletec.driver.utils.BitmapUtil;
import com.selletec.driver.utils.SDCardUtil;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.CommonUtils;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ImageToFilePath;
import com.hy.matt.utils.LogUtils;
import com.hy.matt.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息完善
 */

public class PersonalDetailInfoActivity extends BaseTitleActivity implements DialogDoubleSelect.OnDoubleSelectListener {


    @Bind(R.id.txt_validate_msg)
    TextView txtValidateMsg;
    @Bind(R.id.et_plate_number)
    EditText etPlateNumber;
    @Bind(R.id.et_license)
    EditText etLicense;
    @Bind(R.id.et_registration)
    EditText etRegistration;
    @Bind(R.id.rl_id_card_face)
    RelativeLayout rl_id_card_face;
    @Bind(R.id.rl_id_card_oppsite)
    RelativeLayout rl_id_card_oppsite;
    @Bind(R.id.rl_driver_passport)
    RelativeLayout rl_driver_passport;
    @Bind(R.id.rl_tips_complete_info)
    RelativeLayout rlTipsCompleteInfo;
    @Bind(R.id.img_idCard_face)
    NetworkImageView imgIdCardFace;
    @Bind(R.id.rl_no_upload_id_card)
    LinearLayout rlNoUploadIdCard;
    @Bind(R.id.img_license)
    NetworkImageView imgLicense;
    @Bind(R.id.rl_no_upload_id_card_opposite)
    LinearLayout rlNoUploadIdCardOpposite;
    @Bind(R.id.img_registration)
    NetworkImageView imgRegistration;
    @Bind(R.id.rl_no_upload_driver_passport)
    LinearLayout rlNoUploadDriverPassport;
    /**
     * 图片名称
     */
    private String photoFileName = "";
    /**
     * Popup for choosing where a photo comes from. The take* methods show it with the file name to
     * use, and onActivityResult dismisses it once an upload starts.
     */
    private PopPhotoWay photoWayPopup;

    /**
     * 图片本地地址
     */
    private String imagePath = "";
    /**
     * 1为身份证，2为驾驶证，3为车辆登记证书
     */
    private int photoType = 0;
    /**
     * 1为身份证查看大图，2为驾驶证查看大图，3为车辆登记证书查看大图
     */
    private int bigImageType = 0;
    /**
     * Two-option dialog for an existing photo. Its choice comes back through onSelect, where index
     * 0 means preview.
     */
    private DialogDoubleSelect doubleSelectDialog;
    /**
     * Values last loaded from the server, used by the unchanged check in onTextRightClick. They
     * stay null until a non-empty value is loaded.
     */
    private String plateNumber;
    private String licenseNumber;
    private String registrationNumber;

    /**
     * Relative image paths, taken from the load result or a successful upload. onSelect passes
     * them unchanged to the preview.
     */
    private String identityUrl;
    private String licenseUrl;
    private String registrationUrl;

    /**
     * Request code 1020 tags this post, so onResult parses its answer as DriverInfo.
     */
    private void loadBusinessInfo() {
        showLoading();
        Global.getHttpTools().post("https://api.driverapp.example/interest/app/businessInfo.do", null, this, 1020);
    }

    /**
     * The three take* methods differ only in the photoType they set. The new file name is kept so
     * that a camera result (request code 1) can rebuild the picture path in onActivityResult.
     */
    private void takeIdentityPhoto() {
        photoType = 1;
        photoFileName = CommonUtils.generateFileName() + ".jpg";
        photoWayPopup.show(titleView, photoFileName);
    }

    private void takeLicensePhoto() {
        photoType = 2;
        photoFileName = CommonUtils.generateFileName() + ".jpg";
        photoWayPopup.show(titleView, photoFileName);
    }

    private void takeRegistrationPhoto() {
        photoType = 3;
        photoFileName = CommonUtils.generateFileName() + ".jpg";
        photoWayPopup.show(titleView, photoFileName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_personal_detail_information);
        titleView.setText(R.string.personal_information);
        // Runs after the layout is added, because it configures rightTextView and starts the first
        // load.
        initScreenInfo();
    }

    protected void initScreenInfo() {
        doubleSelectDialog = new DialogDoubleSelect(context, this);
        photoWayPopup = new PopPhotoWay(this);
        // The right text acts as the save button; its click arrives in onTextRightClick.
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.save);
        loadBusinessInfo();
    }


    @Override
    public void onResult(String result, int code) {
        super.onResult(result, code);
        // Dispatches on the code passed with each request: 1020 is the load, 1024–1026 are the
        // three uploads and 1027 is the save. Any other code is ignored.
        switch (code) {
            case 1020:
                DriverInfo driver = GsonTools.fromJson(result, DriverInfo.class);
                LogUtils.logInfo("---", result);
                // State 1 means success; any other state shows the server's info message and
                // changes nothing.
                if (driver.getState() == 1) {
                    identityUrl = driver.getBusinessInfo().getIdentityUrl();
                    registrationUrl = driver.getBusinessInfo().getRegistrationUrl();
                    licenseUrl = driver.getBusinessInfo().getLicenseUrl();
                    // The tip is hidden only when all three photos exist. Nothing in this class
                    // makes it visible again.
                    if (!CharacterUtil.isEmpty(identityUrl) && !CharacterUtil.isEmpty(registrationUrl) && !CharacterUtil.isEmpty(licenseUrl)) {
                        rlTipsCompleteInfo.setVisibility(View.GONE);
                    }
                    // Each photo that exists replaces its placeholder with the image, loaded from
                    // the base address plus the relative path. A missing photo leaves its layouts
                    // unchanged.
                    if (!CharacterUtil.isEmpty(identityUrl)) {
                        rl_id_card_face.setVisibility(View.VISIBLE);
                        rlNoUploadIdCard.setVisibility(View.GONE);
                        BitmapUtil.displayImage("https://api.driverapp.example/interest/" + identityUrl, imgIdCardFace);
                    }
                    if (!CharacterUtil.isEmpty(licenseUrl)) {
                        rl_id_card_oppsite.setVisibility(View.VISIBLE);
                        rlNoUploadIdCardOpposite.setVisibility(View.GONE);
                        BitmapUtil.displayImage("https://api.driverapp.example/interest/" + licenseUrl, imgLicense);
                    }
                    if (!CharacterUtil.isEmpty(registrationUrl)) {
                        rl_driver_passport.setVisibility(View.VISIBLE);
                        rlNoUploadDriverPassport.setVisibility(View.GONE);
                        BitmapUtil.displayImage("https://api.driverapp.example/interest/" + registrationUrl, imgRegistration);
                    }
                    // Each stored number is overwritten only when the server value is non-empty,
                    // so an empty value keeps the previous field and text.
                    if (!CharacterUtil.isEmpty(driver.getBusinessInfo().getPlateNumber())) {
                        plateNumber = driver.getBusinessInfo().getPlateNumber();
                        etPlateNumber.setText(plateNumber);
                    }
                    if (!CharacterUtil.isEmpty(driver.getBusinessInfo().getLicense())) {
                        licenseNumber = driver.getBusinessInfo().getLicense();
                        etLicense.setText(licenseNumber);
                    }
                    if (!CharacterUtil.isEmpty(driver.getBusinessInfo().getRegistration())) {
                        registrationNumber = driver.getBusinessInfo().getRegistration();
                        etRegistration.setText(registrationNumber);
                    }
                    // Status priority: if any of the six values is empty, the user is asked to
                    // complete the information. Otherwise validate 0 means under review, and any
                    // other validate value means approved. Example: all six present with validate
                    // 1 gives the approved text in the second color.
                    if (CharacterUtil.isEmpty(identityUrl) || CharacterUtil.isEmpty(licenseUrl) ||
                            CharacterUtil.isEmpty(registrationUrl) || CharacterUtil.isEmpty(driver.getBusinessInfo().getLicense())
                            || CharacterUtil.isEmpty(driver.getBusinessInfo().getPlateNumber()) || CharacterUtil.isEmpty(driver.getBusinessInfo().getRegistration())) {
                        txtValidateMsg.setTextColor(Color.parseColor("#EC5437"));
                        txtValidateMsg.setText("请完善您的个人信息");
                    } else {
                        if (driver.getBusinessInfo().getValidate() == 0) {
                            txtValidateMsg.setTextColor(Color.parseColor("#EC5437"));
                            txtValidateMsg.setText("系统正在审核，请您耐心等候");
                        } else {
                            txtValidateMsg.setTextColor(Color.parseColor("#37B158"));
                            txtValidateMsg.setText("恭喜，您的信息已审核通过");
                        }
                    }
                } else {
                    ToastUtil.showToast(driver.getInfo());
                }
                break;
            case 1024: //上传身份证照片
                // On success the new relative path replaces identityUrl and the status switches to
                // under review; the text color is not changed. The local file from imagePath is
                // displayed and the placeholder hidden whether or not the upload succeeded.
                UploadEntity identityUpload = GsonTools.fromJson(result, UploadEntity.class);
                if (identityUpload.getState() == 1) {
                    ToastUtil.showToastResId(R.string.upload_file_success);
                    identityUrl = identityUpload.getIdentityUrl();
                    txtValidateMsg.setText("系统正在审核，请您耐心等候");

                } else {
                    ToastUtil.showToast(identityUpload.getInfo());
                }
                Global.getBitmapTools().showLocalImage(imgIdCardFace, imagePath);//显示用户选择的本地图片
                rlNoUploadIdCard.setVisibility(View.GONE);
                rl_id_card_face.setVisibility(View.VISIBLE);
                break;
            case 1025: //上传驾驶证照片
                // Licence upload: same flow as the identity case, with the layout changes wrapped
                // in null checks.
                UploadEntity licenseUpload = GsonTools.fromJson(result, UploadEntity.class);
                if (licenseUpload.getState() == 1) {
                    ToastUtil.showToastResId(R.string.upload_file_success);
                    licenseUrl = licenseUpload.getLicenseUrl();
                    txtValidateMsg.setText("系统正在审核，请您耐心等候");
                } else {
                    ToastUtil.showToast(licenseUpload.getInfo());
                }
                Global.getBitmapTools().showLocalImage(imgLicense, imagePath);//显示用户选择的本地图片
                if (rlNoUploadDriverPassport != null) {
                    rlNoUploadIdCardOpposite.setVisibility(View.GONE);
                }
                if (rl_id_card_oppsite != null) {
                    rl_id_card_oppsite.setVisibility(View.VISIBLE);
                }
                break;
            case 1026: //上传车辆登记证书照片
                // Registration upload: same flow as the identity case.
                UploadEntity registrationUpload = GsonTools.fromJson(result, UploadEntity.class);
                if (registrationUpload.getState() == 1) {
                    ToastUtil.showToastResId(R.string.upload_file_success);
                    registrationUrl = registrationUpload.getRegistrationUrl();
                    txtValidateMsg.setText("系统正在审核，请您耐心等候");
                } else {
                    ToastUtil.showToast(registrationUpload.getInfo());
                }
                Global.getBitmapTools().showLocalImage(imgRegistration, imagePath);
                rlNoUploadDriverPassport.setVisibility(View.GONE);
                rl_driver_passport.setVisibility(View.VISIBLE);
                break;
            case 1027://保存
                // The screen closes only after a successful save. On failure it stays open and
                // shows the server message.
                Usually saveResult = GsonTools.fromJson(result, Usually.class);
                if (saveResult.getState() == 1) {
                    ToastUtil.showToastResId(R.string.save_success);
                    finish();
                } else {
                    ToastUtil.showToast(saveResult.getInfo());
                }
                break;
        }

    }

    /**
     * 处理拍照和相册选择返回的结果，并上传图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Builds a multipart map holding the file and its name, then uploads it to the endpoint
        // chosen by photoType. Cancelled results are skipped entirely.
        super.onActivityResult(requestCode, resultCode, data);
        //resultCode为0时表示取消拍照或者从相册选择
        if (resultCode != RESULT_CANCELED) {
            Map<String, Object> map = new HashMap<>();
            // Request code 1 is treated as a camera capture. The file is expected in a fixed
            // folder on the SD card under the name stored by the last take* call, so photoFileName
            // must still hold that value.
            if (requestCode == 1) {
                //拍照返回
                imagePath = SDCardUtil.getSdCardPath() + "/zalvavik/picture/" + photoFileName;
                File upload = new File(imagePath);
                BitmapUtil.writeFile(upload);
                map.put("filename", upload);
                map.put("name", upload.getName());
            }
            // Camera results go ahead even when data is null. For request code 2, the picked
            // content Uri is resolved to a file path.
            if (data != null || requestCode == 1) {
                if (requestCode == 2) {
                    Uri uri = data.getData();
                    imagePath = ImageToFilePath.getFilePath(context, uri);
                    File upload = new File(imagePath);
                    BitmapUtil.writeFile(upload);
                    map.put("filename", upload);
                    map.put("name", upload.getName());
                }
                final String url;
                final int code;
                // photoType selects the endpoint and result code: 1 gives 1024, 2 gives 1025, 3
                // gives 1026. These codes must match the cases in onResult.
                switch (photoType) {
                    case 1:
                        url = "https://api.driverapp.example/interest/app/modifyIdentityUrl.do";
                        code = 1024;
                        break;
                    case 2:
                        url = "https://api.driverapp.example/interest/app/modifyLicenseUrl.do";
                        code = 1025;
                        break;
                    case 3:
                        url = "https://api.driverapp.example/interest/app/modifyRegistrationUrl.do";
                        code = 1026;
                        break;
                    default:
                        url = "";
                        code = 0;
                }
                // The loading indicator is shown only after the upload is handed off, and then the
                // source popup is closed.
                Global.getHttpTools().upload(url, map, this, code);
                showLoading();
                photoWayPopup.dismiss();
            }
        }
    }

    /**
     * 身份照片
     */
    public void onIdCardBigImage(View view) {
        // These three handlers record which document the dialog concerns; onSelect reads that
        // value.
        bigImageType = 1;
        doubleSelectDialog.show();
    }

    /**
     * 驾驶证照片
     */
    public void onIdLicenseBigImage(View view) {
        bigImageType = 2;
        doubleSelectDialog.show();
    }


    /**
     * 车辆登记证书
     */
    public void onRegistrationBigImage(View view) {
        bigImageType = 3;
        doubleSelectDialog.show();
    }

    /**
     * 完善信息，事件为保存
     */
    @Override
    public void onTextRightClick(View view) {
        super.onTextRightClick(view);
        // Checks run in the order plate, licence, registration, and the first failure shows its
        // prompt and stops. Emptiness is tested on the raw text but length on the trimmed text.
        // Example: "  AB12  " passes the first test, but its trimmed length of 4 is below 5.
        if (!"".equals(etPlateNumber.getText().toString()) && etPlateNumber.getText().toString().trim().length() >= 5) {
            if (!"".equals(etLicense.getText().toString()) && etLicense.getText().toString().trim().length() >= 18) {
                if (!"".equals(etRegistration.getText().toString()) && etRegistration.getText().toString().trim().length() >= 8) {
                    Map<String, String> map = new HashMap<>();
                    String plateNumber = etPlateNumber.getText().toString().trim();
                    map.put("plateNumber", plateNumber);
                    String license = etLicense.getText().toString().trim();
                    map.put("license", license);
                    String registration = etRegistration.getText().toString().trim();
                    map.put("registration", registration);
                    // Compared against the loaded values. If a stored value is still null, equals
                    // returns false and the save is sent.
                    if (license.equals(licenseNumber) && registration.equals(registrationNumber) && plateNumber.equals(this.plateNumber)) {
                        ToastUtil.showToast("信息未更改，不需要保存！");
                    } else {
                        Global.getHttpTools().post("https://api.driverapp.example/interest/app/modifyBusinessInfo.do", map, this, 1027);
                        showLoading();
                    }

                } else {
                    ToastUtil.showToastResId(R.string.please_input_registration);
                }
            } else {
                ToastUtil.showToastResId(R.string.please_input_license);
            }
        } else {
            ToastUtil.showToastResId(R.string.please_input_plate_number);
        }

    }

    @Override
    public void onError(Exception error) {
        // Every request error, including the load and the save, shows this same message.
        super.onError(error);
        ToastUtil.showToast("网络异常，请重新上传！");
    }

    @Override
    public void onSelect(int index) {
        // Each dialog choice also reloads the stored information before acting.
        loadBusinessInfo();
        doubleSelectDialog.dismiss();
        switch (bigImageType) {
            case 1://身份证
                // Index 0 previews the stored path for the chosen document; any other index starts
                // a new capture for it.
                if (index == 0) {
                    showPicturePreview(identityUrl);
                } else {
                    takeIdentityPhoto();
                }
                break;
            case 2://驾照
                if (index == 0) {
                    showPicturePreview(licenseUrl);
                } else {
                    takeLicensePhoto();
                }

                break;
            case 3://车辆登记证书
                if (index == 0) {
                    showPicturePreview(registrationUrl);
                } else {
                    takeRegistrationPhoto();
                }
                break;
        }

    }

    /**
     * 获取显示大图的资源id
     */
    private int getBigImageResId() {
        // getIdentifier returns 0 when this package has no drawable of that name. The result is
        // passed to the preview under the "indentify" extra.
        return getResources().getIdentifier("showBigImage", "drawable", getPackageName());
    }

    /**
     * 显示大图
     */
    private void showPicturePreview(String url) {
        // The preview receives the relative path as stored, not joined with the base address used
        // in onResult.
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("indentify", getBigImageResId());
        startActivity(intent);
    }

    /**
     * 点击上传身份证照片
     */
    public void onUploadIdCardClick(View view) {
        // The placeholder click handlers start a capture directly, without the dialog.
        takeIdentityPhoto();
    }

    /**
     * 点击上传驾驶证照片
     */
    public void onUploadLicenseClick(View view) {
        takeLicensePhoto();
    }

    /**
     * 点击上传车辆登记证书照片
     */
    public void onUploadRegistrationClick(View view) {
        takeRegistrationPhoto();
    }
}
