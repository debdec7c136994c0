/*
 * Lists the driver's trip records ten at a time, either the completed ones or the uncompleted
 * ones, as chosen by the flag given to newInstance. loadPage posts the current pageIndex and the
 * completion flag. The tag-1011 response goes to showRecords, which replaces the list on page 1
 * and appends to it on later pages. The records list is the same one the adapter shows, so
 * updating it and notifying the adapter refreshes the screen. Completed-trip instances load during
 * onCreateView; the others wait for loadData to find the tab visible.
 */
package com.selletec.driver.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selletec.driver.R;
import com.selletec.driver.adapter.TraverlAdapter;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.TravelRecord;
import com.selletec.driver.ui.activity.travel.TravelDetailActivity;
import com.hy.matt.base.BaseFragment;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.view.listview.LoadMoreListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTravelRecord extends BaseFragment {

    @Bind(R.id.ptr_frame)
    PtrFrameLayout mPtrFrame;
    @Bind(R.id.list_view)
    LoadMoreListView mListView;
    @Bind(R.id.EmptyListLayout)
    LinearLayout EmptyListLayout;
    /**
     * Page numbers start at 1. Page 1 also decides that showRecords replaces instead of appends,
     * and that loadPage shows the loading dialog.
     */
    int pageIndex = 1;
    /**
     * Created in onCreateView by initRecords. Item clicks index it by list position, so it must
     * stay in the same order as the adapter's rows.
     */
    List<TravelRecord.ListEntity> records;
    private TraverlAdapter adapter;
    private boolean isTravelDone;
    private boolean requested;

    public static FragmentTravelRecord newInstance(boolean isTravelDone)
    {
        FragmentTravelRecord fragment = new FragmentTravelRecord();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_travel_done",isTravelDone);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showRecords(TravelRecord travelRecord)
    {
        // Both indicators are stopped first, so a pull refresh or a load-more finishes whatever
        // the page contains.
        mPtrFrame.refreshComplete();
        mListView.loadComplete();
        // A null or empty first page shows the empty layout. An empty later page (after a full one)
        // leaves the records already listed in place.
        if(travelRecord.getList()==null)
        {
            EmptyListLayout.setVisibility(pageIndex == 1 ? View.VISIBLE : View.GONE);
        }
        else if(travelRecord.getList().size()==0)
        {
            EmptyListLayout.setVisibility(pageIndex == 1 ? View.VISIBLE : View.GONE);
        }else {
            mListView.setResultSize(travelRecord.getList().size());
            if(pageIndex == 1)
            {
                // On page 1 the old rows are dropped. If 30 rows were listed and the refresh
                // returns 10, the list ends with those 10.
                records.clear();
                records.addAll(travelRecord.getList());

                if(adapter!= null)
                {
                    adapter.notifyDataSetChanged();
                }else {
                    // The cast holds because initRecords creates an ArrayList, and the adapter is
                    // handed this same list instead of a copy.
                    adapter = new TraverlAdapter(getActivity(),(ArrayList<TravelRecord.ListEntity>) records);
                    mListView.setAdapter(adapter);
                }
            }else {
                // A later page appends. The adapter already exists here because page 1 created it.
                records.addAll(travelRecord.getList());
                adapter.notifyDataSetChanged();
            }
        }
    }



    private void setListeners()
    {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),TravelDetailActivity.class);
                // The bill id is passed as a String, while isComment is passed with the type
                // getIsComment returns.
                intent.putExtra("billid",records.get(position).getBillId()+"");
                intent.putExtra("isComment",records.get(position).getIsComment());
                startActivity(intent);
            }
        });

        mListView.setOnLoadListener(new LoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad()
            {
                // only a full last page can have more records after it
                if(records.size()%10==0)
                {
                    // Example: 20 records gives 20 % 10 == 0, so pageIndex goes from 2 to 3 and
                    // another page is requested. With 15 records the load just completes with no
                    // request.
                    pageIndex = pageIndex + 1;
                    loadPage();
                }else {
                    mListView.loadComplete();
                }
            }
        });
    }

    final void loadPage()
    {
        // Only the first page shows the loading dialog; later pages load without it.
        if(pageIndex == 1)
        {
            showLoading();
        }
        Map<String,String> maps = new HashMap<>();
        maps.put("index",""+pageIndex);
        // The fixed size of 10 must match the % 10 test in onLoad, which treats a full page as a
        // sign that more may follow.
        maps.put("size","10");
        if(isTravelDone)
        {
            // The completion flag is sent as "1" for completed trips and "0" otherwise.
            maps.put("isComplete","1");
        }else {
            maps.put("isComplete","0");
        }
        // The tag 1011 passed here is the case onResult switches on.
        Global.getHttpTools().post("https://www.driverapp.example/interest/app/businessOrderList.do",maps,this,1011);
    }

    private void initRecords()
    {
        records = new ArrayList<>();
    }

    @Override
    protected void loadData()
    {
        // The first page is requested at most once, and only after the view exists (viewReady) and
        // the tab is visible.
        if(this.userVisible && this.viewReady && !this.requested)
        {
            loadPage();
            requested = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Defaults to false when the argument is absent.
        isTravelDone = getArguments().getBoolean("is_travel_done",false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_travel_record);
        ButterKnife.bind(this,view);
        initRecords();
        setListeners();
        // Completed-trip lists load straight away. Setting requested stops loadData from sending
        // page 1 a second time.
        if(isTravelDone)
        {
            loadPage();
            this.requested = true;
        }

        // viewReady is set after binding and initRecords, so loadData cannot request a page before
        // records exists.
        this.viewReady = true;
        return view;
    }

    @Override
    public void onResult(String res, int tag)
    {
        super.onResult(res, tag);
        switch (tag)
        {
            case 1011:
                TravelRecord triplist = GsonTools.fromJson(res,TravelRecord.class);
                // Only a body that parses reaches showRecords; a null parse changes nothing on
                // screen.
                if(triplist!=null)
                {
                    showRecords(triplist);
                }
                break;
        }
    }
}
