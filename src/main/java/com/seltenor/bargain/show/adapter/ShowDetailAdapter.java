/*
 * Shows the photos of a show as a list of images, one row per relative path. setData copies the
 * paths into the adapter's own list and rebinds. Each bind builds a full URL from
 * Url.BASE_HEAD_URL and passes it, with the row's ImageView, to GlideManager.
 */
package com.seltenor.bargain.show.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltenor.bargain.R;
import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.utils.GlideManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one show, one full-width image per relative photo path.
 */
public class ShowDetailAdapter extends RecyclerView.Adapter<ShowDetailAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<String> data;
    /**
     * One GlideManager per adapter, made from the constructor's context and reused for every row.
     */
    private GlideManager glideManager;

    public ShowDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    // 刷新数据; a null or empty list keeps the old rows
    public void setData(List<String> data) {
        if (data != null && data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_show_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The path is appended to the base URL with no separator added, so a path "a/b.jpg"
        // becomes Url.BASE_HEAD_URL followed directly by "a/b.jpg".
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + data.get(position), holder.iv_photo);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_photo;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }
}
