/*
 * Fetches the signed-in user's balance through a UserBiz and passes the parsed BalanceBean to the
 * view. The request runs only when MyApplication.user has an id other than -1; otherwise
 * getBalance returns without any message.
 */
package com.seltenor.bargain.user.presenter;

import android.util.Log;

import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.base.Result;
import com.seltenor.bargain.listener.OnInternetListener;
import com.seltenor.bargain.user.bean.BalanceBean;
import com.seltenor.bargain.user.biz.IUserBiz;
import com.seltenor.bargain.user.biz.UserBiz;
import com.seltenor.bargain.user.view.IUserView;

public class UserPresenter implements IUserPresenter {
    private IUserView iView;
    private static final String TAG = "UserPresenter";
    private IUserBiz iBiz;

    public UserPresenter(IUserView iView) {
        this.iView = iView;
        iBiz = new UserBiz();
    }

    @Override
    public void getBalance() {
        if (MyApplication.user.getId() != -1) {
            iBiz.getBalance(MyApplication.user.getId(), new OnInternetListener() {
                // Both dialog callbacks are empty, so the balance loads with no loading indicator.
                @Override
                public void onShowDialog() {
                }

                @Override
                public void onHideDialog() {
                }

                @Override
                public void onInternetFail(String msg) {
                    Log.e(TAG, msg);
                    iView.internetError();
                }

                @Override
                public void onInternetSuccess(String response) {
                    Log.d(TAG, response);
                    Result<BalanceBean> result = Result.fromJson(response, BalanceBean.class);
                    // A false getStatusOne leaves the shown balance unchanged, with no message.
                    if (result.getStatusOne()) {
                        iView.setBalance(result.getData());
                    }
                }
            });
        }
    }
}
