/*
 * Drives the wallet pages as the logged-in driver would: the balance, the paged bill list,
 * withdrawal with its amount limits and password dialog, choosing and deleting payout cards, and
 * adding a card through the bank popup and the city picker. Server state is prepared through
 * direct backend calls, such as addCard and drawMoney, before the screens are launched, so each
 * page loads real data. Screens that start one another are chained by hand: each started intent is
 * taken with nextStarted and launched, and results are passed back with receiveResult. Lists are
 * read by rendering adapter rows into fresh views, while touches and taps go through the ListView
 * itself.
 */
package com.selletec.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selletec.driver.ui.activity.wallet.AccountListActivity;
import com.selletec.driver.ui.activity.wallet.AddBankCardActivity;
import com.selletec.driver.ui.activity.wallet.CityListActivity;
import com.selletec.driver.ui.activity.wallet.MyWalletActivity;
import com.selletec.driver.ui.activity.wallet.WithdrawCashActivity;
import com.selletec.driver.ui.dialog.DialogConfirm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** Wallet, bills, withdrawal, payout cards and the city list, against the backend stand-in. */
public class WalletTest extends AppTestCase {

    @Test
    public void billsPageByTen() {
        logIn();
        String card = addCard("6222020000001234", 3);
        // Nine withdrawals of 1 to 9 yuan, together with the driver's seeded bill, make the ten
        // bills the comment below counts on.
        for (int i = 1; i <= 9; i++) {
            call("drawMoney", "cardId", card, "money", String.valueOf(i));
        }
        // Ten bills: the second page comes back empty, and the ten rows stay without the empty message.
        AccountListActivity bills = launch(AccountListActivity.class, null);
        // Eleven rows means ten bills plus the loading footer.
        ListView list = billRows(bills, 11);
        View loading = list.findViewById(com.hy.matt.R.id.load_more_content);
        // Scrolling to the end asks for page 2; the footer hides once that page, which is empty
        // here, has come back.
        scrollToEnd(list);
        waitFor("page 2", () -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, bills.findViewById(R.id.llEmptyList).getVisibility());
        // A second scroll must leave the footer hidden, because no further page is requested after
        // the empty one.
        scrollToEnd(list);  // the empty page was the last: no page 3 is asked for
        assertEquals(View.GONE, loading.getVisibility());
        // Eleven bills, newest first: the eleventh comes with the second page.
        call("drawMoney", "cardId", card, "money", "10");
        // A new launch is needed so the list is loaded afresh with the eleventh bill. Page 1 still
        // holds ten bills plus the footer.
        ListView more = billRows(launch(AccountListActivity.class, null), 11);
        // Newest first, so row 0 is the 10-yuan withdrawal just made.
        assertTrue(visibleTexts(more.getAdapter().getView(0, null, more)).contains("10.0元"));
        scrollToEnd(more);
        // Twelve rows means eleven bills plus the footer.
        waitFor("page 2", () -> more.getAdapter().getCount() == 12);
        // Row 10, the oldest, is the seeded reward bill that was pushed onto page 2.
        assertTrue(visibleTexts(more.getAdapter().getView(10, null, more)).contains("平台奖励"));
    }

    @Test
    public void noBillsShowsEmptyMessage() {
        logIn("13800138001");  // the second seeded driver, with no bills
        AccountListActivity bills = launch(AccountListActivity.class, null);
        waitFor("empty message", () -> bills.findViewById(R.id.llEmptyList).getVisibility() == View.VISIBLE);
        assertEquals("账单列表为空，快去接单吧~", text(bills, R.id.txtEmptyMsg));
    }

