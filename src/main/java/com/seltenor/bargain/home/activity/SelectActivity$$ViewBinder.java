/*
 * Binds SelectActivity's recySelect field to the view with id recy_select in the given source,
 * failing if that view is missing, and clears the field again on unbind.
 */
package com.seltenor.bargain.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.R;

public class SelectActivity$$ViewBinder<T extends SelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_select, "field 'recySelect'");
    target.recySelect = finder.castView(view, R.id.recy_select, "field 'recySelect'");
  }

  @Override
  public void unbind(T target) {
    target.recySelect = null;
  }
}
