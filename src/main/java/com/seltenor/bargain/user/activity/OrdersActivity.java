/*
 * Shows the user's order history in a pull-to-refresh list that pages ten orders at a time. Each
 * fetch goes through the presenter with the page, the page size and the logged-in user's id. Lists
 * come back through getData for a fresh list or loadMore to append, and refreshComplete stops both
 * spinners. A row tap either fetches lucky codes, which are shown in a dialog, or opens the goods
 * detail screen.
 */
package com.seltenor.bargain.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.gc.materialdesign.widgets.Dialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.home.activity.DetailActivity;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.user.adapter.OrdersAdapter;
import com.seltenor.bargain.user.bean.CodeBean;
import com.seltenor.bargain.user.bean.OrderBean;
import com.seltenor.bargain.user.presenter.IOrderPresenter;
import com.seltenor.bargain.user.presenter.OrderPresenter;
import com.seltenor.bargain.user.view.IOrderView;

import java.util.List;

public class OrdersActivity extends BaseActivity implements IOrderView, OnItemClickListener{

    @Bind(R.id.recy_orders)
    XRecyclerView recyOrders;

    private OrdersAdapter adapter;
    private RecyclerView.LayoutManager manager;
    private IOrderPresenter presenter;
    /**
     * 1-based page counter shared by the first load, refresh and load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public int setContent() {
        return R.layout.activity_orders;
    }

    @Override
    public void onCreate() {
        initAdapter();
        presenter = new OrderPresenter(this);
        // The last argument tells the three fetches apart: 0 for this first load, 1 for refresh, 2
        // for load-more.
        presenter.getOrderList(pageIndex,pageSize, MyApplication.user.getId(),0,0);
    }

    private void initAdapter() {
        adapter = new OrdersAdapter(this);
        adapter.setOnItemClickListener(this);
        manager = new LinearLayoutManager(this);
        recyOrders.setAdapter(adapter);
        recyOrders.setLayoutManager(manager);
        recyOrders.setLoadingMoreProgressStyle(25);
        recyOrders.setRefreshProgressStyle(25);
        recyOrders.setArrowImageView(R.mipmap.refresh);
        recyOrders.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so the list is fetched from its top again.
                pageIndex = 1;
                presenter.getOrderList(pageIndex,pageSize, MyApplication.user.getId(),0,1);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so after the first load the first load-more asks
                // for page 2.
                pageIndex++;
                presenter.getOrderList(pageIndex,pageSize, MyApplication.user.getId(),0,2);
            }
        });
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("订单记录");
    }

    @Override
    public void refreshComplete() {
        // Both indicators are stopped, since this one callback serves refresh and load-more alike.
        recyOrders.refreshComplete();
        recyOrders.loadMoreComplete();
    }

    @Override
    public void getData(List<OrderBean> data) {
        adapter.setData(data);

    }

    @Override
    public void loadMore(List<OrderBean> data) {
        adapter.loadData(data);
    }

    @Override
    public void setCodeSuccess(CodeBean bean) {
        // Commas in the returned code list become a long run of spaces, so each code stands apart
        // in the dialog text, e.g. "A,B" shows A and B with a wide gap.
        String codes = bean.getGoucode().replaceAll(",","                ");
        Dialog dialog = new Dialog(this, "幸运码", codes);
        dialog.show();
        dialog.getButtonAccept().setText("确认");
    }

    @Override
    public void onItemClick(View v, int position) {
        // The adapter reports which child view was tapped. tv_onemore does nothing, and any other
        // view opens DetailActivity with the shop id passed as a string.
        switch (v.getId()){
            case R.id.tv_lucky:
                presenter.getShowCodes(adapter.getData().get(position-1).getShopid());
                break;
            case R.id.tv_onemore:
                break;
            default:
                toActivity(DetailActivity.class,String.valueOf(adapter.getData().get(position).getShopid()));
        }
    }


}
