/*
 * Declares requests to check an order by its outTradeNo and to read a balance, each answering
 * through OnInternetListener.
 */
package com.seltenor.bargain.shop.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IPaySuccessBiz {
	void checkBuy(int uid, String outTradeNo, OnInternetListener listener);

	/**
	 * 获取余额
	 *
	 * @param uid
	 * @param listener
	 */
	void getBalance(int uid, OnInternetListener listener);
}
