/*
 * Tests the message list and the promotions. The backend's seed JSON is reached by reflection so
 * notices can be added or removed before a screen loads them. rows() and title() read list
 * contents without the load-more footer, and the share test goes through each choice of the share
 * dialog and checks its toast.
 */
package com.selletec.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selletec.backend.BackendServer;
import com.selletec.driver.ui.activity.msg.MsgCenterActivity;
import com.selletec.driver.ui.activity.share.ShareListActivity;
import com.selletec.driver.ui.activity.web.WebUIActivity;
import com.selletec.driver.wxapi.WXEntryActivity;
import com.hy.matt.view.listview.LoadMoreListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The message center, the promotions and their share, against the backend stand-in. */
public class MessagesTest extends AppTestCase {

    @Test
    public void messagesComeTenAPageMoreOnScrollingToTheEndOrTheEmptyMessage() throws Exception {
        // The first seeded notice is deep-copied 17 times, with ids 4 to 20, so the original is
        // untouched and there are 20 notices in all. Newest come first, so row 0 is notice 20 and
        // row 19 is the seeded one.
        Field seed = BackendServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonArray notices = ((JsonObject) seed.get(backend)).getAsJsonArray("notices");
        for (int i = 4; i <= 20; i++) {
            JsonObject n = notices.get(0).getAsJsonObject().deepCopy();
            n.addProperty("noticeId", i);
            n.addProperty("title", "通知" + i);
            notices.add(n);
        }
        MsgCenterActivity a = launch(MsgCenterActivity.class, null);
        LoadMoreListView list = (LoadMoreListView) a.findViewById(R.id.list_view);
        waitFor("first page", rows(list, 10));
        assertEquals("通知20", title(list, 0));
        // The first scroll to the end fills the list to 20. The next request returns nothing,
        // which hides the load-more footer but does not show the empty view, because rows exist.
        scrollToEnd(list);
        waitFor("second page", rows(list, 20));
        assertEquals("欢迎加入", title(list, 19));
        scrollToEnd(list);
        waitFor("empty third page", () -> a.findViewById(R.id.load_more_content).getVisibility() == View.GONE);
        assertEquals(20, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals(View.GONE, a.findViewById(R.id.llEmptyList).getVisibility());

        // With the seed emptied, a fresh screen shows the empty view and its message.
        while (notices.size() > 0) {
            notices.remove(0);
        }
        MsgCenterActivity empty = launch(MsgCenterActivity.class, null);
        waitFor("empty view", () -> empty.findViewById(R.id.llEmptyList).getVisibility() == View.VISIBLE);
        assertEquals("暂未收到任何消息~", ((TextView) empty.findViewById(R.id.txtEmptyMsg)).getText().toString());
    }

    @Test
    public void promotionsListAndOpenTheirPageUnderTheirTitle() {
        ShareListActivity a = launch(ShareListActivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.list_view);
        waitFor("promotions", rows(list, 2));
        // idle lets the list lay out its rows, so getChildAt(1) is not null.
        idle();
        assertTrue(visibleTexts(a.getWindow().getDecorView()).contains("周末冲单奖"));

        // Position 1 opens WebUIActivity under that promotion's title and loads its page, numbered
        // 2.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent page = nextStarted();
        assertEquals(WebUIActivity.class.getName(), page.getComponent().getClassName());
        WebUIActivity web = launch(WebUIActivity.class, page);
        assertEquals("周末冲单奖", ((TextView) web.findViewById(R.id.text_title)).getText().toString());
        WebView view = (WebView) web.findViewById(R.id.web_view);
        assertEquals(backend.url() + "/interest/activity/2.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void promotionSharesToWeChatBackThroughItsEntryScreenOrToQQZoneOrIsCancelled() {
        ShareListActivity a = launch(ShareListActivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.list_view);
        waitFor("promotions", rows(list, 2));
        idle();
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        WebUIActivity web = launch(WebUIActivity.class, nextStarted());
        View share = web.findViewById(R.id.txtRight);
        assertTrue(visibleTexts(share).contains("分享"));

        share.performClick();
        // Item 0 goes through WXEntryActivity, whose launch shows the success toast. Cancelling
        // the dialog shows the cancel toast, and item 2 reports success at once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent weChat = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), weChat.getComponent().getClassName());
        assertEquals(backend.url() + "/interest/activity/2.html", weChat.getStringExtra("url"));
        assertEquals("周末冲单奖", weChat.getStringExtra("title"));
        launch(WXEntryActivity.class, weChat);
        assertEquals("分享成功", lastToast());

        share.performClick();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        assertEquals("分享取消", lastToast());
        share.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("分享成功", lastToast());
    }

    private static Callable<Boolean> rows(ListView list, int count) {
        // The adapter's count includes footer views, so they are subtracted; a null adapter counts
        // as not loaded.
        return () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == count;
    }

    private static String title(ListView list, int position) {
        // A new row view is built for the position with no convertView, so this works even for
        // rows off the screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txt_msg_title)).getText().toString();
    }
}
