/*
 * Binds OldPublishActivity's list: bind() finds the required recy_oldpublish view in the source
 * and casts it into recyOldpublish, and unbind() sets that field back to null so the activity
 * stops holding the view.
 */
package com.seltenor.bargain.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class OldPublishActivity$$ViewBinder<T extends com.seltenor.bargain.home.activity.OldPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_oldpublish, "field 'recyOldpublish'");
    target.recyOldpublish = finder.castView(view, R.id.recy_oldpublish, "field 'recyOldpublish'");
  }

  @Override
  public void unbind(T target) {
    target.recyOldpublish = null;
  }
}
