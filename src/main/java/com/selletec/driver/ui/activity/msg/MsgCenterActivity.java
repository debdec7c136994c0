/*
 * Shows a paged message list. loadMessages posts page pageIndex, 10 items per page, as request
 * 1031. onResult parses the reply, and showMessages either replaces the list (page 1) or appends
 * to it. The list's load-more callback raises pageIndex and loads again, and a failed reply steps
 * pageIndex back so the same page is requested next time. msgList is the single list shared with
 * the adapter.
 */
package com.selletec.driver.ui.activity.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.adapter.MsgListAdapter;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.MsgEntity;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ToastUtil;
import com.hy.matt.view.listview.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgCenterActivity extends BaseTitleActivity {

    private MsgListAdapter msgAdapter;

    @Bind(R.id.msg_center_xlistview)
    LoadMoreListView mListView;

    @Bind(R.id.txt_empty_msg)
    TextView emptyMsg;

    @Bind(R.id.ll_empty_msg_list)
    LinearLayout llEmptyList;

    /**
     * One-based page number sent as "index"; raised before each load-more request.
     */
    int pageIndex = 1;

    /**
     * Created as an ArrayList in initScreenInfo, which the cast when the adapter is built relies
     * on.
     */
    List<MsgEntity.ListEntity> msgList;

    private void initScreenInfo() {
        titleView.setText(R.string.msg_title);
        msgList = new ArrayList<>();
        loadMessages();
    }

    /**
     * An empty or null page sets the result size to 0. It shows the empty panel only when nothing
     * has been loaded yet, so an empty later page keeps the earlier items visible.
     */
    private void showMessages(MsgEntity msgEntity){
        mListView.loadComplete();
        if(msgEntity.getList() == null){
            emptyMsg.setText("暂未收到任何消息~");
            llEmptyList.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
            mListView.setResultSize(0);
        }
        else if(msgEntity.getList().size() == 0){
            emptyMsg.setText("暂未收到任何消息~");
            llEmptyList.setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
            mListView.setResultSize(0);
        }
        else{
            mListView.setResultSize(msgEntity.getList().size());
            if(pageIndex == 1){
                msgList.clear();
                msgList.addAll(msgEntity.getList());
                if(msgAdapter != null){
                    msgAdapter.notifyDataSetChanged();
                }
                else {
                    // The adapter holds msgList itself, so later clear and addAll calls show up
                    // after notifyDataSetChanged.
                    msgAdapter = new MsgListAdapter(context, (ArrayList<MsgEntity.ListEntity>) msgList);
                    mListView.setAdapter(msgAdapter);
                }
            }
            else{
                msgList.addAll(msgEntity.getList());
                // Assumes the adapter already exists from page 1.
                msgAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initListeners(){
        mListView.setOnLoadListener(new LoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Asks for another page only when every page so far was full. With 20 items,
                // pageIndex becomes 3; with 15 items, loading simply completes. An empty list (0 %
                // 10 == 0) also triggers a request.
                if(msgList.size() % 10 == 0){
                    pageIndex++;
                    loadMessages();
                }
                else{
                    mListView.loadComplete();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_msg_center);
        initScreenInfo();
        initListeners();
    }

    final void loadMessages() {
        if(pageIndex == 1) {
            // Only the first page shows the loading overlay.
            showLoading();
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("index", pageIndex + "");
        params.put("size", "10");
        Global.getHttpTools().post("http://app.example/interest/app/noticeList.do", params, this, 1031);
    }

    @Override
    public void onResult(String result, int id) {
        super.onResult(result, id);
        switch (id) {
            case 1031:
                MsgEntity msgEntity = GsonTools.fromJson(result, MsgEntity.class);
                if(msgEntity.getState() == 1){
                    showMessages(msgEntity);
                }
                else{
                    ToastUtil.showToast(msgEntity.getInfo());
                    mListView.loadComplete();
                    // Undoes the increment from onLoad, so the failed page is requested again next
                    // time; page 1 is never stepped below.
                    if(pageIndex > 1){
                        pageIndex--;
                    }
                }
                break;
        }
    }
}
