/*
 * Shows a list of goods, each row with its image, title, total, joined and remaining counts, and a
 * progress bar of joined against total. setData replaces the list and loadMoreData appends a page,
 * and both ignore null or empty input. Item clicks go, with their position, to the listener from
 * setmItemClickListener. When the adapter is attached to a RecyclerView that uses a
 * GridLayoutManager, every item spans the full row, so the grid lays out one item per row.
 */
package com.seltenor.bargain.home.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

public class MostAdapter extends RecyclerView.Adapter<MostAdapter.ViewHolder> {
    private OnItemClickListener mListener;
    private LayoutInflater inflater;
    /**
     * Created empty in the constructor and only cleared, never replaced, so it is never null.
     */
    private List<GoodsBean> data;
    private GlideManager glideManager;

    public void setData(List<GoodsBean> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setmItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public MostAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_most, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        GoodsBean goods = data.get(position);
        // The image URL is Url.BASE_HEAD_URL followed by the goods' thumb value.
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + goods.getThumb(), holder.iv_goods);
        holder.tv_title.setText(goods.getTitle());
        holder.tv_all.setText("总价：" + goods.getZongrenshu());
        // Appending "" turns the int counts into Strings; an int passed straight to setText would
        // be treated as a string resource id.
        holder.tv_already.setText(goods.getCanyurenshu() + "");
        holder.tv_surplus.setText(goods.getShengyurenshu() + "");

        // The bar's maximum is the total count and its progress the joined count; for example, 60
        // joined of 100 fills 60 percent of the bar.
        holder.progress.setMax(goods.getZongrenshu());
        holder.progress.setProgress(goods.getCanyurenshu());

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

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_goods;
        private TextView tv_title;
        private TextView tv_all;
        private TextView tv_already;
        private TextView tv_surplus;
        private ProgressBarDeterminate progress;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_goods = (ImageView) itemView.findViewById(R.id.iv_goods);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_surplus = (TextView) itemView.findViewById(R.id.tv_surplus);
            tv_all = (TextView) itemView.findViewById(R.id.tv_all);
            tv_already = (TextView) itemView.findViewById(R.id.tv_already);
            progress = (ProgressBarDeterminate) itemView.findViewById(R.id.progress);
        }
    }

    public List<GoodsBean> getGoodsData() {
        // Returns the live list the adapter renders, not a copy.
        return data;
    }

    public void loadMoreData(List<GoodsBean> mData) {
        if (mData == null || mData.size() <= 0) {
            return;
        }
        data.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * 设置item是否占满满列
     *
     * @param recyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager is read at attach time, so it must be set on the RecyclerView before
        // this adapter is, or no span lookup is installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // This lookup replaces any span lookup set earlier on the same manager.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every position returns the full span count; with a span count of 2, each
                    // item takes both columns.
                    return gridManager.getSpanCount();
                }
            });
        }
    }
}
