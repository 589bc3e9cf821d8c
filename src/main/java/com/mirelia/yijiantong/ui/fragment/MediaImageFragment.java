/*
 * Shows one image described by a ResourceModel passed in the arguments. onActivityCreated reads
 * the model. initView hides the video controls, resets the photo view, and chooses an orientation
 * from the model's width and height before calling loadImage. loadImage downloads http URLs to a
 * file through Glide and shows them in the subsampling view at screen width. Other URLs load
 * straight into the photo view. When the model or its URL is missing, initView loads nothing.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseFragment;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.ResourceProperty;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.MyVideoView;
import com.mirelia.yijiantong.widget.photoview.PhotoView;
import com.mirelia.yijiantong.widget.progressindicator.AVLoadingIndicatorView;

import java.io.File;

public class MediaImageFragment extends BaseFragment {
    PhotoView mIvMedia;
    SubsamplingScaleImageView mIvBig;
    ImageView mIvPause;
    MyVideoView mVideo;
    AVLoadingIndicatorView mProgressBar;


    private ResourceModel resourceModel;
    /**
     * Heights of 4096 px or more count as a long image, as does a height-to-width quotient above
     * longImageRatio.
     */
    private int longImageHeight = 1024 * 4;
    private int longImageRatio = 8;

    public MediaImageFragment() {
    }


    public static MediaImageFragment newInstance(ResourceModel image) {
        MediaImageFragment fragment = new MediaImageFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", image);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    private void loadImage(final int mode) {
        // Glide.with needs the activity, so loading stops when it is gone.
        if (getActivity() == null) {
            return;
        }

        mIvBig.setVisibility(View.VISIBLE);
        mIvMedia.setVisibility(View.GONE);
        mIvBig.setOrientation(mode);
        mIvBig.setMinimumScaleType(2);

        // Only values starting with http are downloaded to a file, because the subsampling view is
        // given a file path; anything else, such as a local path, goes to the photo view, and the
        // large-image view is hidden again.
        if (!TextUtils.isEmpty(resourceModel.resourceUrl) && resourceModel.resourceUrl.startsWith("http")) {
            RequestBuilder<File> builder = Glide.with(getActivity()).downloadOnly().load(DisplayUtils.videoSnapshotUrl(resourceModel.resourceUrl));
            builder.apply(new RequestOptions().error(R.drawable.pic_empty));
            builder.into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    ViewGroup.LayoutParams params = mIvBig.getLayoutParams();
                    // The large-image view is widened to the screen before its image is set.
                    params.width = screenWidth;
                    mIvBig.setLayoutParams(params);
                    mIvBig.setImage(ImageSource.uri(resource.getAbsolutePath()));

                }
            });
        } else {
            mIvBig.setVisibility(View.GONE);
            mIvMedia.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> builder = Glide.with(getActivity()).load(resourceModel.resourceUrl);
            builder.apply(new RequestOptions().error(R.drawable.pic_empty));
            // A failed load shows pic_empty.
            builder.into(mIvMedia);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media;
    }

    @Override
    protected void initView(View view) {
        // Every call restores the image state: video, loading indicator and pause image hidden,
        // photo view shown and reset.
        mVideo.setVisibility(View.GONE);
        mIvMedia.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mIvPause.setVisibility(View.GONE);
        mIvMedia.reset();
        mIvMedia.refresh();
        if (getActivity() != null && resourceModel != null && !TextUtils.isEmpty(resourceModel.resourceUrl)) {
            ResourceProperty property = resourceModel.properties;
            if (property != null) {
                int width = property.width;
                int height = property.high;
                // long images: upright when taller than wide, otherwise rotated by 90 degrees
                if (height >= longImageHeight || height / width > longImageRatio) {
                    if (height > width) {
                        loadImage(SubsamplingScaleImageView.ORIENTATION_0);
                    } else {
                        loadImage(SubsamplingScaleImageView.ORIENTATION_90);
                    }
                } else {
                    loadImage(SubsamplingScaleImageView.ORIENTATION_0);
                }
            } else {
                // Without size properties the image loads upright.
                loadImage(SubsamplingScaleImageView.ORIENTATION_0);
            }


        }

    }


    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        // If there are no arguments, resourceModel stays null and initView loads nothing.
        resourceModel = (ResourceModel) getArguments().getSerializable("data");
    }


}
