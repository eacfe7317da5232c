/*
 * Lists shipping addresses with contact, mobile, the joined address and a default tag, and reports
 * taps to one OnItemClickListener. Each bind gives the row and its delete text the same click
 * handler, which passes the tapped view and the row's data index. The receiver tells a row tap
 * from a delete tap by that view. removeData drops one item and rebinds all rows, which keeps the
 * handlers' indices in step with the list.
 */
package com.seltenor.bargain.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.user.bean.AddressBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shipping addresses. A tap on the row reports the row view, a tap on tv_delete reports that view;
 * both with the data index (the host list has no header).
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<AddressBean> data;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public AddressAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 刷新数据; a null or empty list keeps the old rows
    public void setDatas(List<AddressBean> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * The live backing list.
     */
    public List<AddressBean> getAddressList() {
        return data;
    }

    /**
     * Takes a data index; an index outside 0..size-1 throws IndexOutOfBoundsException from
     * List.remove.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AddressBean address = data.get(position);
        holder.tv_contact.setText(address.getContact());
        holder.tv_mobile.setText(address.getMobile());
        // The four parts are joined with no separator, so parts "A", "B", "C", "D" show as "ABCD",
        // and a null part shows as the text "null".
        holder.tv_address.setText(address.getProvince() + address.getCity() + address.getDistrict()
                + address.getAddress());
        // Calling equals on the literal keeps a null is_default from throwing; anything other than
        // "Y", null included, hides the tag.
        holder.tv_default.setVisibility("Y".equals(address.getIs_default()) ? View.VISIBLE : View.GONE);
        // Position is taken at bind time; removeData rebinds all rows, so it stays a data index.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.tv_delete.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_contact, tv_mobile, tv_address, tv_default, tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_contact = (TextView) itemView.findViewById(R.id.tv_contact);
            tv_mobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
