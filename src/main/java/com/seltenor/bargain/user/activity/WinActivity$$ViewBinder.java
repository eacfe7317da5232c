/*
 * Looks up the view with id recy_win in the given source and stores it in the target's recyWin
 * field, failing when the view is missing; unbind clears the field again.
 */
package com.seltenor.bargain.user.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.R;

public class WinActivity$$ViewBinder<T extends WinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_win, "field 'recyWin'");
    target.recyWin = finder.castView(view, R.id.recy_win, "field 'recyWin'");
  }

  @Override public void unbind(T target) {
    target.recyWin = null;
  }
}
