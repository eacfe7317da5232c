/*
 * Shows a paged list of newest items, each with a countdown. onCreate() wires an XRecyclerView to
 * a NewestAdapter, then creates a NewestPresenter and requests page 1. Pull-to-refresh, load-more
 * and a finished countdown all call back into the presenter, which reports through setNewestData,
 * loadMoreData and refreshComplete. Those listeners share pageIndex. Each received item gets an
 * absolute end time, and the adapter's refresh time is started on resume and cancelled on pause
 * and destroy.
 */
package com.seltenor.bargain.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.home.adapter.NewestAdapter;
import com.seltenor.bargain.home.bean.NewestBean;
import com.seltenor.bargain.home.presenter.INewestPresenter;
import com.seltenor.bargain.home.presenter.NewestPresenter;
import com.seltenor.bargain.home.view.INewestView;
import com.seltenor.bargain.listener.OnItemClickListener;

import java.util.List;

public class NewestActivity extends BaseActivity implements INewestView {


    @Bind(R.id.recy_newest)
    XRecyclerView recyNewest;

    @BindString(R.string.newest)
    String title;

    private NewestAdapter adapter;
    private LinearLayoutManager manager;
    private INewestPresenter presenter;
    /**
     * Page last requested: reset to 1 by refresh or a finished countdown, and incremented by each
     * load-more before its request.
     */
    private int pageIndex=1;
    private int pageSize=10;

    @Override
    public int setContent() {
        return R.layout.activity_newest;
    }

    @Override
    public void onCreate() {
        adapter = new NewestAdapter(this);
        manager = new LinearLayoutManager(this);
        recyNewest.setLayoutManager(manager);
        recyNewest.setAdapter(adapter);
        recyNewest.setLoadingMoreProgressStyle(25);
        recyNewest.setRefreshProgressStyle(25);
        recyNewest.setArrowImageView(R.mipmap.refresh);
        // The third argument passed to the presenter is 0 for the first load below, 1 for refresh
        // and 2 for load-more.
        recyNewest.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                presenter.getNewestData(pageIndex,pageSize,1);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                presenter.getNewestData(pageIndex,pageSize,2);
            }
        });
        adapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the detail screen with the tapped item's id passed as a string.
                toActivity(DetailActivity.class, adapter.getData().get(position).getId()+"");
            }
        });
        adapter.setOnCountDownFinishListener(new NewestAdapter.OnCountDownFinishListener() {
            @Override
            public void onFinished() {
                // When any countdown ends, the list is reloaded from page 1 as a refresh.
                pageIndex=1;
                presenter.getNewestData(pageIndex,pageSize,1);
            }
        });
        // The listeners above read presenter only when they fire, so creating it after them works
        // as long as none fires before this line.
        presenter = new NewestPresenter(this);
        presenter.getNewestData(pageIndex,pageSize,0);
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText(title);
    }

    @Override
    public void setNewestData(List<NewestBean> data) {
        long curTime = System.currentTimeMillis();
        for (NewestBean bean:data) {
            // countdown is added to the current time in milliseconds, so countdown 60000 at
            // curTime 1,000,000 gives an end time of 1,060,000.
            bean.setEndTime(bean.getCountdown()+curTime);
        }

        adapter.setData(data);
    }

    /**
     * Load-more results get their end times the same way as in setNewestData.
     */
    @Override
    public void loadMoreData(List<NewestBean> data) {
        long curTime = System.currentTimeMillis();
        for (NewestBean bean:data) {
            bean.setEndTime(bean.getCountdown()+curTime);
        }
        adapter.loadData(data);
    }

    @Override
    public void refreshComplete() {
        recyNewest.refreshComplete();
        recyNewest.loadMoreComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null){
            // adapter is null only before onCreate() assigns it; the refresh time restarts on
            // every resume.
            adapter.startRefreshTime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null){
            adapter.cancelRefreshTime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null){
            adapter.cancelRefreshTime();

        }
    }
}
