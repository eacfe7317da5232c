/*
 * Contract for a password change whose listener has an error per field plus onSecondError, which
 * ModifyBiz uses for a mismatch.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IModifyBiz {
    public interface ModifyFiniedListener extends OnInternetListener {
        void onOldError();

        void onNewError();

        void onConfirmError();

        void onSecondError();
    }

    public void modify(String old, String newp, String confirm, ModifyFiniedListener listener);
}
