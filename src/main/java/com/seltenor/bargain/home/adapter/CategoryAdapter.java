/*
 * Turns two parallel arrays, icon resource ids and titles, into a list of category items, each
 * showing the icon and title at the same index. setData stores both arrays and redraws the list.
 * Clicks on an item go, with its position, to the listener set through setmItemClickListener.
 */
package com.seltenor.bargain.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private OnItemClickListener mItemClickListener;

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private LayoutInflater inflater;
    private int[] iconIds;
    private String[] titles;

    private Context context;

    public CategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setData(int[] iconIds, String[] titles) {
        // A null or empty array leaves the previous arrays and display unchanged.
        if (iconIds == null || titles == null || iconIds.length <= 0 || titles.length <= 0) {
            return;
        }
        this.titles = titles;
        this.iconIds = iconIds;
        notifyDataSetChanged();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // titles is indexed by positions counted from iconIds, so it must be at least as long as
        // iconIds; for example, 8 icons need at least 8 titles.
        holder.tv_category.setText(titles[position]);
        holder.iv_category.setImageResource(iconIds[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored; the position passed is the one
                // captured when the item was bound.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The item count comes from iconIds alone.
        return iconIds.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_category;
        private TextView tv_category;
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_category = (ImageView) itemView.findViewById(R.id.iv_category);
            tv_category = (TextView) itemView.findViewById(R.id.tv_category);
        }
    }
}
