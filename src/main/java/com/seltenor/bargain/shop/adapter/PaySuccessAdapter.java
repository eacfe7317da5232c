/*
 * Lists PaySuccessBean goods as title, period and share count, reusing the item_pay row layout of
 * the pay screen. The adapter keeps its own list: setData copies new items into it and rebinds all
 * rows. The RecyclerView then reads that list by position to fill each row.
 */
package com.seltenor.bargain.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.shop.bean.PaySuccessBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of a finished purchase (used for both the paid and the failed list): title, period and
 * share count.
 */
public class PaySuccessAdapter extends RecyclerView.Adapter<PaySuccessAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Starts empty; there is no getter, so only setData changes it.
     */
    private List<PaySuccessBean> data;

    public PaySuccessAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    // 刷新数据; a null or empty list keeps the old rows
    public void setData(List<PaySuccessBean> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pay, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PaySuccessBean bean = data.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_qishu.setText("第" + bean.getQishu() + "期");
        // Concatenation turns the counts into text, so setText never gets a bare int that it would
        // read as a resource id; buy_num 7 shows as "7人次".
        holder.tv_buy_num.setText(bean.getBuy_num() + "人次");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_qishu, tv_buy_num;

        public ViewHolder(View itemView) {
            super(itemView);
            // AutoUtils scales the inflated row before its text views are found.
            AutoUtils.autoSize(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_qishu = (TextView) itemView.findViewById(R.id.tv_qishu);
            tv_buy_num = (TextView) itemView.findViewById(R.id.tv_buy_num);
        }
    }
}
