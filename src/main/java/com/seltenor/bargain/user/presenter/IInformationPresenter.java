/*
 * Contract for changing the avatar from a file path and the sex value.
 */
package com.seltenor.bargain.user.presenter;

public interface IInformationPresenter {
    void onDestory();

    void updateAvatar(String path);

    void updateSex(int sex);
}
