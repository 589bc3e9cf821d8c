/*
 * Lays out a grid of image and video thumbnails whose cell size depends on how many items the list
 * held when the adapter was built. One item is shown alone at a size fitted to its aspect ratio,
 * two or four go in 2 columns, and anything else goes in 3. The constructor fixes columnCount and
 * the shared maximum image size. convert then sizes the ImageView, picks a snapshot URL plus a
 * play icon for resourceType 3, and loads the picture.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.ResourceProperty;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class MediaGridAdapter extends HeaderFooterAdapter<ResourceModel> {

    private Context context;
    private OnItemClickListener listener;
    private int gridWidth;//视图的宽度
    private int columnCount; //列数
    /**
     * Static, so all instances share these and each new adapter overwrites them with two thirds of
     * the current screen size, e.g. a 1080x2340 screen gives 720x1560.
     */
    private static int imageMaxWidth;
    private static int imageMaxHeight;


    public MediaGridAdapter(Context context, int gridWidth, List<ResourceModel> mData, OnItemClickListener
            listener) {
        super(context, mData);
        this.context = context;
        this.listener = listener;
        this.gridWidth = gridWidth;
        imageMaxWidth = DisplayUtils.getScreenWidth(context) * 2 / 3;
        imageMaxHeight = DisplayUtils.getScreenHeight(context) * 2 / 3;
        // Decided once from the list size at construction; later list changes don't alter it.
        // Sizes 0, 3 and 5 or more all fall to 3 columns.
        if (mData.size() == 1) {
            columnCount = 1;
        } else if (mData.size() == 2 || mData.size() == 4) {
            columnCount = 2;
        } else {
            columnCount = 3;
        }
    }

    /**
     * Used for both the image and the play icon, so a tap on either reports the same position.
     */
    private void bindClick(ImageView imageView, int position) {
        imageView.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    protected int getLayoutId(int position, ResourceModel data) {
        return R.layout.item_grid_gridlayout;
    }

    @Override
    protected void convert(ViewHolder holder, ResourceModel data, final int position) {
        final ImageView imageView = holder.getView(R.id.imageCover);
        String imageUrl;
        ImageView playIcon = holder.getView(R.id.iconPlay);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (columnCount == 1) {
            ResourceProperty properties = data.properties;
            // Known, non-zero dimensions let the single image be sized before loading. ratio and
            // windowRatio are int quotients: a 1080x1920 picture gives 1 and a 720x1560 maximum
            // gives 2, so that picture takes the else branch.
            if (properties != null && properties.high != 0 && properties.width != 0) {
                int ratio = properties.high / properties.width;
                int windowRatio = imageMaxHeight / imageMaxWidth;
                if (ratio > windowRatio) {//高瘦屏图片
                    // Height is pinned to the maximum and width scaled to match, e.g. 500x3000
                    // against 720x1560: ratio 6 > 2, width 500*1560/3000 = 260, height 1560.
                    layoutParams.width = properties.width * imageMaxHeight / properties.high;
                    layoutParams.height = imageMaxHeight;
                } else {
                    layoutParams.width = imageMaxWidth;
                    // Width is pinned to the maximum and height scaled by the same factor:
                    // 1080x1920 becomes 720 by 720*1920/1080 = 1280; a square picture becomes
                    // 720x720.
                    layoutParams.height = properties.width == properties.high ? imageMaxWidth :
                            (imageMaxWidth * properties.high / properties.width);
                }
                imageView.setLayoutParams(layoutParams);
                if (data.resourceType == 3) {//添加播放按钮
                    playIcon.setVisibility(View.VISIBLE);
                    imageUrl = DisplayUtils.videoSnapshotUrl(data.resourceUrl);
                } else {
                    playIcon.setVisibility(View.GONE);
                    imageUrl = data.resourceUrl;
                }
                ImageLoader.loadCircle(imageView, imageUrl);
            } else {
                if (properties == null) {
                    if (data.resourceType == 3) {//添加播放按钮
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.GONE);
                    }
                }
                // Without usable dimensions the picture is first loaded as a Bitmap and sized from
                // its own pixels in onResourceReady.
                Glide.with(context).asBitmap()
                        .load(data.resourceType == 3 ? DisplayUtils.videoSnapshotUrl(data
                                .resourceUrl) : data.resourceUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target,
                                                        boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                // Resizing is skipped once either side equals its maximum. Every
                                // resize below leaves one side at the maximum, so the rebind
                                // posted afterwards doesn't resize and notify again in a loop.
                                if (layoutParams.width != imageMaxWidth && layoutParams
                                        .height != imageMaxHeight) {
                                    // Both quotients are computed in int before 0.0 is added, so
                                    // this compares the same whole-number ratios as the branch
                                    // above.
                                    if ((resource.getHeight() /resource.getWidth()+0.0) > (imageMaxHeight /imageMaxWidth+0.0)) {
                                        layoutParams.width = resource.getWidth() * imageMaxHeight /
                                                resource.getHeight();
                                        layoutParams.height = imageMaxHeight;
                                    } else {
                                        if (resource.getWidth() != resource.getHeight()) {
                                            layoutParams.width = imageMaxWidth;
                                            layoutParams.height = imageMaxWidth * resource
                                                    .getHeight() / resource.getWidth();
                                        } else {
                                            layoutParams.width = imageMaxWidth;
                                            layoutParams.height = imageMaxWidth;
                                        }
                                    }
                                    imageView.setLayoutParams(layoutParams);
                                    // Posted so the full refresh runs after this callback rather
                                    // than during Glide's delivery of the bitmap.
                                    imageView.post(() -> notifyDataSetChanged());
                                }
                                return false;
                            }
                        }).into(imageView);
            }

        } else if (columnCount == 3) {
            // Cells are square: grid width less 10dp, split three ways, e.g. 1000px with 10dp =
            // 30px gives 970/3 = 323px.
            layoutParams.width = (gridWidth - DisplayUtils.dp2px(10, context)) / 3;
            layoutParams.height = (gridWidth - DisplayUtils.dp2px(10, context)) / 3;
            imageView.setLayoutParams(layoutParams);
            if (data.resourceType != 3) {
                playIcon.setVisibility(View.GONE);
                imageUrl = data.resourceUrl;

            } else {
                playIcon.setVisibility(View.VISIBLE);
                imageUrl = DisplayUtils.videoSnapshotUrl(data.resourceUrl);
            }
            ImageLoader.loadCircle(imageView, imageUrl);
        } else if (columnCount == 2) {
            // Same square sizing with two columns: (1000 - 30) / 2 = 485px.
            layoutParams.width = (gridWidth - DisplayUtils.dp2px(10, context)) / 2;
            layoutParams.height = (gridWidth - DisplayUtils.dp2px(10, context)) / 2;
            imageView.setLayoutParams(layoutParams);
            if (data.resourceType != 3) {
                playIcon.setVisibility(View.GONE);
                imageUrl = data.resourceUrl;

            } else {
                playIcon.setVisibility(View.VISIBLE);
                imageUrl = DisplayUtils.videoSnapshotUrl(data.resourceUrl);
            }
            ImageLoader.loadCircle(imageView, imageUrl);
        }
        bindClick(imageView, position);
        bindClick(playIcon, position);
    }
}
