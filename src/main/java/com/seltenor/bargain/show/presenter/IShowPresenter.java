/*
 * Show-list presenter contract: paged loads in a refresh mode, and likes by row position.
 */
package com.seltenor.bargain.show.presenter;

public interface IShowPresenter {
    //获取获奖列表
    void getShowList(int pageIndex, int pageSize, int isRefresh);

    //点赞
    void zan(int id, int uid, int position);
}
