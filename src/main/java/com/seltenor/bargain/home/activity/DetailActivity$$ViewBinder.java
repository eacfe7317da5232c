/*
 * Binds DetailActivity's annotated fields from the given source. bind looks up three required
 * views by id and casts each to its field's type, then reads the title from the source context's
 * resources. unbind nulls only the three view fields and leaves title as it is.
 */
package com.seltenor.bargain.home.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // without any of these views cannot bind.
    view = finder.findRequiredView(source, R.id.recy_detail, "field 'recyDetail'");
    target.recyDetail = finder.castView(view, R.id.recy_detail, "field 'recyDetail'");
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'ivCart'");
    target.ivCart = finder.castView(view, R.id.iv_cart, "field 'ivCart'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.title = res.getString(R.string.detail);
  }

  @Override public void unbind(T target) {
    target.recyDetail = null;
    target.ivCart = null;
    target.tvJoin = null;
  }
}
