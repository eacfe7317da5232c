/*
 * Show list view; ShowPresenter calls loadSuccess in refresh mode 2 and setShowData otherwise, and
 * it calls refreshComplete whenever a non-zero-mode request ends.
 */
package com.seltenor.bargain.show.view;

import com.seltenor.bargain.base.BaseFragmentView;
import com.seltenor.bargain.show.bean.ShowBean;

import java.util.List;

public interface IShowView extends BaseFragmentView{
    //设置获奖列表显示
    void setShowData(List<ShowBean> list);

    //上拉分页刷新-成功
    void loadSuccess(List<ShowBean> list);

    //完成刷新
    void refreshComplete();

    //点赞成功
    void zanSuccess(int position);
}
