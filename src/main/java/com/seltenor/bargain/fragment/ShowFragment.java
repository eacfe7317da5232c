/*
 * Shows a paged list of show posts in a pull-to-refresh list, and lets the user like a post, open
 * its detail page or view its images full screen. onCreate wires the adapter and list, creates the
 * presenter and asks for page 1. The presenter answers through setShowData, loadSuccess,
 * zanSuccess and refreshComplete. pageIndex is shared by the initial load and by the refresh and
 * load-more listeners, which differ only in the mode flag passed as the last argument.
 */
package com.seltenor.bargain.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseFragment;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.show.activity.BigImageActivity;
import com.seltenor.bargain.show.activity.ShowDetailActivity;
import com.seltenor.bargain.show.adapter.ShowAdapter;
import com.seltenor.bargain.show.adapter.ShowImageAdapter;
import com.seltenor.bargain.show.bean.ShowBean;
import com.seltenor.bargain.show.presenter.IShowPresenter;
import com.seltenor.bargain.show.presenter.ShowPresenter;
import com.seltenor.bargain.show.view.IShowView;
import com.seltenor.bargain.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShowFragment extends BaseFragment implements IShowView, OnItemClickListener {
    @Bind(R.id.recy_show)
    XRecyclerView recyShow;
    @BindString(R.string.main_show)
    String title;
    private ShowAdapter adapter;
    private LinearLayoutManager manager;
    private IShowPresenter presenter;
    /**
     * Page number for the next request. It is reset to 1 on refresh and advanced before each
     * load-more, so the first load-more after the initial load asks for page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public int setContent() {
        return R.layout.fragment_show;
    }

    @Override
    public void onCreate() {
        manager = new LinearLayoutManager(getActivity());
        adapter = new ShowAdapter(getActivity());
        setAdapterListener();
        recyShow.setLayoutManager(manager);
        recyShow.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyShow.setAdapter(adapter);
        presenter = new ShowPresenter(this);
        // last argument: 0 = initial load, 1 = refresh, 2 = load more
        presenter.getShowList(pageIndex, pageSize, 0);
        recyShow.setLoadingMoreProgressStyle(25);
        recyShow.setRefreshProgressStyle(25);
        recyShow.setArrowImageView(R.mipmap.refresh);
        recyShow.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                presenter.getShowList(pageIndex, pageSize, 1);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                presenter.getShowList(pageIndex, pageSize, 2);
            }
        });
    }

    private void setAdapterListener() {

        adapter.setmListener(this);
        adapter.setmImgeListener(new ShowImageAdapter.OnImageClickListener() {
            @Override
            public void onImageItemClickListener(View v, int mParent, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // mParent picks the row whose image URLs are sent, and position marks the tapped
                // image inside that list, so the viewer can open at that picture.
                bundle.putStringArrayList("urls", (ArrayList<String>) adapter.getImageData(mParent));
                toActivity(BigImageActivity.class, bundle, 0);
            }
        });
    }


    @Override
    public void initTitle() {
        mTitleBuilder.setLeftImage(0).setTitleText(title);
    }

    @Override
    public void setShowData(List<ShowBean> data) {
        adapter.setData(data);
    }


    @Override
    public void zanSuccess(int position) {
        adapter.zan(position);
    }

    @Override
    public void refreshComplete() {
        // Guards against a call that arrives after unbind has cleared recyShow. Both completes are
        // called because the same callback ends either a refresh or a load-more.
        if (recyShow != null) {
            recyShow.refreshComplete();
            recyShow.loadMoreComplete();
        }
    }

    @Override
    public void loadSuccess(List<ShowBean> data) {
        adapter.loadMore(data);
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.tv_good:
                // position is one more than the index into getData(), as the subtraction shows.
                // The unadjusted position goes to the presenter so that zanSuccess can update the
                // same row.
                presenter.zan(adapter.getData().get(position - 1).getSd_id(), MyApplication.user.getId(), position);
                break;
            default:
                Bundle bundle = new Bundle();
                bundle.putInt("id", adapter.getShowId(position));
                toActivity(ShowDetailActivity.class, bundle, 0);
                break;
        }
    }

}
