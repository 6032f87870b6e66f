/*
 * Shows picked images in a RecyclerView followed by one trailing add cell. Rows come from a
 * LocalMedia list that setList replaces and getList returns as the same object, so deletions made
 * here are seen by the caller. The add cell only calls OpenPhotoClickListener, and new images
 * arrive only through setList; tapping an image reports its position through
 * OnLookPhotoClickListener, while the delete mark removes the entry and refreshes every row.
 */
package com.drarelio.doctor.major.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 ** 图片选择List适配器
 */

public class ImgSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //正常的Item
    private static final int ITEM_TYPE_ONE = 1;
    //最后一个添加按钮
    private static final int ITEM_TYPE_TWO = 2;

    /**
     * Both listeners may stay null; each click checks before calling.
     */
    private ImgSelectListAdapter.OpenPhotoClickListener mOpenPhotoClickListener;
    private ImgSelectListAdapter.OnLookPhotoClickListener mOnLookPhotoClickListener;

    //A ArrayList 存放的是地址样式
    private ArrayList<String> mImgList;
    //B List<LocalMedia> 是pictureSelector 自带封装的
    private List<LocalMedia> list = new ArrayList<>();
    private final Context mContext;

    public ImgSelectListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 根据position返回的类型
     * 最后一个位置返回添加按钮的Type
     */
    @Override
    public int getItemViewType(int position) {
        // The last position is always the add cell: with 3 images getItemCount is 4, so positions
        // 0 to 2 are images and 3 is the add cell; with no images, position 0 alone is the add
        // cell.
        if (position + 1 == getItemCount()) {
            return ITEM_TYPE_TWO;
        } else {
            return ITEM_TYPE_ONE;
        }

    }

    /**
     * 创建view
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {

            case ITEM_TYPE_ONE:
                return new MyHolder(View.inflate(mContext, R.layout.adapter_img_select_list, null));
            case ITEM_TYPE_TWO:
                return new MyTWOHolder(View.inflate(mContext, R.layout.adapter_img_select_list_hint, null));
            default:
                return null;
        }

    }

    /**
     * 给RecyclerView 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatch goes by holder class rather than view type, matching the two holder classes
        // created above.
        if (holder instanceof MyHolder) {
            bindItemMyHolder((MyHolder) holder, position);
        } else if (holder instanceof MyTWOHolder) {
            bindItemTWOMyHolder((MyTWOHolder) holder);
        }
    }

    private void bindItemTWOMyHolder(MyTWOHolder holder) {

        //最多9张，达到后隐藏添加按钮
        if (list.size() >= 9) {
            // Only the add cell's content is hidden; the cell itself still takes the last
            // position.
            holder.mLinearLayoutAdd.setVisibility(View.GONE);
        } else {
            holder.mLinearLayoutAdd.setVisibility(View.VISIBLE);
        }
        //添加图片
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

        String path;

        //获取当前位置的数据
        LocalMedia media = list.get(position);
        // A null entry, or one whose path is empty, returns before any image is loaded or any
        // listener is set.
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return;
        }
        // Cut but uncompressed media shows the cut path; any compressed media, cut or not, shows
        // the compressed path; only media that is neither cut nor compressed shows the original
        // path.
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
        // Only an original path is checked for a content URI; such a path is parsed to a Uri for
        // GlideLoader, while cut or compressed paths are passed as strings.
        boolean isContent = PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed();

        GlideLoader.load(isContent ? Uri.parse(path) : path, holder.mImgIcon);

        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //先删除数据、
                //然后再通知适配器删除集合
                // Until the full refresh rebinds, the row has no position and a second tap
                // removes nothing.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                // Removal edits the list shared with the caller, then a full refresh rebinds every
                // row, so positions and the add cell's visibility are worked out again.
                list.remove(index);
                notifyDataSetChanged();
            }
        });

        holder.mImgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnLookPhotoClickListener != null) {
                    // position is the value captured at bind time; each delete triggers a full
                    // rebind, so it matches the row again after deletions.
                    mOnLookPhotoClickListener.OnClick(position);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        // The extra one is the add cell, which is present even when the list is empty.
        return list.size() + 1;
    }

    public void setOnPhotoClickListener(ImgSelectListAdapter.OpenPhotoClickListener openPhotoClickListener) {
        mOpenPhotoClickListener = openPhotoClickListener;
    }

    public void setOnLookPhotoClickListener(ImgSelectListAdapter.OnLookPhotoClickListener onLookPhotoClickListener) {
        mOnLookPhotoClickListener = onLookPhotoClickListener;
    }

    /**
     * The given list is stored as is, not copied, and every row is rebound.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getList() {
        return list;
    }

    /**
     * Holder for an image row: img_icon shows the preview and img_delete is the remove mark.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView mImgIcon;

        private final ImageView mImgDelete;

        public MyHolder(View view) {
            super(view);

            mImgIcon = (ImageView) view.findViewById(R.id.img_icon);
            mImgDelete = (ImageView) view.findViewById(R.id.img_delete);
        }
    }

    /**
     * Holder for the add cell, wrapping ll_layout_add.
     */
    class MyTWOHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mLinearLayoutAdd;

        public MyTWOHolder(View view) {
            super(view);
            mLinearLayoutAdd = (LinearLayout) view.findViewById(R.id.ll_layout_add);
        }
    }

    //打开图片选择器接口
    //自定义接口
    public interface OpenPhotoClickListener {
        void OnOpenPhotoClick();
    }

    public interface OnLookPhotoClickListener {
        void OnClick(int position);
    }
}
