/*
 * Shows past show posts for one goods id, with paging, likes and image viewing. onCreate() reads
 * goodsId and wires an XRecyclerView to a ShowAdapter with a divider. It registers click handlers,
 * then creates an OldShowPresenter and requests page 1. Refresh and load-more share pageIndex and
 * call the presenter, which reports through setShowData, loadSuccess, zanSuccess and
 * refreshComplete. Item clicks land in onItemClick, and image clicks open BigImageActivity.
 */
package com.seltenor.bargain.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.seltenor.bargain.MyApplication;
import com.seltenor.bargain.R;
import com.seltenor.bargain.base.BaseActivity;
import com.seltenor.bargain.home.presenter.IOldShowPresenter;
import com.seltenor.bargain.home.presenter.OldShowPresenter;
import com.seltenor.bargain.home.view.IOldShowView;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.show.activity.BigImageActivity;
import com.seltenor.bargain.show.activity.ShowDetailActivity;
import com.seltenor.bargain.show.adapter.ShowAdapter;
import com.seltenor.bargain.show.adapter.ShowImageAdapter;
import com.seltenor.bargain.show.bean.ShowBean;
import com.seltenor.bargain.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class OldShowActivity extends BaseActivity implements IOldShowView,OnItemClickListener {


    @Bind(R.id.recy_oldshow)
    XRecyclerView recyOldshow;

    private LinearLayoutManager manager;
    private ShowAdapter adapter;
    private IOldShowPresenter presenter;
    private int pageIndex=1;
    private int pageSize=10;
    private int goodsId;
    @Override
    public int setContent() {
        return R.layout.activity_old_show;
    }

    @Override
    public void onCreate() {
        // -1 when the extra is absent; it is logged and passed to the presenter as is.
        goodsId = getIntent().getIntExtra("goodsId",-1);
        Log.d("TAG","goodsId:"+goodsId);
        manager = new LinearLayoutManager(this);
        adapter = new ShowAdapter(this);
        setAdapterListener();
        recyOldshow.setLayoutManager(manager);
        recyOldshow.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyOldshow.setAdapter(adapter);
        recyOldshow.setLoadingMoreProgressStyle(25);
        recyOldshow.setRefreshProgressStyle(25);
        recyOldshow.setArrowImageView(R.mipmap.refresh);
        // Modes passed to the presenter are 0 for the first request, 1 for refresh (pageIndex back
        // to 1) and 2 for load-more (pageIndex advanced first).
        recyOldshow.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex=1;
                presenter.getOldShowData(goodsId,pageIndex,pageSize,1);
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                presenter.getOldShowData(goodsId,pageIndex,pageSize,2);
            }
        });
        presenter = new OldShowPresenter(this);
        presenter.getOldShowData(goodsId,pageIndex,pageSize,0);
    }

    @Override
    public void initTitle() {
        mTitleBuilder.setTitleText("往期晒单");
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
        recyOldshow.refreshComplete();
        recyOldshow.loadMoreComplete();
    }

    @Override
    public void loadSuccess(List<ShowBean> data) {
        adapter.loadMore(data);
    }

    private void setAdapterListener(){
        adapter.setmListener(this);
        // The listener gets the parent item index and the image index; the bundle carries that
        // image index and the parent item's URL list.
        adapter.setmImgeListener(new ShowImageAdapter.OnImageClickListener() {
            @Override
            public void onImageItemClickListener(View v, int mParent, int position) {
                Bundle bundle=new Bundle();
                bundle.putInt("position",position);
                // The cast needs getImageData to return an ArrayList, since putStringArrayList
                // takes only that type.
                bundle.putStringArrayList("urls",(ArrayList<String>) adapter.getImageData(mParent));
                toActivity(BigImageActivity.class,bundle,0);
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // A click on tv_good sends a like; a click on any other view opens ShowDetailActivity with
        // adapter.getShowId(position).
        switch (v.getId()){

            case R.id.tv_good:
                // The post is read at position-1, while the unchanged position goes to the
                // presenter with the logged-in user's id from MyApplication.user.
                presenter.zan(adapter.getData().get(position-1).getSd_id(), MyApplication.user.getId(),position);
                break;
            default:
                Bundle bundle=new Bundle();
                bundle.putInt("id",adapter.getShowId(position));
                toActivity(ShowDetailActivity.class,bundle,0);
                break;
        }
    }
}
