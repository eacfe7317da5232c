/*
 * Photo picker grid for a share post. It shows each chosen photo from its file path, followed by
 * one trailing add tile. getItemCount is the photo count plus one, so the last position is always
 * the add tile. Clicks on that tile go to OnAddSelectClickListener and clicks on other tiles go to
 * the item listener. setData appends photos up to five in total, removeItem drops one, and getPath
 * returns the file paths in order.
 */
package com.seltenor.bargain.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.seltenor.bargain.R;
import com.seltenor.bargain.listener.OnItemClickListener;
import com.seltenor.bargain.utils.GlideManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 晒单界面晒单图片的适配器
 * 1.实现删除，添加功能
 * 2.分两种
 * ①. 还未添加过图片的默认是添加图标
 * ②. 表示添加过图片的
 */
public class NeedShowAdapter extends RecyclerView.Adapter<NeedShowAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<PhotoInfo> list;
    private OnItemClickListener mListener;
    private OnAddSelectClickListener onAddSelectClickListener;
    private GlideManager glideManager;

    public void setOnAddSelectClickListener(OnAddSelectClickListener onAddSelectClickListener) {
        this.onAddSelectClickListener = onAddSelectClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public NeedShowAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        glideManager = new GlideManager(context);
    }

    /**
     * 设置数据
     * 当添加的图片大于5张时，不再有效
     */
    public boolean setData(List<PhotoInfo> data) {
        if (data != null && data.size() > 0) {
            // The whole batch is refused if it would pass five photos. With 3 held, a batch of 3
            // gives 6 and returns false with nothing added, while a batch of 2 is accepted. A null
            // or empty batch returns true and changes nothing.
            if (list.size() + data.size() > 5) {
                return false;
            } else {
                list.addAll(data);
                notifyDataSetChanged();
            }

        }
        return true;
    }

    public void removeItem(int position) {
        // Negative positions are ignored. Callers must pass an index below getSize(), so the add
        // tile's position is never removed.
        if (position >= 0) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_needshow, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position just past the last photo is the add tile, which shows the add icon
        // uncropped.
        if (position == list.size()) {
            holder.iv_select.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iv_select.setImageResource(R.mipmap.select_add);
        } else {
            if (list.size() != 0) {
                holder.iv_select.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Loads the photo from its local file, resized to 180 by 180 and center-cropped to
                // fill the tile.
                glideManager.loadReszImageByFile(new File(list.get(position).getPhotoPath()), holder.iv_select, 180, 180);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    public int getSize() {
        return list.size();
    }

    public List<String> getPath() {
        List<String> path = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            path.add(list.get(i).getPhotoPath());
        }
        return path;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_select;

        public ViewHolder(View itemView) {

            super(itemView);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both routes require an item listener, so add-tile clicks are also ignored
                    // until setOnItemClickListener has been called.
                    if (mListener != null) {
                        if (getPosition() == list.size()) {
                            if (onAddSelectClickListener != null) {
                                onAddSelectClickListener.onAddClick(v, getPosition());
                            }
                        } else {
                            mListener.onItemClick(v, getPosition());
                        }
                    }
                }
            });
        }

    }

    /**
     * Receives clicks on the trailing add tile, whose position equals the current photo count.
     */
    public interface OnAddSelectClickListener {
        void onAddClick(View v, int position);
    }
}
