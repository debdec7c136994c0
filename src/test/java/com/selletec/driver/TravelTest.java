/*
 * Exercises the trip screens against the test backend: orders are created through backend and
 * grabbed through the app API as the logged-in driver, then the record list, the trip detail and
 * the complaint screen are launched and read through their visible texts. Helpers wait on adapters
 * or texts because every screen fills from server replies, and rows also idles 200 ms so a late
 * extra page would be counted. The last test points the app at a stopped server through the
 * driver.backend property to see the complaint screen when its type list never arrives.
 */
package com.selletec.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hy.matt.view.listview.LoadMoreListView;
import com.selletec.backend.BackendServer;
import com.selletec.driver.ui.activity.travel.ComplainActivity;
import com.selletec.driver.ui.activity.travel.TravelDetailActivity;
import com.selletec.driver.ui.activity.travel.TravelRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Trip records (two tabs, paged), a trip's detail, and the complaint about its passenger. */
public class TravelTest extends AppTestCase {

    private static JsonObject json(String name, String... keysAndValues) {
        // call takes alternating keys and values; the reply text must parse as a JSON object.
        return JsonParser.parseString(call(name, keysAndValues)).getAsJsonObject();
    }

    /** A passenger orders (19.7 元 estimate, passenger 王先生 20001) and the demo driver grabs it: state 2. Returns the order. */
    private JsonObject takeTrip(String from) {
        // Only the start name differs between trips; the coordinates are the same every time,
        // which keeps the estimate equal for all of them.
        int id = backend.addOrder(from, 22.5333, 114.0553, "深圳北站", 22.6093, 114.029);
        // The grab reply nests the order under order, where id() later reads orderId and billId.
        return json("fightOrder", "orderId", "" + id).getAsJsonObject("order");
    }

    private static int id(JsonObject order, String key) {
        return order.get(key).getAsInt();
    }

