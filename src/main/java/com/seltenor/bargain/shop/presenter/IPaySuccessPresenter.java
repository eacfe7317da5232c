/*
 * Declares actions for showing a purchase outcome and the user's balance.
 */
package com.seltenor.bargain.shop.presenter;

public interface IPaySuccessPresenter {
	void checkBuy(String outTradeNo);

	void balanceBuy(String response);

	void getBalance();
}
