/*
 * Driver home screen showing this week's order count and revenue above a list of notices. Weekly
 * totals are fetched under tag 1034 and notices under tag 1031. A successful totals response
 * stores the figures in Global, updates the summary and then reloads the notices, so a
 * pull-to-refresh updates both. The first totals load runs three seconds after the view is built,
 * on a Timer that onDestroyView cancels. Between onStart and onStop the fragment listens to the
 * application's location service: it keeps the latest usable fix in Global and on stop saves its
 * coordinates to preferences.
 */
package com.selletec.driver.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.selletec.driver.R;
import com.selletec.driver.adapter.MsgListAdapter;
import com.selletec.driver.app.MyApplication;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.MsgEntity;
import com.selletec.driver.enity.WeekOrder;
import com.selletec.driver.utils.PushUtil;
import com.hy.matt.base.BaseFragment;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.DisplayUtil;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.LogUtils;
import com.hy.matt.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.ptr_frame_home)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.txt_week_order)
    TextView txtWeekOrder;
    @Bind(R.id.txt_week_money)
    TextView txtWeekMoney;
    @Bind(R.id.list_view)
    ListView mListView;
    private List<MsgEntity.ListEntity> messages;
    private MsgListAdapter adapter;
    private LocationService locationService;
    /**
     * Created in startDelayedLoad and cancelled in onDestroyView.
     */
    private Timer timer;
    /**
     * Sent as the notice page index.
     */
    int page = 1;
    /**
     * Becomes true only when setTags reports success, so the city tag is retried on each later fix
     * until it succeeds once for this instance.
     */
    boolean cityTagSet = false;

    public static HomeFragment newInstance(int pos)
    {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key",pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location)
        {
            // Fixes reporting TypeServerError are ignored; every other non-null fix replaces
            // Global.lastLocation.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                Global.lastLocation = location;
                if(!cityTagSet)
                {
                    cityTagSet = PushUtil.setTags(getActivity(),new String[]{location.getCity()});
                }
            }
        }
    };

    private void startDelayedLoad(final View view)
    {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own background thread, not the main thread.
                loadTotal();
            }
        };
        timer = new Timer();
        // The delay is 3000 ms after onCreateView.
        timer.schedule(task, 3000);
        // The refresh header is set up at once; only the totals load waits for the timer.
        initRefreshHeader(view);
    }

    private void initRefreshHeader(final View content)
    {
        final MaterialHeader header = new MaterialHeader(getActivity());
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(layoutParams);
        // The padding is 15 dp on top and 10 dp at the bottom, converted to pixels for this
        // screen.
        header.setPadding(0, DisplayUtil.dip2px(getActivity(), 15), 0, DisplayUtil.dip2px(getActivity(), 10));
        header.setPtrFrameLayout(mPtrFrameLayout);

        // The refresh indicator stays at least 1000 ms even if the response is quicker, and closes
        // in 100 ms.
        mPtrFrameLayout.setLoadingMinTime(1000);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setDurationToClose(100);
        mPtrFrameLayout.setPinContent(true);
        mPtrFrameLayout.setEnabledNextPtrAtOnce(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadTotal();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // The pull is tested against mListView, so a refresh can start only when the list
                // is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mListView, view1);
            }
        });
    }

    final void loadTotal()
    {
        // No query parameters are sent; the tag 1034 selects the totals branch in onResult.
        Global.getHttpTools().get("https://www.driverapp.example/interest/app/businessTotal.do",null,this,1034);
    }

    private void loadNotices()
    {
        Map<String,String> maps = new HashMap<>();
        maps.put("type","1");
        maps.put("index",""+page);
        // A fixed page size of 10.
        maps.put("size","10");

        Global.getHttpTools().post("https://www.driverapp.example/interest/app/noticeList.do",maps,this,1031);
    }

    private void saveLastLocation()
    {
        BDLocation location = Global.lastLocation;
        if(location!=null)
        {
            // Each coordinate is stored as a String, for example a latitude of 31.2 becomes
            // "31.2", and commit writes each key synchronously.
            Global.getEditor().putString("last_lat",String.valueOf(location.getLatitude())).commit();
            Global.getEditor().putString("last_lon",String.valueOf(location.getLongitude())).commit();
        }
    }

    @Override
    protected void loadData()
    {
        LogUtils.logInfo("HomeFragment","lazyLoad()");
        // Unlike FragmentTravelRecord there is no requested flag, so every call made while the tab
        // is visible and the view is ready reloads the totals.
        if(this.userVisible && this.viewReady)
        {
            loadTotal();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_home);
        ButterKnife.bind(this,view);
        // Notices load at once and totals load after the delay. viewReady allows later loadData
        // calls to reload totals.
        startDelayedLoad(view);
        // Set after startDelayedLoad, which needs the bound mPtrFrameLayout, so a loadData
        // triggered later finds the views in place.
        this.viewReady = true;
        loadNotices();
        return view;
    }

    @Override
    public void onResult(String res, int tag)
    {
        super.onResult(res, tag);
        switch (tag)
        {
            case 1031:
                MsgEntity msgEntity = GsonTools.fromJson(res,MsgEntity.class);
                // On state 1 a new adapter is built over the returned list, replacing whatever
                // list was shown before.
                if(msgEntity.getState()==1)
                {
                    messages = msgEntity.getList();
                    adapter = new MsgListAdapter(getActivity(),(ArrayList<MsgEntity.ListEntity>)messages);
                    mListView.setAdapter(adapter);
                }else {
                    ToastUtil.showToast(msgEntity.getInfo());
                }
                break;
            case 1034:
                // The refresh is completed before the body is parsed, so the indicator stops
                // whether or not the state is 1.
                mPtrFrameLayout.refreshComplete();
                WeekOrder weekOrder = GsonTools.fromJson(res,WeekOrder.class);
                if(weekOrder.getState() == 1)
                {
                    // The count and revenue are kept in Global as Strings, so other screens can
                    // read the figures of the last successful load.
                    Global.weekOrderCount = String.valueOf(weekOrder.getTotal().getNumber());
                    Global.weekRevenue = String.valueOf(weekOrder.getTotal().getTotal());
                    txtWeekOrder.setText("今周总接单："+ Global.weekOrderCount);
                    txtWeekMoney.setText("流水："+ Global.weekRevenue +"元");

                    // Reloading notices after the totals lets a pull-to-refresh update both parts
                    // of the screen.
                    loadNotices();
                }
                else {
                    // A failed state shows a toast only when the server sent non-empty info text.
                    if(weekOrder.getInfo() != null&&!CharacterUtil.isEmpty(weekOrder.getInfo()))
                    {
                        ToastUtil.showToast(weekOrder.getInfo());
                    }
                }
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroyView()
    {
        // Ends the Timer's thread, with the totals load if it has not run yet.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The listener registered here is removed in onStop, so location updates reach this
        // fragment only while it is started.
        locationService = ((MyApplication)getActivity().getApplication()).locationService;
        locationService.registerListener(locationListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    @Override
    public void onStop()
    {
        // The listener is removed before the service stops.
        locationService.unregisterListener(locationListener);
        locationService.stop();
        // This saves whatever fix Global.lastLocation holds, which may have been set before this
        // fragment started; without one, nothing is written.
        saveLastLocation();
        super.onStop();
    }
}
