/*
 * ButterKnife binder for AddressAddActivity. It fills the seven form fields from their view ids,
 * sends tv_right clicks to the no-argument onClick that submits the form, and loads the title and
 * save-button strings. Field names and ids here must stay in step with the @Bind and @BindString
 * annotations in AddressAddActivity.
 */
package com.seltenor.bargain.user.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltenor.bargain.R;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_consignee, "field 'etConsignee'");
        target.etConsignee = finder.castView(view, R.id.et_consignee, "field 'etConsignee'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_province, "field 'etProvince'");
        target.etProvince = finder.castView(view, R.id.et_province, "field 'etProvince'");
        view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
        target.etCity = finder.castView(view, R.id.et_city, "field 'etCity'");
        view = finder.findRequiredView(source, R.id.et_area, "field 'etArea'");
        target.etArea = finder.castView(view, R.id.et_area, "field 'etArea'");
        view = finder.findRequiredView(source, R.id.et_detailaddress, "field 'etDetailaddress'");
        target.etDetailaddress = finder.castView(view, R.id.et_detailaddress, "field 'etDetailaddress'");
        // castView fails if the view under sw_default is not a Switch.
        view = finder.findRequiredView(source, R.id.sw_default, "field 'swDefault'");
        target.swDefault = finder.castView(view, R.id.sw_default, "field 'swDefault'");
        view = finder.findRequiredView(source, R.id.tv_right, "method 'onClick'");
        // The debouncing listener ignores further taps until the main thread next runs, which
        // keeps a quick double tap on save from submitting the form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        Resources res = finder.getContext(source).getResources();
        target.title = res.getString(R.string.add_address);
        target.rightText = res.getString(R.string.save);
    }

    @Override
    public void unbind(T target) {
        // Only the seven views are cleared; the two strings stay set.
        target.etConsignee = null;
        target.etPhone = null;
        target.etProvince = null;
        target.etCity = null;
        target.etArea = null;
        target.etDetailaddress = null;
        target.swDefault = null;
    }
}
