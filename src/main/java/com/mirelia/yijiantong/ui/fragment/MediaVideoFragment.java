/*
 * Shows a video's preview image with a play button and plays the video inline when the button is
 * tapped. onActivityCreated reads the ResourceModel and enables resetting on hide. initView loads
 * the preview, wires the play click, and sets MediaPlayer listeners that swap between preview and
 * video and size the video to screen width. Those listeners also keep resourceModel.isPlaying in
 * step. When setUserVisibleHint reports the fragment hidden, resetVideo pauses playback and brings
 * back the preview.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseFragment;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.MyVideoView;
import com.mirelia.yijiantong.widget.photoview.PhotoView;
import com.mirelia.yijiantong.widget.progressindicator.AVLoadingIndicatorView;

public class MediaVideoFragment extends BaseFragment {

    PhotoView mIvMedia;
    ImageView mIvPause;
    MyVideoView mVideo;
    AVLoadingIndicatorView mProgressBar;

    private ResourceModel resourceModel;
    /**
     * Stays false until onActivityCreated finds arguments, so visibility changes that come earlier
     * skip resetVideo.
     */
    private boolean shouldPauseOnHide;


    public MediaVideoFragment() {
    }


    public static MediaVideoFragment newInstance(ResourceModel image) {
        MediaVideoFragment fragment = new MediaVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", image);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Pauses only if playing, then shows the pause image and preview in place of the video view.
     */
    private void resetVideo() {
        if (mVideo.isPlaying()) {
            mVideo.pause();
        }
        mIvPause.setVisibility(View.VISIBLE);
        mVideo.setVisibility(View.GONE);
        mIvMedia.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media;
    }

    @Override
    protected void initView(View view) {
        // With no activity or model, the method returns before any listener is set.
        if (getActivity() == null || resourceModel == null) {
            return;
        }
        mVideo.setVisibility(View.GONE);
        mIvMedia.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mIvPause.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(resourceModel.resourceUrl)) {
            // Tapping the pause image sets the URI and starts playback; the loading indicator
            // stays up until onPrepared.
            mIvPause.setOnClickListener(new DialogClickListener() {
                @Override
                public void onViewClick(View v) {
                    mVideo.setVisibility(View.VISIBLE);
                    mVideo.setVideoURI(Uri.parse(resourceModel.resourceUrl));
                    mProgressBar.setVisibility(View.VISIBLE);
                    mIvPause.setVisibility(View.GONE);
                    resourceModel.isPlaying = true;
                    mVideo.start();
                }
            });

            RequestBuilder<Drawable> builder;
            // http URLs load the preview from DisplayUtils.videoSnapshotUrl; any other value is
            // handed to Glide as it is.
            if (resourceModel.resourceUrl.startsWith("http")) {
                builder = Glide.with(getActivity()).load(DisplayUtils.videoSnapshotUrl(resourceModel.resourceUrl));
                builder.apply(new RequestOptions().error(R.drawable.pic_empty));
            } else {
                builder = Glide.with(getActivity()).load(resourceModel.resourceUrl);
                builder.apply(new RequestOptions().error(R.drawable.pic_empty));
            }
            builder.into(mIvMedia);
        }

        mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Once the player is prepared, the video view replaces the preview and the loading
                // indicator is hidden.
                mVideo.setVisibility(View.VISIBLE);
                mIvMedia.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);


            }
        });
        mVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();
                // The player can report a width of 0 while the size is unknown; resizing waits for
                // a real size.
                if (videoWidth <= 0) {
                    return false;
                }
                ViewGroup.LayoutParams layoutParams = mVideo.getLayoutParams();
                layoutParams.width = screenWidth;
                // Keeps the video's aspect ratio at full screen width, e.g. 1080 wide for a
                // 1920x1080 video gives 607. A width of 0 is skipped above.
                layoutParams.height = screenWidth * videoHeight / videoWidth;
                mVideo.setLayoutParams(layoutParams);
                // Returning false reports the info event as not handled.
                return false;
            }
        });

        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When playback ends, the view returns to the preview with the pause image.
                mVideo.setVisibility(View.GONE);
                mIvMedia.setVisibility(View.VISIBLE);
                mIvPause.setVisibility(View.VISIBLE);
                resourceModel.isPlaying = false;
            }
        });
        mVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The error only clears the playing flag, and returning false reports the error as
                // not handled.
                resourceModel.isPlaying = false;
                return false;
            }
        });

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
        shouldPauseOnHide = true;
        resourceModel = (ResourceModel) getArguments().getSerializable("data");
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (!visible) {
            if (shouldPauseOnHide) {
                resetVideo();
            }

        }
    }

}
