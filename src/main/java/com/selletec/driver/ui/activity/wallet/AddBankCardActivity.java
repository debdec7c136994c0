package com.selletec.driver.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.BankListEntity;
import com.selletec.driver.enity.Usually;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.selletec.driver.ui.popupwindow.PopBankNameList;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankCardActivity extends BaseTitleActivity implements PopBankNameList.OnChooseBank {

    @Bind(R.id.txtBankName)
    TextView txtBankCardName;
    @Bind(R.id.txtBankCity)
    TextView txtBankCardCity;
    @Bind(R.id.etBankUserName)
    EditText etBankCardUserName;
    @Bind(R.id.etBankCardNo)
    EditText etBankCardNo;

    /***
     * 支付宝和微信的用户名和卡号暂用上述两个EditText，当点击选择用户名和支付卡类型时，修改
     ***/
    @Bind(R.id.tvCardUser)
    TextView tvBankCardUser;
    @Bind(R.id.txtBankCardNum)
    TextView txtBankCardNum;


    private PopBankNameList bankNamePopup;
    private List<BankListEntity.ListEntity> bankList;

    /**
     * Stays -1 until a bank is chosen. Submission is blocked while bankName is still empty, so
     * this default is not sent.
     */
    private int bankId = -1;
    /**
     * Starts as "" rather than null, so the trim and equals calls in onNextStepClick work before
     * any choice is made.
     */
    private String bankName = "";
    /**
     * These four fields are set only by a result from CityListActivity. A null city is what blocks
     * submission.
     */
    private String province;
    private String provinceId;
    private String city;
    private String cityId;

    private void initScreenInfo() {
        titleView.setText(R.string.title_add_bank_card);
        // The popup reports the user's choice back through onBankChosen on this activity.
        bankNamePopup = new PopBankNameList(this, this);

        // The 1012 reply only stores the list. Nothing is shown until the type field is tapped.
        loadBankList();
    }

    private void loadBankList(){
        Global.getHttpTools().get("https://www.driver-app.example/interest/app/bankList.do", null, this, 1012);
    }

    /**
     * Restores the plain bank-card labels and hints after the user switches away from one of the
     * two wallet names.
     */
    private void setHints() {
        tvBankCardUser.setText("持卡人");
        txtBankCardNum.setText("卡号");
        etBankCardUserName.setHint(R.string.hint_card_username);
        etBankCardNo.setHint(R.string.hint_bank_card_no);
    }

    @Override
    public void onBankChosen(String bankName, int bankId) {
        bankNamePopup.dismiss();
        this.bankName = bankName;
        this.bankId = bankId;
        txtBankCardName.setText(bankName);
        txtBankCardName.setTextColor(Color.WHITE);

        // The chosen name decides the labels. For example, choosing 支付宝 renames the number label
        // to 支付宝账号, and any name other than the two checked falls back to setHints.
        if ("微信支付".equals(bankName)) {
            tvBankCardUser.setText("用户姓名");
            txtBankCardNum.setText("微信账号");
            etBankCardUserName.setHint("请输入微信用户姓名");
            etBankCardNo.setHint("请输入微信账号");
        } else if("支付宝".equals(bankName)){
            tvBankCardUser.setText("用户姓名");
            txtBankCardNum.setText("支付宝账号");
            etBankCardUserName.setHint("请输入支付宝用户姓名");
            etBankCardNo.setHint("请输入支付宝账号");
        }else {
            setHints();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 is the code CityListActivity sets when a city is tapped. Any other code,
        // such as RESULT_CANCELED after a back press, leaves the fields unchanged.
        if (resultCode == 3) {
            Bundle b = data.getExtras();
            province = b.getString("key_prov");
            provinceId = b.getString("key_prov_id");
            city = b.getString("key_city");
            cityId = b.getString("key_city_id");
            // Province and city are joined with no separator, and the same joined text is later
            // sent as address.
            txtBankCardCity.setText(province+city);
            txtBankCardCity.setTextColor(Color.WHITE);
        }
    }

    public void onBankCityClick(View view) {
        // onActivityResult matches on result code 3, not on this request code 1.
        startActivityForResult(new Intent(this, CityListActivity.class),1);
    }

    public void onBankTypeClick(View view) {
        // If the list has not loaded, the tap shows loading and fetches it again. The reply only
        // stores the list, so the user has to tap once more to see the popup.
        if (bankList != null && bankNamePopup != null) {
            bankNamePopup.setBankNames((ArrayList<BankListEntity.ListEntity>) bankList);
            bankNamePopup.toggle(titleView);
        } else{
            showLoading();
            loadBankList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_bank_card);
        initScreenInfo();
    }

    public void onNextStepClick(final View view) {
        // The checks run in this order and only the first failure is shown: a name of at least 2
        // characters, a number of at least 11, then a chosen type, then a city. For example, the
        // name "A" with an empty number reports only the name.
        if ("".equals(etBankCardUserName.getText().toString().trim()) || etBankCardUserName.getText().toString().trim().length() < 2) {
            if("微信支付".equals(bankName)){
                ToastUtil.showToastResId(R.string.hint_wehat_username);
            }else if("支付宝".equals(bankName)){
                ToastUtil.showToastResId(R.string.hint_alipay_card_username);
            }else {
                ToastUtil.showToastResId(R.string.hint_card_username);
            }
        } else if ("".equals(etBankCardNo.getText().toString().trim()) || etBankCardNo.getText().toString().trim().length() < 11) {
            // The toast text follows the chosen type, so the number hint matches the label that
            // onBankChosen set.
            if("微信支付".equals(bankName.trim())){
                ToastUtil.showToastResId(R.string.hint_wehat_accout);
            }else if("支付宝".equals(bankName.trim())){
                ToastUtil.showToastResId(R.string.hint_alipay_card_no);
            }else {
                ToastUtil.showToastResId(R.string.hint_bank_card_no);
            }
        } else if(bankName == null || "".equalsIgnoreCase(bankName.trim())){
            ToastUtil.showToastResId(R.string.hint_bankcard_type);
        }else if(city == null || "".equalsIgnoreCase(city.trim())){
            ToastUtil.showToastResId(R.string.hint_bankcard_city);
        }else {
            showLoading();
            Map<String,String> map = new HashMap<>();
            // address carries the joined province and city text.
            map.put("address",province+city);
            map.put("accountNo",etBankCardNo.getText().toString().trim());
            map.put("realName",etBankCardUserName.getText().toString().trim());
            map.put("accountName",bankName);
            // bankId is sent as text, taken from the popup choice.
            map.put("bankId",""+bankId);
            // The reply comes back through onResult with code 1017.
            Global.getHttpTools().post("https://www.driver-app.example/interest/app/addBankCard.do", map, this,1017);
        }
    }

    @Override
    public void onResult(String result, int requestCode) {
        super.onResult(result, requestCode);
        switch (requestCode){
            case 1017:
                Usually usually = GsonTools.fromJson(result,Usually.class);
                if(usually.getState() == 1){
                    ToastUtil.showToastResId(R.string.add_bank_card_suc);
                    // Sets RESULT_OK for whichever activity started this one for a result.
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    ToastUtil.showToast(usually.getInfo());
                }
                break;
            case 1012:
                BankListEntity bankListEntity = GsonTools.fromJson(result, BankListEntity.class);
                if(bankListEntity.getState() == 1){
                    // Stored for onBankTypeClick. A failed reply leaves bankList null, so the next
                    // tap fetches it again.
                    bankList = bankListEntity.getList();
                }else{
                    ToastUtil.showToast(bankListEntity.getInfo());
                }
                break;
        }
    }
}
