/*
 * Shows picked media as thumbnails followed by one trailing add cell that opens the photo picker.
 * getItemCount reports the list size plus one, and getItemViewType marks the last position as the
 * add cell. For thumbnails, binding picks the cropped, compressed or original path from the media
 * flags and loads it with GlideLoader. The delete button removes the item from the list held by
 * reference from setList and refreshes everything. Taps on the add cell and on a thumbnail go to
 * the two optional listeners, which are only looked up at tap time.
 */
package com.drarelio.doctor.major.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交列表适配器
 */
public class ImgSelectListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;
    private final Context mContext;

    private List<LocalMedia> list = new ArrayList<>();

    public ImgSelectListAdapter2(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add cell because the count is size + 1. For example,
        // with 3 images the count is 4 and position 3 is the add cell; with an empty list position
        // 0 is the add cell.
        if (position + 1 == getItemCount()) {
            return ITEM_TYPE_TWO;
        } else {
            return ITEM_TYPE_ONE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case ITEM_TYPE_TWO:                         //添加图片图标布局
                return new MyTWOHolder(View.inflate(mContext, R.layout.adapter_img_select_list_hint2, null));
            case ITEM_TYPE_ONE:                         //图片展示布局
                return new MyHolder(View.inflate(mContext, R.layout.adapter_img_select_list2, null));
        }
        // getItemViewType only yields the two constants above, so this line is not reached for
        // types it produced.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            bindItemMyHolder((MyHolder) holder, position);
        } else if (holder instanceof MyTWOHolder) {
            bindItemTWOMyHolder((MyTWOHolder) holder);
        }
    }

    private void bindItemTWOMyHolder(MyTWOHolder holder) {
        // The add cell is still counted and bound; only its layout becomes GONE. With 9 images
        // getItemCount is still 10.
        if (list.size() >= 9) {//超过9个 不再添加图标
            holder.mLinearLayoutAdd.setVisibility(View.GONE);
        } else {
            holder.mLinearLayoutAdd.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind. The listener field is read when the tap happens, so
        // one set after binding still receives it.
        holder.mLinearLayoutAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenPhotoClickListener != null) {
                    mOpenPhotoClickListener.OnOpenPhotoClick();
                }
            }
        });
    }

    private void bindItemMyHolder(MyHolder holder, int position) {
        // MyHolder is only created for positions below list.size(), so this index is in range.
        LocalMedia media = list.get(position);
        String path;
        // If the media is null or its path is empty, none of the loading or listener setup below
        // runs for this row.
        if (media != null && !TextUtils.isEmpty(media.getPath())) {
            // Path choice, traced: cut and not compressed gives the cut path; compressed, with or
            // without cut, gives the compress path; neither gives the original. For example,
            // isCut=true and isCompressed=true fails the first test and takes the compress path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            Object imageSource = path;
            // Only an unmodified content-scheme path is handed to the loader as a Uri. Cropped or
            // compressed paths stay plain strings.
            if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                imageSource = Uri.parse(path);
            }
            GlideLoader.load(imageSource, holder.mImgIcon);

            holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This removes from the same list object passed to setList, so the caller's
                    // list changes too. The full refresh re-shows the add cell when the count
                    // drops below 9. Until it rebinds, the row has no position and a second tap
                    // removes nothing.
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    list.remove(index);
                    notifyDataSetChanged();
                }
            });
            // The position is the one captured at bind time. Each delete and each setList call
            // refreshes all rows, so every row is rebound with its new position.
            holder.mImgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnLookPhotoClickListener != null) {
                        mOnLookPhotoClickListener.OnClick(position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The extra 1 is the add cell, so the count is at least 1 even for an empty list.
        return list.size() + 1;
    }

    /**
     * 打开相册添加新图片
     */
    public interface OpenPhotoClickListener {
        void OnOpenPhotoClick();
    }

    /**
     * Stays null until setOnPhotoClickListener is called; until then taps on the add cell do
     * nothing.
     */
    private OpenPhotoClickListener mOpenPhotoClickListener;

    public void setOnPhotoClickListener(OpenPhotoClickListener openPhotoClickListener) {
        this.mOpenPhotoClickListener = openPhotoClickListener;
    }

    /**
     * 查看照片
     */
    public interface OnLookPhotoClickListener {
        void OnClick(int position);
    }

    private OnLookPhotoClickListener mOnLookPhotoClickListener;

    public void setOnLookPhotoClickListener(OnLookPhotoClickListener onLookPhotoClickListener) {
        this.mOnLookPhotoClickListener = onLookPhotoClickListener;
    }

    /**
     * The list is stored by reference, not copied. Passing null makes the next size() call in
     * getItemCount throw.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getList() {
        // Returns the same live list, including any removals made through the delete buttons.
        return list;
    }


    //图片展示
    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView mImgIcon;
        private final ImageView mImgDelete;     // 删除图片

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mImgIcon = itemView.findViewById(R.id.img_icon);
            mImgDelete = itemView.findViewById(R.id.img_delete);
        }
    }

    //添加图片
    class MyTWOHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mLinearLayoutAdd;

        public MyTWOHolder(@NonNull View itemView) {
            super(itemView);
            mLinearLayoutAdd = itemView.findViewById(R.id.ll_layout_add);
        }
    }
}
