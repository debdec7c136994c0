/*
 * Shows a list of share entries fetched with one POST and opens the tapped entry's page in
 * WebUIActivity. onCreate inflates the layout, creates the items list, sends the request with id
 * 1032 and then attaches the click listener. The reply arrives in onResult, which parses it and
 * hands successful results to bindList. items is the one backing list shared by the adapter and
 * the click handler, so a ListView position indexes straight into it.
 */
package com.selletec.driver.ui.activity.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.adapter.ShareListAdapter;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.ShareList;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.selletec.driver.ui.activity.web.WebUIActivity;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareListActivity extends BaseTitleActivity{
    public static final String TAG = ShareListActivity.class.getSimpleName();

    @Bind(R.id.list_view) ListView mListView;
    private ShareListAdapter adapter;
    List<ShareList.ListEntity> items;

    /**
     * Appends to items rather than replacing them, then either refreshes the existing adapter or
     * creates one on the first successful reply; a reply whose list is null changes nothing.
     */
    private void bindList(ShareList list){
        if(list.getList() != null){
            items.addAll(list.getList());
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }else{
                // The adapter is given the same items list, so later addAll calls are picked up by
                // notifyDataSetChanged without passing it new data.
                adapter = new ShareListAdapter(context, (ArrayList<ShareList.ListEntity>) items);
                mListView.setAdapter(adapter);
            }
        }
    }

    private void initScreenInfo(){
        titleView.setText("推荐有礼");
        // items must exist before requestList runs, because the reply appends to it.
        items = new ArrayList<>();
        requestList();
    }

    private void setListeners(){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ShareListActivity.this, WebUIActivity.class);
                // The activity name is sent both as the page title and as the content.
                intent.putExtra("web_title", items.get(position).getActivityName());
                intent.putExtra("content", items.get(position).getActivityName());
                intent.putExtra("web_url", items.get(position).getUrl());
                intent.putExtra("share_url", items.get(position).getShareUrl());
                intent.putExtra("cover_url", items.get(position).getCoverUrl());
                startActivity(intent);
            }
        });
    }


    private void requestList(){
        showLoading();
        Map<String, String> data = new HashMap<>();
        // Asks for the first page of 20 entries; nothing here requests further pages.
        data.put("type", "1");
        data.put("index", "1");
        data.put("size", "20");
        // 1032 is the request id that onResult switches on to recognise this reply.
        Global.getHttpTools().post("http://www.rideapp.example/interest/app/activityList.do", data, this, 1032);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_share_list);
        initScreenInfo();
        setListeners();
    }

    @Override
    public void onResult(String result, int requestId){
        super.onResult(result, requestId);
        switch (requestId){
            case 1032:
                ShareList list = GsonTools.fromJson(result, ShareList.class);
                // Only state 1 counts as success; any other state shows the server's info text as
                // a toast.
                if(list.getState() == 1){
                    bindList(list);
                }else{
                    ToastUtil.showToast(list.getInfo());
                }
                break;
        }
    }
}
