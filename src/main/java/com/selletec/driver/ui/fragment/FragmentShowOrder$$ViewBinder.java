/*
 * Connects a FragmentShowOrder to its inflated layout through ButterKnife's Finder. bind looks up
 * each required view by id and casts it into the target field of the same name. It also attaches
 * click listeners that forward to the target's imgCloseOrder and imgRobOrder. unbind sets the five
 * view fields back to null, so it has to run again only before a fresh bind.
 */
package com.selletec.driver.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class FragmentShowOrder$$ViewBinder<T extends com.selletec.driver.ui.fragment.FragmentShowOrder> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when source has no view with this id, so a
    // layout missing any of these views stops binding at that lookup.
    view = finder.findRequiredView(source, 2131624204, "field 'txtTargetAddress'");
    target.txtTargetAddress = finder.castView(view, 2131624204, "field 'txtTargetAddress'");
    view = finder.findRequiredView(source, 2131624205, "field 'txtTargetAddressOne'");
    target.txtTargetAddressOne = finder.castView(view, 2131624205, "field 'txtTargetAddressOne'");
    view = finder.findRequiredView(source, 2131624166, "field 'txtAddressGoDetail'");
    target.txtAddressGoDetail = finder.castView(view, 2131624166, "field 'txtAddressGoDetail'");
    view = finder.findRequiredView(source, 2131624111, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, 2131624111, "field 'txtPrice'");
    view = finder.findRequiredView(source, 2131624165, "field 'txtAddressGo'");
    target.txtAddressGo = finder.castView(view, 2131624165, "field 'txtAddressGo'");
    view = finder.findRequiredView(source, 2131624201, "method 'imgCloseOrder'");
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap on the grab button does not issue two grab requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.imgCloseOrder(v);
      }
    });
    view = finder.findRequiredView(source, 2131624206, "method 'imgRobOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.imgRobOrder(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtTargetAddress = null;
    target.txtTargetAddressOne = null;
    target.txtAddressGoDetail = null;
    target.txtPrice = null;
    target.txtAddressGo = null;
  }
}
