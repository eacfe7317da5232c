/*
 * Loads MessageActivity's title field from the message string resource of the source's context; no
 * views are bound, so unbind has nothing to clear.
 */
package com.seltenor.bargain.home.activity;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.title = res.getString(R.string.message);
  }

  @Override public void unbind(T target) {
  }
}
