/*
 * Tests start-up, log in, registration, forgotten password and the user agreement page with
 * Robolectric, against the backend that every test shares. Each test launches a screen, types into
 * its EditTexts and clicks, then waits for a toast, a finish or a started intent. Anything that
 * comes back from the network is polled for with waitFor; checks that happen before any request
 * read lastToast straight away. The helpers carry the shared steps: requestCode asks for an SMS
 * code and reads it back from the backend, refuseCode holds the backend so the countdown can be
 * checked before the refusal lands, and fling sends a swipe to the guide.
 */
package com.selletec.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.location.LocationClient;
import com.selletec.driver.config.Global;
import com.selletec.driver.ui.activity.MainActivity;
import com.selletec.driver.ui.activity.ViewFlipperActivity;
import com.selletec.driver.ui.activity.login.ForgotPsdActivty;
import com.selletec.driver.ui.activity.login.LoginActivty;
import com.selletec.driver.ui.activity.login.RegisterActivty;
import com.selletec.driver.ui.activity.web.WebUIActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Start-up's push and analytics, the guide, log in, register, forgotten password and the user agreement page. */
public class LoginFlowTest extends AppTestCase {

    /**
     * Replaces the whole text of the field, so typing again into the same id overwrites the old
     * value rather than adding to it; the tests rely on this when they retype a password or a
     * code.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the last toast: ToastUtil shows its own view, whose text the toast shadow does not hold. */
    private static void waitForToast(String text) {
        // Polls until the latest toast's text is exactly the given one, because refusals and
        // confirmations arrive with a server reply after the click has returned.
        waitFor("toast " + text, () -> text.equals(lastToast()));
    }

    /**
     * Only the finishing flag is checked, so the test goes on as soon as the screen has called
     * finish, without waiting for it to be destroyed.
     */
    private static void waitForFinish(Activity a) {
        waitFor("finish", a::isFinishing);
    }

