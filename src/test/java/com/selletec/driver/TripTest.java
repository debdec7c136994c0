/*
 * Exercises the driver's trip screen end to end under Robolectric. Each test fixes the device
 * position, logs in once, loads a nearby order and grabs it through the same OrderUtils calls the
 * order popup makes, then builds MainActivity and waits for FragmentGetOrderSuccess to fill its
 * container. Every tap, dialog answer and position change is followed by a short idle so the
 * screen can react. The server's copy of the order, read back through loadBusinessSingleOrder,
 * checks what arrival, cancelling, cash and paid fares recorded. The field main carries the
 * activity between openTrip, reopen and the @After step, and accepted carries the grabbed order to
 * later server checks.
 */
package com.selletec.driver;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.ext.HttpCallback;
import com.baidu.location.LocationClient;
import com.selletec.backend.BackendServer;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.OrderDetail;
import com.selletec.driver.service.ServiceListenMoney;
import com.selletec.driver.ui.activity.MainActivity;
import com.selletec.driver.ui.activity.order.OrderUtils;
import com.selletec.driver.ui.activity.wallet.MyWalletActivity;
import com.selletec.driver.ui.fragment.FragmentGetOrderSuccess;
import com.hy.matt.utils.GsonTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.function.Consumer;

/** The trip screen over MainActivity and the background fare watch; the seeded order of 王先生, taken at its pick-up. */
public class TripTest extends AppTestCase {

    /**
     * The pick-up point serves twice: as the fixed device position and as the centre of the
     * nearby-order search. The seeded order must lie near it for openTrip to find it.
     */
    private static final double PICKUP_LAT = 22.5333, PICKUP_LNG = 114.0553;
    private static final String REFUSED = "请到达目的地后再试！", UNMEASURED = "网络异常，获取费用失败，请按实际与乘客协商！",
            PAID = "车费已到账，是否前往“我的钱包”查看？";

    /**
     * Null until the first openTrip of a test. It is set back to null when a test destroys the
     * activity itself, so that leave() and openTrip treat it as gone.
     */
    private ActivityController<MainActivity> main;
    /**
     * The order as grabOrder returned it. onServer looks it up again by its bill id, and the fare
     * assertions compare against its estimated total.
     */
    private OrderDetail.OrderEntity accepted;

    @Before
    public void standAtThePickUp() {
        driveTo(PICKUP_LAT, PICKUP_LNG, "广东省深圳会展中心");
    }

    @After
    public void leave() {
        // Stopping without destroying matches reopen; a test that destroyed the activity has
        // already nulled the field.
        if (main != null) {
            main.pause().stop();
        }
        // Clears the position that driveTo fixed, so no test starts from the last one's location.
        LocationClient.setPosition(null);
    }

    /** Logs in (once), takes the order at the pick-up with the popup's calls and opens the main screen on it. */
    private FragmentGetOrderSuccess openTrip() {
        if (main == null) {
            logIn();
            // the listening ring animates for ever: its frames wait for the clock instead of looping in idle()
            ShadowChoreographer.setPaused(true);
        }
        // The first order near the pick-up is the one grabbed; its id goes to grabOrder as a
        // string.
        int orderId = order(reply(cb -> OrderUtils.loadNearbyOrders(cb, PICKUP_LAT, PICKUP_LNG))).getOrderId();
        // The grab reply holds the accepted order, and the trip screen opened next is expected to
        // show this same order.
        accepted = order(reply(cb -> OrderUtils.grabOrder(cb, "" + orderId)));
        return reopen();
    }

    /** The main screen left (stopped: destroyed, its home page crashes on its late totals) and opened again. */
    private FragmentGetOrderSuccess reopen() {
        if (main != null) {
            main.pause().stop();
        }
        // setup() runs the full create-start-resume sequence, so the activity is already resumed
        // when the wait below begins.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the trip screen", () -> trip() != null && trip().getView() != null);
        // One more frame after the view exists lets the screen lay out and start its first
        // requests before callers read or tap it.
        frame();
        return trip();
    }

    private FragmentGetOrderSuccess trip() {
        Fragment f = main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Null both when the container is empty and when it holds another page;
        // awaitClosedToListening relies on this to tell that the trip screen has gone.
        return f instanceof FragmentGetOrderSuccess ? (FragmentGetOrderSuccess) f : null;
    }

    private OrderDetail.OrderEntity onServer() {
        // Looked up by bill id rather than order id, so accepted must already be set by openTrip.
        return order(reply(cb -> OrderUtils.loadBusinessSingleOrder(cb, "" + accepted.getBillId())));
    }

