/*
 * Contract for changing the avatar, sex and nickname. Only the avatar upload adds an error
 * callback, for a bad path.
 */
package com.seltenor.bargain.user.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IInformationBiz {
    public interface onUpdateFinishedListener extends OnInternetListener {
        void onPathError();
    }

    void updateAvatar(String path, onUpdateFinishedListener listener);

    void updateSexInfo(int sex, OnInternetListener listener);

    /**
     * Sends the new nickname of the logged-in user.
     */
    void updateNickname(String username, OnInternetListener listener);
}
