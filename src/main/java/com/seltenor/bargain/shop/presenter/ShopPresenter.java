/*
 * Loads, refreshes, deletes and re-counts cart items for the cart view through ShopBiz.
 * getCartList and updateBuyNum read the user id from MyApplication.user and skip the request when
 * it is -1. deleteCartGoods uses whatever uid its caller passes. Every listener callback checks
 * iView for null before touching the view.
 */
package com.seltenor.bargain.shop.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.shop.bean.CartBean;
import com.seltenor.bargain.shop.biz.IShopBiz;
import com.seltenor.bargain.shop.biz.ShopBiz;
import com.seltenor.bargain.shop.view.IShopView;

import java.lang.reflect.Type;
import java.util.List;

public class ShopPresenter implements IShopPresenter {
	private static final String TAG = "ShopPresenter";

	private IShopView iView;
	private IShopBiz iBiz;

	public ShopPresenter(IShopView iView) {
		this.iView = iView;
		iBiz = new ShopBiz();
	}

	/**
	 * 获取购物车列表
	 *
	 * @param isRefresh 1 刷新数据 0加载界面
	 */
	@Override
	public void getCartList(final int isRefresh) {
		// Without a login, the list is emptied and refreshComplete is called whatever isRefresh
		// is, and no request is sent.
		if (MyApplication.user.getId() == -1) {
			Log.e(TAG, "未登录");
			iView.clearAdapter();
			iView.refreshComplete();
		} else {
			iBiz.getCartList(MyApplication.user.getId(), new OnInternetListener() {
				@Override
				public void onShowDialog() {
					/** 只有在第一次加载的时候显示*/
					if (isRefresh == 0 && iView != null)
						iView.showLoadDialog();
				}

				// isRefresh 0 pairs with the dialog opened in onShowDialog. Any other value ends
				// with refreshComplete instead, since no dialog was shown.
				@Override
				public void onHideDialog() {
					if (iView != null) {
						if (isRefresh == 0) {
							if (iView != null) {
								iView.hideLoadDialog();
							}
						} else {
							if (iView != null) {
								iView.refreshComplete();
							}
						}
					}
				}

				@Override
				public void onInternetFail(String msg) {
					if (iView != null) {
						iView.internetError();
					}

					Log.e(TAG, msg);
				}

				@Override
				public void onInternetSuccess(String response) {
					// When Result.hasContent returns false, the list is cleared rather than left with
					// old items.
					if (Result.hasContent(response)) {
						Type type = new TypeToken<Result<List<CartBean>>>() {
						}.getType();
						Result<List<CartBean>> result = new Gson().fromJson(response, type);
						// A null parse or a status other than one leaves the shown list untouched.
						if (result != null && result.getStatusOne()) {
							if (iView != null) {
								iView.setShopAdapterData(result.getData());
							}
						}
					} else {
						if (iView != null) {
							iView.clearAdapter();
						}
					}
				}
			});
		}
	}

	/**
	 * 删除购物车中指定商品
	 *
	 * @param uid
	 * @param goodsId
	 * @param position
	 */
	@Override
	public void deleteCartGoods(int uid, int goodsId, final int position) {
		// No login check happens here; the request runs for the uid the caller supplies.
		iBiz.deleteCart(uid, goodsId, new OnInternetListener() {
			@Override
			public void onShowDialog() {
				if (iView != null) {
					iView.showLoadDialog();
				}

			}

			@Override
			public void onHideDialog() {
				if (iView != null) {
					iView.hideLoadDialog();
				}
			}

			@Override
			public void onInternetFail(String msg) {
				if (iView != null) {
					iView.internetError();
				}
				Log.e(TAG, msg);
			}

			@Override
			public void onInternetSuccess(String response) {
				Log.d(TAG, response);
				Result result = new Gson().fromJson(response, Result.class);
				if (result != null && result.getStatusOne()) {
					if (iView != null) {
						// position is held in the closure and handed back to deleteSuccess only
						// when the status is one.
						iView.deleteSuccess(position);
					}
				}
			}
		});
	}

	/**
	 * 保存改变后的购买数量
	 *
	 * @param goodsId
	 * @param buyNum
	 */
	@Override
	public void updateBuyNum(int goodsId, int buyNum) {
		if (MyApplication.user.getId() != -1) {
			// Changing a count shows no dialog and sends failures only to the log. The reply is
			// tested with hasContent, but no view update follows.
			iBiz.updateBuyNum(MyApplication.user.getId(), goodsId, buyNum, new OnInternetListener() {
				@Override
				public void onShowDialog() {

				}

				@Override
				public void onHideDialog() {

				}

				@Override
				public void onInternetFail(String msg) {
					Log.e(TAG, msg);
				}

				@Override
				public void onInternetSuccess(String response) {
					if (Result.hasContent(response)) {
					}
				}
			});
		}
	}

}
