/*
 * Lets the user withdraw an amount, up to a balance passed in the launching intent, to one of
 * their bank cards. Every network reply comes back through onResult and is routed by its request
 * code: 1013 for the card list, 1014 for the password check, 1009 for the withdrawal and 1030 for
 * removing a card. A withdrawal is a chain of steps. onWithdrawCashClick checks the amount, stores
 * it and opens the password dialog, and onPasswordConfirm posts the password. Only a successful
 * 1014 reply calls submitWithdraw, which sends the stored amount with selectedCardId. Choosing,
 * adding or removing a card either updates selectedCardId and the card header directly or reloads
 * the list.
 */
package com.selletec.driver.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.DeleteBankCardState;
import com.selletec.driver.enity.MyBankCardList;
import com.selletec.driver.enity.Usually;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.selletec.driver.ui.dialog.DialogCheckPsd;
import com.selletec.driver.ui.dialog.DialogConfirm;
import com.selletec.driver.ui.dialog.DialogDeleteBankCard;
import com.selletec.driver.ui.popupwindow.PopBankCardList;
import com.selletec.driver.utils.BitmapUtil;
import com.hy.matt.utils.CommonUtils;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现
 *
 */
public class WithdrawCashActivity extends BaseTitleActivity implements
		DialogCheckPsd.OnPsdConfirmListener, PopBankCardList.ItemLongClickListener,PopBankCardList.OnChooseBankCard{
	@Bind(R.id.ll_has_bank_card)
	LinearLayout llHaveBankCard;
	@Bind(R.id.rl_no_bank_card)
	RelativeLayout rlNoBankCard;

	@Bind(R.id.withdraw_bank_img)
	ImageView imgBank;
	@Bind(R.id.withdraw_bank_name)
	TextView txtBankName;
	@Bind(R.id.withdraw_bank_num)
	TextView txtBankNumber;
	@Bind(R.id.withdraw_cash_edit_text)
	EditText etWithdrawNum;
	@Bind(R.id.btn_withdraw_cash)
	Button btnWithdraw;
	@Bind(R.id.withdraw_cash_line)
	TextView tvCashNotMore;
	/**
	 * Popup that lists the cards; this activity is both its long-press listener and its
	 * card-chosen listener.
	 */
	private PopBankCardList popBankCard;
	
	private DialogCheckPsd dialogCheckPsd;
	/**
	 * The amount text is captured when the button is pressed, so edits made while the password is
	 * checked do not change what submitWithdraw sends.
	 */
	private String  withdrawMoney;

	/**
	 * Stays null until the first successful 1013 reply; onSelectBankCard uses null to decide
	 * whether to reload.
	 */
	private List<MyBankCardList.ListEntity> bankCardList;
	/**
	 * Starts at -1 when no card has been picked. It is set to the first card on each load and
	 * replaced by onCardChosen, and submitWithdraw sends it exactly as it stands.
	 */
	private int selectedCardId = -1;

	/**
	 * Balance text from the "Data" extra, parsed as a double on every edit of the amount field.
	 */
	String balance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_withdraw_cash);
		initScreenInfo();
	}

	private void initScreenInfo() {
		// getExtras returns null when the intent has no extras, so the launching intent must carry
		// a "Data" string.
		balance = getIntent().getExtras().getString("Data");
		tvCashNotMore.setText("账户金额为"+ balance+"元");
		titleView.setText(R.string.withDraw_cash);
		rightTextView.setText(R.string.bind_bank_card);
		rightTextView.setVisibility(View.VISIBLE);
		popBankCard = new PopBankCardList(this, this, this);
		dialogCheckPsd = new DialogCheckPsd(context, this);
		// An amount above the balance greys out the button and makes it unclickable; for example,
		// 250 against a balance of "200". An empty field re-enables the button because
		// onWithdrawCashClick reports that case itself.
		etWithdrawNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!"".equals(etWithdrawNum.getText().toString())){
					if (Double.valueOf(etWithdrawNum.getText().toString())>Double.valueOf(balance)){
						btnWithdraw.setClickable(false);
						btnWithdraw.setBackgroundResource(R.drawable.selector_login_no_click);
					}else{
						btnWithdraw.setClickable(true);
						btnWithdraw.setBackgroundResource(R.drawable.selector_login);
					}
	
				} else {
					btnWithdraw.setClickable(true);
					btnWithdraw.setBackgroundResource(R.drawable.selector_login);
				}
			}
		});
		// The list is loaded last because its reply fills the header views and the bank card list
		// that the popup is built around.
		loadBankCards();
	}

	private void loadBankCards() {
		showLoading();
		Global.getHttpTools()
				.get("http://www.wallet-service.example/interest/app/bankCardList.do",
						null, this, 1013);
	}

	@Override
	public void onResult(String result, int requestCode) {
		// Each case parses the JSON into its entity and treats state 1 as success; any other state
		// shows the server's info text.
		super.onResult(result, requestCode);
		switch (requestCode) {
		// Only a passed password check goes on to the actual withdrawal request.
		case 1014:
			Usually passwordCheck = GsonTools
					.fromJson(result, Usually.class);

				if (passwordCheck.getState() == 1) {
					submitWithdraw();
				} else {
					ToastUtil.showToast(passwordCheck.getInfo());

				}
			break;
		case 1013:
			MyBankCardList bankCards = GsonTools.fromJson(result,
					MyBankCardList.class);
				// On success the first card is shown by default: its name, its icon from a
				// relative image path, and the last four digits of its account number. For
				// example, "6222000011112345" gives "尾号2345". Its id then becomes selectedCardId.
				if (bankCards.getState() == 1) {
					bankCardList = bankCards.getList();
					if (bankCardList.size() > 0) {
						llHaveBankCard.setVisibility(View.VISIBLE);
						rlNoBankCard.setVisibility(View.GONE);
						txtBankName.setText(bankCardList.get(0)
								.getAccountName());
						// 拼接成完整的路径并显示出来
						BitmapUtil.displayImage("http://www.wallet-service.example/interest/"
								+ bankCardList.get(0).getImageAddress(), imgBank);
						final String accountNo = bankCardList.get(0)
								.getAccountNo();
						String lastFour = accountNo.substring(accountNo.length() - 4);
						txtBankNumber.setText("尾号" + lastFour);
						selectedCardId = bankCardList.get(0).getCardId();
					} else if(bankCardList.size() == 0){
						llHaveBankCard.setVisibility(View.GONE);
						rlNoBankCard.setVisibility(View.VISIBLE);
					}
				} else {
					ToastUtil.showToast(bankCards.getInfo());

				}
			break;
		// A successful withdrawal opens a confirmation dialog, and confirming it closes this
		// screen.
		case 1009:
			Usually withdrawCash = GsonTools.fromJson(result, Usually.class);

			if (withdrawCash.getState() == 1) {
				new DialogConfirm(this, new DialogConfirm.OnConfirmListener() {
					
					@Override
					public void onConfirm() {
						WithdrawCashActivity.this.finish();
						
					}
				}).show();
				
			} else {
				ToastUtil.showToast(withdrawCash
						.getInfo());
			}
			break;
		case 1030:
			DeleteBankCardState deleteState = GsonTools.fromJson(result,
					DeleteBankCardState.class);
			// Reloading after a removal shows the no-card panel, or again selects whichever card
			// is now first.
			if (deleteState.getState() == 1) {
				loadBankCards();
				ToastUtil.showToast("删除成功！");
			} else {
				ToastUtil.showToast("删除失败！");
			}
			break;
		}
	}

	/**
	 * 绑定银行卡
	 */
	@Override
	public void onTextRightClick(View view) {
		super.onTextRightClick(view);
		// onActivityResult does not check the request code; it reacts only to RESULT_OK.
		startActivityForResult(new Intent(this, AddBankCardActivity.class), 1);
	}

	@Override
	public void onCardLongPress(View view, int position, long id) {
		// position indexes bankCardList, which is the list handed to the popup in
		// onSelectBankCard. The card id is captured now, but removal is only requested once the
		// dialog is confirmed.
		final Map<String, String> map = new HashMap<String, String>();
		map.put("cardId", "" + bankCardList.get(position).getCardId());
		new DialogDeleteBankCard(this, new DialogDeleteBankCard.OnDeleteBankCardListener() {

			@Override
			public void onConfirm() {
				Global.getHttpTools()
						.get("https://www.wallet-service.example/interest/app/removeCard.do", map,
								WithdrawCashActivity.this, 1030);
			}
		}).show();
	}

	@Override
	public void onCardChosen(MyBankCardList.ListEntity bankCard, int cardId) {
		// The cardId supplied by the popup becomes the id sent with the next withdrawal.
		popBankCard.dismiss();
		selectedCardId = cardId;
		txtBankName.setText(bankCard.getAccountName());
		// 截取银行卡后4位并显示出来
		final String accountNo = bankCard.getAccountNo();
		String lastFour = accountNo.substring(accountNo.length() - 4);
		BitmapUtil.displayImage("http://www.wallet-service.example/interest/"
				+ bankCard.getImageAddress(), imgBank);
		txtBankNumber.setText("尾号" + lastFour);
	}

	// 打开添加银行卡页面
	public void onAddBankCardClick(View view) {
		startActivityForResult(new Intent(this, AddBankCardActivity.class), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The card panel is shown at once, and the reload then sets both panels again from the
		// real card count.
		if (resultCode == RESULT_OK) {
			llHaveBankCard.setVisibility(View.VISIBLE);
			rlNoBankCard.setVisibility(View.GONE);
			loadBankCards();
		}
	}

	/**
	 * The checks run in order: empty, below 100, then above 1000. For example, "50" gets the
	 * minimum message, "1500" gets the maximum message, and "300" is stored and opens the password
	 * dialog. The balance limit is enforced separately by the text watcher.
	 */
	public void onWithdrawCashClick(View view) {
		if("".equals(etWithdrawNum.getText().toString())){
			ToastUtil.showToastResId(R.string.add_bank_card_money);
		} else if(Double.valueOf(etWithdrawNum.getText().toString())<100){
			ToastUtil.showToast("单次提现金额不得小于100￥");
		} else if(Double.valueOf(etWithdrawNum.getText().toString())>1000){
			ToastUtil.showToast("单日提现金额不得大于1000￥");
		} else{
			withdrawMoney =etWithdrawNum.getText().toString();
			dialogCheckPsd.show();
			// The dialog is widened after it is shown, to the screen width minus 40.
			WindowManager.LayoutParams layoutParams = dialogCheckPsd.getWindow()
					.getAttributes();
			layoutParams.width = CommonUtils.getScreenWidth(this) - 40;
			dialogCheckPsd.getWindow().setAttributes(layoutParams);
		}
	}

	@Override
	public void onPasswordConfirm(String psd) {
		// The dialog is dismissed before the password is posted under 1014; the withdrawal only
		// follows from that reply.
		dialogCheckPsd.dismiss();
		// 密码验证通过接口
		Map<String, String> map = new HashMap<String, String>();
		map.put("password", psd);
		Global.getHttpTools().post(
				"https://www.wallet-service.example/interest/app/checkPassword.do",
				map, this, 1014);
		showLoading();
	}

	/**
	 * 请求提现接口
	 */
	private void submitWithdraw() {
		// Sends the card id and amount stored earlier in the chain, under request code 1009.
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		// 银行卡的ID
		map.put("cardId", selectedCardId + "");
		// 提现的金额
		map.put("money", withdrawMoney);
		Global.getHttpTools().post(
				"https://www.wallet-service.example/interest/app/drawMoney.do", map, this,
				1009);
	}

	public void onSelectBankCard(View view) {
		// With a list loaded, the popup gets the cards and toggles open, anchored to the title
		// bar. Otherwise the list is only reloaded, and the user has to tap again once it arrives.
		if (bankCardList != null) {
			Toast.makeText(this, R.string.press_for_delete, Toast.LENGTH_SHORT)
					.show();
			popBankCard.setBankCards((ArrayList<MyBankCardList.ListEntity>) bankCardList);
			// 显示银行卡列表窗体，根据标题栏定位
			popBankCard.toggle(titleView);
		} else {
			loadBankCards();
		}
	}
}
