/*
 * Network calls for the show list and liking, each reporting through an OnInternetListener.
 */
package com.seltenor.bargain.show.biz;

import com.seltenor.bargain.listener.OnInternetListener;

public interface IShowBiz {
    //获取获奖列表
    void getShowList(int pageIndex, int pageSize, OnInternetListener listener);

    //点赞
    void zan(int id, int uid, OnInternetListener listener);
}
