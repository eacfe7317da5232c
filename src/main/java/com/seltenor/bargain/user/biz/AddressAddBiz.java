/*
 * Validates an address form and, if every field passes, posts it to the server as either a new
 * address or an update. Validation stops at the first bad field and reports it through that
 * field's own callback, and then no request is sent. For a valid form the listener gets
 * onShowDialog, then after the network call onHideDialog, followed by onInternetSuccess with the
 * raw response or onInternetFail with the exception message.
 */
package com.seltenor.bargain.user.biz;

import android.text.TextUtils;

import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.utils.OkHttpManager;
import com.seltenor.bargain.utils.PhoneUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AddressAddBiz implements IAddressAddBiz {
    @Override
    public void address(int id, String consignee, String phone, String province, String city, String area, String detail, boolean isDefault, boolean isAdd, final OnAddressAddFinishedListener listener) {
        // Fields are checked in the order consignee, phone, province, city, area, detail. Only the
        // first failure is reported: an empty consignee with a bad phone yields onConsigneeError
        // alone.
        if (TextUtils.isEmpty(consignee)) {
            listener.onConsigneeError();
        } else if (TextUtils.isEmpty(phone) || !PhoneUtil.isMobileNO(phone)) {
            listener.onPhoneError();
        } else if (TextUtils.isEmpty(province)) {
            listener.onProvinceError();
        } else if (TextUtils.isEmpty(city)) {
            listener.onCityError();
        } else if (TextUtils.isEmpty(area)) {
            listener.onAreaError();
        } else if (TextUtils.isEmpty(detail)) {
            listener.onDetailAddressError();
        } else {
            //发起请求
            String is_default = "";
            if (isDefault) {
                is_default = "Y";
            } else {
                is_default = "N";
            }
            String url = "";
            if (isAdd) {
                url = Url.ADD_ADDRESS;
            } else {
                url = Url.UPDATE_ADDRESS;
            }
            listener.onShowDialog();

            Map<String, String> map = new HashMap<>();
            // The id is sent only for updates. When isAdd is true, the id argument is ignored.
            if (!isAdd) {
                map.put("id", "" + id);
            }
            // MyApplication.user must be set before this call.
            map.put("uid", "" + MyApplication.user.getId());
            map.put("contact", consignee);
            map.put("mobile", phone);
            map.put("province", province);
            map.put("city", city);
            map.put("district", area);
            map.put("address", detail);
            map.put("default", is_default);

            OkHttpManager.postUser(url, map, new StringCallback() {
                @Override
                public void onError(Call call, Exception e) {
                    listener.onHideDialog();
                    listener.onInternetFail(e.getMessage());
                }

                @Override
                public void onResponse(String response) {
                    listener.onHideDialog();
                    listener.onInternetSuccess(response);
                }
            });
        }
    }
}
