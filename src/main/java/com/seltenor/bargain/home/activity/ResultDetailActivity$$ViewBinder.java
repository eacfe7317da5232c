/*
 * Binds ten ResultDetailActivity views by id: two lists and eight text views. bind() must run once
 * the source holds the inflated layout, because findRequiredView fails when an id is absent and
 * puts the quoted field name into that error. castView converts each view to its field's type.
 * unbind() nulls all ten fields so the activity stops holding views after teardown.
 */
package com.seltenor.bargain.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.seltenor.bargain.R;

public class ResultDetailActivity$$ViewBinder<T extends com.seltenor.bargain.home.activity.ResultDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds one required view and casts it into the matching field; the pairs do not
    // depend on each other, so their order is free.
    view = finder.findRequiredView(source, R.id.recy_record, "field 'recyRecord'");
    target.recyRecord = finder.castView(view, R.id.recy_record, "field 'recyRecord'");
    view = finder.findRequiredView(source, R.id.tv_record_sum, "field 'tvRecordSum'");
    target.tvRecordSum = finder.castView(view, R.id.tv_record_sum, "field 'tvRecordSum'");
    view = finder.findRequiredView(source, R.id.recy_rand, "field 'recyRand'");
    target.recyRand = finder.castView(view, R.id.recy_rand, "field 'recyRand'");
    view = finder.findRequiredView(source, R.id.tv_rand_sum, "field 'tvRandSum'");
    target.tvRandSum = finder.castView(view, R.id.tv_rand_sum, "field 'tvRandSum'");
    view = finder.findRequiredView(source, R.id.tv_sum1, "field 'tvSum1'");
    target.tvSum1 = finder.castView(view, R.id.tv_sum1, "field 'tvSum1'");
    view = finder.findRequiredView(source, R.id.tv_sum2, "field 'tvSum2'");
    target.tvSum2 = finder.castView(view, R.id.tv_sum2, "field 'tvSum2'");
    view = finder.findRequiredView(source, R.id.tv_sum3, "field 'tvSum3'");
    target.tvSum3 = finder.castView(view, R.id.tv_sum3, "field 'tvSum3'");
    view = finder.findRequiredView(source, R.id.tv_rem4, "field 'tvRem4'");
    target.tvRem4 = finder.castView(view, R.id.tv_rem4, "field 'tvRem4'");
    view = finder.findRequiredView(source, R.id.tv_result5, "field 'tvResult5'");
    target.tvResult5 = finder.castView(view, R.id.tv_result5, "field 'tvResult5'");
    view = finder.findRequiredView(source, R.id.tv_win_code, "field 'tvWinCode'");
    target.tvWinCode = finder.castView(view, R.id.tv_win_code, "field 'tvWinCode'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same ten fields that bind() sets, so a field added to bind() needs a matching
    // line here.
    target.recyRecord = null;
    target.tvRecordSum = null;
    target.recyRand = null;
    target.tvRandSum = null;
    target.tvSum1 = null;
    target.tvSum2 = null;
    target.tvSum3 = null;
    target.tvRem4 = null;
    target.tvResult5 = null;
    target.tvWinCode = null;
  }
}
