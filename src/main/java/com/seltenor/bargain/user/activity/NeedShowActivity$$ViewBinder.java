/*
 * Connects NeedShowActivity to its inflated layout. bind looks up the image grid and the text
 * field by id, casts them into the activity's fields and wires the confirm button to onClick, and
 * unbind clears the two fields again.
 */
package com.seltenor.bargain.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltenor.bargain.R;

public class NeedShowActivity$$ViewBinder<T extends NeedShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so a
    // layout lacking any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.recy_selectImg, "field 'recySelectImg'");
    target.recySelectImg = finder.castView(view, R.id.recy_selectImg, "field 'recySelectImg'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap on confirm does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recySelectImg = null;
    target.etContent = null;
  }
}
