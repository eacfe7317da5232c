/*
 * Contract for fetching the balance of a uid.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IUserBiz {
    void getBalance(int uid, OnInternetListener listener);
}