    private static OrderDetail.OrderEntity order(String json) {
        return GsonTools.fromJson(json, OrderDetail.class).getOrder();
    }

    private static String reply(Consumer<HttpCallback> request) {
        // A one-element array, because the anonymous callback can only write into an effectively
        // final local.
        final String[] reply = new String[1];
        request.accept(new HttpCallback() {
            public void onBegin() { }
            public void onCancelled() { }
            // Errors are ignored, so a failed request never fills the slot; the wait below then
            // ends only on a result.
            public void onError(Exception e) { }
            public void onFinish() { }
            public void onLoading(long count, long current) { }
            public void onResult(String result, int code) { reply[0] = result; }
        });
        // The reply arrives on the main looper, so it is polled through waitFor and not read
        // straight after the call.
        waitFor("the reply", () -> reply[0] != null);
        return reply[0];
    }

    private static void driveTo(double lat, double lng, String address) {
        LocationClient.setPosition(lat, lng, address, "深圳市");
        // A frame after every move gives the screen a chance to pick up the new position.
        frame();
    }

    private static void frame() {
        // Every UI step in these tests ends with this same short idle, so timing-sensitive waits
        // elsewhere use longer explicit idles.
        idleFor(20);
    }

    /** Taps 已到达 and confirms, the 60 s wait after acceptance being on the wall clock (new Date()): made past. */
    private static void arrive(FragmentGetOrderSuccess trip) {
        ((OrderDetail) trip.getArguments().getSerializable("robOrder")).getOrder().setAcceptTimeFormat(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 120000)));
        // The accept time was set two minutes back (120000 ms), twice the 60 s wait, so this tap
        // opens the confirmation instead of the refusal toast.
        click(trip, R.id.img_arrive);
        assertEquals("请确认是否已到达目的地？", dialogMessage());
        answer(true);
    }

    /** The price shown once the server has answered the arrival. */
    private static String price(FragmentGetOrderSuccess trip) {
        // Matches either label, because the fare is measured when the server answers and falls
        // back to the estimate when it does not. Both forms end in 元 and carry the number.
        waitFor("the price", () -> text(trip, R.id.txt_price_end).matches("(实际|预计)价格[0-9.]+元"));
        return text(trip, R.id.txt_price_end);
    }

    private static void click(FragmentGetOrderSuccess trip, int id) {
        trip.getView().findViewById(id).performClick();
        frame();
    }

    private static String text(FragmentGetOrderSuccess trip, int id) {
        return ((TextView) trip.getView().findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null both when no dialog was ever shown and when the latest one was dismissed,
        // which lets tests assert that no question is open.
        return dialog != null && dialog.isShowing()
                ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /**
     * Assumes the latest dialog is a support AlertDialog; any other dialog type fails on the cast.
     */
    private static void answer(boolean yes) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(yes ? BUTTON_POSITIVE : BUTTON_NEGATIVE).performClick();
        frame();
    }

    private void awaitClosedToListening() {
        // The trip screen closing leaves the container with no FragmentGetOrderSuccess, which
        // makes trip() null.
        waitFor("the trip screen to close", () -> trip() == null);
        // After closing, the main screen must be back in its listening state with the ring
        // showing.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.img_listening_ring).getVisibility());
    }

    @Test
    public void showsTheAcceptedOrderCallsThePassengerHidesTheHint() {
        FragmentGetOrderSuccess trip = openTrip();
        assertTrue(visibleTexts(trip.getView()).containsAll(Arrays.asList("王先生", "13912345601", "深圳会展中心", "南门",
                "深圳北站", "东广场", "预计" + accepted.getTotal() + "元")));
        ImageView avatar = (ImageView) trip.getView().findViewById(R.id.img_header);
        // The header image counts as loaded once pixel (48, 48) of its bitmap has a blue channel
        // above 0xe0. Until then the drawable may not yet be the loaded bitmap.
        waitFor("the avatar", () -> Color.blue(((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(48, 48)) > 0xe0);
        click(trip, R.id.ll_call_phone);
        // The call button only starts a dial intent, and the assertion checks both its action and
        // the number in its data.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL + " tel:13912345601", dial.getAction() + " " + dial.getDataString());
        click(trip, R.id.tv_arrive_msg);
        // Tapping the hint hides it entirely (GONE), so it no longer takes up space.
        assertEquals(View.GONE, trip.getView().findViewById(R.id.tv_arrive_msg).getVisibility());
    }

    @Test
    public void arrivalChargesTheLongestRouteMeasured() {
        FragmentGetOrderSuccess trip = openTrip();
        driveTo(22.6393, 113.8107, "广东省深圳宝安机场");
        // The ten seconds at the far point let that route be measured before the driver moves on
        // to the closer destination.
        idleFor(10000);
        driveTo(22.6093, 114.0290, "广东省深圳北站东广场");
        arrive(trip);
        // the 27.7 km to the airport, not the 8.8 km of the last plan: 8 元 for 3 km, then 2 元 a km
        assertEquals("实际价格57.5元", price(trip));
        // The destination label follows the last position reported, not the order's planned
        // target.
        assertEquals("深圳北站东广场", text(trip, R.id.txt_address_target));
    }

    @Test
    public void arrivalRefusedInTheFirstMinuteAndUnmeasuredAsksToSettle() {
        FragmentGetOrderSuccess trip = openTrip();
        click(trip, R.id.img_arrive);
        // This tap comes straight after acceptance, well inside the first minute, so arrival is
        // refused with a toast; the 进入 button is refused the same way.
        assertEquals(REFUSED, lastToast());
        click(trip, R.id.into);
        assertEquals(REFUSED, lastToast());
        arrive(trip);
        // With no position change since the pick-up, nothing was measured, so the fare stays at
        // the estimate and the driver is asked to settle with the passenger.
        assertEquals("预计价格" + accepted.getTotal() + "元", price(trip));
        assertEquals(UNMEASURED, dialogMessage());
        answer(true);
        // Once arrival is confirmed, the arrive button only reports that payment is pending, while
        // the other button repeats the unmeasured-fare question.
        click(trip, R.id.img_arrive);
        assertEquals("等待乘客付款中...", lastToast());
        click(trip, R.id.into);
        assertEquals(UNMEASURED, dialogMessage());
    }

    @Test
    public void cancelAsksBeforeAndAfterArrivalThenClosesToListening() {
        FragmentGetOrderSuccess trip = openTrip();
        click(trip, R.id.txt_cancel_order);
        waitFor("the question", () -> "行程未结束，您确定取消订单吗？".equals(dialogMessage()));
        answer(false);
        arrive(trip);
        price(trip);
        click(trip, R.id.txt_cancel_order);
        waitFor("the question", () -> "取消订单您将收不到车款，您确定取消吗？".equals(dialogMessage()));
        answer(true);
        awaitClosedToListening();
        // State 6 is what the server holds after a cancellation confirmed after arrival.
        assertEquals(6, onServer().getState());
        // the main screen still follows the driver (the trip screen left the shared locator on)
        driveTo(22.5447, 114.0628, "广东省深圳市民中心");
        assertEquals(22.5447, Global.lastLocation.getLatitude(), 1e-9);
    }

    @Test
    public void cashFareOnlyAfterArrivalThenClosesToListening() {
        FragmentGetOrderSuccess trip = openTrip();
        click(trip, R.id.already_get_cash);
        // Before arrival, the cash button gets the same refusal toast as an early arrival.
        waitFor("the refusal", () -> REFUSED.equals(lastToast()));
        arrive(trip);
        price(trip);
        click(trip, R.id.already_get_cash);
        waitFor("the question", () -> "现金收款将得不到平台的2元补贴，您确定现金收款吗？".equals(dialogMessage()));
        answer(true);
        awaitClosedToListening();
        // State 4 is what the server holds after a cash settlement; the bill list must show a cash
        // entry as well.
        assertEquals(4, onServer().getState());
        String bills = call("businessPayList");
        assertTrue(bills, bills.contains("现金收款"));
    }

    @Test
    public void paidFareOffersTheWallet() {
        FragmentGetOrderSuccess trip = openTrip();
        driveTo(22.6093, 114.0290, "广东省深圳北站");
        arrive(trip);
        price(trip);
        click(trip, R.id.into);
        // Checked before the backend marks the order paid, so the screen has to report that the
        // fare has not come in yet.
        waitFor("the answer", () -> "车费尚未到账，请稍后再试".equals(lastToast()));
        // The order is paid on the server side only; the app has to notice it by itself.
        backend.payOrder(accepted.getOrderId());
        // Four seconds give the screen's own check time to see the payment and open the paid
        // dialog.
        idleFor(4000);
        waitFor("the paid dialog", () -> PAID.equals(dialogMessage()));
        answer(true);
        awaitClosedToListening();
        assertEquals(MyWalletActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mainScreenClosedWhileTheFareIsAwaitedAsksNoMore() {
        FragmentGetOrderSuccess trip = openTrip();
        driveTo(22.6093, 114.0290, "广东省深圳北站");
        arrive(trip);
        price(trip);
        // The activity is fully destroyed while the fare is still awaited, so nothing may show a
        // question on its behalf afterwards.
        main.pause().stop().destroy();
        // Null so that leave() does not stop an already destroyed activity.
        main = null;
        backend.payOrder(accepted.getOrderId());
        idleFor(4000);
        // A server round trip between the two idles gives any late callback a chance to run before
        // the final check.
        onServer();
        idleFor(4000);
        // A null message means either no dialog at all or none still showing.
        assertNull(dialogMessage());
    }

    @Test
    public void fareWatchInTheBackgroundForEveryOrder() {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The second pass reuses the login, because main is no longer null; it proves the watch
        // starts again for a new order.
        for (int order = 1; order <= 2; order++) {
            FragmentGetOrderSuccess trip = openTrip();
            driveTo(22.6393, 113.8107, "广东省深圳宝安机场");
            arrive(trip);
            // The notification title is built from the shown price. For order 1, 实际价格57.5元 becomes
            // 钱已到账！钱包余额+57.5元.
            String paid = price(trip).replace("实际价格", "钱已到账！钱包余额+");  // order 1: 57.5, its estimate 19.7
            // Starts and stops left over from the previous pass are drained, so the next started
            // and stopped services come from this pause alone.
            app.clearStartedServices();
            while (app.getNextStoppedService() != null) {
            }
            // Pausing the main screen is what must hand the fare watch to the background service.
            main.pause();
            Intent watch = app.getNextStartedService();
            assertNotNull("the fare watch of order " + order, watch);
            // Robolectric does not run started services by itself, so the watch is built from the
            // captured intent and given one start command.
            ServiceController<ServiceListenMoney> service =
                    Robolectric.buildService(ServiceListenMoney.class, watch).create().startCommand(0, 1);
            backend.payOrder(accepted.getOrderId());
            idleFor(4000);
            // The paid notification is posted under id 101.
            waitFor("the notification", () -> shadowOf(notifications).getNotification(101) != null);
            Bundle shown = shadowOf(notifications).getNotification(101).extras;
            assertEquals(paid, shown.getString(Notification.EXTRA_TITLE));
            assertTrue(shown.getString(Notification.EXTRA_TEXT).startsWith("订单号" + accepted.getOrderId() + ","));
            // Having posted the notification, the watch stops itself; the next stopped service
            // must be the one started above.
            assertEquals(watch.getComponent(), app.getNextStoppedService().getComponent());
            service.destroy();
            // Coming back to the foreground removes the notification and shows the in-app paid
            // dialog instead.
            main.resume();
            frame();
            // Notification 101 must already be gone after resuming, before the paid dialog is
            // checked.
            assertNull(shadowOf(notifications).getNotification(101));
            waitFor("the paid dialog", () -> PAID.equals(dialogMessage()));
            answer(false);
            awaitClosedToListening();
            // Answering no to the wallet question must start no activity.
            assertNull(nextStarted());
        }
    }

    @Test
    public void arrivedOrderReopenedKeepsItsStateAndAsksAgainForALostPrice() {
        FragmentGetOrderSuccess trip = openTrip();
        // A server that is started and stopped at once leaves a URL nobody answers, so the arrival
        // request below fails.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        System.setProperty("driver.backend", gone.url());
        arrive(trip);
        idleFor(1000);
        System.setProperty("driver.backend", backend.url());
        // A fact total of 0 shows that the failed arrival never reached the server.
        assertEquals(0, onServer().getFactTotal(), 0);
        // sent again without a distance (the new screen has measured none): the estimate
        assertEquals("预计价格" + accepted.getTotal() + "元", price(reopen()));
        // The resent arrival stored the estimate as the fact total.
        assertEquals(accepted.getTotal(), onServer().getFactTotal(), 0.001);
        trip = reopen();
        // Opened once more, the screen reads the stored fact total and shows it as the actual
        // price. It also keeps cancelling hidden, because the order has already arrived.
        assertEquals("实际价格" + accepted.getTotal() + "元", text(trip, R.id.txt_price_end));
        assertEquals(View.INVISIBLE, trip.getView().findViewById(R.id.txt_cancel_order).getVisibility());
    }
}