    /** A field of the screen the test cannot see otherwise: the registration place. */
    private static String field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the field must be declared
        // on that exact activity class, or NoSuchFieldException is thrown; a field holding a
        // non-String value fails the cast.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(o);
    }

    /**
     * Only the class name of the next started activity's component is returned, for comparison
     * with a class's getName(); an intent with no explicit component would throw a
     * NullPointerException here.
     */
    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    private static void fling(ViewFlipperActivity a, float fromX, float toX) {
        // All three events share one down time, so the activity reads them as one stroke; y stays
        // at 60 and the events come 20 ms apart, so only the x distance matters. For example, 300
        // to 20 moves 280 pixels left in 40 ms, through a move at x = 160.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 60, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 60, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 60, 0));
    }

    /** Whether the code button is lit: orange and clickable. */
    private static boolean lit(Activity a) {
        // The button counts as lit only if it is clickable and its background was made from the
        // orange round drawable; during the countdown at least one of the two is false.
        View button = a.findViewById(R.id.btnGetVerCode);
        return button.isClickable()
                && shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.btn_bg_orange_round_try;
    }

    /** The code the user receives by SMS for the mobile typed on the screen (asked for through the code button). */
    private String requestCode(Activity a, String mobile) {
        // Typing the number must light the button before it is clicked.
        type(a, R.id.etPhoneNumber, mobile);
        assertTrue(lit(a));
        a.findViewById(R.id.btnGetVerCode).performClick();
        waitForToast("验证码已发送");
        // After one second of main-looper time the countdown label must be on a dark button; the
        // code is then taken from what the backend recorded for that mobile.
        idleFor(1000);
        assertEquals("60秒后重新获取", text(a, R.id.btnGetVerCode));
        assertFalse(lit(a));
        return backend.textedCode(mobile);
    }

    /** A refused code request whose reply comes late (the server is held for the first second of the countdown). */
    private void refuseCode(Activity a, String mobile, String info) {
        type(a, R.id.etPhoneNumber, mobile);
        // Holding the backend's lock for the click and the first second keeps the reply back, so
        // the countdown can be asserted first. Once the lock is released, the refusal toast comes
        // and the button returns to its idle label and is lit again.
        synchronized (backend) {
            a.findViewById(R.id.btnGetVerCode).performClick();
            idleFor(1000);
            assertEquals("60秒后重新获取", text(a, R.id.btnGetVerCode));
        }
        waitForToast(info);
        assertEquals("获取验证码", text(a, R.id.btnGetVerCode));
        assertTrue(lit(a));
    }

    @Test
    public void guidePagesSwipeAndStartEntersTheApp() {
        // Launching the guide on its own sets the "guide" preference, before any page is swiped.
        ViewFlipperActivity guide = launch(ViewFlipperActivity.class, null);
        assertTrue(Global.getSharedPreferences().getBoolean("guide", false));
        ViewFlipper pages = (ViewFlipper) guide.findViewById(R.id.viewFlipper);
        // Two left flings move from page 0 to page 2. A third stays on 2, so the flipper does not
        // wrap at the last page, and a right fling goes back to 1.
        fling(guide, 300, 20);
        fling(guide, 300, 20);
        assertEquals(2, pages.getDisplayedChild());
        fling(guide, 300, 20);
        assertEquals(2, pages.getDisplayedChild());
        fling(guide, 20, 300);
        assertEquals(1, pages.getDisplayedChild());
        // Start leads to login while no one is logged in; after logIn the same button on a new
        // guide leads to MainActivity.
        guide.findViewById(R.id.Button_StartApp).performClick();
        assertEquals(LoginActivty.class.getName(), started());
        assertTrue(guide.isFinishing());

        logIn();
        launch(ViewFlipperActivity.class, null).findViewById(R.id.Button_StartApp).performClick();
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void loginStoresCompanyPagesAndLogsIn() {
        LoginActivty login = launch(LoginActivty.class, null);
        // The company page URLs are saved only after the server replies, so the test waits for the
        // customer service one and then checks the about page saved with it.
        waitFor("company pages", () -> Global.getSharedPreferences().getString("custom_service", "").endsWith("/service.html"));
        assertTrue(Global.getSharedPreferences().getString("about_us", "").endsWith("/interest/page/about.html"));
        type(login, R.id.etPhoneNumber, DEMO_MOBILE);
        type(login, R.id.etPassword, "654321");
        // A wrong password shows the server's refusal, keeps the screen open and leaves no dialog
        // showing. getLatestDialog must be non-null for this line not to throw, so a dialog was
        // shown during the attempt.
        login.onLoginClick(null);
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing() || ShadowDialog.getLatestDialog().isShowing());

        type(login, R.id.etPassword, DEMO_PASSWORD);
        login.onLoginClick(null);
        // With the right password the screen finishes, MainActivity starts, and Global.userEntity
        // holds the typed mobile and password.
        waitForFinish(login);
        assertEquals(MainActivity.class.getName(), started());
        assertEquals(DEMO_MOBILE, Global.userEntity.getMobile());
        assertEquals(DEMO_PASSWORD, Global.userEntity.getPassword());
    }

    @Test
    public void loginChecksTheInput() {
        LoginActivty login = launch(LoginActivty.class, null);
        // These checks happen with no request: lastToast is read right after each click. They come
        // in order: empty mobile, then a number that fails the format check, then a missing
        // password.
        login.onLoginClick(null);
        assertEquals("手机号码不能为空", lastToast());
        type(login, R.id.etPhoneNumber, "12800138000");
        login.onLoginClick(null);
        assertEquals("手机号码格式不正确", lastToast());
        type(login, R.id.etPhoneNumber, DEMO_MOBILE);
        login.onLoginClick(null);
        assertEquals("密码不能为空", lastToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerCreatesTheDriverAndEntersMain() throws Exception {
        LoginActivty login = launch(LoginActivty.class, null);
        // Register is started for a result, so its intent is taken from the for-result queue, to
        // be handed back to receiveResult further down.
        login.onRegisterClick(null);
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivty register = launch(RegisterActivty.class, toRegister);
        String code = requestCode(register, "13900139000");
        type(register, R.id.etVerCode, code);
        type(register, R.id.etPassword, "abc123");
        type(register, R.id.etConfirmRecommendCode, "A1234");
        // By the time the form is filled in, regPlace already holds the address of the device
        // location.
        assertEquals("深圳市福田区深南大道6008号", field(register, "regPlace"));
        register.findViewById(R.id.btnFinish).performClick();
        waitForFinish(register);
        assertEquals("注册成功", lastToast());
        // Result code 2 is passed back to login, which then starts MainActivity and finishes
        // itself.
        assertEquals(2, shadowOf(register).getResultCode());
        assertEquals("13900139000", Global.userEntity.getMobile());

        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), null);
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksTheInputAndShowsRefusals() throws Exception {
        // With no address or city, regPlace is still null after idle.
        LocationClient.setPosition(22.5431, 114.0579, null, null); // a fix without its address
        RegisterActivty register = launch(RegisterActivty.class, null);
        idle();
        assertNull(field(register, "regPlace"));
        register.onBeginClick(null);
        assertEquals("手机号码不能为空", lastToast());
        type(register, R.id.etPhoneNumber, "1380013");
        // The code button checks the number's format before any request. onBeginClick with the
        // same short number reports the missing code instead.
        register.onGetVerCodeClick(null);
        assertEquals("手机号码格式不正确", lastToast());
        register.onBeginClick(null);
        assertEquals("验证码不能为空", lastToast());
        // DEMO_MOBILE is already registered, so the code request is refused and the button is
        // reset.
        refuseCode(register, DEMO_MOBILE, "该手机号已注册");

        String code = requestCode(register, "13900139000");
        // A code with an x in front fails only on the server, and only once a password is given,
        // because the password check comes before the code is sent.
        type(register, R.id.etVerCode, "x" + code);
        register.onBeginClick(null);
        assertEquals("密码不能为空", lastToast());
        type(register, R.id.etPassword, "abc123");
        register.onBeginClick(null);
        waitForToast("验证码错误");
        type(register, R.id.etVerCode, code);
        // A five-character recommend code such as A1234 is accepted; three characters are refused
        // on the screen, and the field is cleared.
        type(register, R.id.etConfirmRecommendCode, "A12");
        register.onBeginClick(null);
        assertEquals("推荐码长度不正确", lastToast());
        assertEquals("", text(register, R.id.etConfirmRecommendCode));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordSetsANewOne() throws Exception {
        LoginActivty login = launch(LoginActivty.class, null);
        login.onForgotPasswordClick(null);
        // The screen works in two steps: the first begin click hides the mobile and shows the
        // confirmation field and the finish label, and the second sends the new password.
        ForgotPsdActivty forgot = launch(ForgotPsdActivty.class, nextStarted());
        String code = requestCode(forgot, DEMO_MOBILE);
        type(forgot, R.id.etVerCode, code);
        forgot.onBeginClick(null);
        assertEquals(View.GONE, forgot.findViewById(R.id.etPhoneNumber).getVisibility());
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.etConfirmPassword).getVisibility());
        assertEquals("完成", text(forgot, R.id.btnFinish));
        type(forgot, R.id.etPassword, "888888");
        type(forgot, R.id.etConfirmPassword, "888888");
        forgot.onBeginClick(null);
        waitForFinish(forgot);
        assertEquals("密码修改成功", lastToast());

        // The login screen is still alive here; the old demo password is now refused and the new
        // one logs in, so the server kept the change.
        type(login, R.id.etPhoneNumber, DEMO_MOBILE);
        type(login, R.id.etPassword, DEMO_PASSWORD);
        login.onLoginClick(null);
        waitForToast("手机号或密码错误");
        type(login, R.id.etPassword, "888888");
        login.onLoginClick(null);
        waitForFinish(login);
    }

    @Test
    public void forgottenPasswordChecksTheInputAndShowsRefusals() throws Exception {
        ForgotPsdActivty forgot = launch(ForgotPsdActivty.class, null);
        // An unregistered mobile is refused a forgotten-password code.
        refuseCode(forgot, "13900139000", "该手机号尚未注册");

        String code = requestCode(forgot, DEMO_MOBILE);
        forgot.onBeginClick(null);
        assertEquals("验证码不能为空", lastToast());
        // A wrong code still leads to the second step, as the changed password hint shows; the
        // server checks the code only when the new password is sent.
        type(forgot, R.id.etVerCode, "x" + code);
        forgot.onBeginClick(null);
        assertEquals("请输入新密码", ((TextView) forgot.findViewById(R.id.etPassword)).getHint().toString());
        forgot.onBeginClick(null);
        assertEquals("密码不能为空", lastToast());
        type(forgot, R.id.etPassword, "888888");
        forgot.onBeginClick(null);
        // The second step's checks happen on the screen, in order: empty password, missing
        // confirmation, then mismatch. Only a matching pair reaches the server, which then refuses
        // the wrong code.
        assertEquals("请再次输入密码", lastToast());
        type(forgot, R.id.etConfirmPassword, "888889");
        forgot.onBeginClick(null);
        assertEquals("两次输入的密码不一致", lastToast());
        type(forgot, R.id.etConfirmPassword, "888888");
        forgot.onBeginClick(null);
        waitForToast("验证码错误");
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void userAgreementPageLoadsFromTheServer() throws Exception {
        LoginActivty login = launch(LoginActivty.class, null);
        // The click has to wait until the user agreement URL has arrived from the server; the URL
        // then loaded is the backend's agreement page.
        waitFor("company pages", () -> !Global.getSharedPreferences().getString("user_rult", "").isEmpty());
        login.onUserRuleClick(null);
        WebUIActivity web = launch(WebUIActivity.class, nextStarted());
        assertEquals("用户协议", text(web, R.id.text_title));
        // Unlike promotion pages, the agreement page shows no share action.
        assertFalse(visibleTexts(web.getWindow().getDecorView()).contains("分享"));
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(backend.url() + "/interest/page/agreement.html", url);
        // The shadow WebView does not render, so the page is fetched over HTTP to check its title
        // and content.
        String page = fetch(url, null, null);
        assertTrue(page, page.contains("<title>用户协议</title>") && page.contains("起步价8元"));
    }
}
