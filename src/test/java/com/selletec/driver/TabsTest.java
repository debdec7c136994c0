/*
 * Drives MainActivity's tabs in a Robolectric runtime against the test backend. Each test logs in,
 * launches the activity, acts through clicks or through reflection on private fields, and then
 * asserts on views, stored preferences, toasts, dialogs and the intents the app starts. Scrolling
 * and animated views are advanced frame by frame through runFrames and waitForFrames, which cap
 * how many looper tasks run per step. Dialog checks read ShadowDialog's list of shown dialogs, so
 * updateOffers counts every update offer seen during a test.
 */
package com.selletec.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.baidu.location.LocationClient;
import com.igexin.sdk.PushManager;
import com.selletec.driver.config.Global;
import com.selletec.driver.ui.activity.MainActivity;
import com.selletec.driver.ui.activity.WelcomeActivity;
import com.selletec.driver.ui.activity.login.LoginActivty;
import com.selletec.driver.ui.activity.msg.MsgCenterActivity;
import com.selletec.driver.ui.activity.personal.MyInfoActivity;
import com.selletec.driver.ui.activity.share.ShareListActivity;
import com.selletec.driver.ui.activity.travel.TravelRecordActivity;
import com.selletec.driver.ui.activity.wallet.MyWalletActivity;
import com.selletec.driver.ui.activity.web.WebUIActivity;
import com.selletec.driver.ui.fragment.HomeFragment;
import com.selletec.driver.ui.fragment.SettingFragment;
import com.selletec.driver.utils.SoundUtil;
import com.zalvavik.update.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/** The home, member-center and settings tabs of MainActivity, the location feed, push messages and the app update. */
public class TabsTest extends AppTestCase {

    /**
     * Set by openMain or by a test that launches MainActivity itself; text reads views of this
     * activity, so it must be assigned first.
     */
    private MainActivity main;

    /**
     * Logging in comes before the launch so MainActivity starts with a stored user.
     */
    private void openMain() {
        logIn();
        main = launch(MainActivity.class, null);
    }

