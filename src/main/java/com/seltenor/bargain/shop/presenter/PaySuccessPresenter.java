/*
 * Turns order-check, balance-purchase and balance replies into updates on the purchase-result
 * view. checkBuy and getBalance send requests through PaySuccessBiz only when MyApplication.user
 * has an id other than -1, and they forward dialog events to the view. balanceBuy makes no
 * request; it decodes the reply text it is given. Both order paths end in setPayView(true or
 * false) with a list of PaySuccessBean rows.
 */
package com.seltenor.bargain.shop.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.shop.bean.CartBean;
import com.seltenor.bargain.shop.bean.PaySuccessBean;
import com.seltenor.bargain.shop.biz.IPaySuccessBiz;
import com.seltenor.bargain.shop.biz.PaySuccessBiz;
import com.seltenor.bargain.shop.view.IPaySuccessView;
import com.seltenor.bargain.user.bean.BalanceBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PaySuccessPresenter implements IPaySuccessPresenter {
	private static final String TAG = "PaySuccessPresenter";

	private IPaySuccessView iView;
	private IPaySuccessBiz iBiz;

	public PaySuccessPresenter(IPaySuccessView iView) {
		this.iView = iView;
		iBiz = new PaySuccessBiz();
	}

	@Override
	public void checkBuy(String outTradeNo) {
		// TextUtils.isEmpty covers both null and empty trade numbers, so neither reaches the
		// request.
		if (MyApplication.user.getId() == -1 || TextUtils.isEmpty(outTradeNo)) {
			iView.showMessageL("获取失败");
		} else {
			iBiz.checkBuy(MyApplication.user.getId(), outTradeNo, new OnInternetListener() {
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
					// The body is parsed only when Result.hasContent returns true; otherwise the
					// reply is only logged.
					if (Result.hasContent(response)) {
						// A TypeToken keeps the List<PaySuccessBean> element type for Gson, which
						// Result.fromJson with a single Class could not express.
						Type type = new TypeToken<Result<List<PaySuccessBean>>>() {
						}.getType();
						Result<List<PaySuccessBean>> result = new Gson().fromJson(response, type);

						if (result.getStatusOne()) {
							iView.setPayView(true);
							iView.setPaySuccessData(result.getData());
						} else {
							// A status other than one switches the view to its failure state
							// without passing any rows.
							iView.setPayView(false);
						}
					} else {
						Log.e(TAG, "checkBuy为空");
					}
				}
			});
		}

	}

	/**
	 * 进行余额购买成功后，数据转换
	 *
	 * @param response
	 */
	@Override
	public void balanceBuy(String response) {
		Type type = new TypeToken<Result<List<CartBean>>>() {
		}.getType();
		// The given text is parsed as a Result whose data is a list of CartBean entries.
		Result<List<CartBean>> result = new Gson().fromJson(response, type);

		if (result.getStatusOne()) {
			// Each CartBean becomes a PaySuccessBean with only title, qishu and buy_num, so its
			// ids stay 0. Two cart entries give two result rows.
			List<PaySuccessBean> list = new ArrayList<>();
			for (CartBean bean : result.getData()) {
				PaySuccessBean pay = new PaySuccessBean(bean.getTitle(), bean.getQishu(), bean.getBuy_num());
				list.add(pay);
			}
			iView.setPayView(true);
			iView.setPaySuccessData(list);
		} else {
			// The same conversion runs on failure, but the rows go to setPayErrorData instead.
			List<PaySuccessBean> list = new ArrayList<>();
			for (CartBean bean : result.getData()) {
				PaySuccessBean pay = new PaySuccessBean(bean.getTitle(), bean.getQishu(), bean.getBuy_num());
				list.add(pay);
			}
			iView.setPayView(false);
			iView.setPayErrorData(list);
		}
	}

	@Override
	public void getBalance() {

		if (MyApplication.user.getId() != -1) {
			iBiz.getBalance(MyApplication.user.getId(), new OnInternetListener() {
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
					Log.e(TAG, "msg");
					iView.internetError();
				}

				@Override
				public void onInternetSuccess(String response) {

					Log.d(TAG, response);
					Result<BalanceBean> result = Result.fromJson(response, BalanceBean.class);
					// On a status other than one, no balance is passed to the view.
					if (result.getStatusOne()) {
						iView.setBalance(result.getData());
					}

				}
			});
		}
	}
}
