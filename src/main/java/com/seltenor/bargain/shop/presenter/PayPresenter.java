/*
 * Bridges the payment view and PayBiz. Each action first checks that MyApplication.user has an id
 * other than -1. It then issues the request with a listener that maps dialog events to the view's
 * loading dialog. getPay, getAlipay and addRandom parse the reply as Result and let getStatusOne
 * choose between a success call and a message. payBalance hands the raw text to the view. Failures
 * are logged and reported through internetError.
 */
package com.seltenor.bargain.shop.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.shop.bean.PayBean;
import com.seltenor.bargain.shop.biz.IPayBiz;
import com.seltenor.bargain.shop.biz.PayBiz;
import com.seltenor.bargain.shop.view.IPayView;

public class PayPresenter implements IPayPresenter {
	private static final String TAG = "PayPresenter";

	private IPayView iView;
	private IPayBiz iBiz;

	public PayPresenter(IPayView iView) {
		this.iView = iView;
		iBiz = new PayBiz();
	}

	/**
	 * 判断是否登录
	 *
	 */
	@Override
	public void getPay() {
		// With no logged-in user (id -1), getPay sends nothing and shows no message, unlike the
		// other three actions, which show one.
		if (MyApplication.user.getId() != -1) {
			iBiz.getPay(MyApplication.user.getId(), new OnInternetListener() {
				@Override
				public void onShowDialog() {
					iView.showLoadDialog();
				}

				@Override
				public void onHideDialog() {
					iView.hideLoadDialog();
				}

				@Override
				public void onInternetFail(String msg) {
					Log.e(TAG, msg);
					iView.internetError();
				}

				@Override
				public void onInternetSuccess(String response) {
					Log.d(TAG, response);
					Result<PayBean> result = Result.fromJson(response, PayBean.class);
					if (result.getStatusOne()) {
						iView.getPaySuccess(result.getData());
					} else {
						// On a status other than one, the view is finished before the server
						// message is shown.
						iView.finish_();
						iView.showMessageS(result.getMessage());
					}
				}
			});
		}
	}

	@Override
	public void getAlipay(int moneyCount) {
		if (MyApplication.user.getId() == -1) {
			iView.showMessageS("请重新登录");
		} else {
			iBiz.getAlipay(MyApplication.user.getId(), moneyCount, new OnInternetListener() {
				@Override
				public void onShowDialog() {
					iView.showLoadDialog();
				}

				@Override
				public void onHideDialog() {
					iView.hideLoadDialog();
				}

				@Override
				public void onInternetFail(String msg) {
					iView.internetError();
					Log.e(TAG, msg);
				}

				@Override
				public void onInternetSuccess(String response) {
					Log.d(TAG, response);
					// The data field is read as a plain string and passed unchanged to toAlipay.
					Result<String> result = Result.fromJson(response, String.class);
					if (result.getStatusOne()) {
						iView.toAlipay(result.getData());
					} else {
						iView.showMessageS(result.getMessage());
					}
				}
			});
		}
	}

	/**
	 * 余额支付
	 *
	 */
	@Override
	public void payBalance() {
		if (MyApplication.user.getId() == -1) {
			iView.showMessageS("请重新登录");
		} else {
			iBiz.payBalance(MyApplication.user.getId(), new OnInternetListener() {
				@Override
				public void onShowDialog() {
					iView.showLoadDialog();
				}

				@Override
				public void onHideDialog() {
					iView.hideLoadDialog();
				}

				@Override
				public void onInternetFail(String msg) {
					iView.internetError();
					Log.e(TAG, msg);
				}

				@Override
				public void onInternetSuccess(String response) {
					Log.d(TAG, response);
					// The reply is not parsed here, so this method makes no status check before
					// the view gets the text.
					iView.balancePayFinished(response);
				}
			});
		}
	}

	@Override
	public void addRandom(int goodsId, int random, final int position, final int size) {
		if (MyApplication.user.getId() == -1) {
			iView.showMessageS("请重新登录");
		} else {
			iBiz.addRandom(MyApplication.user.getId(), goodsId, random, new OnInternetListener() {
				@Override
				public void onShowDialog() {
					if (position == 0) {
						iView.showLoadDialog();
					}
				}

				@Override
				public void onHideDialog() {
					if (position == size - 1) {
						iView.hideLoadDialog();
					}
				}

				@Override
				public void onInternetFail(String msg) {
					// Every failing call reports internetError, not only the last one.
					iView.internetError();
					Log.e(TAG, msg);
				}

				@Override
				public void onInternetSuccess(String response) {
					Log.d(TAG, response);
					// A raw Result type suffices because only the status and the message are read.
					Result result = new Gson().fromJson(response, Result.class);
					if (position == size - 1) {
						if (result.getStatusOne()) {
							iView.toPay();
						} else {
							iView.showMessageS(result.getMessage());
						}
					}
				}
			});
		}
	}
}
