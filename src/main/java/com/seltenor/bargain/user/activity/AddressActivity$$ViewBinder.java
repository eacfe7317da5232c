/*
 * ButterKnife binder for AddressActivity. It looks up recy_address by id into the recyAddress
 * field, routes iv_right clicks to onClick, and reads the my_address string into title.
 */
package com.seltenor.bargain.user.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seltenor.bargain.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.recy_address, "field 'recyAddress'");
        target.recyAddress = finder.castView(view, R.id.recy_address, "field 'recyAddress'");
        view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = finder.getContext(source).getResources()
                .getString(R.string.my_address);
    }

    @Override
    public void unbind(T target) {
        // Unbinding clears only the view field; title and the click listener stay in place.
        target.recyAddress = null;
    }
}
