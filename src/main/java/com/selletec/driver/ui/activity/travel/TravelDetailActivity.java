/*
 * Shows one trip's details: the passenger's avatar, name and phone, the price, whether money was
 * received, whether the user left a review, and that review's tag labels. The order either comes
 * whole from the intent extra "order" or, when that is absent, is fetched by bill id with request
 * id 1033 and handled in onResult, which picks a layout from the order's state. The stored order
 * and phone fields are shared by the display helpers, the call button and the title bar's
 * complaint button, which opens ComplainActivity for the order's user.
 */
package com.selletec.driver.ui.activity.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.OrderDetail;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.selletec.driver.ui.view.tag.FlowLayout;
import com.selletec.driver.ui.view.tag.TagAdapter;
import com.selletec.driver.ui.view.tag.TagFlowLayout;
import com.selletec.driver.utils.BitmapUtil;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ToastUtil;
import com.hy.matt.view.imageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：行程详情
 */
public class TravelDetailActivity extends BaseTitleActivity {
    @Bind(R.id.img_header) RoundedImageView imgHeader;
    @Bind(R.id.txt_nick_name) TextView txtNickName;
    @Bind(R.id.txt_phone_number) TextView txtPhoneNumber;
    @Bind(R.id.txt_price) TextView txtPrice;
    @Bind(R.id.txt_assess) TextView txtAssess;//用户评价
    @Bind(R.id.txt_order_status) TextView txtOrderStatus;
    @Bind(R.id.txt_is_get_money) TextView txtIsGetMoney;
    @Bind(R.id.tag_layout) TagFlowLayout mFlowLayout;

    OrderDetail order;
    /**
     * 0 shows the not-commented text and 1 the commented text; it is read from the passed order,
     * or from the isComment extra when the order must be fetched.
     */
    private int isComment = 0;//是否有评价信息 对应字段为isComment

    private void initScreenInfo(){
        titleView.setText(R.string.travel_detail);
        // The right title text serves as the complaint entry and is handled in onTextRightClick.
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText(R.string.complain);
    }

    private void loadOrder(){
        Bundle bundle = getIntent().getExtras();
        // A passed-in order is shown at once and always labelled as paid; otherwise the screen
        // stays empty until the 1033 reply arrives.
        if(bundle.getSerializable("order") != null) {
            order = (OrderDetail) bundle.getSerializable("order");
            isComment = order.getOrder().getIsComment();
            txtIsGetMoney.setText("成功收款");
            showOrder();
        }else{
            isComment = bundle.getInt("isComment");
            Map<String, String> data = new HashMap<>();
            data.put("billId", bundle.getString("billid"));
            Global.getHttpTools().post("http://www.rideapp.example/interest/app/businessSingleOrder.do", data, this, 1033);
            showLoading();
        }

        // Runs on both paths, so the review text is set even before a fetched order arrives; a
        // value other than 0 or 1 leaves the text as the layout has it.
        if(isComment == 0){
            txtAssess.setText(R.string.user_not_comment);
            txtAssess.setTextColor(0xFFEB4F38);
        }
        if(isComment == 1){
            txtAssess.setText(R.string.user_has_comment);
            txtAssess.setTextColor(0xFFEB4F38);
        }
    }

    private void showOrder(){
        showUserInfo();
        // getFactTotal is preferred when non-zero and getTotal is the fallback, so factTotal 0
        // with total 25 displays 25.
        if(order.getOrder().getFactTotal() != 0){
            txtPrice.setText(String.valueOf(order.getOrder().getFactTotal()));
        }else{
            txtPrice.setText(String.valueOf(order.getOrder().getTotal()));
        }
        // Tags are only drawn when isComment is 1, which is the only case where the comment's
        // label list is read.
        if(isComment == 1){
            showTags();
        }
    }

    /**
     * Used for orders with no price to show: only the user info and a status line stay visible.
     */
    private void showStatusOnly(){
        showUserInfo();
        txtOrderStatus.setVisibility(View.VISIBLE);
        txtPrice.setVisibility(View.GONE);
        txtIsGetMoney.setVisibility(View.GONE);
        txtAssess.setVisibility(View.GONE);
    }

    private void showUserInfo(){
        txtNickName.setText(CharacterUtil.toDisplayText(order.getOrder().getNickname()));
        // Kept in phone so callPhoneClick can dial it; phone stays empty until an order is shown,
        // and the call button does nothing until then.
        phone = order.getOrder().getMobile();
        txtPhoneNumber.setText(order.getOrder().getMobile());
        BitmapUtil.displayImage("http://www.rideapp.example/interest/" + order.getOrder().getFaceUrl(), imgHeader);
    }

    private void showTags(){
        // Each label becomes one TextView inflated from layout_tag against mFlowLayout without
        // attaching it, and is returned to the adapter.
        mFlowLayout.setAdapter(new TagAdapter<OrderDetail.CommentEntity.LableListEntity>(order.getComment().getLableList()) {
            @Override
            public View getView(FlowLayout parent, int position, OrderDetail.CommentEntity.LableListEntity lableListEntity) {
                TextView tv = (TextView) LayoutInflater.from(TravelDetailActivity.this).inflate(R.layout.layout_tag,
                        mFlowLayout, false);
                tv.setText(lableListEntity.getLabelName());
                return tv;
            }
        });
    }

    private String phone = "";

    public void callPhoneClick(View view){
        if(!CharacterUtil.isEmpty(phone)) {
            callPhone(phone);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_travel_detail);
        initScreenInfo();
        loadOrder();
    }

    @Override
    public void onResult(String result, int requestId){
        super.onResult(result, requestId);
        switch (requestId){
            case 1033://获取行程
                order = GsonTools.fromJson(result, OrderDetail.class);
                if(order.getState() == 1){

                    // States 2 to 4 show the price and payment text, states 1, 5 and 6 show only a
                    // status line, and any other state leaves the screen unchanged.
                    switch (order.getOrder().getState()){
                        case 1://未接单
                            showStatusOnly();
                            txtOrderStatus.setText("未接单");
                            break;
                        case 2://待付款
                            showOrder();
                            txtIsGetMoney.setText("待收款");
                            break;
                        case 3://已完成
                            showOrder();
                            txtIsGetMoney.setText("成功收款");
                            break;
                        case 4://已支付
                            // Setting the text before showOrder gives the same result, because
                            // showOrder never touches txtIsGetMoney.
                            txtIsGetMoney.setText("已收现金");
                            showOrder();
                            break;
                        case 5://乘客取消
                            showStatusOnly();
                            txtOrderStatus.setText("乘客取消");
                            break;
                        case 6://司机取消
                            showStatusOnly();
                            txtOrderStatus.setText("司机取消");
                            break;
                    }
                }else{
                    ToastUtil.showToast(order.getInfo());
                }
                break;
        }
    }

    @Override
    public void onTextRightClick(View view){
        super.onTextRightClick(view);
        // Before an order is loaded the button does nothing; the user id is turned into a string
        // because ComplainActivity reads it with getString.
        if(order != null && order.getOrder() != null) {
            Intent intent = new Intent(this, ComplainActivity.class);
            intent.putExtra("user_id", "" + order.getOrder().getUserId());
            startActivity(intent);
        }
    }

}
