/*
 * Loads the signed-in user's show list page by page and fetches the codes for one goods item. Both
 * requests go through a MyShowBiz and are keyed by the global MyApplication.user id. Each request
 * is refused with a re-login prompt when that id is -1. For the list, the isRefresh flag picks
 * which loading indicator is used and whether received rows replace or extend the view's list.
 */
package com.seltenor.bargain.user.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.bean.CodeBean;
import com.seltenor.bargain.user.bean.MyShowBean;
import com.seltenor.bargain.user.biz.IMyShowBiz;
import com.seltenor.bargain.user.biz.MyShowBiz;
import com.seltenor.bargain.user.view.IMyShowView;

import java.lang.reflect.Type;
import java.util.List;

public class MyShowPresenter implements IMyShowPresenter {
    private static final String TAG = "MyShowPresenter";
    private IMyShowBiz iBiz;
    private IMyShowView iView;

    public MyShowPresenter(IMyShowView iView) {
        this.iView = iView;
        iBiz = new MyShowBiz();
    }

    @Override
    public void getMyShowList(int pageIndex, final int pageSize, final int isRefresh) {
        // An id of -1 stops the call before any network work, so no dialog callbacks fire.
        if (MyApplication.user.getId() == -1) {
            iView.showMessageS("请重新登录");
        } else {
            iBiz.getMyShowList(pageIndex, pageSize, MyApplication.user.getId(), new OnInternetListener() {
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
                    iView.internetError();
                    Log.e(TAG, msg);
                }

                @Override
                public void onInternetSuccess(String response) {
                    // Parsing happens only when Result.hasContent returns true for the response.
                    if (Result.hasContent(response)) {
                        // The anonymous TypeToken subclass keeps the generic List<MyShowBean>
                        // element type. A plain Result.class would lose it and Gson would leave
                        // the rows as untyped maps.
                        Type type = new TypeToken<Result<List<MyShowBean>>>() {
                        }.getType();
                        Result<List<MyShowBean>> result = new Gson().fromJson(response, type);
                        // When getStatusOne is false nothing reaches the view, so a failed page
                        // leaves the list as it was.
                        if (result.getStatusOne()) {
                            if (isRefresh == 2) {
                                iView.loadMoreData(result.getData());
                            } else {
                                iView.setMyShowData(result.getData());
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void getShowCodes(int goodsId) {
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
                    // The payload here is one CodeBean, so Result.fromJson is given the class
                    // itself instead of a TypeToken.
                    Result<CodeBean> result = Result.fromJson(response, CodeBean.class);
                    if (result.getStatusOne()) {
                        iView.setCodeSuccess(result.getData());
                    }
                }
            });
        }
    }
}
