/*
 * Feeds a RecyclerView with past show posts kept in one adapter-owned list: setData replaces it,
 * loadMore appends to it, and zan flips one post's like state and count. Binding a row builds a
 * fresh ShowImageAdapter in a grid sized by getSpanCount, then fills the avatar, name, formatted
 * time, title and like count. Row taps go to the adapter's current OnItemClickListener. Like-count
 * taps go to the listener the holder received when it was created. The image-click listener is
 * handed to each nested adapter at bind time.
 */
package com.seltenor.bargain.home.adapter;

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
import com.seltenor.bargain.show.adapter.ShowImageAdapter;
import com.seltenor.bargain.show.bean.ShowBean;
import com.seltenor.bargain.utils.GlideManager;
import com.seltenor.bargain.widget.CircleImageView;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 以前帮助获得奖品的晒单adapter
 */

public class OldShowAdapter extends RecyclerView.Adapter<OldShowAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ShowBean> data;
    private OnItemClickListener mListener;
    /**
     * These two fields are overwritten on every bind, so they only refer to the most recently
     * bound row's grid manager and image adapter.
     */
    private RecyclerView.LayoutManager manager;
    private ShowImageAdapter adapter;
    private GlideManager glideManager;

    private ShowImageAdapter.OnImageClickListener mImgeListener;

    public void setmImgeListener(ShowImageAdapter.OnImageClickListener mImgeListener) {
        this.mImgeListener = mImgeListener;
    }


    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The list is replaced only when the new one has entries; null or empty input leaves the
     * current rows on screen. The beans are shared with the caller, but the list that holds them
     * is the adapter's own.
     */
    public void setData(List<ShowBean> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    public OldShowAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_show, parent, false);
        ViewHolder holder = new ViewHolder(view,mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ShowBean bean = data.get(position);
        adapter = new ShowImageAdapter(context, position);
        adapter.setImgData(bean.getSd_photolist());
        adapter.setmListener(mImgeListener);
        // A recycled holder may still carry another post's grid, so each bind sets a new manager
        // whose column count fits this post's photo count.
        manager = new GridLayoutManager(context, getSpanCount(bean.getSd_photolist().size()));
        holder.recyShopImg.setLayoutManager(manager);
        holder.recyShopImg.setAdapter(adapter);
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + bean.getAvatar(), holder.iv_head);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The value is treated as seconds: multiplying by 1000L makes the product a long before
        // Date reads it as milliseconds, so 90 becomes 90000.
        Date date = new Date(bean.getSd_time() * 1000L);
        holder.tv_time.setText(sdf.format(date));
        holder.tv_name.setText(bean.getUsername());
        holder.tv_title.setText(bean.getSd_title());
        // Concatenating with an empty string passes text, because an int argument would make
        // setText look up a string resource id.
        holder.tv_good.setText(""+bean.getSd_zan());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // 设置Gridview的网格数量
    private int getSpanCount(int count) {
        // A count of 4 gets 2 columns (a 2x2 grid), and other counts of the form 3k+1 get 1. A
        // count of 2 gets 2 columns, and every other count, including 0, 3 and 5, gets 3. For
        // example, 7 % 3 = 1 and 7 is not 4, so it gets 1.
        int span = 3;
        if (count % 3 == 1) {
            if (count == 4) {
                span = 2;
            } else {
                span = 1;
            }
        } else if (count % 3 == 2) {
            if (count == 2) {
                span = 2;
            } else {
                span = 3;
            }
        }
        return span;
    }

    public int getShowId(int position) {
        // A position of -1 returns -1 without indexing the list; any other value must be a valid
        // index.
        return position != -1 ? data.get(position).getSd_id() : -1;
    }
    public List<ShowBean> getData() {
        return data;
    }
    // 获取图片
    public List<String> getImageData(int position) {
        // Returns a new list, so callers can change it without touching the bean's photo list. A
        // null bean at that index yields an empty list.
        List<String> strings = new ArrayList<>();
        if (data.get(position) != null) {
            strings.clear();
            strings.addAll(data.get(position).getSd_photolist());
        }
        return strings;
    }

    public void zan(int position) {
        // The position is one greater than the data index, so position 3 toggles entry 2 and
        // refreshes adapter position 3. An is_zan of 1 becomes 0 and lowers sd_zan by one; any
        // other value becomes 1 and raises it.
        int i = position - 1;
        int is_zan = data.get(i).getIs_zan();
        data.get(i).setIs_zan(is_zan == 1 ? 0 : 1);
        int new_zan = data.get(i).getIs_zan();
        if (new_zan == 1) {
            data.get(i).setSd_zan(data.get(i).getSd_zan() + 1);
        } else {
            data.get(i).setSd_zan(data.get(i).getSd_zan() - 1);

        }
        notifyItemChanged(i + 1);
    }
    public void loadMore(List<ShowBean> mData) {
        if (mData != null && mData.size() > 0) {
            // Appends without clearing and ignores null or empty pages.
            data.addAll(mData);
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener mListener;
        private RecyclerView recyShopImg;
        private CircleImageView iv_head;
        private TextView tv_name, tv_time, tv_title;
        private TextView tv_good;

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
            // A listener set on the adapter after this holder exists does not reach like-count
            // taps, because the holder keeps the one it was given here.
            tv_good.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mListener!=null){
                mListener.onItemClick(v,getPosition());
            }
        }
    }
}
