/*
 * Shows a list of RecordListBean rows in a RecyclerView: the record time formatted by
 * TimePraseUtil.getNoYear, the time code and the username. setData copies items into the adapter's
 * own list and rebinds everything. The RecyclerView inflates item_record rows and fills each one
 * from that list by position.
 */
package com.seltenor.bargain.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.home.bean.RecordListBean;
import com.seltenor.bargain.utils.TimePraseUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchase records whose times are summed for the draw: time, the time as a number, username.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Starts empty; getItemCount reads its size, so nothing shows before the first non-empty
     * setData.
     */
    private List<RecordListBean> data;

    public RecordAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    // 刷新数据; a null or empty list keeps the old rows
    public void setData(List<RecordListBean> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RecordListBean bean = data.get(position);
        holder.tv_record_time.setText(TimePraseUtil.getNoYear(bean.getTime()));
        // Concatenation turns the long into its decimal string, which has no leading zeros: a code
        // of 90500000 shows as "90500000".
        holder.tv_time_code.setText("" + bean.getTime_code());
        holder.tv_record_name.setText(bean.getUsername());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_record_time, tv_time_code, tv_record_name;

        public ViewHolder(View itemView) {
            super(itemView);
            // AutoUtils scales the inflated row to the screen once, when the holder is made,
            // rather than on every bind.
            AutoUtils.autoSize(itemView);
            tv_record_time = (TextView) itemView.findViewById(R.id.tv_record_time);
            tv_time_code = (TextView) itemView.findViewById(R.id.tv_time_code);
            tv_record_name = (TextView) itemView.findViewById(R.id.tv_record_name);
        }
    }
}