    /** The record tab's fragment view (done: the finished tab). */
    private static View tab(TravelRecordActivity act, boolean done) {
        // Idling first lets the pager attach its fragments before they are searched.
        idle();
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the is_travel_done argument, not by their position.
            if (f.getArguments().getBoolean("is_travel_done") == done) {
                return f.getView();
            }
        }
        // Reached only when no fragment carries the wanted flag.
        throw new AssertionError("no tab");
    }

    private static int rows(final ListView list, final int expected) {
        waitFor(expected + " rows", new Callable<Boolean>() {
            public Boolean call() {
                // Footer views are subtracted so that only trip rows are counted.
                return list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == expected;
            }
        });
        // The extra 200 ms lets any further page land, so a caller comparing the return with the
        // expected count sees an overshoot.
        idleFor(200);
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static TravelDetailActivity launchDetail(int billId, int isComment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelDetailActivity.class);
        // billid is passed as a string and isComment as an int; 1 makes the screen show the
        // passenger's comment.
        intent.putExtra("billid", "" + billId).putExtra("isComment", isComment);
        return launch(TravelDetailActivity.class, intent);
    }

    /** Waits for the trip's passenger to show and returns the detail's visible texts. */
    private static List<String> shown(final TravelDetailActivity act) {
        waitFor("detail", new Callable<Boolean>() {
            // Waiting for the passenger's name means the detail reply has been applied, so the
            // other texts are in place too.
            public Boolean call() { return visibleTexts(act.getWindow().getDecorView()).contains("王先生"); }
        });
        return visibleTexts(act.getWindow().getDecorView());
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    @Test
    public void recordsListFinishedAndUnfinishedTripsInTwoTabs() {
        logIn();
        // One paid trip goes to the finished tab, one trip only taken stays in the unfinished tab.
        backend.payOrder(id(takeTrip("深圳会展中心"), "orderId"));
        takeTrip("深圳市民中心");
        TravelRecordActivity act = launch(TravelRecordActivity.class, null);
        ListView done = (ListView) tab(act, true).findViewById(R.id.list_view);
        assertEquals(1, rows(done, 1));
        List<String> texts = visibleTexts(done);
        assertTrue(texts.toString(), texts.contains("深圳会展中心") && texts.contains("19.7元"));

        act.onTravelUnFinishedClick(null);
        ListView open = (ListView) tab(act, false).findViewById(R.id.list_view);
        assertEquals(1, rows(open, 1));
        assertTrue(visibleTexts(open).contains("深圳市民中心"));
        // The underline follows the chosen tab: right for unfinished, left hidden.
        assertEquals(View.VISIBLE, act.findViewById(R.id.line_right).getVisibility());
        assertEquals(View.INVISIBLE, act.findViewById(R.id.line_left).getVisibility());
    }

    /** Ten a page while the last page was full; an empty page after full ones keeps the rows; no trips: the empty view. */
    @Test
    public void recordsPageOnScrollAndShowTheEmptyView() {
        logIn();
        // Twenty paid trips make exactly two full pages of ten.
        for (int i = 0; i < 20; i++) {
            backend.payOrder(id(takeTrip("地点" + i), "orderId"));
        }
        TravelRecordActivity act = launch(TravelRecordActivity.class, null);
        final View done = tab(act, true);
        LoadMoreListView list = (LoadMoreListView) done.findViewById(R.id.list_view);
        assertEquals(10, rows(list, 10));
        scrollToEnd(list);
        // The first scroll to the end loads the second page.
        assertEquals(20, rows(list, 20));
        scrollToEnd(list);
        // The third page is empty: the load-more footer hides, no rows are added, and the empty
        // view stays hidden because rows already exist.
        waitFor("page 3", new Callable<Boolean>() {
            public Boolean call() { return done.findViewById(R.id.load_more_content).getVisibility() == View.GONE; }
        });
        assertEquals(20, rows(list, 20));
        assertEquals(View.GONE, done.findViewById(R.id.llEmptyList).getVisibility());

        act.onTravelUnFinishedClick(null);
        final View open = tab(act, false);
        // No trip is unfinished here, so that tab must show its empty view.
        waitFor("empty view", new Callable<Boolean>() {
            public Boolean call() { return open.findViewById(R.id.llEmptyList).getVisibility() == View.VISIBLE; }
        });
        assertTrue(visibleTexts(open).contains(text(R.string.label_empty_list)));
    }

    @Test
    public void tappingARecordShowsTheTripAndDialsThePassenger() {
        logIn();
        backend.payOrder(id(takeTrip("深圳会展中心"), "orderId"));
        TravelRecordActivity records = launch(TravelRecordActivity.class, null);
        ListView list = (ListView) tab(records, true).findViewById(R.id.list_view);
        rows(list, 1);
        // Taps the only row, position 0, which starts the detail screen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TravelDetailActivity act = launch(TravelDetailActivity.class, nextStarted());
        List<String> texts = shown(act);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("行程详情", "投诉", "13912345601", "19.7", "成功收款",
                text(R.string.user_not_comment))));
        act.callPhoneClick(null);
        Intent dial = nextStarted();
        // ACTION_DIAL opens the dialer with the passenger's number filled in rather than placing
        // the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345601", dial.getDataString());
    }

    /** Each state's text, the estimate before the fare is known, the comment's tags, a refusal's info (and no complaint). */
    @Test
    public void detailShowsEachStateAndTheCommentTags() {
        logIn();
        // Four trips, each then moved to a different state: left accepted, completed for cash,
        // cancelled, and paid with a comment.
        JsonObject accepted = takeTrip("甲"), cash = takeTrip("乙"), cancelled = takeTrip("丙"), commented = takeTrip("丁");
        call("completeOrder", "orderId", "" + id(cash, "orderId"));
        call("cencelOrder", "orderId", "" + id(cancelled, "orderId"));
        backend.payOrder(id(commented, "orderId"));
        backend.commentOrder(id(commented, "orderId"), "准时到达", "礼貌热情");

        // An accepted trip is still unpaid, so the estimate stands in for the fare.
        assertTrue(shown(launchDetail(id(accepted, "billId"), 0)).containsAll(Arrays.asList("待收款", "19.7")));
        assertTrue(shown(launchDetail(id(cash, "billId"), 0)).contains("已收现金"));
        List<String> texts = shown(launchDetail(id(cancelled, "billId"), 0));
        // A cancelled trip shows its cancel state and no fare.
        assertTrue(texts.toString(), texts.contains("司机取消") && !texts.contains("19.7"));
        // Opened with isComment 1, the commented trip shows its label and both tags.
        assertTrue(shown(launchDetail(id(commented, "billId"), 1)).containsAll(Arrays.asList(text(R.string.user_has_comment),
                "准时到达", "礼貌热情")));
        // Bill id 1 belongs to no trip, so the backend refuses it with a toast.
        TravelDetailActivity missing = launchDetail(1, 0);
        waitFor("refusal", new Callable<Boolean>() {
            public Boolean call() { return "订单不存在".equals(lastToast()); }
        });
        // With no trip loaded there is no passenger, so the complaint action starts nothing.
        missing.onTextRightClick(null);
        assertNull(nextStarted());
    }

    @Test
    public void complainAboutTheTripsPassenger() {
        logIn();
        JsonObject trip = takeTrip("深圳会展中心");
        TravelDetailActivity detail = launchDetail(id(trip, "billId"), 0);
        shown(detail);
        detail.onTextRightClick(null);
        Intent intent = nextStarted();
        // The passenger's id reaches the complaint screen as a string extra.
        assertEquals("20001", intent.getStringExtra("user_id"));
        final ComplainActivity act = launch(ComplainActivity.class, intent);
        final ListView types = (ListView) act.findViewById(R.id.list_view);
        waitFor("types", new Callable<Boolean>() {
            public Boolean call() { return types.getAdapter() != null && types.getAdapter().getCount() == 4; }
        });
        // Selecting position 1 must mark only that row.
        types.performItemClick(types.getChildAt(1), 1, 1);
        idle();
        assertEquals(View.VISIBLE, types.getChildAt(1).findViewById(R.id.txt_complain_check).getVisibility());
        assertEquals(View.INVISIBLE, types.getChildAt(0).findViewById(R.id.txt_complain_check).getVisibility());
        act.onSubmitClick(null);
        // The screen finishes itself once the complaint has been accepted.
        waitFor("sent", new Callable<Boolean>() {
            public Boolean call() { return act.isFinishing(); }
        });
        assertEquals(text(R.string.submit_success), lastToast());
    }

    /**
     * No type, empty own text (loading dialog not left up), back from the own text, no passenger, a refusal, and the
     * type list not come.
     */
    @Test
    public void complaintChecksAndRefusal() {
        logIn();
        final ComplainActivity act = complainAbout("20001");
        act.onSubmitClick(null);
        assertEquals(text(R.string.tip_choose_complain_type), lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        act.onOtherClick(null);
        assertEquals(View.GONE, act.findViewById(R.id.ll_type).getVisibility());
        act.onSubmitClick(null);
        assertEquals(text(R.string.tip_input_content), lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The first back leaves the own-text field for the type list; only the second finishes the
        // screen.
        act.onBackClick(null);
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_type).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.et_complain).getVisibility());
        assertFalse(act.isFinishing());
        act.onBackClick(null);
        assertTrue(act.isFinishing());

        // An empty user id is rejected before anything is sent.
        complainAbout("").onSubmitClick(null);
        assertEquals(text(R.string.please_wait_user), lastToast());

        // Id 1 is no passenger, so the server refuses and the screen stays open for another try.
        ComplainActivity stranger = complainAbout("1");
        stranger.onOtherClick(null);
        ((EditText) stranger.findViewById(R.id.et_complain)).setText("不是乘客");
        stranger.onSubmitClick(null);
        waitFor("refusal", new Callable<Boolean>() {
            public Boolean call() { return "投诉对象不存在".equals(lastToast()); }
        });
        assertFalse(stranger.isFinishing());

        // Port 0 lets the system choose a free port, and stopping the server at once leaves a url
        // that nothing answers.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        // Screens launched from here on send their requests to that dead address.
        System.setProperty("driver.backend", gone.url());
        ComplainActivity unlisted = launch(ComplainActivity.class, new Intent().putExtra("user_id", "20001"));
        waitFor("the failure", new Callable<Boolean>() {
            // The failed type request shows as the loading dialog closing.
            public Boolean call() { return !ShadowDialog.getLatestDialog().isShowing(); }
        });
        unlisted.onSubmitClick(null);
        // Without a type list nothing can be chosen, so submit still asks for a type.
        assertEquals(text(R.string.tip_choose_complain_type), lastToast());
    }

    private static ComplainActivity complainAbout(String userId) {
        // Waits only for an adapter, not for a row count, so the caller acts as soon as the type
        // list exists.
        final ComplainActivity act = launch(ComplainActivity.class, new Intent().putExtra("user_id", userId));
        final ListView types = (ListView) act.findViewById(R.id.list_view);
        waitFor("types", new Callable<Boolean>() {
            public Boolean call() { return types.getAdapter() != null; }
        });
        return act;
    }
}
