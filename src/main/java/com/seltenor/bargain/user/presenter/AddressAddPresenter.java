/*
 * Connects the add-address screen to AddressAddBiz. addAddress forwards the form values, and one
 * listener turns each field error, dialog event and reply into a view call. A reply is parsed with
 * Gson into a Result, where status 1 means the address was saved. The server message is shown
 * either way while the view is attached, and onDestory detaches it.
 */
package com.seltenor.bargain.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.user.biz.AddressAddBiz;
import com.seltenor.bargain.user.biz.IAddressAddBiz;
import com.seltenor.bargain.user.view.IAddressAddView;

public class AddressAddPresenter implements IAddressAddPresenter {
    private String TAG = "AddressAddPresenter";
    private IAddressAddView iView;
    /**
     * Created in the constructor and kept for the presenter's whole lifetime.
     */
    private IAddressAddBiz iBiz;

    public AddressAddPresenter(IAddressAddView iView) {
        this.iView = iView;
        iBiz = new AddressAddBiz();
    }

    @Override
    public void onDestory() {
        // The reply callbacks check iView for null, so a late reply is dropped.
        iView = null;
    }

    @Override
    public void addAddress(int id, String consignee, String phone, String province, String city, String area, String detail, boolean isDefault, boolean isAdd) {
        // All nine form values pass through unchanged; the biz does the checking and answers
        // through one of the callbacks below.
        iBiz.address(id, consignee, phone, province, city, area,detail,isDefault,isAdd, new IAddressAddBiz.OnAddressAddFinishedListener() {
            @Override
            public void onConsigneeError() {
                iView.consigneeError();
            }

            @Override
            public void onPhoneError() {
                iView.phoneError();
            }

            @Override
            public void onProvinceError() {
                iView.provinceError();
            }

            @Override
            public void onCityError() {
                iView.cityError();
            }

            @Override
            public void onAreaError() {
                iView.areaError();
            }

            @Override
            public void onDetailAddressError() {
                iView.detailAddressError();
            }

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
                // Logged before the null check, so failures are still recorded after the screen
                // has gone.
                Log.e(TAG, msg);
                if (iView != null) {
                    iView.internetError();
                }
            }

            @Override
            public void onInternetSuccess(String response) {
                Log.d(TAG, response);
                // The reply is decoded before the view check, so parsing happens even when the
                // result is then discarded.
                Result result = new Gson().fromJson(response, Result.class);
                if (iView == null) {
                    return;
                }
                // Only status 1 counts as success; status 0, for instance, skips addAddressSuccess
                // and only displays the message.
                if (result.getStatus() == 1) {
                    iView.addAddressSuccess();
                }
                iView.showMessageS(result.getMessage());
            }
        });
    }
}
