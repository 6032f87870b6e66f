/*
 * Shows the picked images in a RecyclerView with one trailing "add" cell, since getItemCount is
 * the list size plus one and getItemViewType gives the last position the add type. Each image cell
 * loads a cropped, compressed or original path through GlideLoader. Its delete button removes that
 * entry and redraws everything, and tapping the image reports its index to the preview listener.
 * The add cell is hidden once nine or more images exist; tapping it calls the open-photo listener.
 * setList and getList hand over the same list instance, so deletions here also change the caller's
 * list.
 */
package com.drarelio.base.adapter;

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
import com.drarelio.base.R;
import com.drarelio.base.utils.GlideLoader;

import java.util.ArrayList;
import java.util.List;

public class ImgSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * ITEM_TYPE_ONE marks a selected image cell and ITEM_TYPE_TWO marks the trailing add cell.
     */
    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;
    private final Context mContext;
    /**
     * Starts empty, so a new adapter shows only the add cell. Must not be null, because
     * getItemCount calls size() on it.
     */
    private List<LocalMedia> list = new ArrayList<>();

    private ArrayList<String> mImgList;

    private OpenPhotoClickListener mOpenPhotoClickListener;

    private OnLookPhotoClickListener mOnLookPhotoClickListener;

    public ImgSelectListAdapter(Context context) {
        this.mContext = context;
    }

    // The last position is always the "add photo" entry
    @Override
    public int getItemViewType(int position) {
        // For example, with 3 images the count is 4, so position 3 becomes the add cell. With an
        // empty list, position 0 is the add cell.
        if (position + 1 == getItemCount()) {
            return ITEM_TYPE_TWO;
        }
        return ITEM_TYPE_ONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_ONE:
                return new MyHolder(View.inflate(mContext, R.layout.adapter_img_select_list, null));
            case ITEM_TYPE_TWO:
                return new MyTWOHolder(View.inflate(mContext, R.layout.adapter_img_select_list_hint, null));
        }
        // getItemViewType only yields the two types above, so this line is not reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            bindItemMyHolder((MyHolder) holder, position);
        } else if (holder instanceof MyTWOHolder) {
            bindItemTWOMyHolder((MyTWOHolder) holder);
        }
    }

    // "Add photo" entry, hidden once 9 images are selected
    private void bindItemTWOMyHolder(MyTWOHolder holder) {
        // At nine or more images the cell is set to GONE, but it still takes up the last adapter
        // position.
        if (list.size() >= 9) {
            holder.mLinearLayoutAdd.setVisibility(View.GONE);
        } else {
            holder.mLinearLayoutAdd.setVisibility(View.VISIBLE);
        }

        holder.mLinearLayoutAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOpenPhotoClickListener != null) {
                    mOpenPhotoClickListener.OnOpenPhotoClick();
                }
            }
        });
    }

    // Binds a selected image
    private void bindItemMyHolder(MyHolder holder, final int position) {
        // Only positions below the last one get MyHolder, so position is always a valid index into
        // list.
        LocalMedia localMedia = list.get(position);
        // With no path the cell returns before any image is loaded or any click listener is set.
        if (localMedia == null || TextUtils.isEmpty(localMedia.getPath())) {
            return;
        }
        String path;
        // Path choice: cropped and not compressed uses the crop path. Compressed, cropped or not,
        // uses the compress path. Otherwise the original path is used.
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // Cropped image: show the crop result
            path = localMedia.getCutPath();
        } else {
            path = localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed()) ? localMedia.getCompressPath() : localMedia.getPath();
        }

        // content:// paths of untouched images are loaded as a Uri
        Object source = PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed()
                ? Uri.parse(path) : path;
        // Only an untouched content-scheme path is passed to GlideLoader as a parsed Uri; crop and
        // compress results are passed as plain strings.
        GlideLoader.load(source, holder.mImgIcon);

        // Delete
        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time. notifyDataSetChanged rebinds every cell, so
                // the remaining cells get listeners with updated positions.
                list.remove(position);
                notifyDataSetChanged();
            }
        });

        // Preview
        holder.mImgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnLookPhotoClickListener != null) {
                    // The reported index is the same as the index into list and getList().
                    mOnLookPhotoClickListener.OnClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra one is the add cell, which is counted even when it is hidden.
        return list.size() + 1;
    }

    /**
     * Holds the image view and its delete button for one selected image.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private final ImageView mImgIcon;
        private final ImageView mImgDelete;

        public MyHolder(View itemView) {
            super(itemView);
            mImgIcon = itemView.findViewById(R.id.img_icon);
            mImgDelete = itemView.findViewById(R.id.img_delete);
        }
    }

    /**
     * Holds the add-photo container for the trailing cell.
     */
    class MyTWOHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mLinearLayoutAdd;

        public MyTWOHolder(View itemView) {
            super(itemView);
            mLinearLayoutAdd = itemView.findViewById(R.id.ll_layout_add);
        }
    }

    /**
     * Sets the listener for the "add photo" entry.
     */
    public void setOnPhotoClickListener(OpenPhotoClickListener mOpenPhotoClickListener) {
        this.mOpenPhotoClickListener = mOpenPhotoClickListener;
    }

    public interface OpenPhotoClickListener {
        void OnOpenPhotoClick();
    }

    /**
     * Sets the listener for clicks on a selected image.
     */
    public void setOnLookPhotoClickListener(OnLookPhotoClickListener mOnLookPhotoClickListener) {
        this.mOnLookPhotoClickListener = mOnLookPhotoClickListener;
    }

    public interface OnLookPhotoClickListener {
        void OnClick(int index);
    }

    /**
     * Keeps the given list without copying it and redraws all cells.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, including any deletions made through the delete buttons.
     */
    public List<LocalMedia> getList() {
        return this.list;
    }
}
