/*
 * Fetches a page of goods for a category and adds goods to the cart, turning each network callback
 * into view calls. The isRefresh value chosen by the caller decides both the loading feedback and
 * whether results replace or extend the list: 0 shows the dialog, any other value skips it and
 * ends with refreshComplete, and 2 appends.
 */
package com.seltenor.bargain.home.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.home.bean.GoodsBean;
import com.seltenor.bargain.home.biz.ISelectBiz;
import com.seltenor.bargain.home.biz.SelectBiz;
import com.seltenor.bargain.home.view.ISelectView;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.activity.LoginActivity;

import java.lang.reflect.Type;
import java.util.List;

public class SelectPresenter implements ISelectPresenter {

    private ISelectBiz iBiz;
    private ISelectView iView;

    private static final String TAG = "SelectPresenter";

    public SelectPresenter(ISelectView iView) {
        this.iView = iView;
        this.iBiz = new SelectBiz();
    }

    @Override
    public void getSelectData(int cate_id, int page, int size, int isRefresh) {
        iBiz.getCateData(cate_id, page, size, new OnInternetListener() {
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
                // A response without content, as judged by Result.hasContent, or a status other
                // than one, produces no view call at all.
                if (Result.hasContent(response)) {
                    // A TypeToken is needed because a class literal cannot carry the generic
                    // List<GoodsBean> argument, and Gson needs it to build GoodsBean elements.
                    Type type = new TypeToken<Result<List<GoodsBean>>>() {}.getType();
                    Result<List<GoodsBean>> result = new Gson().fromJson(response, type);
                    if (result.getStatusOne()) {
                        // Value 2 appends the page through loadData, while 0 and 1 replace the
                        // list through setSelectData; for example, a refresh with isRefresh 1
                        // replaces the list.
                        if (isRefresh != 2) {
                            iView.setSelectData(result.getData());
                        } else {
                            iView.loadData(result.getData());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void addToCart(int goods_id) {
        // An ID of -1 marks no signed-in user, so the login screen opens and no request is sent.
        if (MyApplication.user.getId() == -1) {
            iView.toActivity(LoginActivity.class);
        } else {
            iBiz.addToCart(MyApplication.user.getId(), goods_id, new OnInternetListener() {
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
                    // The response is parsed as the raw Result class because only its status and
                    // message are read; the null check covers Gson returning null for empty input.
                    Result result = new Gson().fromJson(response, Result.class);
                    if (result != null) {
                        if (result.getStatusOne()) {
                            iView.showMessageS("添加购物车成功");
                        } else {
                            iView.showMessageS(result.getMessage());
                        }
                    }
                }
            });
        }
    }
}
