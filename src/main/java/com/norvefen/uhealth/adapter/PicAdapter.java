/*
 * Binds each PicRecModel into a picture grid cell, drawing either an add-picture placeholder or a
 * loaded image with an upload-status overlay, and caps how many cells the list shows. For every
 * visible position the base adapter calls convert, which first resets the overlay views and then
 * turns some back on according to the item's upload state. deleteGone and setMaxItem change state
 * that convert and getItemCount read, so they take effect only on the next bind or refresh.
 */
package com.norvefen.uhealth.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.GlideImageUtils;
import com.norvefen.uhealth.utils.GlideRoundedCornersTransform;
import com.norvefen.uhealth.viewModel.model.PicRecModel;
import com.norvefen.uhealth.viewModel.pic.UploadState;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<PicRecModel, BaseViewHolder> {

    /**
     * Read by convert as the visibility of the delete icon on image cells; the default true shows
     * it, and deleteGone(false) hides it.
     */
    private boolean ViewDeleteGone = true;

    private int maxItemCount = 5;

    public PicAdapter(List<PicRecModel> data) {
        super(R.layout.item_pic_video, data);
    }

    /**
     * Limits the rows to maxItemCount: 7 items with the default 5 yields 5 cells, while 3 items
     * falls through to the base count.
     */
    public int getItemCount() {
        if (this.getData().size() >= maxItemCount) {
            return maxItemCount;
        }
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, PicRecModel item) {
        ImageView publishImg = helper.getView(R.id.icon_group);

        // A URL shorter than 5 characters is treated as the placeholder cell, so it shows the add
        // button and neither the image nor the delete icon; in this library version setGone(id,
        // true) shows a view and false removes it from layout.
        if (item.getUrl().length() < 5) {
            helper.setGone(R.id.iv_del, false);

            helper.setVisible(R.id.cons_add_picture, true);
            helper.setGone(R.id.icon_group, false);

        } else {
            //添加的是图片
            helper.setGone(R.id.icon_group, true);
            helper.setVisible(R.id.cons_add_picture, false);
            GlideImageUtils.loadImage(item.getUrl(), publishImg, 15, GlideRoundedCornersTransform.CornerType.ALL);

            helper.setGone(R.id.iv_del, ViewDeleteGone);
        }

        // Cells are recycled, so every overlay view is reset to its default here; otherwise a cell
        // reused from a failed or uploading item would keep that item's icons.
        helper.setGone(R.id.ivErroe, false);
        helper.setGone(R.id.tvErroe, false);
        helper.setGone(R.id.lottieView, false);
        helper.setGone(R.id.cons_upstate, true);
        // Clicks on these two child views reach the adapter's child-click listener, which tells
        // the add button from the delete icon by view id.
        helper.addOnClickListener(R.id.cons_add_picture);
        helper.addOnClickListener(R.id.iv_del);

        // Each state check only adjusts the defaults set above; an item in none of these states
        // keeps the overlay shown with nothing inside it.
        if (item.getUploadState() instanceof UploadState.Pending) {
            helper.setGone(R.id.cons_upstate, false);
        }
        if (item.getUploadState() instanceof UploadState.Uploading) {
            helper.setGone(R.id.cons_upstate, true);
            helper.setGone(R.id.lottieView, true);
        }
        if (item.getUploadState() instanceof UploadState.Success) {
            helper.setGone(R.id.cons_upstate, false);
            helper.setGone(R.id.lottieView, false);
        }
        if (item.getUploadState() instanceof UploadState.Failed) {
            helper.setGone(R.id.cons_upstate, true);
            helper.setGone(R.id.lottieView, false);
            helper.setGone(R.id.ivErroe, true);
            helper.setGone(R.id.tvErroe, true);
        }

        // The error text is chosen even when it stays hidden: execute type 5 gives the "cannot
        // parse, change the image" message and any other value gives "not a report".
        if (item.getExecuteType() == 5) {
            helper.setText(R.id.tvErroe, "无法解析\n请更换图片");
        } else {
            helper.setText(R.id.tvErroe, "非报告\n无法解析");
        }

    }

    public void deleteGone(boolean ViewDeleteGone) {
        this.ViewDeleteGone = ViewDeleteGone;
    }

    public void setMaxItem(int maxItemCount) {
        this.maxItemCount = maxItemCount;
    }
}
