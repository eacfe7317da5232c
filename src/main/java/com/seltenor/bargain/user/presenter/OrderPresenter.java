/*
 * Loads a user's orders page by page and fetches the codes for one goods item, both through an
 * OrderBiz. The order list takes the user id and status filter from the caller. getShowCodes reads
 * the id from MyApplication.user and refuses with a re-login prompt when it is -1. The isRefresh
 * flag picks between the loading dialog and the refresh indicator, and between replacing and
 * appending rows.
 */
package com.seltenor.bargain.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.bean.CodeBean;
import com.seltenor.bargain.user.bean.OrderBean;
import com.seltenor.bargain.user.biz.IOrderBiz;
import com.seltenor.bargain.user.biz.OrderBiz;
import com.seltenor.bargain.user.view.IOrderView;

import java.lang.reflect.Type;
import java.util.List;

public class OrderPresenter implements IOrderPresenter {
    private static final String TAG = "OrderPresenter";
    private IOrderView iView;
    private IOrderBiz iBiz;

    public OrderPresenter(IOrderView iView) {
        this.iView = iView;
        iBiz = new OrderBiz();
    }

    @Override
    public void getOrderList(int pageIndex, int pageSize, int uid, int status, final int isRefresh) {
        iBiz.getOrderList(pageIndex, pageSize, uid, status, new OnInternetListener() {
            @Override
            public void onShowDialog() {
                if (isRefresh == 0) {
                    iView.showLoadDialog();
                }
            }

            @Override
            public void onHideDialog() {
                if (isRefresh == 0) {
                    iView.hideLoadDialog();
                } else {
                    iView.refreshComplete();
                }
            }

            @Override
            public void onInternetFail(String msg) {
                Log.e(TAG, msg);
                iView.internetError();
            }

            @Override
            public void onInternetSuccess(String response) {
                // The list is parsed only when Result.hasContent returns true for the response.
                if (Result.hasContent(response)) {
                    // The TypeToken keeps List<OrderBean> as the data type, so Gson builds
                    // OrderBean objects instead of generic maps.
                    Type type = new TypeToken<Result<List<OrderBean>>>() {
                    }.getType();
                    Result<List<OrderBean>> result = new Gson().fromJson(response, type);
                    // A false getStatusOne drops the page silently, with no message to the view.
                    if (result.getStatusOne()) {
                        if (isRefresh == 2) {
                            iView.loadMore(result.getData());
                        } else {
                            iView.getData(result.getData());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void getShowCodes(int goodsId) {
        // An id of -1 halts the request, and no dialog is shown.
        if (MyApplication.user.getId() == -1) {
            iView.showMessageS("请重新登录");
        } else {
            iBiz.showCodes(MyApplication.user.getId(), goodsId, new OnInternetListener() {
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
                    Result<CodeBean> result = Result.fromJson(response, CodeBean.class);
                    if (result.getStatusOne()) {
                        iView.setCodeSuccess(result.getData());
                    }
                }
            });
        }
    }
}
