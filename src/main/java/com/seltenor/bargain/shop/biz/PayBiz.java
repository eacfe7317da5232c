/*
 * Sends payment requests for a user id and passes the outcome to an OnInternetListener. Each
 * method builds a string map of parameters and calls onShowDialog before the request. In the
 * StringCallback, it passes the raw reply text to onInternetSuccess or the exception message to
 * onInternetFail. Every path also calls onHideDialog. No parsing happens here; PayPresenter
 * decodes the text.
 */
package com.seltenor.bargain.shop.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PayBiz implements IPayBiz {
	@Override
	public void getPay(int uid, final OnInternetListener listener) {
		listener.onShowDialog();
		Map<String, String> map = new HashMap<>();
		map.put("uid", uid + "");
		// In getPay the result callback runs before onHideDialog, while the other three methods
		// here hide the dialog first.
		OkHttpManager.postUser(Url.CONFIRMPAY, map, new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listener.onInternetFail(e.getMessage());
				listener.onHideDialog();
			}

			@Override
			public void onResponse(String response) {
				listener.onInternetSuccess(response);
				listener.onHideDialog();
			}
		});
	}

	@Override
	public void getAlipay(int uid, int moneyCount, final OnInternetListener listener) {
		listener.onShowDialog();
		Map<String, String> map = new HashMap<>();
		map.put("uid", String.valueOf(uid));
		// Integer amounts are sent as decimal strings; a moneyCount of 25 goes out as "25".
		map.put("moneyCount", String.valueOf(moneyCount));
		OkHttpManager.postUser(Url.ALIPAY, map, new StringCallback() {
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
	public void payBalance(int uid, final OnInternetListener listener) {
		listener.onShowDialog();
		Map<String, String> map = new HashMap<>();
		map.put("uid", String.valueOf(uid));
		OkHttpManager.postUser(Url.BALANCEPAY, map, new StringCallback() {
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
	public void addRandom(int uid, int goodsId, int randomNum, final OnInternetListener listener) {
		// onShowDialog fires for every call, and PayPresenter.addRandom decides by position
		// whether the view shows a dialog at all.
		listener.onShowDialog();
		Map<String, String> map = new HashMap<>();
		map.put("uid", String.valueOf(uid));
		map.put("goodsId", String.valueOf(goodsId));
		map.put("randomNum", String.valueOf(randomNum));
		// addRandom goes through OkHttpManager.getUser, while the other three methods here use
		// postUser.
		OkHttpManager.getUser(Url.ADDRANDOM, map, new StringCallback() {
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
