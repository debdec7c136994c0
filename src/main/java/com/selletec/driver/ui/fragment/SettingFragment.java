package com.selletec.driver.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selletec.driver.R;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.SettingList;
import com.selletec.driver.ui.activity.login.LoginUtil;
import com.selletec.driver.ui.activity.web.WebUIActivity;
import com.hy.matt.base.BaseFragment;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.CommonUtils;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ToastUtil;
import com.zalvavik.update.UpdateChecker;

public class SettingFragment extends BaseFragment {

    public static final String TAG = SettingFragment.class.getSimpleName();

    public static SettingFragment newInstance(int pageNumber) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putInt("key", pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.txt_version)
    TextView txt_version;

    @Bind(R.id.cb_open_sound)
    CheckBox cb_open_sound;

    @Bind(R.id.rl_login_out)
    RelativeLayout rl_login_out;

    private String aboutUsUrl = "";
    private String userRuleUrl = "";
    private String customServiceUrl = "";

    private void initViews() {
        // 获取当前版本号
        String version = CommonUtils.getVersionName(getActivity());

        // 设置版本号
        txt_version.setText(version);

        cb_open_sound.setChecked(Global.userEntity.isOpenSound());

        cb_open_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Global.userEntity.setOpenSound(isChecked);
                Global.getEditor().putBoolean("open_sound", isChecked).commit();
            }
        });

        requestCorpInfo();

        // 注销功能初始化
        rl_login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
    }

    /**
     * 退出登录
     */
    final void logout() {
        if (!LoginUtil.isLoggedIn()) {
            ToastUtil.showToastResId(R.string.dialog_logout_tip_offline);
            return;
        }
        // 统一管理退出
        new AlertDialog.Builder(getActivity()).setMessage(R.string.dialog_logout_tip).setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginUtil.logout(getActivity());
                // 结束当前Activity页面
                getActivity().finish();
            }
        }).setNegativeButton(R.string.dialog_cancel, null).show();
        // 重置全局标记变量，下次登录更新信息
        Global.refreshAvatar = true;
        Global.refreshNickname = true;
    }

    private void requestCorpInfo() {
        Global.getHttpTools().get("http://www.server.example/interest/app/corpInfoList.do", null, this, 1035);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.rl_about_us)
    public void aboutUs(View v) {
        Intent intent = new Intent(getActivity(), WebUIActivity.class);
        intent.putExtra("web_title", getActivity().getString(R.string.activity_title_about_us));
        if (!CharacterUtil.isEmpty(aboutUsUrl))
            intent.putExtra("web_url", aboutUsUrl);
        else
            intent.putExtra("web_url", Global.getSharedPreferences().getString("about_us", ""));
        startActivity(intent);
    }

    @OnClick(R.id.rl_custom_service)
    public void customService(View v) {
        Intent intent = new Intent(getActivity(), WebUIActivity.class);
        intent.putExtra("web_title", getActivity().getString(R.string.activity_title_custom_service));

        if (!CharacterUtil.isEmpty(customServiceUrl))
            intent.putExtra("web_url", customServiceUrl);
        else
            intent.putExtra("web_url", Global.getSharedPreferences().getString("custom_service", ""));

        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.activity_setting);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onResult(String json, int type) {
        super.onResult(json, type);

        switch (type) {

            case 1035:
                SettingList settingList = GsonTools.fromJson(json, SettingList.class);
                if (settingList.getState() == 1) {
                    aboutUsUrl = settingList.getList().get(0).getUrl();
                    userRuleUrl = settingList.getList().get(1).getUrl();
                    customServiceUrl = settingList.getList().get(2).getUrl();
                }
                break;
        }
    }

    @OnClick(R.id.rl_version)
    public void updateVersion(View v) {

        UpdateChecker.checkForUpdates(getActivity(), "https://www.server.example/interest/version", true);
    }

    @OnClick(R.id.rl_user_rule)
    public void userRule(View v) {
        Intent intent = new Intent(getActivity(), WebUIActivity.class);
        intent.putExtra("web_title", getActivity().getString(R.string.activity_title_user_rule));
        if (!CharacterUtil.isEmpty(userRuleUrl))
            intent.putExtra("web_url", userRuleUrl);
        else
            intent.putExtra("web_url", Global.getSharedPreferences().getString("user_rult", ""));
        startActivity(intent);
    }
}
