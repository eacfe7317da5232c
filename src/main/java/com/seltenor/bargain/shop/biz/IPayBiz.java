package com.seltenor.bargain.shop.biz;

import com.seltenor.bargain.listener.OnInternetListener;

/**
 * Network calls for the pay flow; each reports through the listener rather than returning a value.
 */
public interface IPayBiz {
	/**
	 * 拿到支付订单号
	 *
	 * @param uid
	 * @param listener
	 */
	void getPay(int uid, OnInternetListener listener);

	/**
	 * 获得支付宝支付钥匙
	 *
	 * @param uid
	 * @param moneyCount
	 * @param listener
	 */
	void getAlipay(int uid, int moneyCount, OnInternetListener listener);

	void payBalance(int uid, OnInternetListener listener);

	/**
	 * Sent as a GET request, unlike the other calls here, which POST.
	 */
	void addRandom(int uid, int goodsId, int randomNum, OnInternetListener listener);
}
