/*
 * Binds ModifyPwdActivity's old, new and confirm password fields by id, and sets a debouncing
 * click listener on tv_modify that calls target.onClick. It also loads the title from
 * R.string.modify. unbind nulls the three fields.
 */
package com.seltenor.bargain.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltenor.bargain.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old, "field 'etOld'");
    target.etOld = finder.castView(view, R.id.et_old, "field 'etOld'");
    view = finder.findRequiredView(source, R.id.et_new, "field 'etNew'");
    target.etNew = finder.castView(view, R.id.et_new, "field 'etNew'");
    view = finder.findRequiredView(source, R.id.et_confirm, "field 'etConfirm'");
    target.etConfirm = finder.castView(view, R.id.et_confirm, "field 'etConfirm'");
    // findRequiredView fails with the quoted description if tv_modify is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_modify, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.getContext(source).getResources().getString(R.string.modify);
  }

  @Override public void unbind(T target) {
    target.etOld = null;
    target.etNew = null;
    target.etConfirm = null;
  }
}
