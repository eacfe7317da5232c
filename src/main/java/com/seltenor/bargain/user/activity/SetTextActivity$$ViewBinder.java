/*
 * Looks up the view with id tv_content in the given source and stores it in the target's tvContent
 * field; findRequiredView fails when the view is missing, and unbind sets the field back to null.
 */
package com.seltenor.bargain.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class SetTextActivity$$ViewBinder<T extends SetTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * Clearing the reference lets the activity drop its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