    @Test
    public void walletWithdrawsToTheCardAndShowsTheBill() {
        logIn();
        addCard("6222020000001234", 3);
        // Kept as a controller, not launched, so it can later be taken through a stop and restart
        // to reload the balance.
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class).setup();
        waitForText(wallet.get(), "500.0");
        // The wallet's withdraw handler is called directly; the intent it started is then launched
        // by hand.
        wallet.get().onWithdrawCash(null);
        // The intent from the wallet carries the balance that the withdraw page reads.
        WithdrawCashActivity draw = launch(WithdrawCashActivity.class, nextStarted());
        waitForText(draw, "尾号1234");
        ((EditText) draw.findViewById(R.id.withdraw_cash_edit_text)).setText("150");
        draw.onWithdrawCashClick(null);
        // Requesting the withdrawal opens the password dialog, which is the latest dialog at this
        // point.
        Dialog psd = ShadowDialog.getLatestDialog();
        ((EditText) psd.findViewById(R.id.edt_psd)).setText(DEMO_PASSWORD);
        psd.findViewById(R.id.txt_confirm).performClick();
        // A correct password leads to a DialogConfirm; confirming it finishes the withdraw page.
        waitFor("confirmation", () -> ShadowDialog.getLatestDialog() instanceof DialogConfirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        assertTrue(draw.isFinishing());
        // The full stop-restart-resume cycle makes the wallet fetch the balance again after the
        // withdrawal.
        wallet.pause().stop().restart().start().resume();
        // 500.0 minus the 150 withdrawn gives 350.0.
        waitForText(wallet.get(), "350.0");
        wallet.get().onAccountBill(null);
        AccountListActivity bills = launch(AccountListActivity.class, nextStarted());
        waitForText(bills, "150.0元");
        assertTrue(visibleTexts(bills.getWindow().getDecorView()).contains("提现"));
    }

    @Test
    public void withdrawChecks() {
        // A tap on withdraw before the wallet's balance has come (here: not logged in yet): typing must not fail.
        MyWalletActivity wallet = launch(MyWalletActivity.class, null);
        // Not logged in yet, so the wallet has no balance to hand on, and the withdraw page must
        // still accept typing.
        wallet.onWithdrawCash(null);
        WithdrawCashActivity early = launch(WithdrawCashActivity.class, nextStarted());
        ((EditText) early.findViewById(R.id.withdraw_cash_edit_text)).setText("100");
        // The missing balance shows as 0.0, even with an amount typed.
        assertEquals("账户金额为0.0元", text(early, R.id.withdraw_cash_line));
        logIn();
        addCard("6222020000001234", 3);
        // The balance is passed as the "Data" extra, the same way the wallet passes it.
        WithdrawCashActivity draw = launch(WithdrawCashActivity.class, balance("500.0"));
        waitForText(draw, "尾号1234");
        EditText amount = (EditText) draw.findViewById(R.id.withdraw_cash_edit_text);
        draw.onWithdrawCashClick(null);
        assertEquals("请输入提现金额", lastToast());
        // Amounts are checked in order: empty, then below 100, then above 1000 a day. 99 fails the
        // minimum.
        amount.setText("99");
        draw.onWithdrawCashClick(null);
        assertEquals("单次提现金额不得小于100￥", lastToast());
        // 1001 is over the daily limit; the button also stops being clickable, yet the handler
        // still gives the limit toast when called directly.
        amount.setText("1001");
        assertFalse(draw.findViewById(R.id.btn_withdraw_cash).isClickable());
        draw.onWithdrawCashClick(null);
        assertEquals("单日提现金额不得大于1000￥", lastToast());
        // 500 lies within both limits, so the button becomes clickable again and the password
        // dialog follows.
        amount.setText("500");
        assertTrue(draw.findViewById(R.id.btn_withdraw_cash).isClickable());
        draw.onWithdrawCashClick(null);
        // A wrong password is refused by the server, which is why the toast is polled instead of
        // read at once.
        Dialog psd = ShadowDialog.getLatestDialog();
        ((EditText) psd.findViewById(R.id.edt_psd)).setText("654321");
        psd.findViewById(R.id.txt_confirm).performClick();
        waitFor("refusal", () -> "密码错误".equals(lastToast()));
    }

