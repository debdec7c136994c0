/*
 * Runs the driver's main screen: a three-page pager of member centre, home and settings tabs, plus
 * an overlay container where order fragments appear. Startup auto-logs in, then queries the latest
 * unfinished order; an order in state 2 is opened directly, otherwise going on duty starts a timer
 * that polls for nearby orders from the last known location. A new order stops polling and shows
 * FragmentShowOrder; accepting swaps it for FragmentGetOrderSuccess, and closing or finishing
 * either restarts polling. isListening, orderIds and shared Global fields link these steps, and
 * listening moves to a background service while paused.
 */
package com.selletec.driver.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.ext.HttpCallback;
import com.selletec.driver.R;
import com.selletec.driver.adapter.ViewPagerAdapter;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.NearOrder;
import com.selletec.driver.enity.OrderDetail;
import com.selletec.driver.enity.Register;
import com.selletec.driver.enity.TravelRecord;
import com.selletec.driver.service.ServiceListenOrder;
import com.selletec.driver.ui.activity.login.LoginUtil;
import com.selletec.driver.ui.activity.order.OrderUtils;
import com.selletec.driver.ui.activity.wallet.MyWalletActivity;
import com.selletec.driver.ui.fragment.FragmentGetOrderSuccess;
import com.selletec.driver.ui.fragment.FragmentShowOrder;
import com.selletec.driver.ui.fragment.HomeFragment;
import com.selletec.driver.ui.fragment.MemberCenterFragment;
import com.selletec.driver.ui.fragment.SettingFragment;
import com.selletec.driver.ui.view.viewpager.DismissScrollViewPager;
import com.selletec.driver.utils.SoundUtil;
import com.hy.matt.base.BaseActivity;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.LogUtils;
import com.zalvavik.update.UpdateChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements HttpCallback, FragmentGetOrderSuccess.OnBeingOrderCallback, FragmentShowOrder.OnShowOrderCallback {

    public static final String logTag = MainActivity.class.getSimpleName();

    @Bind(R.id.ll_main_container)
    LinearLayout ll_main_container;


    @Bind(R.id.view_pager)
    DismissScrollViewPager mViewPager;
    /**
     * Pages in pager order: index 0 member centre, 1 home, 2 settings; onPageSelected and the tab
     * click handlers rely on this order.
     */
    private List<Fragment> fragments;
    private ViewPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    @Bind(R.id.fragment_layout)
    FrameLayout fragment_layout;

    @Bind(R.id.txtLeft)
    TextView txtLeft;
    @Bind(R.id.txt_home)
    TextView txtHome;
    @Bind(R.id.txtRight)
    TextView txtRight;
    @Bind(R.id.line_home)
    View line_home;
    @Bind(R.id.line_mine)
    View line_mine;
    @Bind(R.id.line_setting)
    View line_setting;
    @Bind(R.id.img_order_status)
    ImageView imgOrderStatus;

    @Bind(R.id.rl_img_listen)
    RelativeLayout rl_img_listen;

    @Bind(R.id.img_listening_ring)
    ImageView img_listening_ring;

    /**
     * Each overlay is null when not shown; the remove paths check for null before removing and
     * reset it to null afterwards.
     */
    private FragmentShowOrder showOrderFragment;
    private FragmentGetOrderSuccess orderSuccessFragment;

    /**
     * Ids of orders already shown to this driver, as strings; onNearOrder skips any order whose id
     * is in here, so the same order is not offered twice. Cleared when going off duty.
     */
    private List<String> orderIds;


    //上次点击返回按钮时间

    private long lastBackPressTime = 0;
    /**
     * Intent for ServiceListenOrder, which carries on listening while the activity is in the
     * background.
     */
    private Intent listenIntent;

    /**
     * Polling timer, non-null only while listening; stopListening cancels it and resets it to
     * null.
     */
    private Timer timer;
    /**
     * True while on duty; onPause leaves it true after handing off to the service, so onResume
     * knows to take polling back.
     */
    private boolean isListening = false;
    /**
     * 出车后，查询订单列表再开始监听
     */
    private boolean pendingCheckOut = false;
    /**
     * 当前订单号
     */
    private String currentOrderId = "";

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // All tabs are greyed first, then only the selected one is highlighted; the listen
                // button is hidden only on the settings page (position 2).
                resetTabColors();
                switch (position) {
                    case 0:

                        txtLeft.setTextColor(0xFFEB4F38);
                        line_mine.setVisibility(View.VISIBLE);
                        rl_img_listen.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        txtHome.setTextColor(0xFFEB4F38);
                        line_home.setVisibility(View.VISIBLE);
                        rl_img_listen.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        txtRight.setTextColor(0xFFEB4F38);
                        line_setting.setVisibility(View.VISIBLE);

                        rl_img_listen.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    final void resetTabColors() {
        txtLeft.setTextColor(0xFFA5AAB5);
        txtHome.setTextColor(0xFFA5AAB5);
        txtRight.setTextColor(0xFFA5AAB5);
        line_mine.setVisibility(View.INVISIBLE);
        line_home.setVisibility(View.INVISIBLE);
        line_setting.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
    }

    /**
     * Page indices match the order in which fragments were added in initData.
     */
    public void onSettingClick(View view) {
        mViewPager.setCurrentItem(2);
    }

    public void onMemberCenterClick(View view) {
        mViewPager.setCurrentItem(0);
    }

    public void onHomeClick(View view) {
        mViewPager.setCurrentItem(1);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Polling resumes in the foreground and the service started in onPause is stopped, so only
        // one of them listens at a time.
        if (isListening) {
            startListening();
            if (listenIntent != null) {
                stopService(listenIntent);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An order received while this screen was not visible is held in Global.nearOrder; it is
        // shown once, recorded in orderIds, cleared so the next start does not show it again, and
        // its notification with id 100 is cancelled.
        if (Global.nearOrder != null) {
            onNearOrder(Global.nearOrder);
            if (orderIds == null) {
                orderIds = new ArrayList<String>();
            }
            orderIds.add(String.valueOf(Global.nearOrder.getOrder().getOrderId()));
            Global.nearOrder = null;
            if (Global.notificationManager != null) {
                Global.notificationManager.cancel(100);

            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The listening ring stays hidden until startListening shows it.
        img_listening_ring.setVisibility(View.GONE);


    }

    /**
     * Order matters: the fragment manager and the list must exist before the adapter is built, and
     * orderIds before any order can arrive.
     */
    protected void initData() {
        UpdateChecker.checkForUpdates(this, "https://app.example/interest/version", false);
        autoLogin();
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<Fragment>();
        fragments.add(MemberCenterFragment.newInstance(0));
        fragments.add(HomeFragment.newInstance(0));
        fragments.add(SettingFragment.newInstance(0));

        pagerAdapter = new ViewPagerAdapter(this, fragmentManager, fragments);

        // A limit equal to the page count keeps all three pages alive, so switching tabs does not
        // recreate a fragment.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setDismissScroll(false);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(1);
        orderIds = new ArrayList<String>();
        createListenIntent();
    }

    private void createListenIntent() {
        listenIntent = new Intent(MainActivity.this, ServiceListenOrder.class);
        listenIntent.setAction("com.selletec.service.listenorder");
        listenIntent.setPackage("com.selletec.driver");
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", Global.userEntity.getMobile());
        params.put("password", Global.userEntity.getPassword());
        // The response comes back through onResult under request code 1004.
        Global.getHttpTools().post("https://app.example/interest/app/autoLogin.do", params, this, 1004);
    }

    private void requestSingleOrder(String billId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("billId", billId);
        // Handled as code 1033, which opens the accepted-order overlay.
        Global.getHttpTools().post("http://app.example/interest/app/businessSingleOrder.do", params, this, 1033);
    }

    /**
     * Asks for one record (page 1, size 1) of orders not complete; onResult code 1011 inspects
     * only that first entry.
     */
    private void queryOrderList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("index", "1");
        params.put("size", "1");
        params.put("isComplete", "0");
        Global.getHttpTools().post("http://app.example/interest/app/businessOrderList.do", params, this, 1011);
    }

    /**
     * 展示新订单
     *
     * @param nearOrder
     */
    public void onNearOrder(NearOrder nearOrder) {
        // Linear scan by id string; a match returns early and leaves the listening state and
        // overlays untouched.
        for (int i = 0; i < orderIds.size(); i++) {
            if (orderIds.get(i).equals(String.valueOf(nearOrder.getOrder().getOrderId()))) {
                return;
            }
        }
        // Polling stops while an offer is on screen, and the main content is made non-clickable
        // behind it.
        stopListening();
        isListening = false;
        ll_main_container.setClickable(false);
        // Remembered so closeOrder can add it to orderIds once the offer is dismissed.
        currentOrderId = String.valueOf(nearOrder.getOrder().getOrderId());
        showOrderFragment = FragmentShowOrder.newInstance(nearOrder);
        fragmentManager.beginTransaction().add(R.id.fragment_container, showOrderFragment).commit();
        //新订单提示音
        SoundUtil.playNewOrderSound();
    }

    @Override
    public void onResult(String result, int whatId) {
        // Each whatId matches the request code given to post: 1004 auto-login, 1011 order list,
        // 1033 single order; 1028 carries a nearby order.
        hideLoading();
        switch (whatId) {
            case 1004:
                Register register = GsonTools.fromJson(result, Register.class);
                // Only a successful login (state 1) saves the user and goes on to the order list
                // query.
                if (register != null && register.getState() == 1) {
                    LoginUtil.saveUser(register);
                    Global.autoLoggedIn = true;
                    queryOrderList();
                }
                break;
            case 1011:
                TravelRecord travelRecord = GsonTools.fromJson(result, TravelRecord.class);
                if (travelRecord != null && travelRecord.getState() == 1) {
                    // If the latest unfinished order has state 2, its detail is fetched and the
                    // case breaks before a pending check-out can start listening; for example a
                    // list with one entry of state 2 and billId 57 leads to
                    // requestSingleOrder("57").
                    if (travelRecord.getList() != null && !travelRecord.getList().isEmpty()
                            && travelRecord.getList().get(0).getState() == 2) {
                        currentOrderId = travelRecord.getList().get(0).getBillId() + "";
                        requestSingleOrder(currentOrderId);
                        break;
                    }
                    // Set by onOutWithCarClick; only then does a list without an active order
                    // start polling and play the on-duty sound, and the flag is cleared so a later
                    // query does not repeat it.
                    if (pendingCheckOut) {
                        startListening();
                        SoundUtil.playOnDutySound();
                        pendingCheckOut = false;
                    }
                }
                break;
            case 1028:
                NearOrder nearOrder = GsonTools.fromJson(result, NearOrder.class);
                // An order is offered only with state 1 and a non-empty destination.
                if (nearOrder.getState() == 1 && !CharacterUtil.isEmpty(nearOrder.getOrder().getToPlace())) {
                    onNearOrder(nearOrder);
                }
                break;
            case 1033:
                OrderDetail orderDetail = GsonTools.fromJson(result, OrderDetail.class);
                if (orderDetail != null && orderDetail.getState() == 1) {
                    showOrderSuccess(orderDetail);
                }
                break;
        }
    }


    /**
     * Replaces the offer with the accepted-order overlay; polling stays stopped until
     * dismissOrderSuccess restarts it.
     */
    private void showOrderSuccess(OrderDetail orderDetail) {
        stopListening();
        if (showOrderFragment != null) {
            fragmentManager.beginTransaction().remove(showOrderFragment).commit();
            showOrderFragment.onDestroyView();
            showOrderFragment = null;
        }
        ll_main_container.setClickable(false);
        orderSuccessFragment = FragmentGetOrderSuccess.newInstance(orderDetail);
        fragmentManager.beginTransaction().add(R.id.fragment_container, orderSuccessFragment).commit();
        //抢单成功
        SoundUtil.playGrabOrderSound();
    }


    @Override
    public void onLoading(long count, long current) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void showOrderDetail(OrderDetail orderDetail) {
        // A non-null detail means the grab succeeded; null falls back to closeOrder, which resumes
        // listening and marks the order as seen.
        LogUtils.logInfo(logTag, "onRobOrder 抢单回调");
        if (orderDetail != null) {
            showOrderSuccess(orderDetail);
        } else {
            //抢单失败，开始继续监听
            closeOrder();
        }
    }

    @Override
    public void onOrderComplete() {
        // Completion and reset both end the accepted order and resume polling; only completion
        // plays the end sound.
        dismissOrderSuccess();
        SoundUtil.playOrderEndSound();
    }

    @Override
    public void onOrderReset() {
        dismissOrderSuccess();
    }

    /**
     * 车费到账，结束本单
     *
     * @param openWallet
     */
    @Override
    public void onFarePaid(boolean openWallet) {
        // The wallet screen opens on top only when asked; the overlay is closed and polling
        // restarted either way.
        dismissOrderSuccess();
        if (openWallet) {
            //钱包界面
            startActivity(new Intent(this, MyWalletActivity.class));
        }
    }


    /**
     * Can be called when not listening: the timer check then skips both the offline-order load and
     * the cancel.
     */
    public void stopListening() {
        isListening = false;
        img_listening_ring.clearAnimation();
        img_listening_ring.setVisibility(View.GONE);
        imgOrderStatus.setBackgroundResource(R.drawable.order_status_background);

        if (timer != null) {
            // Offline orders are loaded only when a timer was running, that is when this call
            // actually ends a listening period.
            OrderUtils.loadOfflineOrders(this);
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Polling starts 3000 ms after the call and repeats every 4500 ms (1000 * 4 + 500); each tick
     * does nothing while no location is known.
     */
    public void startListening() {
        isListening = true;
        Animation ringAnim = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        img_listening_ring.startAnimation(ringAnim);
        img_listening_ring.setVisibility(View.VISIBLE);
        imgOrderStatus.setBackgroundResource(R.drawable.order_status_background_listening);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (Global.lastLocation != null) {
                    // Runs on the timer's own background thread, not on the UI thread.
                    OrderUtils.loadNearbyOrders(MainActivity.this, Global.lastLocation.getLatitude(), Global.lastLocation.getLongitude());
                }
            }
        }, 3000, 1000 * 4 + 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listenIntent != null) {
            stopService(listenIntent);
        }
    }

    /**
     * 关闭订单
     */
    @Override
    public void closeOrder() {
        // Runs when the offer is closed or grabbing failed: polling restarts, the offer is
        // removed, and currentOrderId joins orderIds, shared through Global.shownOrderIds, so it
        // is not offered again.
        startListening();
        ll_main_container.setClickable(true);
        if (showOrderFragment != null) {
            fragmentManager.beginTransaction().remove(showOrderFragment).commit();
            showOrderFragment.onDestroyView();
            showOrderFragment = null;
        }
        // The listener returns false, so touches on fragment_layout are not consumed.
        fragment_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        orderIds.add(currentOrderId);
        Global.shownOrderIds = orderIds;
    }

    /**
     * Ends the accepted-order overlay and always restarts polling, even when no overlay was
     * tracked.
     */
    public void dismissOrderSuccess() {
        ll_main_container.setClickable(true);
        if (orderSuccessFragment != null) {
            fragmentManager.beginTransaction().remove(orderSuccessFragment).commit();
            orderSuccessFragment.onDestroyView();
            orderSuccessFragment = null;
        }
        fragment_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        startListening();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first back press, or one more than 2000 ms after the last, only shows a toast and
            // records the time; a second press within 2000 ms finishes and kills the process,
            // ending everything running in it.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While on duty, polling moves to the background service with the last location attached;
        // isListening is set back to true because stopListening clears it, and onResume reads it.
        if (isListening) {
            stopListening();
            listenIntent.putExtra("LOCATION", Global.lastLocation);
            //开始service 后台监听
            if (listenIntent == null) {
                createListenIntent();
            }
            startService(listenIntent);

            isListening = true;
        }
    }

    /**
     * Toggles duty: going off duty stops polling and forgets shown orders; going on duty only sets
     * pendingCheckOut and queries the order list, and onResult then either opens an active order
     * or starts polling.
     */
    public void onOutWithCarClick(View view) {
        if (isListening) {
            SoundUtil.playOffDutySound();
            stopListening();
            LogUtils.logInfo(logTag, "收车");
            orderIds.clear();
            Global.shownOrderIds = orderIds;
        } else {
            pendingCheckOut = true;
            queryOrderList();
            LogUtils.logInfo(logTag, "出车");
        }
    }
}
