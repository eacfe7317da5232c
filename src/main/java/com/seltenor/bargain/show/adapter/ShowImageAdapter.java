/*
 * Adapter for the photo grid nested inside one post row. It loads each URL, with the base head URL
 * prefix, into an image view. On tap it reports both the row position it was built with and the
 * photo's index to the listener.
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

public class ShowImageAdapter extends RecyclerView.Adapter<ShowImageAdapter.ViewHolder> {

    private List<String> data;
    private LayoutInflater inflater;
    private OnImageClickListener mListener;
    /**
     * Position of the owning post row, fixed at construction.
     */
    private int mParent;
    private GlideManager glideManager;


    public void setmListener(OnImageClickListener mListener) {
        this.mListener = mListener;
    }

    public ShowImageAdapter(Context context, int parent) {
        inflater = LayoutInflater.from(context);
        this.mParent = parent;
        data = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    /**
     * Appends rather than replaces, and null or empty input is ignored. ShowAdapter calls this
     * once on a freshly built adapter, so no duplicates arise there.
     */
    public void setImgData(List<String> data) {
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_show_image, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        glideManager.loadImageByUrl(Url.BASE_HEAD_URL + data.get(position), holder.iv_show);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // For the third photo of row 4, the call is (view, 4, 2).
                    mListener.onImageItemClickListener(v, mParent, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_show;

        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_show = (ImageView) itemView.findViewById(R.id.iv_show);
        }
    }

    /**
     * parent is the position of the post row, and position is the index of the photo within it.
     */
    public interface OnImageClickListener {
        void onImageItemClickListener(View view, int parent, int position);
    }
}
