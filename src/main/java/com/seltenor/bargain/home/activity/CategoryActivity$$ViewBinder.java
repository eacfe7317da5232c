/*
 * Stores CategoryActivity's grid view and title string on the target; unbind clears only the view,
 * so the title string stays in place.
 */
package com.seltenor.bargain.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class CategoryActivity$$ViewBinder<T extends CategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_category, "field 'recyCategory'");
    target.recyCategory = finder.castView(view, R.id.recy_category, "field 'recyCategory'");
    target.title = finder.getContext(source).getResources().getString(R.string.category);
  }

  @Override public void unbind(T target) {
    target.recyCategory = null;
  }
}
