/*
 * Shows goods rows from one adapter-owned list: setData replaces its contents, loadData appends,
 * and both skip null or empty input. Each row shows the thumbnail, the title, the total, joined
 * and remaining counts, and a progress bar of joined against total. Taps on the cart icon and on
 * the whole row go to one OnItemClickListener with the same position, so the listener tells them
 * apart by the View it receives.
 */
package com.seltenor.bargain.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarDeterminate;
import com.seltenor.bargain.R;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.home.bean.GoodsBean;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.utils.GlideManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 精挑细选
 */

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<GoodsBean> data;
    private GlideManager glideManager;
    private OnItemClickListener mListener;

    // 刷新数据
    public void setData(List<GoodsBean> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    // 加载数据
    public void loadData(List<GoodsBean> data) {
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }
    public void setmItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public SelectAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_select, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GoodsBean goods = data.get(position);
        // The thumb value is a relative path that is appended to Url.BASE_HEAD_URL before Glide
        // loads it.
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + goods.getThumb(), holder.iv_goods);
        holder.tv_title.setText(goods.getTitle());
        // The empty-string concatenation turns each count into text; an int passed to setText
        // would be read as a string resource id.
        holder.tv_all.setText("" + goods.getZongrenshu());
        holder.tv_already.setText("" + goods.getCanyurenshu());
        holder.tv_surplus.setText("" + goods.getShengyurenshu());
        // The bar measures the joined count against the total, so a total of 100 with 40 joined
        // fills 40 percent of it.
        holder.progress.setMax(goods.getZongrenshu());
        holder.progress.setProgress(goods.getCanyurenshu());

        holder.iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it can be set after rows are bound,
                // and taps before that do nothing.
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Returns the live list, not a copy. Changes made through it need a notify call before rows
     * update.
     */
    public List<GoodsBean> getData(){
        return data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_goods;
        private ImageView iv_cart;
        private TextView tv_title, tv_surplus, tv_all, tv_already;
        private ProgressBarDeterminate progress;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);
            iv_cart= (ImageView) itemView.findViewById(R.id.iv_cart);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_surplus = (TextView) itemView.findViewById(R.id.tv_surplus);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
            tv_already = (TextView) itemView.findViewById(R.id.tv_already);
            progress = (ProgressBarDeterminate) itemView.findViewById(R.id.progress);
        }
    }
}
