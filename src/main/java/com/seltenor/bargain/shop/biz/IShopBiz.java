/*
 * Declares the cart requests (list, delete one item, change its buy count), each answering through
 * OnInternetListener.
 */
package com.seltenor.bargain.shop.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IShopBiz {
	void getCartList(int uid, OnInternetListener listener);

	void deleteCart(int uid, int goodsId, OnInternetListener listener);

	void updateBuyNum(int uid, int id, int buyNum, OnInternetListener listener);
}
