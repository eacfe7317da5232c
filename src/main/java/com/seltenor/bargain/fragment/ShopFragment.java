package com.seltenor.bargain.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.gc.materialdesign.widgets.Dialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseFragment;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.shop.activity.PayActivity;
import com.seltenor.bargain.shop.adapter.ShopAdapter;
import com.seltenor.bargain.shop.bean.CartBean;
import com.seltenor.bargain.shop.presenter.IShopPresenter;
import com.seltenor.bargain.shop.presenter.ShopPresenter;
import com.seltenor.bargain.shop.view.IShopView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart tab (also hosted alone by NowShopActivity): the cart's goods with their quantities, the
 * totals and the check-out button. The cart is loaded again whenever the tab comes back into view,
 * so goods added elsewhere appear.
 */
public class ShopFragment extends BaseFragment implements IShopView, OnItemClickListener, View.OnClickListener {
    private XRecyclerView recyShop;
    private TextView tvCount;
    private TextView tvMoney;
    private ShopAdapter adapter;
    private IShopPresenter presenter;
    // The first onResume follows the first load in onCreate(), so it loads nothing.
    private boolean justCreated;
    // The quantity the server holds for each goods id in the list.
    private final Map<Integer, Integer> savedNums = new HashMap<>();

    @Override
    public int setContent() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setLeftImage(0).setTitleText("购物车");
    }

    @Override
    public void onCreate() {
        adapter = new ShopAdapter(getActivity());
        // Both listeners must be set before rows are made and bound.
        adapter.setmListener(this);
        adapter.setOnChangeCountListener(new ShopAdapter.OnChangeCountListener() {
            @Override
            public void onChangeFinish() {
                // Totals are recomputed from the adapter's new quantities first. Then only the
                // quantities that differ from savedNums are sent.
                updateTotals();
                saveChangedNums();
            }
        });
        presenter = new ShopPresenter(this);
        // 0 marks the first load. Refresh, resume and unhide pass 1.
        presenter.getCartList(0);
        // Set after the request, so the onResume that follows right after creation skips its load.
        justCreated = true;
    }

    /**
     * The views are looked up here, right after onCreate(); no reply can arrive before this runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyShop = (XRecyclerView) view.findViewById(R.id.recy_shop);
        tvCount = (TextView) view.findViewById(R.id.tv_shop_count);
        tvMoney = (TextView) view.findViewById(R.id.tv_shop_money);
        view.findViewById(R.id.tv_settle).setOnClickListener(this);
        // Fills the totals from the adapter, which keeps its rows when the view is rebuilt. An
        // empty cart shows "共0件商品".
        updateTotals();

        recyShop.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyShop.setAdapter(adapter);
        recyShop.setLoadingMoreProgressStyle(25);
        recyShop.setRefreshProgressStyle(25);
        recyShop.setArrowImageView(R.mipmap.refresh);
        recyShop.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.getCartList(1);
            }

            @Override
            public void onLoadMore() {
                // The cart comes whole in one reply: there is no next page.
                recyShop.loadMoreComplete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tab hidden behind another one resumes with the activity but loads nothing.
        if (justCreated) {
            justCreated = false;
        } else if (!isHidden()) {
            presenter.getCartList(1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tab switches call this and not onResume.
        if (!hidden && presenter != null) {
            presenter.getCartList(1);
        }
    }

    @Override
    public void onClick(View v) {
        // 结算
        toActivity(PayActivity.class);
    }

    /**
     * The row buttons report their position in the list, which counts the refresh header, so the
     * cart index is one less.
     */
    @Override
    public void onItemClick(View view, int position) {
        final int index = position - 1;
        // Taken now, so the dialog's delete sends this row's goods id.
        final CartBean cart = adapter.getData().get(index);
        switch (view.getId()) {
            case R.id.tv_add:
                adapter.addNumber(index);
                break;
            case R.id.tv_reduce:
                adapter.reduceNumber(index);
                break;
            case R.id.tv_delete:
                Dialog dialog = new Dialog(getActivity(), "提示", "确认删除该商品吗？");
                dialog.addCancelButton("取消");
                dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cart index is passed along so deleteSuccess removes the same row
                        // when the delete succeeds.
                        presenter.deleteCartGoods(MyApplication.user.getId(), cart.getGoods_id(), index);
                    }
                });
                dialog.show();
                // The accept button exists only once the dialog is shown, so the label is set
                // after show().
                dialog.getButtonAccept().setText("确认");
                break;
            default:
                break;
        }
    }

    private void updateTotals() {
        if (tvCount != null) {
            // The views are null before the view exists and after it is destroyed, yet a count
            // change or a reply may come then.
            tvCount.setText("共" + adapter.getSize() + "件商品");
            tvMoney.setText("合计：" + adapter.getCount() + "元");
        }
    }

    /**
     * Saves each quantity changed by +, - or typing (the server keeps it within 1 and the shares
     * left).
     */
    private void saveChangedNums() {
        for (CartBean cart : adapter.getData()) {
            Integer saved = savedNums.get(cart.getGoods_id());
            // saved is unboxed here, so values are compared and not Integer objects. Goods not in
            // savedNums are never sent. For example, server 2 and typed 5 send 5 once.
            if (saved != null && saved != cart.getBuy_num()) {
                // The map is updated before the request, so a repeat change event does not send
                // the same quantity again.
                savedNums.put(cart.getGoods_id(), cart.getBuy_num());
                presenter.updateBuyNum(cart.getGoods_id(), cart.getBuy_num());
            }
        }
    }

    @Override
    public void clearAdapter() {
        adapter.clearData();
        updateTotals();
    }

    @Override
    public void deleteSuccess(int position) {
        // position here is the cart index, already one less than the list position.
        adapter.removeData(position);
        updateTotals();
    }

    @Override
    public void setShopAdapterData(List<CartBean> data) {
        // Rebuilt from every full load, so it holds only what the server last returned.
        savedNums.clear();
        if (data != null) {
            for (CartBean cart : data) {
                savedNums.put(cart.getGoods_id(), cart.getBuy_num());
            }
        }
        // ShopAdapter.setData ignores an empty list; an emptied cart must show as empty.
        if (data == null || data.isEmpty()) {
            adapter.clearData();
        } else {
            adapter.setData(data);
        }
        updateTotals();
    }

    @Override
    public void refreshComplete() {
        // A late reply, or the logged-out path during onCreate(), may come when there is no list.
        if (recyShop != null) {
            // Both are ended, since pull-to-refresh and load-more share this callback.
            recyShop.refreshComplete();
            recyShop.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While these are null, updateTotals and refreshComplete skip until the view exists again.
        recyShop = null;
        tvCount = null;
        tvMoney = null;
    }
}
