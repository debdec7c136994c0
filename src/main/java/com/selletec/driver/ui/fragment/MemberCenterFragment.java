package com.selletec.driver.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.NoticeCounter;
import com.selletec.driver.ui.activity.msg.MsgCenterActivity;
import com.selletec.driver.ui.activity.personal.MyInfoActivity;
import com.selletec.driver.ui.activity.share.ShareListActivity;
import com.selletec.driver.ui.activity.travel.TravelRecordActivity;
import com.selletec.driver.ui.activity.wallet.MyWalletActivity;
import com.selletec.driver.ui.view.ratingbar.RatingBarView;
import com.selletec.driver.utils.BitmapUtil;
import com.hy.matt.base.BaseFragment;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.view.imageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心
 *
 */
public class MemberCenterFragment extends BaseFragment {

    // 头像
    @Bind(R.id.img_header)
    RoundedImageView imgHeader;

    // 用户名
    @Bind(R.id.txt_nickname)
    TextView txtNickName;

    // 星级
    @Bind(R.id.ratingBarView)
    RatingBarView ratingBarView;

    // 评价分数
    @Bind(R.id.txt_assess_score)
    TextView txtAssessScore;

    // 订单数量
    @Bind(R.id.txt_ordernum)
    TextView txtOrderNum;

    @Bind(R.id.img_msg_red_mark)
    ImageView img_msg_red_mark;

    private boolean resultArrived = false;

    public static MemberCenterFragment newInstance(int pageNumber) {
        MemberCenterFragment fragment = new MemberCenterFragment();
        Bundle args = new Bundle();
        args.putInt("key", pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化星级
     */
    private void initRatingBar() {
        // 设置不可点击
        ratingBarView.setmClickable(false);
    }

    /**
     * 请求未读消息
     */
    private void requestNoticeCounter() {
        Global.getHttpTools().get("http://www.server.example/interest/app/noticeCounter.do", null, this, 1037);
    }

    /**
     * 重置未读消息
     */
    private void resetNoticeCounter() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        Global.getHttpTools().post("http://www.server.example/interest/app/resetCounter.do", params, this, 1038);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        updateProfile();
        updateStats();
    }

    /**
     * 更新统计（评分、订单等）
     */
    private void updateStats() {
        txtAssessScore.setText(Global.userEntity.getStar() + "");
        ratingBarView.setStar((int) Global.userEntity.getStar());
        txtOrderNum.setText(Global.weekOrderCount + "单");
    }

    /**
     * 更新个人信息（头像、昵称）
     */
    private void updateProfile() {
        if (Global.refreshAvatar) {
            String url = "http://www.server.example/interest/" + Global.userEntity.getFaceUrl();
            BitmapUtil.displayImage(url, imgHeader);
            Global.refreshAvatar = !Global.refreshAvatar;
        }
        if (Global.refreshNickname) {
            // 设置名称
            txtNickName.setText(Global.userEntity.getNickname());
            Global.refreshNickname = !Global.refreshNickname;
        }
    }

    @Override
    protected void loadData() {
        // 就绪 && 可见
        if (userVisible && viewReady && !resultArrived) {
            refreshData();
            requestNoticeCounter();
        }
        if (viewReady) {
            updateStats();
        }
    }

    @OnClick(R.id.rl_my_msg)
    public void clickMyMsg(View v) {

        Intent intent = new Intent(getActivity(), MsgCenterActivity.class);
        startActivity(intent);
        img_msg_red_mark.setVisibility(View.GONE);
        resetNoticeCounter();
    }

    @OnClick(R.id.rl_my_share)
    public void clickMyShare(View v) {

        Intent intent = new Intent(getActivity(), ShareListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_my_travel)
    public void clickMyTravel(View v) {

        Intent intent = new Intent(getActivity(), TravelRecordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_my_wallet)
    public void clickMyWallet(View v) {

        Intent intent = new Intent(getActivity(), MyWalletActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_info)
    public void myInfoClick(View v) {
        Intent intent = new Intent(getActivity(), MyInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.fragment_member_center);
        ButterKnife.bind(this, view);
        initRatingBar();

        viewReady = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResult(String json, int type) {
        super.onResult(json, type);

        resultArrived = true;

        switch (type) {

            case 1037:
                NoticeCounter noticeCounter = GsonTools.fromJson(json, NoticeCounter.class);
                if (null != noticeCounter && noticeCounter.getState() == 1) {
                    for (int i = 0; i < noticeCounter.getList().size(); i++) {
                        if (noticeCounter.getList().get(i).getType() == 1) {
                            if (noticeCounter.getList().get(i).getNumber() > 0)
                                img_msg_red_mark.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        updateProfile();
    }
}
