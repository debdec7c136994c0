/*
 * Shows one nearby order as a popup and lets the driver close it or try to grab it. newInstance
 * puts the order in the arguments, onCreate reads it back, and fillOrderInfo writes it into the
 * views once they are bound. The hosting activity must implement OnShowOrderCallback, and it
 * receives both the close request and the grab outcome. The outcome arrives in onResult under tag
 * 1010 as an OrderDetail, or as null on a failed state. While the view exists, touches on the
 * activity's root layout are swallowed.
 */
package com.selletec.driver.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.NearOrder;
import com.selletec.driver.enity.OrderDetail;
import com.selletec.driver.ui.activity.MainActivity;
import com.selletec.driver.ui.activity.order.OrderUtils;
import com.hy.matt.base.BaseFragment;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ToastUtil;

import java.lang.ref.WeakReference;

public class FragmentShowOrder extends BaseFragment {

    @Bind(R.id.txt_target_address)
    TextView txtTargetAddress;
    @Bind(R.id.txt_target_address_one)
    TextView txtTargetAddressOne;
    @Bind(R.id.txt_address_go_detail)
    TextView txtAddressGoDetail;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_address_go)
    TextView txtAddressGo;
    /**
     * Read from the arguments in onCreate, so the value also returns when the system re-creates
     * the fragment from its saved arguments.
     */
    private NearOrder order;
    /**
     * The hosting activity, checked and stored in onCreate, so it is set before any click can
     * reach imgCloseOrder or imgRobOrder.
     */
    private OnShowOrderCallback callback;

    public static FragmentShowOrder newInstance(NearOrder order)
    {
        FragmentShowOrder fragment = new FragmentShowOrder();
        Bundle bundle = new Bundle();
        // The key "order" must match the one onCreate reads back.
        bundle.putSerializable("order",order);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        order = (NearOrder) getArguments().getSerializable("order");
        // Checking here makes a wrong host fail at creation instead of at the first click or
        // result.
        if(!(getActivity() instanceof OnShowOrderCallback))
        {
            throw new ClassCastException("Hosting Activity must implement OnShowOrderCallback");
        }
        callback = (OnShowOrderCallback) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_popup_order_info);
        // Binding has to come before fillOrderInfo, which writes straight into the bound
        // TextViews.
        ButterKnife.bind(this,view);

        blockTouchEvents();
        fillOrderInfo();

        return view;
    }

    /**
     * Every touch on the activity's root layout is consumed, so nothing under the popup reacts
     * while it is shown; onDestroyView lets them through again.
     */
    private void blockTouchEvents()
    {
        //拦截点击事件
        getActivity().findViewById(R.id.root_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void fillOrderInfo()
    {
        // The from-place is shown after a fixed prefix. The from-comment replaces the layout's
        // text only when it is non-null and non-empty.
        txtAddressGo.setText("起 ："+order.getOrder().getFromPlace());
        if(order.getOrder().getFromComment()!=null && !"".equals(order.getOrder().getFromComment()))
        {
            txtAddressGoDetail.setText(order.getOrder().getFromComment());
        }
        // The total is concatenated with a unit suffix, so a total of 25.5 appears as 25.5
        // followed by that suffix.
        txtPrice.setText(order.getOrder().getTotal() + "元");
        txtTargetAddress.setText(order.getOrder().getToPlace());
        // The second destination line is made visible only when the to-comment has text; otherwise
        // it keeps the visibility set in the layout.
        if(!CharacterUtil.isEmpty(order.getOrder().getToComment())){
            txtTargetAddressOne.setText(order.getOrder().getToComment());
            txtTargetAddressOne.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.img_close_order)
    public void imgCloseOrder(View v)
    {
        callback.closeOrder();
    }

    @OnClick(R.id.img_rob_order)
    public void imgRobOrder(View v)
    {
        showLoading();
        // The numeric order id is turned into a String by concatenating it with an empty string.
        OrderUtils.grabOrder(this,order.getOrder().getOrderId()+"");
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Removing the listener set in blockTouchEvents lets the activity's views under the popup
        // take touches again once it is gone.
        getActivity().findViewById(R.id.root_layout).setOnTouchListener(null);
    }

    @Override
    public void onResult(String res, int tag)
    {
        super.onResult(res, tag);
        switch (tag)
        {
            case 1010:
                // A body that parses to null skips the whole branch, so the callback is not called
                // for it.
                OrderDetail orderDetail = GsonTools.fromJson(res,OrderDetail.class);
                if(orderDetail!=null)
                {
                    // State 1 means the grab succeeded: the host gets the detail, and the activity
                    // is kept in Global only through a weak reference, so Global does not keep it
                    // alive.
                    if(orderDetail.getState()==1)
                    {
                        callback.showOrderDetail(orderDetail);
                        // The cast throws ClassCastException when the host is not a MainActivity.
                        Global.mainActivityRef = new WeakReference<MainActivity>((MainActivity)getActivity());
                    }else {
                        // On any other state the host gets null. The toast shows the server's info
                        // text, or a fixed fallback message when that text is empty.
                        callback.showOrderDetail(null);
                        if(!CharacterUtil.isEmpty(orderDetail.getInfo()))
                        {
                            ToastUtil.showToast(orderDetail.getInfo());
                        }else {
                            ToastUtil.showToast("系统错误，请稍后重试");
                        }
                    }
                }
                break;
        }
    }

    /**
     * The host's side of the popup: closeOrder for dismissal, and showOrderDetail with the grabbed
     * order or null.
     */
    public static interface OnShowOrderCallback
    {
        void closeOrder();
        void showOrderDetail(OrderDetail order);
    }
}
