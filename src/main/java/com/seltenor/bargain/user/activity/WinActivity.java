/*
 * Lists the user's winning records in a paged list with pull-to-refresh and load-more. onCreate
 * wires a WinAdapter into the XRecyclerView, creates the presenter and asks for the first page.
 * The presenter answers through setWinData (replace rows), loadData (append rows) and
 * refreshComplete (stop the spinners). Item clicks either show the courier name and tracking
 * number in a dialog or open NeedShowActivity with the goods id.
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
import com.seltenor.bargain.user.adapter.WinAdapter;
import com.seltenor.bargain.user.bean.WinBean;
import com.seltenor.bargain.user.presenter.IWinPresenter;
import com.seltenor.bargain.user.presenter.WinPresenter;
import com.seltenor.bargain.user.view.IWinView;

import java.util.List;

/**
 * 我的中奖界面
 */
public class WinActivity extends BaseActivity implements IWinView, OnItemClickListener {

    @Bind(R.id.recy_win)
    XRecyclerView recyWin;

    private RecyclerView.LayoutManager manager;
    private IWinPresenter presenter;
    private WinAdapter adapter;
    /**
     * One-based page number. Refresh resets it to 1, and each load-more raises it by one before
     * the request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public int setContent() {
        return R.layout.activity_win;
    }

    @Override
    public void onCreate() {
        manager = new LinearLayoutManager(this);
        adapter = new WinAdapter(this);
        adapter.setOnItemClickListener(this);
        recyWin.setAdapter(adapter);
        recyWin.setLayoutManager(manager);
        recyWin.setLoadingMoreProgressStyle(25);
        recyWin.setRefreshProgressStyle(25);
        recyWin.setArrowImageView(R.mipmap.refresh);
        recyWin.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // The third argument tags the request kind: 0 for the first load, 1 for refresh
                // and 2 for load-more.
                presenter.getWinList(pageIndex, pageSize, 1);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                presenter.getWinList(pageIndex, pageSize, 2);
            }
        });
        // The loading listener reads this field only when a gesture fires, so it can be assigned
        // after the listener is set.
        presenter = new WinPresenter(this);
        presenter.getWinList(pageIndex, pageSize, 0);
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("中奖记录");
    }

    @Override
    public void setWinData(List<WinBean> data) {
        adapter.setData(data);
    }

    @Override
    public void refreshComplete() {
        recyWin.refreshComplete();
        // Both are ended here because the same callback closes a refresh as well as a load-more.
        recyWin.loadMoreComplete();
    }

    @Override
    public void loadData(List<WinBean> data) {
        adapter.loadData(data);
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (v.getId()) {
            case R.id.tv_look_express://查看物流
                // Positions reported here are one above the adapter's list index, so position - 1
                // selects the row. For example, position 1 reads element 0.
                String msg = "快递公司：" + adapter.getData().get(position - 1).getCompany() + "\n"
                        + "快递单号：" + adapter.getData().get(position - 1).getCompany_code();
                Dialog dialog = new Dialog(this, "物流信息", msg);
                dialog.show();
                dialog.getButtonAccept().setText("确认");
                break;
            case R.id.tv_show://去晒单
                Bundle bundle = new Bundle();
                bundle.putInt("goodsId", adapter.getData().get(position - 1).getShopid());
                // Passes the goods id to NeedShowActivity under the key "goodsId", with request
                // code 0.
                toActivity(NeedShowActivity.class, bundle, 0);
                break;
        }
    }
}
