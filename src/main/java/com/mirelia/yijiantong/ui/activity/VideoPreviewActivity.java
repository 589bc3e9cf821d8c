/*
 * Plays one video, local or remote, full screen, with its own control bar and swipe-to-dismiss.
 * initView reads the ResourceModel from the "data" extra, shows its thumbnail, starts playback and
 * registers the player callbacks. initData wires up clicks, the gesture and swipe callbacks and
 * the seek bar. Remote URLs play through the application's caching proxy and local paths play
 * directly. uiHandler drives two timed messages: 100 ticks once a second to move the seek bar and
 * watched time, and 200 hides the bottom bar two seconds after it is shown or after a seek ends.
 * playbackEnded marks completion or an error, so the next play restarts through startPlayback
 * instead of resuming.
 */
package com.mirelia.yijiantong.ui.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.StatusBarUtil;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.MyVideoView;
import com.mirelia.yijiantong.widget.progressindicator.AVLoadingIndicatorView;
import com.maning.imagebrowserlibrary.view.MNGestureView;

/**
 * 视频预览
 */
public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener,
        MNGestureView.OnGestureListener, MNGestureView.OnSwipeListener {
    /**
     * Background whose alpha follows the swipe offset.
     */
    RelativeLayout mRlBg;
    RelativeLayout mToolbar;
    FrameLayout mFlBack;
    ImageView mIvPause;
    MyVideoView mVideo;
    AVLoadingIndicatorView mProgressBar;
    MNGestureView mnGestureView;
    ImageView mIvThumb;
    SeekBar mSeekbar;
    TextView mTvTotal;
    TextView mTvWatched;
    ImageView mIvPlay;
    LinearLayout mLlBottom;

    /**
     * The item being previewed. Its isPlaying flag is kept in step with the player by the code
     * below.
     */
    private ResourceModel resource;
    /**
     * Set on completion or a player error and cleared by startPlayback. The play buttons use it to
     * choose between restarting and resuming.
     */
    private boolean playbackEnded;
    /**
     * Video size in pixels from the info callback. Both stay 0 until then, and adjustViewSize does
     * nothing while either is 0.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * totalSeconds and currentSeconds are whole seconds, milliseconds / 1000 truncated.
     */
    private int totalSeconds;
    private int currentSeconds;

    /**
     * Fits v to the video's aspect ratio: full screen width in portrait, full screen height in
     * landscape. For example, a 1280×720 video on a 1080-wide portrait screen gets height 1080 *
     * 720 / 1280 = 607 after integer truncation. Multiplying before dividing keeps precision, and
     * the zero guard prevents division by zero.
     */
    private void adjustViewSize(View v, int orientation) {
        if (videoHeight == 0 || videoWidth == 0) return;
        ViewGroup.LayoutParams videoLp = v.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoLp.width = screenWidth;
            videoLp.height = videoLp.width * videoHeight / videoWidth;
        } else {
            videoLp.height = DisplayUtils.getScreenHeight(this);
            videoLp.width = videoLp.height * videoWidth / videoHeight;
        }
        v.setLayoutParams(videoLp);
    }

    /**
     * Restarts from the beginning. It clears the ended flag and the watched label, sets the URI so
     * the player prepares the source, and shows the video and spinner over the hidden thumbnail.
     * Nothing happens when isEmpty reports the URL as empty, and the thumbnail and pause icon then
     * stay in place.
     */
    private void startPlayback() {
        playbackEnded = false;
        mTvWatched.setText(DateUtil.formatDuration(0));
        if (!isEmpty(resource.resourceUrl)) {
            // 本地文件不走缓存
            if (resource.resourceUrl.startsWith("http")) {
                // The proxy turns the remote URL into one it serves and caches. Every other value
                // is treated as a local path or URI.
                String proxyUrl = MyApplication.getProxy(this).getProxyUrl(resource.resourceUrl);
                mVideo.setVideoURI(Uri.parse(proxyUrl));
            } else {
                mVideo.setVideoURI(Uri.parse(resource.resourceUrl));
            }
            mVideo.setVisibility(View.VISIBLE);
            mIvThumb.setVisibility(View.GONE);

            mProgressBar.setVisibility(View.VISIBLE);
            mIvPause.setVisibility(View.GONE);
            resource.isPlaying = true;
            // VideoView holds a start request until preparation finishes, so calling it right
            // after setVideoURI is fine.
            mVideo.start();
        }
    }

    /**
     * Closes with a fade-out and no entry animation, the same way closeWithFade does.
     */
    @Override
    public void onSwipeExit() {
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onSwipeOffset(float offset) {
        // Fades the background as the swipe grows. Offset 0 gives 1, 250 gives 0.5, and 350 or
        // more is held at 0.3. A negative offset would exceed 1 and is clamped back.
        float alpha = 1 - offset / 500;
        if (alpha < 0.3) {
            alpha = 0.3F;
        }

        if (alpha > 1) {
            alpha = 1F;
        }

        mRlBg.setAlpha(alpha);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.addStatusBarPadding(this, mToolbar);
        mFlBack.setOnClickListener(this);
        mIvPause.setOnClickListener(this);
        mIvThumb.setOnClickListener(this);
        mVideo.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mnGestureView.setOnGestureListener(this);
        mnGestureView.setOnSwipeListener(this);
        // Follows the sensor, so both portrait and landscape occur and adjustViewSize must handle
        // either.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Logger.d("seek---" + progress + fromUser);
                // Only user drags seek. The updates from message 100 arrive with fromUser false,
                // so they never loop back into seekTo. progress is in ms because the max is the
                // duration, so /1000 gives seconds for the label.
                if (fromUser) {
                    mTvWatched.setText(DateUtil.formatDuration(progress / 1000));
                    mVideo.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending auto-hide so the bar stays up while dragging.
                // onStopTrackingTouch schedules it again 2 s after release.
                uiHandler.removeMessages(200);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                uiHandler.sendEmptyMessageDelayed(200, 2000);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_prview;
    }

    @Override
    protected void initView() {
        // A missing extra leaves this null, and the resourceUrl reads below then throw.
        resource = (ResourceModel) getIntent().getSerializableExtra("data");
        mIvThumb.setVisibility(View.VISIBLE);
        mIvPause.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mVideo.setVisibility(View.GONE);
        // Remote videos use a snapshot URL derived from the video URL as the thumbnail. Local ones
        // pass the path itself to the image loader.
        if (!isEmpty(resource.resourceUrl) && resource.resourceUrl.startsWith("http")) {
            ImageLoader.loadWithPlaceholder(mIvThumb, DisplayUtils.videoSnapshotUrl(resource.resourceUrl), R.color.color_video_bg);
        } else {
            ImageLoader.loadWithPlaceholder(mIvThumb, resource.resourceUrl, R.color.color_video_bg);
        }
        mTvWatched.setText(DateUtil.formatDuration(0));
        // 2s后隐藏
        uiHandler.sendEmptyMessageDelayed(200, 2000);
        // The listeners are set after playback is requested. Player callbacks come back later on
        // the main thread, so they still find these listeners.
        startPlayback();
        // Once prepared, this starts the one-second progress ticks, switches the control to the
        // stop icon and swaps the spinner and thumbnail for the video. startPlayback itself
        // schedules no ticks.
        mVideo.setOnPreparedListener(mp -> {
            uiHandler.sendEmptyMessageDelayed(100, 1000);
            mIvPlay.setImageResource(R.mipmap.icon_video_stop);
            mVideo.setVisibility(View.VISIBLE);
            mIvThumb.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
        });
        // Info events are the moment to read the size and duration. The duration in ms becomes the
        // seek bar max, and both views are resized. Later events just recompute the same values,
        // and returning false leaves each event unhandled here.
        mVideo.setOnInfoListener((mediaPlayer, what, extra) -> {
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            // For example, 15 500 ms gives 15 s.
            totalSeconds = mediaPlayer.getDuration() / 1000;
            mTvTotal.setText(DateUtil.formatDuration(totalSeconds));
            mSeekbar.setMax(mediaPlayer.getDuration());
            Logger.d("Video--- total ---" + totalSeconds);
            int orientation = getResources().getConfiguration().orientation;
            adjustViewSize(mVideo, orientation);
            adjustViewSize(mIvThumb, orientation);
            return false;
        });
        // Flags the end so the next play restarts, and brings back the thumbnail and pause
        // overlay. The next message 100 sees the flag, pins the bar to its end and stops ticking.
        mVideo.setOnCompletionListener(mp -> {
            playbackEnded = true;
            mIvPlay.setImageResource(R.mipmap.icon_video_play);
            mVideo.setVisibility(View.GONE);
            mIvThumb.setVisibility(View.VISIBLE);
            mIvPause.setVisibility(View.VISIBLE);
            resource.isPlaying = false;
        });
        // Marks playback as stopped and ended. Returning false leaves the error to VideoView's own
        // handling.
        mVideo.setOnErrorListener((mp, what, extra) -> {
            resource.isPlaying = false;
            playbackEnded = true;
            return false;
        });
    }

    /**
     * Always allows the gesture view to start a swipe.
     */
    @Override
    public boolean canSwipe() {
        return true;
    }

    /**
     * Closes the screen with a fade.
     */
    public void closeWithFade() {
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                closeWithFade();
                break;
            case R.id.iv_pause:
                // The large pause overlay restarts when playback has ended and otherwise resumes
                // and restarts the ticks. After a restart, the ticks come from the prepared
                // listener.
                if (!isEmpty(resource.resourceUrl)) {
                    if (playbackEnded) {
                        startPlayback();
                    } else {
                        mVideo.start();
                        uiHandler.sendEmptyMessageDelayed(100, 1000);
                    }
                    mIvPlay.setImageResource(R.mipmap.icon_video_stop);
                    mIvPause.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_thumb:
            case R.id.video:
                // Tapping the video or thumbnail toggles the bottom bar. Showing it schedules the
                // auto-hide in 2 s, and hiding it cancels that.
                if (mLlBottom.isShown()) {
                    mLlBottom.setVisibility(View.GONE);
                    uiHandler.removeMessages(200);
                } else {
                    mLlBottom.setVisibility(View.VISIBLE);
                    uiHandler.sendEmptyMessageDelayed(200, 2000);
                }
                break;
            case R.id.iv_play:
                // stop
                if (mVideo.isPlaying() && resource.isPlaying) {
                    // Pauses only when both the player and the resource flag say playing. Any
                    // other state is treated as a start.
                    mVideo.pause();
                    uiHandler.removeMessages(100);
                    mIvPlay.setImageResource(R.mipmap.icon_video_play);
                    mIvPause.setVisibility(View.VISIBLE);
                } else {
                    // start
                    if (playbackEnded) {
                        // A finished video is restarted from the beginning, while a paused one
                        // resumes in the branch below.
                        startPlayback();
                    } else {
                        mVideo.start();
                    }
                    uiHandler.sendEmptyMessageDelayed(100, 1000);
                    mIvPlay.setImageResource(R.mipmap.icon_video_stop);
                    mIvPause.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onSwipeReset() {
        mRlBg.setAlpha(1F);
    }

    /**
     * Created as a field during construction on the main thread, so it uses the main looper and
     * may touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // seek bar
                case 100:
                    // Message 100 reschedules itself one second later until playbackEnded is set,
                    // so one chain keeps the bar and label current.
                    int current = mVideo.getCurrentPosition();
                    currentSeconds = current / 1000;

                    // Once ended, the chain stops and the bar and label are pinned to the full
                    // duration.
                    if (playbackEnded) {
                        uiHandler.removeMessages(100);
                        current = mSeekbar.getMax();
                        currentSeconds = totalSeconds;
                    } else {
                        uiHandler.sendEmptyMessageDelayed(100, 1000);
                    }
                    Logger.d("Video--- current ---" + currentSeconds);
                    mTvWatched.setText(DateUtil.formatDuration(currentSeconds));
                    mSeekbar.setProgress(current);
                    break;
                // auto hide
                case 200:
                    // Message 200 hides the bottom bar. It is the last case, so no break is
                    // needed.
                    mLlBottom.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes both views for the new orientation. Before the video size is known this does
        // nothing.
        adjustViewSize(mVideo, newConfig.orientation);
        adjustViewSize(mIvThumb, newConfig.orientation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both pending messages so no tick or hide touches views after the activity is
        // destroyed.
        uiHandler.removeMessages(200);
        uiHandler.removeMessages(100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key uses the same fade exit as the back button, and returning true consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeWithFade();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
