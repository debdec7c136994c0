/*
 * Shows trip records on two pages, each a FragmentTravelRecord, with a tab header above them that
 * follows the pager. Page 0 is created with true and page 1 with false; index 0 belongs to
 * txtTravelDone and its underline, and index 1 to txtTravelUnfinished. Tapping a tab label moves
 * the pager, and the pager's page-selected callback recolours the tabs, so both paths end in
 * selectTab.
 */
package com.selletec.driver.ui.activity.travel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.adapter.ViewPagerAdapter;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.selletec.driver.ui.fragment.FragmentTravelRecord;
import com.selletec.driver.ui.view.viewpager.DismissScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：行程记录
 */
public class TravelRecordActivity extends BaseTitleActivity {

    @Bind(R.id.vp) DismissScrollViewPager mViewPager;
    @Bind(R.id.txt_travel_done) TextView txtTravelDone;
    @Bind(R.id.txt_travel_unfinished) TextView txtTravelUnfinished;
    @Bind(R.id.line_left) View line_travel_done;
    @Bind(R.id.line_right) View line_travel_unfinished;

    private List<Fragment> fragments;

    private ViewPagerAdapter pagerAdapter;

    private void initScreenInfo(){
        fragments = new ArrayList<>();
        fragments.add(FragmentTravelRecord.newInstance(true));
        fragments.add(FragmentTravelRecord.newInstance(false));
        pagerAdapter = new ViewPagerAdapter(this, getSupportFragmentManager(), fragments);
        // A limit equal to the page count keeps both fragments retained while the other page is
        // shown.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        // This runs before the listener is added, so selectTab is not called for the first page
        // and the starting tab colours are not set here.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void resetTabs(){
        txtTravelDone.setTextColor(getResources().getColor(R.color.gray_state));
        txtTravelUnfinished.setTextColor(getResources().getColor(R.color.gray_state));
        line_travel_done.setVisibility(View.INVISIBLE);
        line_travel_unfinished.setVisibility(View.INVISIBLE);
    }

    /**
     * Resets both tabs to gray with hidden underlines, then highlights one; any index other than 0
     * highlights the second tab.
     */
    public void selectTab(int index){
        resetTabs();
        if(index == 0){
            txtTravelDone.setTextColor(getResources().getColor(R.color.colorPrimary));
            line_travel_done.setVisibility(View.VISIBLE);
        }else{
            txtTravelUnfinished.setTextColor(getResources().getColor(R.color.colorPrimary));
            line_travel_unfinished.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_travel_record);
        titleView.setText(R.string.travel_record);
        initScreenInfo();
    }

    public void onTravelDoneClick(View view){
        mViewPager.setCurrentItem(0);
    }

    public void onTravelUnFinishedClick(View view){
        mViewPager.setCurrentItem(1);
    }

}
