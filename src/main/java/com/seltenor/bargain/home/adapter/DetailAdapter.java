/*
 * Lists the purchase records of one item, each row showing the buyer's avatar, name, IP, number of
 * participations and time. setData replaces the rows and loadData appends a further page. Both
 * notify the list so it redraws, and getData hands out the same list the adapter renders.
 */
package com.seltenor.bargain.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.home.bean.BuyRecordBean;
import com.seltenor.bargain.utils.ColorString;
import com.seltenor.bargain.utils.GlideManager;
import com.seltenor.bargain.utils.TimePraseUtil;
import com.seltenor.bargain.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<BuyRecordBean> data;
    private GlideManager glideManager;

    public DetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    public void setData(List<BuyRecordBean> data) {
        // A null or empty list is ignored, so the rows already shown stay in place.
        if (data == null || data.size() <= 0) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void loadData(List<BuyRecordBean> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_detail, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BuyRecordBean bean = data.get(position);
        // The avatar URL is Url.BASE_HEAD_URL followed by the bean's avatar value.
        glideManager.loadHeadByUrl(Url.BASE_HEAD_URL + bean.getAvatar(), holder.iv_head);
        holder.tv_buy_name.setText(bean.getUsername());
        holder.tv_buy_address.setText(bean.getIp());
        String str_number = "本期参与：" + bean.getGonumber() + "人次";
        // The colored range starts after the 5-character prefix "本期参与：" and ends before the
        // 2-character suffix "人次", so only the count is red. With 12 participations the text is 9
        // characters long and the range 5 to 7 covers "12". Two spaces and the formatted time are
        // then appended.
        holder.tv_buy_number.setText(ColorString.getRedColorString(str_number, 5,
                str_number.length() - 2).append("  " + TimePraseUtil.getTime(bean.getTime())));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView iv_head;
        private TextView tv_buy_name;
        private TextView tv_buy_address;
        private TextView tv_buy_number;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_head = (CircleImageView) itemView.findViewById(R.id.iv_head);
            tv_buy_name = (TextView) itemView.findViewById(R.id.tv_buy_name);
            tv_buy_address = (TextView) itemView.findViewById(R.id.tv_buy_address);
            tv_buy_number = (TextView) itemView.findViewById(R.id.tv_buy_number);
        }
    }

    public List<BuyRecordBean> getData() {
        // Returns the live list, not a copy, so changes made through it show only after the
        // adapter is notified.
        return data;
    }
}
