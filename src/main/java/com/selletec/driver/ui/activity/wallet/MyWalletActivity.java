package com.selletec.driver.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.MyWallet;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.LogUtils;

public class MyWalletActivity extends BaseTitleActivity {
    @Bind(R.id.txtCash)
    TextView txtBalance;
    /**
     * "0.0", as the layout shows, until the first successful wallet reply.
     */
    String balance = "0.0";
    private void initScreenInfo() {
        titleView.setText(R.string.my_wallet);
        loadWallet();
    }

    private void loadWallet(){
        showLoading();
        Global.getHttpTools().get("https://www.driver-app.example/interest/app/wallet.do", null, this, 1022);
    }

    public void onAccountBill(View view) {
        startActivity(new Intent(this, AccountListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_my_wallet);
        initScreenInfo();
    }

    @Override
    public void onResult(String result, int requestCode) {
        super.onResult(result, requestCode);
        switch (requestCode){
            case 1022:
                 LogUtils.logInfo("","" + result);
                 MyWallet myWallet = GsonTools.fromJson(result, MyWallet.class);
                 // A failed reply is only logged, so the last balance shown stays in place.
                 if(myWallet.getState() == 1){
                     txtBalance.setText(String.valueOf(myWallet.getWallet().getMoney()));
                     balance = String.valueOf(myWallet.getWallet().getMoney());
                 }else {
                     LogUtils.logInfo("MyWalletActivity",myWallet.getInfo());
                 }

                break;

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        loadWallet();
    }
    public void onWithdrawCash(View view) {
        Intent intent = new Intent(this,WithdrawCashActivity.class);
        Bundle bundle = new Bundle();
        // Sends the last balance that loaded, or "0.0" before any success, as a string.
        bundle.putString("Data", balance);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
