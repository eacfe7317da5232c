/*
 * Issues the two requests for the purchase-result screen and forwards the raw reply or the
 * exception message to the listener. One request checks an order by uid and outTradeNo; the other
 * looks up a balance. Both methods call onShowDialog first, then call onHideDialog before the
 * result callback on each path.
 */
package com.seltenor.bargain.shop.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 获取成功购买列表
 */

public class PaySuccessBiz implements IPaySuccessBiz {
	@Override
	public void checkBuy(int uid, String outTradeNo, final OnInternetListener listener) {
		listener.onShowDialog();
		Map<String, String> map = new HashMap<>();
		map.put("uid", String.valueOf(uid));
		// outTradeNo is sent unchanged; PaySuccessPresenter.checkBuy refuses null or empty values
		// before calling here.
		map.put("outTradeNo", outTradeNo);
		OkHttpManager.postUser(Url.CHECKBUY, map, new StringCallback() {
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

	@Override
	public void getBalance(int uid, final OnInternetListener listener) {
		listener.onShowDialog();
		Map<String, String> map = new HashMap<>();
		map.put("uid", String.valueOf(uid));
		OkHttpManager.postUser(Url.GETBALANCE, map, new StringCallback() {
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
