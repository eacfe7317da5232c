/*
 * Shows a list of RandListBean rows in a RecyclerView, each as a username and its random number.
 * The adapter owns its list: setData copies the given items into it and triggers a full rebind.
 * The RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder to build rows
 * and fill them from that copy.
 */
package com.seltenor.bargain.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.home.bean.RandListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The random numbers buyers entered for a period, one row per buyer: username and number.
 */
public class RandAdapter extends RecyclerView.Adapter<RandAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Starts empty, so the list shows no rows until setData gets a non-empty list.
     */
    private List<RandListBean> data;

    public RandAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    // 刷新数据; a null or empty list keeps the old rows
    public void setData(List<RandListBean> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_rand, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RandListBean bean = data.get(position);
        holder.tv_rand_name.setText(bean.getUsername());
        // The number is turned into a string first; passing the int straight to setText would make
        // it read as a string resource id.
        holder.tv_random_num.setText("" + bean.getRandom_num());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_rand_name, tv_random_num;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_rand_name = (TextView) itemView.findViewById(R.id.tv_rand_name);
            tv_random_num = (TextView) itemView.findViewById(R.id.tv_random_num);
        }
    }
}
