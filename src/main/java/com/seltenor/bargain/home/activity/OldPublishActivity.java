/*
 * Lists earlier published results for one goods id, page by page. onCreate() reads goodsId from
 * the intent, wires an XRecyclerView to an OldPublishAdapter and asks an OldPulishPresenter for
 * page 1. Refresh and load-more go through the same presenter call with the shared pageIndex. The
 * presenter answers through setAdapterData, loadAdapterData and refreshComplete.
 */
package com.seltenor.bargain.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.home.adapter.OldPublishAdapter;
import com.seltenor.bargain.home.bean.OldPulishBean;
import com.seltenor.bargain.home.presenter.IOldPulishPresenter;
import com.seltenor.bargain.home.presenter.OldPulishPresenter;
import com.seltenor.bargain.home.view.IOldPulishView;

import java.util.List;

public class OldPublishActivity extends BaseActivity implements IOldPulishView {


    @Bind(R.id.recy_oldpublish)
    XRecyclerView recyOldpublish;

    private RecyclerView.LayoutManager manager;
    private OldPublishAdapter adapter;
    private IOldPulishPresenter presenter;
    private int goodsId;
    private int pageIndex=1;
    private int pageSize=10;
    @Override
    public int setContent() {
        return R.layout.activity_old_publish;
    }

    @Override
    public void onCreate() {
        // goodsId is -1 when the extra is missing; that value still goes to the presenter
        // unchanged.
        goodsId = getIntent().getIntExtra("goodsId",-1);
        manager = new LinearLayoutManager(this);
        adapter = new OldPublishAdapter(this);
        recyOldpublish.setAdapter(adapter);
        recyOldpublish.setLayoutManager(manager);
        recyOldpublish.setLoadingMoreProgressStyle(25);
        recyOldpublish.setRefreshProgressStyle(25);
        recyOldpublish.setArrowImageView(R.mipmap.refresh);
        // The mode argument is 1 for refresh and 2 for load-more, with 0 for the first request
        // below; refresh resets pageIndex to 1, and load-more increments it before asking.
        recyOldpublish.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                presenter.getPublishData(goodsId,pageIndex,pageSize,1);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                presenter.getPublishData(goodsId,pageIndex,pageSize,2);
            }
        });
        presenter = new OldPulishPresenter(this);
        presenter.getPublishData(goodsId,pageIndex,pageSize,0);
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("往期揭晓");
    }

    @Override
    public void refreshComplete() {
        // Stops both the refresh and the load-more indicators, so one callback fits either kind of
        // request.
        recyOldpublish.refreshComplete();
        recyOldpublish.loadMoreComplete();
    }

    @Override
    public void setAdapterData(List<OldPulishBean> data) {
        adapter.setData(data);
    }

    @Override
    public void loadAdapterData(List<OldPulishBean> data) {
        adapter.loadData(data);
    }
}
