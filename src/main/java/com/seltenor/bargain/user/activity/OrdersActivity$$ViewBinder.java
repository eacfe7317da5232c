/*
 * Binds OrdersActivity's order list by id into recyOrders on bind and clears that field on unbind.
 */
package com.seltenor.bargain.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class OrdersActivity$$ViewBinder<T extends OrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_orders, "field 'recyOrders'");
    target.recyOrders = finder.castView(view, R.id.recy_orders, "field 'recyOrders'");
  }

  @Override public void unbind(T target) {
    target.recyOrders = null;
  }
}
