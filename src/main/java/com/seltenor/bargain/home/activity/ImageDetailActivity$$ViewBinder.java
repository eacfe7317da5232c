/*
 * Binds ImageDetailActivity's webview field to the required view with that id in the source,
 * casting it to the field's type, and nulls the field on unbind; binding fails if the view is
 * absent.
 */
package com.seltenor.bargain.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class ImageDetailActivity$$ViewBinder<T extends ImageDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
