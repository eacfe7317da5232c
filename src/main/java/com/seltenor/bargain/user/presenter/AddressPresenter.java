/*
 * Keeps the address list screen in step with AddressBiz. getAddress loads the list and shows it,
 * and deleteAddress removes one entry by its position. The presenter holds its own copy of the
 * loaded addresses and hands it to the biz with the position. Replies are parsed with Gson and
 * status 1 means success. After onDestory clears the view, later replies are ignored.
 */
package com.seltenor.bargain.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.base.ResultList;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.bean.AddressBean;
import com.seltenor.bargain.user.biz.AddressBiz;
import com.seltenor.bargain.user.biz.IAddressBiz;
import com.seltenor.bargain.user.view.IAddressView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddressPresenter implements IAddressPresenter {

    private String TAG = "AddressPresenter";
    private IAddressView iView;
    private IAddressBiz iBiz;
    /**
     * Mirrors the addresses shown in the view, in the same order; deleteAddress positions index
     * into it, so it must stay in step with the view's items.
     */
    private List<AddressBean> list;

    public AddressPresenter(IAddressView iView) {
        this.iView = iView;
        iBiz = new AddressBiz();
        list = new ArrayList<>();
    }

    @Override
    public void onDestory() {
        // The reply callbacks check iView for null, so a late reply is dropped.
        iView = null;
    }

    @Override
    public void getAddress() {
        iBiz.getAddress(new OnInternetListener() {
            @Override
            public void onShowDialog() {
                iView.showLoadDialog();
            }

            @Override
            public void onHideDialog() {
                if (iView != null) {
                    iView.hideLoadDialog();
                }
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG, msg);
                if (iView != null) {
                    iView.internetError();
                }
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG, response);
                // The TypeToken keeps the AddressBean element type, which Gson would otherwise
                // lose to erasure and return plain maps.
                Type type = new TypeToken<ResultList<AddressBean>>() {
                }.getType();
                ResultList<AddressBean> result = new Gson().fromJson(response, type);
                if (iView == null) {
                    return;
                }
                if (result.getStatus() == 1) {
                    // The view gets the parsed list object itself, while the presenter keeps its
                    // entries separately in list.
                    iView.setItems(result.getData());
                    // Replaces the copy, so positions keep matching the view after a reload.
                    list.clear();
                    list.addAll(result.getData());
                } else {
                    // For any status other than 1, both the copy and the view keep their old
                    // items.
                    iView.showMessageS(result.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteAddress(final int position) {
        iBiz.deleteAddress(list,position, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                iView.showLoadDialog();
            }

            @Override
            public void onHideDialog() {
                if (iView != null) {
                    iView.hideLoadDialog();
                }
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG, msg);
                if (iView != null) {
                    iView.internetError();
                }
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG, response);
                Result result = new Gson().fromJson(response, Result.class);
                if (iView == null) {
                    return;
                }
                if(result.getStatus()==1){
                    // The copy drops the entry too, so later positions match the view.
                    list.remove(position);
                    // The view is told after the copy changes: deleting position 1 of three
                    // entries leaves two, and the old position 2 becomes 1 in both.
                    iView.deleteSuccess(position);
                }
                // The server message is shown whether or not the delete succeeded.
                iView.showMessageS(result.getMessage());
            }
        });
    }
}
