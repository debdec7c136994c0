package com.selletec.driver.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.adapter.AddressChooseAdapter;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.CityList;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListActivity extends BaseTitleActivity {


    @Bind(R.id.listViewProv)
    ListView listViewProv;
    @Bind(R.id.listViewCity)
    ListView listViewCity;

    @Bind(R.id.lvProv)
    LinearLayout llProv;
    @Bind(R.id.lvCity)
    LinearLayout llCity;
    @Bind(R.id.txtProv)
    TextView txtProv;

    private AddressChooseAdapter provinceAdapter;
    private AddressChooseAdapter cityAdapter;
    /**
     * Set only by a successful 1015 reply. The province click handler indexes into it by position.
     */
    List<CityList.ListEntity> provinceList;
    /**
     * Starts empty so that the province click handler can check its size before any city reply has
     * arrived.
     */
    List<CityList.ListEntity> cityList;

    /**
     * These two fields hold the province chosen by the tap until a city tap copies them into the
     * result.
     */
    String provinceName;
    String regionId;

    private void initScreenInfo() {
        titleView.setText(R.string.bank_card_city_hint);

        cityList = new ArrayList<>();
        showLoading();
        Global.getHttpTools().get("https://www.driver-app.example/interest/app/provinceList.do", null, this, 1015);
    }

    private void setProvinceAdapter() {
        provinceAdapter = new AddressChooseAdapter(context, (ArrayList<CityList.ListEntity>) provinceList);
        listViewProv.setAdapter(provinceAdapter);
    }

    private void setCityAdapter() {
        cityAdapter = new AddressChooseAdapter(context, (ArrayList<CityList.ListEntity>) cityList);
        listViewCity.setAdapter(cityAdapter);
    }

    private void initListeners() {
        // The province panel shows first. Only one of the two panels is visible at a time: here,
        // after a province tap, and in onResetProvClick.
        llProv.setVisibility(View.VISIBLE);
        llCity.setVisibility(View.GONE);
        listViewProv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                llProv.setVisibility(View.GONE);
                llCity.setVisibility(View.VISIBLE);
                CityList.ListEntity entity = provinceList.get(position);
                provinceName = entity.getRegionName();
                regionId =  entity.getRegionId() + "";

                txtProv.setText(provinceName);
                // loadCities only sends the request. The clearing below runs before the reply, so
                // the previous province's cities disappear at once. cityList can only be non-empty
                // after a city reply, which also created cityAdapter, so cityAdapter is already
                // set here.
                loadCities();
                if(cityList.size() != 0){
                    cityList.clear();
                    cityAdapter.notifyDataSetChanged();
                }
            }
        });
        listViewCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("key_prov",provinceName);
                intent.putExtra("key_prov_id",regionId);
                intent.putExtra("key_city",cityList.get(position).getRegionName());
                intent.putExtra("key_city_id",cityList.get(position).getRegionId());
                // 3 is the result code that AddBankCardActivity checks for. No other result is
                // set, so a back press returns no data.
                setResult(3,intent);
                finish();
            }
        });
    }

    final void loadCities(){
        showLoading();
        Map<String, String> params = new HashMap<>();
        // regionId is the selected province's id as a string.
        params.put("regionId",regionId);
        Global.getHttpTools().post("https://www.driver-app.example/interest/app/cityList.do",params, this, 1016);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_city_select);
        initScreenInfo();
        initListeners();
    }

    /**
     * Goes back to the province panel without reloading. The old city list stays until another
     * province is tapped.
     */
    public void onResetProvClick(View view) {
        llProv.setVisibility(View.VISIBLE);
        llCity.setVisibility(View.GONE);
    }

    @Override
    public void onResult(String result, int requestCode) {
        super.onResult(result, requestCode);
        switch (requestCode) {
            case 1015:
                CityList provinceReply = GsonTools.fromJson(result, CityList.class);
                if (provinceReply.getState() == 1) {
                    provinceList = provinceReply.getList();
                    setProvinceAdapter();
                }else{
                    ToastUtil.showToast(provinceReply.getInfo());
                }
                break;
            case 1016:
                CityList cityReply = GsonTools.fromJson(result, CityList.class);
                if (cityReply.getState() == 1) {
                    // The list object is replaced, so a new adapter is built instead of notifying
                    // the old one. The click handlers reach the new list through the field.
                    cityList = cityReply.getList();
                    setCityAdapter();
                }else{
                    ToastUtil.showToast(cityReply.getInfo());
                }
                break;
        }
    }
}
