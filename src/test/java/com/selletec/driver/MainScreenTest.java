/*
 * Tests the main screen of a logged-in driver: tabs, duty status, order offers, background
 * listening and back-to-exit. The order-listening timer runs on real time, so tests sleep in short
 * steps while idling the main looper. openMain sets up MainActivity and pauses the choreographer,
 * and leave in @After stops it so its timer does not run on into the next test. An order is placed
 * in the backend at a fixed spot, the device is moved there, and going on duty makes a poll put
 * the offer fragment into fragment_container, which shown() reads.
 */
package com.selletec.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.NearOrder;
import com.selletec.driver.receiver.ListenerResver;
import com.selletec.driver.service.ServiceListenOrder;
import com.selletec.driver.ui.activity.MainActivity;
import com.selletec.driver.ui.fragment.FragmentGetOrderSuccess;
import com.selletec.driver.ui.fragment.FragmentShowOrder;
import com.selletec.driver.utils.SoundUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The main screen: tabs, going on and off duty, the new-order popup, background listening and exit. */
public class MainScreenTest extends AppTestCase {

    /** A place with no seeded order within reach, where a test posts its own. */
    private static final double LAT = 23.1291, LNG = 113.2644;

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop(); // ends its listening timer, which would go on into the next test
        }
    }

    private void openMain() throws Exception {
        logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The listening ring animates for ever: frames wait for the clock instead of running on in idle().
        ShadowChoreographer.setPaused(true);
        // A short pass lets the first callbacks after setup run before the test starts tapping.
        pass(100);
    }

    /** Lets real time pass (the listening timer runs on it), the main looper keeping up. */
    private static void pass(long millis) throws Exception {
        // Alternates 20 ms of looper time with 20 ms of real sleep until the wall clock reaches
        // the end. The do-while runs at least once even for zero, and replies posted to the main
        // looper are handled within about 20 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            idleFor(20);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private boolean listening() {
        return main.findViewById(R.id.img_listening_ring).getVisibility() == View.VISIBLE;
    }

    private void tap(int id) throws Exception {
        (shown() != null ? shown().getView() : main.getWindow().getDecorView()).findViewById(id).performClick();
        pass(40);
    }

    private static boolean played(int rawId) throws Exception {
        // soundPool is a static field, so it is read with a null receiver; the shadow tells
        // whether the raw resource was played at any time, not just last.
        Field pool = SoundUtil.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        return shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(rawId);
    }

    private static int updateDialogs() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ProgressDialog extends AlertDialog, so progress dialogs are left out and only other
            // alert dialogs, such as the update prompt, are counted.
            n += d instanceof AlertDialog && !(d instanceof ProgressDialog) ? 1 : 0;
        }
        return n;
    }

    private int addOrder() {
        // The pickup is exactly at LAT, LNG, with the destination elsewhere; the id the backend
        // gives the order is returned.
        return backend.addOrder("广州塔", LAT, LNG, "广州白云国际机场", 23.3924, 113.2988);
    }

    /** Moves the device to the remote place with one waiting order there, goes on duty and waits for the offer. */
    private int onDutyWithOrder() throws Exception {
        int orderId = addOrder();
        // Address and city are given so the fix is complete; a tap on the status button then goes
        // on duty, and a poll brings the offer.
        LocationClient.setPosition(LAT, LNG, "广州市海珠区阅江西路222号", "广州市");
        pass(40);
        tap(R.id.img_order_status);
        waitFor("offer", () -> shown() instanceof FragmentShowOrder);
        return orderId;
    }

    /** What another app does: a form POST to the backend; with no cookie it logs in and returns the session cookie. */
    private void grabAs(String mobile, int orderId) throws Exception {
        // The reply must contain state 1, so this driver has the order before the test's own
        // driver tries to grab it.
        assertTrue(callAs(mobile, "fightOrder", "orderId=" + orderId).contains("\"state\":1"));
    }

    @Test
    public void tabsFollowTapsAndSwipesAndUpdateIsCheckedOnce() throws Exception {
        openMain();
        // The update check must show one alert, and after another second there must still be only
        // one, so the check is not repeated.
        waitFor("update check", () -> updateDialogs() > 0);
        pass(1000);
        assertEquals(1, updateDialogs());

        TextView mine = (TextView) main.findViewById(R.id.txtLeft), home = (TextView) main.findViewById(R.id.txt_home);
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        tap(R.id.txtRight);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.rl_img_listen).getVisibility());
        tap(R.id.txtLeft);
        assertEquals(0, pager.getCurrentItem());
        // The active tab's text is 0xFFEB4F38 and its underline is visible; the other tab is
        // 0xFFA5AAB5 with its line invisible. The right tab hides the listen button and the left
        // one shows it again.
        assertEquals(0xFFEB4F38, mine.getCurrentTextColor());
        assertEquals(0xFFA5AAB5, home.getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.line_mine).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.line_home).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_img_listen).getVisibility());

        // frames are not drawn here: the pager's smooth scroll is run on by hand, then it is swiped to the left
        for (int i = 0; i < 40; i++) {
            // 40 steps of 16 ms give the smooth scroll to page 0 about 640 ms to settle before the
            // drag begins.
            idleFor(16);
            pager.computeScroll();
        }
        pager.beginFakeDrag();
        for (int i = 0; i < 8; i++) {
            idleFor(16);
            // Eight drags of a tenth of the width move the page 80% to the left, past halfway, so
            // endFakeDrag settles on page 1 and the home tab is lit.
            pager.fakeDragBy(-pager.getWidth() * 0.1f);
        }
        pager.endFakeDrag();
        pass(100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFFEB4F38, home.getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.line_home).getVisibility());
    }

    @Test
    public void onDutyListensAndOffDutyStops() throws Exception {
        openMain();
        tap(R.id.img_order_status);
        waitFor("listening", this::listening);
        // Going on duty plays the on-duty sound and swaps the status background for the listening
        // one.
        assertTrue(played(R.raw.sound_on_duty));
        View status = main.findViewById(R.id.img_order_status);
        assertEquals(R.drawable.order_status_background_listening, shadowOf(status.getBackground()).getCreatedFromResId());

        tap(R.id.img_order_status);
        assertFalse(listening());
        assertTrue(played(R.raw.sound_off_duty));
        assertEquals(R.drawable.order_status_background, shadowOf(status.getBackground()).getCreatedFromResId());
        // Going off duty plays its own sound and restores the plain background; a further 3.5
        // seconds of real time must bring no offer.
        pass(3500);
        assertNull("no poll after going off duty", shown());
    }

    @Test
    public void aNearbyOrderIsOfferedInThePopup() throws Exception {
        openMain();
        onDutyWithOrder();
        // While an offer is shown the listening ring is hidden. The price must be digits, a point,
        // exactly one digit, then the currency sign.
        assertFalse(listening());
        assertTrue(played(R.raw.sound_new_order));
        String texts = visibleTexts(shown().getView()).toString();
        assertTrue(texts, texts.contains("起 ：广州塔") && texts.contains("广州白云国际机场"));
        assertTrue(((TextView) shown().getView().findViewById(R.id.txt_price)).getText().toString().matches("\\d+\\.\\d元"));
    }

    @Test
    public void closingTheOfferListensOnWithoutOfferingItAgain() throws Exception {
        openMain();
        onDutyWithOrder();
        tap(R.id.img_close_order);
        // Closing the offer removes the fragment and listening resumes. A second order 0.001
        // degrees north is offered next; once it is closed too, four seconds pass without either
        // order coming back.
        assertNull(shown());
        assertTrue(listening());
        backend.addOrder("广州塔东门", LAT + 0.001, LNG, "琶洲会展中心", 23.1000, 113.3600);
        waitFor("the next offer", () -> shown() instanceof FragmentShowOrder);
        assertTrue(visibleTexts(shown().getView()).contains("起 ：广州塔东门"));
        tap(R.id.img_close_order);
        // the next poll finds no order not yet offered, and the server offers the nearest one again
        pass(4000);
        assertNull("a closed order came again", shown());
        assertTrue(listening());
    }

    @Test
    public void grabbingTheOfferOpensTheOrderScreen() throws Exception {
        openMain();
        onDutyWithOrder();
        tap(R.id.img_rob_order);
        // Grabbing replaces the offer with FragmentGetOrderSuccess and plays the grab sound.
        waitFor("order screen", () -> shown() instanceof FragmentGetOrderSuccess);
        assertTrue(played(R.raw.sound_grab_order));
    }

    @Test
    public void anOrderTakenByAnotherDriverResumesListening() throws Exception {
        openMain();
        // Another driver grabs the same order first, so this driver's grab is refused. The toast
        // is drawn with its own view, so its text is read through visibleTexts; afterwards no
        // fragment is shown and listening resumes.
        grabAs("13800138001", onDutyWithOrder());
        tap(R.id.img_rob_order);
        waitFor("refusal", () -> ShadowToast.getLatestToast() != null
                && visibleTexts(ShadowToast.getLatestToast().getView()).contains("手慢了，订单已被其他司机抢走"));
        assertNull(shown());
        assertTrue(listening());
    }

    @Test
    public void listeningGoesOnInTheBackgroundAndHandsTheOrderOver() throws Exception {
        openMain();
        tap(R.id.img_order_status);
        waitFor("listening", this::listening);
        Application app = RuntimeEnvironment.getApplication();
        // Stopping while on duty starts ServiceListenOrder, and restarting the activity stops it,
        // with the ring still showing.
        controller.pause().stop();
        assertEquals(ServiceListenOrder.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        controller.restart().resume();
        assertEquals(ServiceListenOrder.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(listening());

        controller.pause().stop();
        // The service is built from the intent that the second stop started, then created and
        // started with start id 1.
        ServiceController<ServiceListenOrder> service = Robolectric.buildService(ServiceListenOrder.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // 5 seconds of looper time pass, then the test waits for notification 100, whose sound is
        // a raw-resource URI built on the package name. The destination is read from the text
        // after the fixed prefix.
        idleFor(5000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("notification", () -> shadowOf(nm).getNotification(100) != null);
        Notification n = shadowOf(nm).getNotification(100);
        assertEquals("附近有一个新的订单", shadowOf(n).getContentTitle().toString());
        assertEquals(Uri.parse("android.resource://com.selletec.driver/" + R.raw.notification_sound), n.sound);
        // The service is stopped once the notification is posted.
        assertEquals(ServiceListenOrder.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        String destination = shadowOf(n).getContentText().toString().substring("目的地：".length());

        // Coming back shows the offer for that same destination and removes notification 100.
        controller.restart().resume();
        pass(100);
        assertTrue(shown() instanceof FragmentShowOrder);
        assertTrue(visibleTexts(shown().getView()).contains(destination));
        assertNull(shadowOf(nm).getNotification(100));
        // Destroying the service keeps it from outliving the test.
        service.destroy();
    }

    @Test
    public void eachNearbyOrderNotificationOpensItsOwnOrder() {
        logIn();
        addOrder();
        backend.addOrder("广州塔东门", LAT + 0.001, LNG, "琶洲会展中心", 23.1000, 113.3600);
        // No activity is used here: the location is set directly on Global and the receiver is
        // called by hand. Each round waits for Global.nearOrder and checks that notification 100's
        // pending intent carries that order under NEAR_ORDER. Clearing nearOrder makes the next
        // round wait for a new one.
        Global.lastLocation = new BDLocation();
        Global.lastLocation.setLatitude(LAT);
        Global.lastLocation.setLongitude(LNG);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 2; i++) {
            new ListenerResver().onReceive(app, new Intent("android.intent.action.broadcast.LISTENER_RECIVER"));
            waitFor("notification", () -> Global.nearOrder != null);
            Intent open = shadowOf(shadowOf(nm).getNotification(100).contentIntent).getSavedIntent();
            assertEquals(Global.nearOrder.getOrder().getOrderId(),
                    ((NearOrder) open.getSerializableExtra("NEAR_ORDER")).getOrder().getOrderId());
            Global.nearOrder = null;
        }
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back only shows the exit hint. After 2.1 seconds the window has closed, so the
        // next back shows the hint again; ShadowToast.reset clears the old toast so lastToast sees
        // the new one. A third back within two seconds finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", lastToast());
        pass(2100);
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
