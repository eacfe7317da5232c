/*
 * RecyclerView adapter for the list of shared posts. Each row shows the poster's avatar, name,
 * time, title and like count, and nests its own ShowImageAdapter grid of photos. setData replaces
 * the list and loadMore appends to it. getShowId, getImageData and zan read or change entries by
 * position. Taps on a row, its like count or its photos go to listeners that are set before
 * binding.
 */
package com.seltenor.bargain.show.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.show.bean.ShowBean;
import com.seltenor.bargain.utils.GlideManager;
import com.seltenor.bargain.utils.TimePraseUtil;
import com.seltenor.bargain.widget.CircleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ViewHolder> {

    private Context context;
    /**
     * Row-click listener; each ViewHolder captures it at creation, so it must be set before rows
     * are created.
     */
    private OnItemClickListener mListener;
    private ShowImageAdapter.OnImageClickListener mImgeListener;
    private List<ShowBean> data;
    private LayoutInflater inflater;
    private ShowImageAdapter adapter;
    private RecyclerView.LayoutManager manager;
    private GlideManager glideManager;


    public void setmImgeListener(ShowImageAdapter.OnImageClickListener mImgeListener) {
        this.mImgeListener = mImgeListener;
    }

    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * A null or empty list is ignored, so the previous rows stay; a non-empty list replaces all
     * current rows.
     */
    public void setData(List<ShowBean> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public ShowAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    @Override
    public ShowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_show, parent, false);
        ViewHolder holder = new ViewHolder(view, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ShowAdapter.ViewHolder holder, final int position) {
        ShowBean bean = data.get(position);
        // A new image adapter is built on every bind and carries the row position, so image clicks
        // can report which post they belong to.
        adapter = new ShowImageAdapter(context, position);
        adapter.setImgData(bean.getSd_photolist());
        adapter.setmListener(mImgeListener);
        // The column count depends on the number of photos; see getSpanCount.
        manager = new GridLayoutManager(context, getSpanCount(bean.getSd_photolist().size()));
        holder.recyShopImg.setLayoutManager(manager);
        holder.recyShopImg.setAdapter(adapter);
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + bean.getAvatar(), holder.iv_head);
        holder.tv_time.setText(TimePraseUtil.getTime(bean.getSd_time()));
        holder.tv_name.setText(bean.getUsername());
        holder.tv_title.setText(bean.getSd_title());
        holder.tv_good.setText(bean.getSd_zan() + "");
        // The position reported is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RecyclerView recyShopImg;
        private CircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_good;

        private OnItemClickListener mListener;

        public ViewHolder(View itemView, OnItemClickListener mListener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.mListener = mListener;
            recyShopImg = (RecyclerView) itemView.findViewById(R.id.recy_shopimg);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_good = (TextView) itemView.findViewById(R.id.tv_good);
            // Only the like count forwards through the holder's listener, using the holder's
            // current position.
            tv_good.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Picks grid columns from the photo count. One or seven photos give 1 column, two or four give
     * 2, and three, five, six or eight give 3. Zero photos falls into the last branch and gives 3.
     */
    private int getSpanCount(int count) {
        int span = 1;
        if (count % 3 == 1) {
            if (count == 4) {
                span = 2;
            } else {
                span = 1;
            }
        } else if (count % 3 == 2) {
            if (count == 2) span = 2;
            else span = 3;
        } else {
            span = 3;
        }
        return span;
    }

    /**
     * -1 is passed through as -1; any other position must be a valid index.
     */
    public int getShowId(int position) {
        return position != -1 ? data.get(position).getSd_id() : -1;
    }

    public List<ShowBean> getData() {
        return data;
    }

    /**
     * Returns a fresh list holding that post's photo URLs, so callers can change the list without
     * touching the adapter's data.
     */
    public List<String> getImageData(int position) {
        List<String> strings = new ArrayList<>();
        if (data.get(position) != null) {
            strings.clear();
            strings.addAll(data.get(position).getSd_photolist());
        }
        return strings;
    }

    /**
     * The position is one past the data index, so position 3 toggles data[2]. If is_zan was 1 it
     * becomes 0 and the like count drops by one; otherwise it becomes 1 and the count rises by
     * one. Item 3 is then redrawn.
     */
    public void zan(int position) {
        int index = position - 1;
        int is_zan = data.get(index).getIs_zan();
        data.get(index).setIs_zan(is_zan == 1 ? 0 : 1);
        int new_zan = data.get(index).getIs_zan();
        if (new_zan == 1) {
            data.get(index).setSd_zan(data.get(index).getSd_zan() + 1);
        } else {
            data.get(index).setSd_zan(data.get(index).getSd_zan() - 1);
        }
        notifyItemChanged(index + 1);
    }

    /**
     * Appends to the current rows; a null or empty page changes nothing.
     */
    public void loadMore(List<ShowBean> mData) {
        if (mData != null && mData.size() > 0) {
            data.addAll(mData);
            notifyDataSetChanged();
        }
    }
}
