/*
 * Binds NewestActivity's list view and title string: bind() looks up the required recy_newest view
 * and casts it into recyNewest, and reads the title from the source's resources; unbind() clears
 * only the view field.
 */
package com.seltenor.bargain.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class NewestActivity$$ViewBinder<T extends com.seltenor.bargain.home.activity.NewestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_newest, "field 'recyNewest'");
    target.recyNewest = finder.castView(view, R.id.recy_newest, "field 'recyNewest'");
    target.title = finder.getContext(source).getResources().getString(R.string.newest);
  }

  @Override
  public void unbind(T target) {
    target.recyNewest = null;
  }
}
