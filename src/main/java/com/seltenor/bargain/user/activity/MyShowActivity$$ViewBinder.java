/*
 * Binds the recy_myshow list of MyShowActivity into its recyMyshow field and nulls it on unbind;
 * no click listeners are attached here.
 */
package com.seltenor.bargain.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class MyShowActivity$$ViewBinder<T extends MyShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_myshow, "field 'recyMyshow'");
    target.recyMyshow = finder.castView(view, R.id.recy_myshow, "field 'recyMyshow'");
  }

  @Override public void unbind(T target) {
    target.recyMyshow = null;
  }
}
