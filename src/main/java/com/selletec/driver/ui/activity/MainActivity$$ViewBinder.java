/*
 * Wires the views of a MainActivity to its annotated fields and later clears them. bind looks up
 * each view by resource id in the given source through the finder and assigns it, casting where
 * the field type is narrower than View. unbind sets the same twelve fields back to null so the
 * activity stops holding its views. bind must run before any of these fields is read.
 */
package com.selletec.driver.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.selletec.driver.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView treats every view as mandatory, and the quoted field description names
        // the field in the failure if the id is not in the layout.
        view = finder.findRequiredView(source, 2131624063, "field 'll_main_container'");
        target.ll_main_container = finder.castView(view, 2131624063, "field 'll_main_container'");
        view = finder.findRequiredView(source, 2131624074, "field 'fragment_layout'");
        target.fragment_layout = finder.castView(view, 2131624074, "field 'fragment_layout'");
        view = finder.findRequiredView(source, 2131624064, "field 'txtLeft'");
        target.txtLeft = finder.castView(view, 2131624064, "field 'txtLeft'");
        view = finder.findRequiredView(source, 2131624066, "field 'txtHome'");
        target.txtHome = finder.castView(view, 2131624066, "field 'txtHome'");
        view = finder.findRequiredView(source, 2131624068, "field 'txtRight'");
        target.txtRight = finder.castView(view, 2131624068, "field 'txtRight'");
        view = finder.findRequiredView(source, 2131624067, "field 'line_home'");
        // The three underline views are plain View fields, so they are assigned without a cast.
        target.line_home = view;
        view = finder.findRequiredView(source, 2131624065, "field 'line_mine'");
        target.line_mine = view;
        view = finder.findRequiredView(source, 2131624069, "field 'line_setting'");
        target.line_setting = view;
        view = finder.findRequiredView(source, 2131624073, "field 'imgOrderStatus'");
        target.imgOrderStatus = finder.castView(view, 2131624073, "field 'imgOrderStatus'");
        view = finder.findRequiredView(source, 2131624070, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, 2131624070, "field 'mViewPager'");
        view = finder.findRequiredView(source, 2131624071, "field 'rl_img_listen'");
        target.rl_img_listen = finder.castView(view, 2131624071, "field 'rl_img_listen'");
        view = finder.findRequiredView(source, 2131624072, "field 'img_listening_ring'");
        target.img_listening_ring = finder.castView(view, 2131624072, "field 'img_listening_ring'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, so after unbinding the activity holds no
        // references to the bound views.
        target.ll_main_container = null;
        target.fragment_layout = null;
        target.txtLeft = null;
        target.txtHome = null;
        target.txtRight = null;
        target.line_home = null;
        target.line_mine = null;
        target.line_setting = null;
        target.imgOrderStatus = null;
        target.mViewPager = null;
        target.rl_img_listen = null;
        target.img_listening_ring = null;
    }
}
