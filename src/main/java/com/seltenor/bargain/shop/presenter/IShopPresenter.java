/*
 * Declares the cart screen actions: load or refresh, delete a row, change a count.
 */
package com.seltenor.bargain.shop.presenter;

public interface IShopPresenter {
	void getCartList(int isRefresh);

	void deleteCartGoods(int uid, int goodsId, int position);

	void updateBuyNum(int goodsId, int buyNum);
}
