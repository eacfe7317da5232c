/*
 * Binds OldShowActivity's list: bind() finds the required recy_oldshow view in the source and
 * casts it into recyOldshow, so it must run after that layout is set; unbind() clears the field.
 */
package com.seltenor.bargain.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class OldShowActivity$$ViewBinder<T extends com.seltenor.bargain.home.activity.OldShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_oldshow, "field 'recyOldshow'");
    target.recyOldshow = finder.castView(view, R.id.recy_oldshow, "field 'recyOldshow'");
  }

  @Override
  public void unbind(T target) {
    target.recyOldshow = null;
  }
}