    @Test
    public void longPressDeletesCard() {
        logIn();
        addCard("6222020000001234", 3);
        addCard("6228480000005678", 5);
        WithdrawCashActivity draw = launch(WithdrawCashActivity.class, balance("500.0"));
        waitForText(draw, "尾号1234");
        draw.onSelectBankCard(null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView cards = (ListView) popup.getContentView().findViewById(R.id.pop_list_listView);
        longPress(cards, 1);  // answered 取消: the chosen card stays
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertEquals("尾号1234", text(draw, R.id.withdraw_bank_num));
        // Row 0 is the chosen card; confirming its deletion makes the remaining card the chosen
        // one.
        longPress(cards, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        waitFor("deleted", () -> "删除成功！".equals(lastToast()));
        // The remaining card was added with bankId 5, which the page shows under the bank name
        // checked below.
        waitForText(draw, "尾号5678");
        assertEquals("中国农业银行", text(draw, R.id.withdraw_bank_name));
    }

    @Test
    public void addCardFromWithdrawScreen() {
        logIn();
        WithdrawCashActivity draw = launch(WithdrawCashActivity.class, balance("500.0"));
        // A driver with no cards sees the no-card panel, and its add button opens the add-card
        // form.
        waitFor("no card", () -> draw.findViewById(R.id.rl_no_bank_card).getVisibility() == View.VISIBLE);
        draw.onAddBankCardClick(null);
        Intent start = nextStarted();
        AddBankCardActivity add = launch(AddBankCardActivity.class, start);
        EditText name = (EditText) add.findViewById(R.id.etBankUserName);
        EditText number = (EditText) add.findViewById(R.id.etBankCardNo);
        // The form checks in order: holder name, then bank, then account format, then city. The
        // first failing check gives the toast.
        add.onNextStepClick(null);
        assertEquals("请输入持卡人姓名", lastToast());
        name.setText("张三");
        number.setText("6222020000009876");
        add.onNextStepClick(null);
        assertEquals("请选择开户银行", lastToast());
        tapRow(openBankPopup(add), 1);  // 支付宝
        assertEquals("支付宝账号", text(add, R.id.txtBankCardNum));
        assertEquals("请输入支付宝用户姓名", name.getHint().toString());
        // Once the Alipay row is chosen, the number is validated as an Alipay account, so this
        // short number is refused.
        number.setText("1380013");
        add.onNextStepClick(null);
        assertEquals("请输入正确的支付宝账号", lastToast());
        number.setText("6222020000009876");
        add.onNextStepClick(null);
        assertEquals("请选择开户城市", lastToast());
        // Picking a bank row switches the labels back from Alipay to card number.
        tapRow(openBankPopup(add), 2);  // 中国工商银行
        assertEquals("卡号", text(add, R.id.txtBankCardNum));
        chooseCity(add, "深圳市", "广东省");
        add.onNextStepClick(null);
        // The card is added on the server before the form finishes, so finishing marks success.
        waitFor("card added", add::isFinishing);
        assertEquals("添加银行卡成功", lastToast());
        // Robolectric does not deliver results between activities launched by hand, so the form's
        // result is passed back manually.
        shadowOf(draw).receiveResult(start, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitForText(draw, "尾号9876");
        assertEquals("中国工商银行", text(draw, R.id.withdraw_bank_name));
    }

    @Test
    public void cityListProvinceThenCity() {
        logIn();
        AddBankCardActivity add = launch(AddBankCardActivity.class, null);
        // Choosing a second province after the first checks that the reset clears the earlier
        // choice.
        chooseCity(add, "深圳市", "湖南省", "广东省");
        assertEquals("广东省深圳市", text(add, R.id.txtBankCity));
    }

    /** Adds a payout card for the logged-in driver and gives its cardId. */
    private static String addCard(String accountNo, int bankId) {
        call("addBankCard", "address", "广东省深圳市", "accountNo", accountNo, "realName", "张师傅", "accountName", "",
                "bankId", String.valueOf(bankId));
        String list = call("bankCardList");
        // The newest card is taken to be the last cardId in the list reply. The value is cut from
        // the raw JSON rather than parsed.
        int at = list.lastIndexOf("\"cardId\":");
        // Skips the 9 characters of "cardId": and reads up to the next comma. For example,
        // "cardId": 12, gives 12 after trim; a cardId with no comma after it would not be read
        // this way.
        return list.substring(at + 9, list.indexOf(',', at)).trim();
    }

    /** The bill list once it holds count rows (with the loading footer). */
    private static ListView billRows(AccountListActivity bills, int count) {
        ListView list = (ListView) bills.findViewById(R.id.list_view);
        // The count includes the loading footer, so it is one more than the number of bills shown.
        waitFor("bills", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    private static Intent balance(String balance) {
        // The withdraw page reads its balance from the "Data" extra as a string.
        return new Intent().putExtra("Data", balance);
    }

    private static ListView openBankPopup(AddBankCardActivity add) {
        PopupWindow[] popup = new PopupWindow[1];
        waitFor("bank list", () -> {
            // The tap is repeated on every check until a popup is showing, so a tap that opened
            // nothing is simply tried again.
            add.onBankTypeClick(null);
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        return (ListView) popup[0].getContentView().findViewById(R.id.pop_list_listView);
    }

    /** On the city list from the form: each province in turn (going back between them), then the city. */
    private static void chooseCity(AddBankCardActivity add, String cityName, String... provinces) {
        add.onBankCityClick(null);
        Intent start = nextStarted();
        CityListActivity cities = launch(CityListActivity.class, start);
        ListView prov = (ListView) cities.findViewById(R.id.listViewProv);
        ListView city = (ListView) cities.findViewById(R.id.listViewCity);
        waitFor("provinces", () -> prov.getAdapter() != null);
        for (int i = 0; i < provinces.length; i++) {
            if (i > 0) {
                cities.onResetProvClick(null);
            }
            assertEquals(View.VISIBLE, cities.findViewById(R.id.lvProv).getVisibility());
            // The current adapter is kept so the wait below can tell when a new city list has been
            // set.
            ListAdapter before = city.getAdapter();
            tapRow(prov, rowOf(prov, provinces[i]));
            assertEquals(provinces[i], text(cities, R.id.txtProv));
            assertEquals(0, city.getCount());  // the list is told that the old province's cities are gone
            // The cities of the new province arrive as a fresh adapter, not as a change to the old
            // one.
            waitFor("cities", () -> city.getAdapter() != before);
        }
        tapRow(city, rowOf(city, cityName));
        // As in addCardFromWithdrawScreen, the picker's result is handed to the form by hand.
        shadowOf(add).receiveResult(start, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
    }

    private static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is rendered into a fresh view, so rows that are off screen are found as
            // well.
            if (visibleTexts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        // A name that no row shows fails the test here, instead of tapping a wrong row.
        throw new AssertionError("no row " + text);
    }

    /** Presses the row for a long press and lifts the finger, as a user does. */
    private static void longPress(ListView list, int position) {
        idle();
        // Only rows on screen have child views, so the position is made relative to the first
        // visible row. The idle before makes sure the rows are laid out.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The point is the row's centre in list coordinates: half its width across, and its top
        // plus half its height down.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share the same down time t, so the list sees them as one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(1000);  // held past the tap and long-press timeouts
        // The up event's time is read after the one-second hold, so the press has lasted long
        // enough to count as a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void tapRow(ListView list, int position) {
        // The position doubles as the row id, and the view passed in is a freshly rendered row,
        // not the one on screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static void waitForText(Activity activity, String text) {
        // Searches every text in the whole window, so a match may come from any view on the page,
        // not only from a particular field.
        waitFor(text, () -> visibleTexts(activity.getWindow().getDecorView()).contains(text));
    }
}
