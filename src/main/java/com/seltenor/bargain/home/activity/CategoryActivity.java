/*
 * Shows categories as a two-column grid and hands taps to the presenter. The presenter, built last
 * in onCreate, supplies the names and icon ids through setItems and decides what a tapped position
 * opens.
 */
package com.seltenor.bargain.home.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;

import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.home.adapter.CategoryAdapter;
import com.seltenor.bargain.home.presenter.CategoryPresenter;
import com.seltenor.bargain.home.presenter.ICategoryPresenter;
import com.seltenor.bargain.home.view.ICategoryView;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.widget.DividerGridItemDecoration;

public class CategoryActivity extends BaseActivity implements ICategoryView, OnItemClickListener {
    @Bind(R.id.recy_category)
    RecyclerView recyCategory;
    @BindString(R.string.category)
    String title;

    private CategoryAdapter adapter;
    private ICategoryPresenter presenter;

    @Override
    public int setContent() {
        return R.layout.activity_category;
    }

    @Override
    public void onCreate() {
        // The adapter is built and attached before the presenter exists, since setItems writes
        // straight into it.
        adapter = new CategoryAdapter(this);
        adapter.setmItemClickListener(this);
        recyCategory.setLayoutManager(new GridLayoutManager(this, 2));
        recyCategory.addItemDecoration(new DividerGridItemDecoration(this));
        recyCategory.setAdapter(adapter);
        presenter = new CategoryPresenter(this, this);
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText(title);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only the position is passed on; the tapped view is not used.
        presenter.onItemClicked(position);

    }

    @Override
    public void setItems(String[] names, int[] resIds) {
        // setData takes the icon ids first, the reverse of this method's parameter order.
        adapter.setData(resIds, names);
    }
}
