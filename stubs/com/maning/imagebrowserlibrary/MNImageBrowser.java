// Stand-in for MNImageBrowser: a full-screen pager over a list of image URLs, opened at a position.
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.maning.imagebrowserlibrary.view.MNGestureView;

import java.util.ArrayList;

public class MNImageBrowser {
    private final Context context;
    private ArrayList<String> imageList = new ArrayList<>();
    private int currentPosition;
    private ImageEngine imageEngine;
    private ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    private boolean fullScreenMode;
    private boolean pullDownGesture;
    private int openAnime, exitAnime;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType type) {
        indicatorType = type;
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreen) {
        fullScreenMode = fullScreen;
        return this;
    }

    public MNImageBrowser setOpenPullDownGestureEffect(boolean open) {
        pullDownGesture = open;
        return this;
    }

    public MNImageBrowser setActivityOpenAnime(int anim) {
        openAnime = anim;
        return this;
    }

    public MNImageBrowser setActivityExitAnime(int anim) {
        exitAnime = anim;
        return this;
    }

    /** Opens the browser; a tap on an image (or a long pull down, when on) closes it. */
    public void show(View view) {
        // The browser opens here as a Dialog over the current screen, and the view argument is
        // never read, unlike MNImageBrowser, which starts its own Activity to show the images.
        final Dialog dialog = new Dialog(context, fullScreenMode
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar);
        final MNGestureView root = new MNGestureView(context);
        root.setBackgroundColor(Color.BLACK);
        final Runnable close = () -> {
            Animation exit = exitAnime == 0 ? null : AnimationUtils.loadAnimation(context, exitAnime);
            if (exit != null) root.startAnimation(exit);
            root.postDelayed(dialog::dismiss, exit == null ? 0 : exit.getDuration());
        };
        ViewPager pager = new ViewPager(context);
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View page, Object object) {
                return page == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> close.run());
                ProgressBar progress = new ProgressBar(context);
                page.addView(image, new FrameLayout.LayoutParams(-1, -1));
                page.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
                if (imageEngine != null) {
                    imageEngine.loadImage(context, imageList.get(position), image, progress);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(indicatorText(position));
            }
        });
        pager.setCurrentItem(currentPosition, false);
        indicator.setText(indicatorText(currentPosition));
        root.addView(pager, new ViewGroup.LayoutParams(-1, -1));
        android.widget.RelativeLayout.LayoutParams indicatorParams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        indicatorParams.addRule(android.widget.RelativeLayout.CENTER_HORIZONTAL);
        indicatorParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = 48;
        root.addView(indicator, indicatorParams);
        root.setOnGestureListener(() -> pullDownGesture);
        root.setOnSwipeListener(new MNGestureView.OnSwipeListener() {
            @Override
            public void onSwipeOffset(float offset) {
                root.getBackground().setAlpha((int) (255 * Math.max(0.3f, 1 - offset / 500)));
            }

            @Override
            public void onSwipeExit() {
                close.run();
            }

            @Override
            public void onSwipeReset() {
                root.getBackground().setAlpha(255);
            }
        });
        dialog.setContentView(root);
        dialog.show();
        if (openAnime != 0) {
            // The open and exit animations run on the content view inside the Dialog, not as
            // Activity transitions as in MNImageBrowser.
            root.startAnimation(AnimationUtils.loadAnimation(context, openAnime));
        }
    }

    private String indicatorText(int position) {
        if (indicatorType == ImageBrowserConfig.IndicatorType.Indicator_Number) {
            return (position + 1) + "/" + imageList.size();
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < imageList.size(); i++) {
            dots.append(i == position ? " ●" : " ○");
        }
        return dots.toString().trim();
    }
}
