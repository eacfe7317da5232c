/*
 * RecyclerView adapter that keeps its own list of past-draw records and shows one row per record.
 * setData replaces the rows and loadData appends a page, and both ignore null or empty input, so
 * these methods never empty the list. Each change redraws the whole list. Rows are sized for the
 * screen by AutoUtils when they are created and are filled from their record in onBindViewHolder.
 */
package com.seltenor.bargain.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.home.bean.OldPulishBean;
import com.seltenor.bargain.utils.TimePraseUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Past draws of a goods item: period, winner, winning code, draw time and the winner's share count.
 */
public class OldPublishAdapter extends RecyclerView.Adapter<OldPublishAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<OldPulishBean> data;

    public OldPublishAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // The adapter's own list is never null, so getItemCount returns 0 before any data arrives;
        // callers' elements are copied into it with addAll rather than the callers' list being
        // kept.
        data = new ArrayList<>();
    }

    // 刷新数据; a null or empty list keeps the old rows
    public void setData(List<OldPulishBean> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    // 加载数据
    public void loadData(List<OldPulishBean> data) {
        if (data != null && data.size() > 0) {
            // New rows go after the current ones; nothing checks for duplicates, so a page
            // delivered twice is shown twice.
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_old_publish, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position maps straight to the list index, because this adapter adds no header of its
        // own.
        OldPulishBean bean = data.get(position);
        // For example, a qishu of 12 shows as 第12期.
        holder.tv_qishu.setText("第" + bean.getQishu() + "期");
        holder.tv_win_name.setText("中奖者：" + bean.getUsername());
        holder.tv_win_code.setText("幸运号码：" + bean.getQ_user_code());
        // The draw time is formatted by TimePraseUtil.getTime before it is shown.
        holder.tv_win_time.setText("揭晓时间：" + TimePraseUtil.getTime(bean.getQ_end_time()));
        holder.tv_win_number.setText("本期参与：" + bean.getGonumber() + "人次");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_qishu, tv_win_name, tv_win_code, tv_win_time, tv_win_number;

        public ViewHolder(View itemView) {
            super(itemView);
            // Scales the row's views for the screen before they are looked up, so every holder
            // gets sized views.
            AutoUtils.autoSize(itemView);
            tv_qishu = (TextView) itemView.findViewById(R.id.tv_qishu);
            tv_win_name = (TextView) itemView.findViewById(R.id.tv_win_name);
            tv_win_code = (TextView) itemView.findViewById(R.id.tv_win_code);
            tv_win_time = (TextView) itemView.findViewById(R.id.tv_win_time);
            tv_win_number = (TextView) itemView.findViewById(R.id.tv_win_number);
        }
    }
}