    /**
     * The id must name a TextView inside main, or the cast or the lookup fails.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Time passing in 10 ms frames: a pull-to-refresh scroll or the listening ring reposts itself, for ever in idle(). */
    private static void runFrames(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // One pass per 10 ms frame, so runFrames(100) gives ten frames and runFrames(20) two; a
        // remainder rounds up, as 25 ms runs three frames (t = 0, 10, 20).
        for (long t = 0; t < millis; t += 10) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // Runs only tasks already due at the advanced clock, and a zero next time is treated
            // as an empty queue. The cap of 50 tasks per frame keeps a task that reposts itself
            // with no delay from holding one frame for ever.
            for (int i = 0; i < 50 && !looper.getNextScheduledTaskTime().isZero()
                    && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
                looper.runOneTask();
            }
        }
    }

    private static void waitForFrames(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, not the shadow clock, so the wait ends after ten real
        // seconds however many frames have run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Fails naming what was awaited once the deadline has passed.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            runFrames(100);
            // The real sleep lets work off the main looper progress between batches of frames.
            Thread.sleep(20);
        }
    }

    private static void touch(View view, int action, int y) {
        // The event is placed at x 100, with down time 0 and the current uptime as event time;
        // twenty milliseconds of frames follow so the view reacts before the next event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
        runFrames(20);
    }

    @Test
    public void homeTabShowsTotalsAndNoticesAndPullingReloads() throws Exception {
        openMain();
        // Waiting for the zero week total makes sure the first load is over before the order is
        // added, so the later 8.0 can only come from the reload.
        waitFor("week totals", () -> text(R.id.txt_week_money).equals("流水：0.0元"));
        assertEquals(3, ((ListView) main.findViewById(R.id.list_view)).getAdapter().getCount());

        // the driver carries a passenger 1.1 km (start fee 8.00 元), who pays
        int order = backend.addOrder("A", 22.5431, 114.0579, "B", 22.5531, 114.0579);
        // The grab goes through the backend API as DEMO_MOBILE rather than through the screen, so
        // only the pull below can bring the new totals into the view.
        callAs(DEMO_MOBILE, "fightOrder", "orderId=" + order);
        assertTrue(backend.payOrder(order));
        View frame = main.findViewById(R.id.ptr_frame_home);
        // Press at y 10, then eleven moves from 50 to 450 in 40 px steps drag the frame 440 px
        // down; releasing at the last y ends the pull.
        touch(frame, MotionEvent.ACTION_DOWN, 10);
        for (int y = 50; y <= 450; y += 40) {
            touch(frame, MotionEvent.ACTION_MOVE, y);
        }
        touch(frame, MotionEvent.ACTION_UP, 450);
        // The reload shows the start fee as 8.0 and counts one order; waitForFrames is needed
        // because the refresh keeps reposting frames.
        waitForFrames("reloaded totals", () -> text(R.id.txt_week_money).equals("流水：8.0元"));
        assertEquals("今周总接单：1", text(R.id.txt_week_order));
    }

    @Test
    public void fixesBecomeLastLocationFirstCityTagsPushAndPushesAreAcknowledged() throws Exception {
        // The guide flag and the login make the welcome screen route to MainActivity, and that
        // routed intent is the one launched.
        Global.getEditor().putBoolean("guide", true).commit();
        logIn();
        // The position is set before the launch so the very first fix MainActivity gets carries
        // this city.
        LocationClient.setPosition(22.2710, 113.5767, "广东省珠海市香洲区", "珠海市");
        launch(WelcomeActivity.class, null);
        idleFor(1100);
        main = launch(MainActivity.class, nextStarted());
        idle();
        assertEquals(22.2710, Global.lastLocation.getLatitude(), 1e-9);
        // the home page has tagged this device with its city for pushes
        Field cityTagSet = HomeFragment.class.getDeclaredField("cityTagSet");
        cityTagSet.setAccessible(true);
        boolean tagged = false;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            tagged |= page instanceof HomeFragment && cityTagSet.getBoolean(page);
        }
        assertTrue(tagged);

        // A second fix must replace the stored last location, which the new longitude shows.
        LocationClient.setPosition(23.0207, 113.7518, "广东省东莞市", "东莞市");
        idle();
        assertEquals(113.7518, Global.lastLocation.getLongitude(), 1e-9);

        // The push carries task and message ids; the idle that follows is where the app handles it
        // and sends its receipt.
        assertTrue(PushManager.getInstance().deliverMessage("hello".getBytes(), "task-1", "msg-1"));
        idle();
        // the receipt went out: a second one for the same message is refused
        assertFalse(PushManager.getInstance().sendFeedbackMessage(RuntimeEnvironment.getApplication(), "task-1", "msg-1", 90001));
    }

    @Test
    public void memberCenterShowsDriverAndDotAndOpensRows() throws Exception {
        openMain();
        // Waiting for the home totals first makes sure the start-up loads are done before
        // switching tabs.
        waitFor("week totals", () -> text(R.id.txt_week_money).equals("流水：0.0元"));
        main.onMemberCenterClick(null);
        View dot = main.findViewById(R.id.img_msg_red_mark);
        // The dot depends on a server reply, so it is awaited rather than read at once.
        waitFor("unread dot", () -> dot.getVisibility() == View.VISIBLE);
        assertEquals("张师傅", text(R.id.txt_nickname));
        assertEquals("4.8", text(R.id.txt_assess_score));
        assertEquals("0单", text(R.id.txt_ordernum));

        main.findViewById(R.id.rl_my_msg).performClick();
        idle();
        assertEquals(MsgCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The dot hides as soon as the message center is opened, while the server counter is reset
        // afterwards, hence the wait below.
        assertEquals(View.GONE, dot.getVisibility());
        // Matches the raw JSON text, so it relies on the reply having no space after the colon.
        waitFor("counter reset", () -> callAs(DEMO_MOBILE, "noticeCounter", null).contains("\"number\":0"));

        // rows and screens are paired by index and must keep the same length and order.
        int[] rows = {R.id.rl_my_share, R.id.rl_my_travel, R.id.rl_my_wallet, R.id.rl_info};
        Class<?>[] screens = {ShareListActivity.class, TravelRecordActivity.class, MyWalletActivity.class, MyInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each click is followed by idle so the start is recorded, and each check takes one
            // started intent in order.
            main.findViewById(rows[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void nicknameChangedInMyInfoShowsOnReturn() {
        logIn();
        // The controller, unlike launch, lets the test move MainActivity through pause, stop,
        // start and resume, as when returning from another screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rl_info).performClick();
        MyInfoActivity info = launch(MyInfoActivity.class, nextStarted());
        // MainActivity is paused and stopped before the edit, so the new nickname can only reach
        // it through the restart below.
        controller.pause().stop();
        info.onNameClick(null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_name)).setText("李师傅");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        // The success toast marks that the server accepted the new name.
        waitFor("nickname saved", () -> "修改成功".equals(lastToast()));
        info.finish();
        // The name is read straight after resume with no idle, so resuming must already put the
        // new nickname in place.
        controller.start().resume();
        assertEquals("李师傅", text(R.id.txt_nickname));
    }

    @Test
    public void settingsShowVersionAndOpenCompanyPages() throws Exception {
        logIn();
        // the login screen was left before its copy of the about-us address came: the settings' own is used
        Global.getEditor().remove("about_us").commit();
        main = launch(MainActivity.class, null);
        main.onSettingClick(null);
        assertEquals("1.0", text(R.id.txt_version));
        // aboutUsUrl is private; the settings page is the third pager fragment, found by the tag
        // FragmentPagerAdapter gives position 2 of the view pager.
        Field aboutUs = SettingFragment.class.getDeclaredField("aboutUsUrl");
        aboutUs.setAccessible(true);
        Fragment settings = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2");
        // The rows are clicked only once the settings page's own address has been filled in by a
        // server reply.
        waitFor("company pages", () -> !"".equals(aboutUs.get(settings)));
        int[] rows = {R.id.rl_about_us, R.id.rl_user_rule, R.id.rl_custom_service};
        // Each pair is the title passed in the intent, then the one expected in the fetched page;
        // they differ only for the customer service row.
        String[][] titles = {{"关于我们", "关于我们"}, {"用户协议", "用户协议"}, {"联系客服", "客服中心"}};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent intent = nextStarted();
            assertEquals(titles[i][0], intent.getStringExtra("web_title"));
            WebUIActivity web = launch(WebUIActivity.class, intent);
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            // Fetching the url the web view loaded checks the address the app built, not just the
            // extras of the intent.
            assertTrue(url, fetch(url, null, null).contains("<title>" + titles[i][1]));
        }
    }

    @Test
    public void soundSwitchIsKeptAndSoundsFollowIt() throws Exception {
        openMain();
        // soundPool is static, hence get(null); its shadow records which sound resources were
        // played.
        Field field = SoundUtil.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool sounds = (SoundPool) field.get(null);
        main.onSettingClick(null);
        main.findViewById(R.id.cb_open_sound).performClick();
        // The default true makes the check fail unless false was really written; the later check
        // uses default false the same way.
        assertFalse(Global.getSharedPreferences().getBoolean("open_sound", true));
        main.onOutWithCarClick(null);
        // Going on duty shows the listening ring, whose animation needs frames rather than idle.
        waitForFrames("on duty", () -> main.findViewById(R.id.img_listening_ring).getVisibility() == View.VISIBLE);
        assertFalse(shadowOf(sounds).wasResourcePlayed(R.raw.sound_on_duty));

        main.findViewById(R.id.cb_open_sound).performClick();
        assertTrue(Global.getSharedPreferences().getBoolean("open_sound", false));
        // The second click on the duty button goes off duty, and with sound switched on again the
        // off-duty sound must play.
        main.onOutWithCarClick(null);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.sound_off_duty));
    }

    @Test
    public void logoutAsksThenClearsUserAndOpensLogin() {
        openMain();
        main.onSettingClick(null);
        main.findViewById(R.id.rl_login_out).performClick();
        // The confirmation dialog is already showing after the click, with no idle needed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The stored mobile is the key cleared on logout.
        assertEquals("", Global.getSharedPreferences().getString("mobile", ""));
        assertEquals(LoginActivty.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    private static long updateOffers() {
        // Counts every dialog shown during the test that has the update offer's title, so a
        // repeated offer pushes the count above one.
        return ShadowDialog.getShownDialogs().stream().filter(d -> "发现新版本".equals(String.valueOf(shadowOf(d).getTitle()))).count();
    }

    @Test
    public void newerVersionOfferedOnceAtStartDownloadsAndInstalls() throws Exception {
        openMain();
        // The offer appears at start-up without any click.
        waitFor("update offer", () -> updateOffers() > 0);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本 1.1 已发布，是否立即下载更新？", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Android runs the service started
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run started services itself, so the test creates DownloadService
        // from the recorded intent and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // A one-element array lets the lambda store the intent, since a lambda cannot assign a
        // local variable.
        Intent[] installer = new Intent[1];
        waitFor("installer", () -> (installer[0] = nextStarted()) != null);
        idle();
        assertEquals("下载完成", lastToast());
        // Exactly one offer over the whole test, so finishing the download does not offer the
        // update again.
        assertEquals(1, updateOffers());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // The installer's data uri points at the downloaded file, whose bytes must match what the
        // backend served.
        File apk = new File(installer[0].getData().getPath());
        assertEquals("update package 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download notification, id 0, ends with the same completed text as the toast.
        assertEquals("下载完成", shadowOf(shadowOf(notifications).getNotification(0)).getContentText().toString());
    }

    @Test
    public void versionRowSaysWhenUpToDate() {
        // the app installed is the server's version
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.selletec.driver").versionCode = 2;
        openMain();
        main.onSettingClick(null);
        // The manual check from the version row must answer with the up-to-date toast.
        main.findViewById(R.id.rl_version).performClick();
        waitFor("up to date", () -> "当前已是最新版本".equals(lastToast()));
        // Neither the start-up check nor the manual one may show an offer.
        assertEquals(0, updateOffers());
    }
}
