/*
 * Wires PaySuccessActivity's views for ButterKnife: bind finds each view by id in the source,
 * stores six of them in the activity's fields and sends clicks on four of them to the activity's
 * single onClick, while unbind clears those fields again. The quoted strings only name the field
 * or method, for the error raised when a required view is absent from the layout.
 */
package com.seltenor.bargain.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltenor.bargain.R;
import com.seltenor.bargain.widget.MyScrollView;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing, so every id used
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
    target.tvSuccess = finder.castView(view, R.id.tv_success, "field 'tvSuccess'");
    view = finder.findRequiredView(source, R.id.recy_paysuccess, "field 'recyPaysuccess'");
    target.recyPaysuccess = finder.castView(view, R.id.recy_paysuccess, "field 'recyPaysuccess'");
    view = finder.findRequiredView(source, R.id.recy_payerror, "field 'recyPayerror'");
    target.recyPayerror = finder.castView(view, R.id.recy_payerror, "field 'recyPayerror'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onClick'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // tv_money is both a stored field and a click target; the debouncing listener ignores a second
    // click that arrives in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_error, "field 'scrollError'");
    target.scrollError = finder.castView(view, R.id.scroll_error, "field 'scrollError'");
    view = finder.findRequiredView(source, R.id.scroll_success, "field 'scrollSuccess'");
    target.scrollSuccess = finder.castView(view, R.id.scroll_success, "field 'scrollSuccess'");
    // The three text buttons below are click targets only, with no field, so they are looked up
    // just to attach a listener.
    view = finder.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_continue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_continue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the six fields are cleared; the click listeners stay on the views.
    target.tvSuccess = null;
    target.recyPaysuccess = null;
    target.recyPayerror = null;
    target.tvMoney = null;
    target.scrollError = null;
    target.scrollSuccess = null;
  }
}
