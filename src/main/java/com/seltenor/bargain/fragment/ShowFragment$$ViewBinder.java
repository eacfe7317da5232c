/*
 * Stores ShowFragment's list view and title string on the target from the inflated layout and
 * resources; unbind clears only the view reference, so the title string stays set.
 */
package com.seltenor.bargain.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class ShowFragment$$ViewBinder<T extends ShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_show, "field 'recyShow'");
    target.recyShow = finder.castView(view, R.id.recy_show, "field 'recyShow'");
    target.title = finder.getContext(source).getResources().getString(R.string.main_show);
  }

  @Override public void unbind(T target) {
    target.recyShow = null;
  }
}
