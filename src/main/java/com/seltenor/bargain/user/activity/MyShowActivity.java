/*
 * Shows the user's own posts in a paged XRecyclerView, requesting 10 per page through
 * MyShowPresenter. Calls to getMyShowList carry a mode: 0 for the first load in onCreate, 1 for
 * pull-to-refresh and 2 for load-more. Results come back through setMyShowData or loadMoreData,
 * and refreshComplete stops both spinners. Tapping an image opens BigImageActivity, and tapping a
 * row's tv_look_lucky fetches its codes and shows them in a dialog.
 */
package com.seltenor.bargain.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.gc.materialdesign.widgets.Dialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.show.activity.BigImageActivity;
import com.seltenor.bargain.show.adapter.ShowImageAdapter;
import com.seltenor.bargain.user.adapter.MyShowAdapter;
import com.seltenor.bargain.user.bean.CodeBean;
import com.seltenor.bargain.user.bean.MyShowBean;
import com.seltenor.bargain.user.presenter.IMyShowPresenter;
import com.seltenor.bargain.user.presenter.MyShowPresenter;
import com.seltenor.bargain.user.view.IMyShowView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的晒单
 */

public class MyShowActivity extends BaseActivity implements IMyShowView, OnItemClickListener {

    @Bind(R.id.recy_myshow)
    XRecyclerView recyMyshow;

    private IMyShowPresenter presenter;
    private MyShowAdapter adapter;
    private RecyclerView.LayoutManager manager;
    /**
     * pageIndex holds the page last requested, starting at 1. Refresh resets it to 1, and
     * load-more raises it before asking, so after two load-mores the request is for page 3.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public int setContent() {
        return R.layout.activity_my_show;
    }

    @Override
    public void onCreate() {
        adapter = new MyShowAdapter(this);
        manager = new LinearLayoutManager(this);
        setAdapterListener();
        recyMyshow.setAdapter(adapter);
        recyMyshow.setLayoutManager(manager);
        recyMyshow.setLoadingMoreProgressStyle(25);
        recyMyshow.setRefreshProgressStyle(25);
        recyMyshow.setArrowImageView(R.mipmap.refresh);
        // The listener reads presenter only when the user pulls. That lets it be registered here,
        // before presenter is created below.
        recyMyshow.setLoadingListener(new XRecyclerView.LoadingListener() {
            //刷新
            @Override
            public void onRefresh() {
                pageIndex = 1;
                presenter.getMyShowList(pageIndex, pageSize, 1);
            }
            //加载更多
            @Override
            public void onLoadMore() {
                pageIndex += 1;
                presenter.getMyShowList(pageIndex, pageSize, 2);
            }
        });
        // presenter must exist before this first request, which uses mode 0.
        presenter = new MyShowPresenter(this);
        presenter.getMyShowList(pageIndex, pageSize, 0);
    }

    private void setAdapterListener() {
        adapter.setmListener(this);
        // An image tap carries its parent row index and its image position. The row's image list
        // goes to BigImageActivity under "urls" and the position under "position".
        adapter.setmImgeListener(new ShowImageAdapter.OnImageClickListener() {
            @Override
            public void onImageItemClickListener(View v, int mParent, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("urls", (ArrayList) adapter.getImageData(mParent));
                toActivity(BigImageActivity.class, bundle, 0);
            }
        });
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("我的晒单");
    }

    @Override
    public void setMyShowData(List<MyShowBean> data) {
        adapter.setData(data);
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one was running.
     */
    @Override
    public void refreshComplete() {
        recyMyshow.refreshComplete();
        recyMyshow.loadMoreComplete();
    }

    @Override
    public void loadMoreData(List<MyShowBean> data) {
        adapter.loadData(data);
    }

    @Override
    public void setCodeSuccess(CodeBean bean) {
        // The codes arrive as one string separated by "，", and each separator is replaced by
        // "------"; for example, "a，b" is shown as "a------b".
        String code = bean.getGoucode().replaceAll("，", "------");
        Dialog dialog = new Dialog(this, "幸运码", code);
        dialog.show();
        dialog.getButtonAccept().setText("确认");
    }


    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.tv_look_lucky:
                // The reported position is one higher than the data index, so position 1 reads the
                // first item of adapter.getData().
                presenter.getShowCodes(adapter.getData().get(position - 1).getSd_shopid());
                break;
        }
    }
}
