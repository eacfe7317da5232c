/*
 * Shows the goods of one category, taken from the launching intent, in a two-column
 * pull-to-refresh grid that pages through SelectPresenter. The activity asks the presenter for
 * pages, and the presenter answers through setSelectData, loadData and refreshComplete, which fill
 * the adapter and stop the list's indicators. Tapping an item either adds it to the cart or opens
 * its detail screen.
 */
package com.seltenor.bargain.home.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.home.adapter.SelectAdapter;
import com.seltenor.bargain.home.bean.GoodsBean;
import com.seltenor.bargain.home.presenter.ISelectPresenter;
import com.seltenor.bargain.home.presenter.SelectPresenter;
import com.seltenor.bargain.home.view.ISelectView;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.widget.DividerGridItemDecoration;

import java.util.List;

/**
 * 根据类别查询
 */
public class SelectActivity extends BaseActivity implements OnItemClickListener, ISelectView {
    @Bind(R.id.recy_select)
    XRecyclerView recySelect;
    private String title;
    private int cateId;
    private GridLayoutManager manager;
    private SelectAdapter adapter;

    /**
     * Pages are counted from 1: refresh resets to 1 and each load-more advances by one, always
     * asking for pageSize items.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private ISelectPresenter presenter;

    @Override
    public int setContent() {
        return R.layout.activity_select;
    }

    @Override
    public void onCreate() {
        manager = new GridLayoutManager(this, 2);
        adapter = new SelectAdapter(this);
        adapter.setmItemClickListener(this);
        //判断对应位置的item是否要充满一行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Positions 0 and 1 and the position at data size + 2 span both columns, and every
            // other position takes one; for example, with 10 goods loaded, positions 0, 1 and 12
            // are full width.
            @Override
            public int getSpanSize(int position) {
                //头部充满一行
                return position == 1 || position == 0 || position == adapter.getData().size() + 2 ? manager.getSpanCount() : 1;
            }
        });
        recySelect.setLayoutManager(manager);
        //divider
        recySelect.addItemDecoration(new DividerGridItemDecoration(this));
        recySelect.setAdapter(adapter);

        recySelect.setLoadingMoreProgressStyle(25);
        recySelect.setRefreshProgressStyle(25);
        recySelect.setArrowImageView(R.mipmap.refresh);

        recySelect.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // The last argument tells the presenter which kind of request this is: 0 for the
                // first load in onCreate, 1 for refresh and 2 for load-more.
                presenter.getSelectData(cateId,pageIndex,pageSize,1);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                presenter.getSelectData(cateId,pageIndex,pageSize,2);
            }
        });

        presenter = new SelectPresenter(this);
        presenter.getSelectData(cateId,pageIndex,pageSize,0);
    }

    @Override
    public void initTitle() {
        title = getIntent().getStringExtra("cateName");
        // cateId falls back to -1 when the intent has no "cateId" extra; onCreate sends this value
        // to the presenter, so the request depends on initTitle having run first.
        cateId = getIntent().getIntExtra("cateId", -1);
        mTitleBuilder.setTitleText(title);
    }

    @Override
    public void onItemClick(View v, int position) {
        // A click on the cart icon adds that item's id to the cart, and any other clicked view
        // opens DetailActivity with the id passed as a string.
        if (v.getId() == R.id.iv_cart) {
            presenter.addToCart(adapter.getData().get(position).getId());
        } else {
            toActivity(DetailActivity.class, String.valueOf(adapter.getData().get(position).getId()));
        }
    }

    @Override
    public void setSelectData(List<GoodsBean> data) {
        adapter.setData(data);
    }

    @Override
    public void loadData(List<GoodsBean> data) {
        adapter.loadData(data);
    }

    @Override
    public void refreshComplete() {
        // Both stop calls are made so that this one callback ends whichever of refresh or
        // load-more is running.
        recySelect.loadMoreComplete();
        recySelect.refreshComplete();
    }
}
