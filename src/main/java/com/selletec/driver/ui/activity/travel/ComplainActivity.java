/*
 * Lets the driver complain about a user, either by picking one complaint type from a list sent by
 * the server or by typing free text. onCreate reads the target user id from the intent, requests
 * the type list with id 1018 and attaches the tap handler. onResult fills the list from that reply
 * and also handles the submit reply, id 1019. isOtherSelected decides which of the two panels is
 * showing and which content onSubmitClick sends, and back first returns from the text panel to the
 * list before closing the page.
 */
package com.selletec.driver.ui.activity.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.adapter.ComplainListAdapter;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.ComplainList;
import com.selletec.driver.enity.Usually;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.selletec.driver.ui.view.listview.CustomListView;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：投诉页面
 */
public class ComplainActivity extends BaseTitleActivity {
    public static final String TAG = ComplainActivity.class.getSimpleName();

    @Bind(R.id.list_view) CustomListView mListView;
    @Bind(R.id.ll_type) LinearLayout llType;
    @Bind(R.id.et_complain) EditText etComplain;

    ComplainListAdapter adapter;

    List<ComplainList.ListEntity> typeList;

    /**
     * Stays empty until onCreate reads it; onSubmitClick refuses to send while it is empty.
     */
    private String userId = "";
    /**初始化页面信息*/
    private void initScreenInfo(){
        showLoading();
        Map<String, String> data = new HashMap();
        data.put("type", "1");
        Global.getHttpTools().post("http://www.rideapp.example/interest/app/accusationType.do", data, this, 1018);
    }

    private void setListeners(){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps exactly one entry checked: the tapped one is set and every other is
                // cleared, so tapping position 2 of 4 leaves only index 2 true.
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == position) {
                        typeList.get(position).setIsCheck(true);
                    } else {
                        typeList.get(i).setIsCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * While the free-text panel is open, back swaps the panels back and clears the flag instead of
     * finishing the activity.
     */
    @Override
    public void onBackClick(View view){
        // 自定义输入时返回到类型列表
        if(isOtherSelected){
            etComplain.setVisibility(View.GONE);
            llType.setVisibility(View.VISIBLE);
            isOtherSelected = !isOtherSelected;
        }else{
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_complain);
        titleView.setText(R.string.complain);

        userId = getIntent().getExtras().getString("user_id");

        initScreenInfo();

        setListeners();
    }

    @Override
    public void onResult(String result, int requestId){
        super.onResult(result, requestId);
        switch (requestId){
            case 1018://获取投诉列表
                ComplainList list = GsonTools.fromJson(result, ComplainList.class);
                if(list.getState() == 1){
                    // typeList is the same list given to the adapter, so the check flags set by
                    // the tap handler are what the adapter draws and what onSubmitClick reads.
                    typeList = list.getList();
                    adapter = new ComplainListAdapter(this, (ArrayList<ComplainList.ListEntity>)typeList);
                    mListView.setAdapter(adapter);
                }else{
                    ToastUtil.showToast(list.getInfo());
                }
                break;
            case 1019://提交投诉
                Usually usually = GsonTools.fromJson(result, Usually.class);
                if(usually.getState() == 1){
                    ToastUtil.showToastResId(R.string.submit_success);
                    finish();
                }else{
                    // A non-empty server message shorter than 20 characters is shown as is; the
                    // inner break leaves the switch early so the generic failure toast is skipped.
                    // Longer or empty messages fall through to the generic text.
                    if(!CharacterUtil.isEmpty(usually.getInfo()) && usually.getInfo().length() < 20){
                        ToastUtil.showToast(usually.getInfo());
                        break;
                    }
                    ToastUtil.showToastResId(R.string.tip_submit_failure);
                }
                break;
        }
    }

    /**
     * True while the free-text panel is showing; set by onOtherClick and cleared by onBackClick.
     */
    private boolean isOtherSelected = false;

    /**
     * Switches to the free-text panel by hiding the type list and showing the text field.
     */
    public void onOtherClick(View view){
        isOtherSelected = true;
        llType.setVisibility(View.GONE);
        etComplain.setVisibility(View.VISIBLE);
    }

    public void onSubmitClick(View view){
        // Without a user id there is no one to complain about, so nothing is sent.
        if(CharacterUtil.isEmpty(userId)){
            ToastUtil.showToastResId(R.string.please_wait_user);
            return;
        }

        Map<String, String> data = new HashMap<>();
        data.put("toUserId", userId);
        data.put("type", "1");
        if(!isOtherSelected){
            String content = "";
            // Takes the first checked type. The null check lets submit run before the list has
            // loaded, in which case content stays empty and the choose-type prompt is shown.
            for(int i = 0;typeList != null && i < typeList.size();i++){
                if(typeList.get(i).isCheck()){
                    content = typeList.get(i).getTypeName();
                    break;
                }
            }

            if(CharacterUtil.isEmpty(content)){
                ToastUtil.showToastResId(R.string.tip_choose_complain_type);
                return;
            }
            data.put("content", content);
            showLoading();
            Global.getHttpTools().post("http://www.rideapp.example/interest/app/accusation.do", data, this, 1019);
        }else{
            // Free-text mode sends the field's text unchanged and only rejects it when it is
            // empty.
            if(CharacterUtil.isEmpty(etComplain.getText().toString())){
                ToastUtil.showToastResId(R.string.tip_input_content);
                return;
            }
            data.put("content", etComplain.getText().toString());
            showLoading();
            // Both branches post with the same request id 1019, which onResult handles.
            Global.getHttpTools().post("http://www.rideapp.example/interest/app/accusation.do", data, this, 1019);
        }
    }
}
