/*
 * Declares the payment screen actions, none of which take a user id.
 */
package com.seltenor.bargain.shop.presenter;

public interface IPayPresenter {
	void getPay();

	void getAlipay(int moneyCount);

	void payBalance();

	void addRandom(int goodsId, int random, int position, int size);
}
