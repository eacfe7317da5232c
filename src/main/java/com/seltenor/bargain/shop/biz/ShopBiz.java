/*
 * Runs the cart requests for a user: listing the cart, deleting one goods id, and saving a new buy
 * count. Each method packs its integers into a string map and sends it via OkHttpManager. The raw
 * reply text or the exception message goes to the OnInternetListener without parsing.
 */
package com.seltenor.bargain.shop.biz;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.utils.OkHttpManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShopBiz implements IShopBiz {
	@Override
	public void getCartList(int uid, final OnInternetListener listener) {
		listener.onShowDialog();
		Map<String, String> map = new HashMap<>();
		map.put("uid", uid + "");
		// The list request uses getUser, while delete and update use postUser.
		OkHttpManager.getUser(Url.CARTLIST, map, new StringCallback() {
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
	public void deleteCart(int uid, int goodsId, final OnInternetListener listener) {
		listener.onShowDialog();
		Map<String, String> map = new HashMap<>();
		map.put("uid", uid + "");
		map.put("goodsId", goodsId + "");
		OkHttpManager.postUser(Url.DELETECART, map, new StringCallback() {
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

	/**
	 * updateBuyNum never calls onShowDialog or onHideDialog, so only the result callbacks reach
	 * the listener and changing a count opens no dialog.
	 */
	@Override
	public void updateBuyNum(int uid, int goodsId, int buyNum, final OnInternetListener listener) {
		Map<String, String> map = new HashMap<>();
		map.put("uid", uid + "");
		map.put("goodsId", goodsId + "");
		// The interface names this parameter id, but it is sent under the key goodsId.
		map.put("buyNum", buyNum + "");
		OkHttpManager.postUser(Url.UPDATEBUYNUM, map, new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				listener.onInternetFail(e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				listener.onInternetSuccess(response);
			}
		});
	}
}
