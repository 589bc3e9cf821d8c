/*
 * Pages a banner carousel over a list of BannerModel. instantiateItem inflates a fresh page for
 * each call without reusing views, loads that page's image, adds the page to the container and
 * returns the view itself as the page key. destroyItem removes that same view, and
 * isViewFromObject matches a page to its key by identity. Taps go to the listener with the page
 * position, but only on banners that have a link.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.BannerModel;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<BannerModel> banners;
    private OnItemClickListener listener;

    public BannerAdapter(Context context, List<BannerModel> banners, OnItemClickListener listener) {
        this.context = context;
        this.banners = banners;
        this.listener = listener;

        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.item_banner, container, false);

        Holder holder = new Holder(view);

        BannerModel bannerModel = banners.get(position);
        ImageLoader.loadCropped(holder.mIvBanner, bannerModel.imgUrl, false);

        // Setting a click listener makes the view clickable. That is why the clickable flag is
        // decided after this line.
        holder.mIvBanner.setOnClickListener(new DialogClickListener() {
            @Override
            public void onViewClick(View v) {
                listener.onItemClick(v, position);
            }
        });

        // A banner with a null or empty linkUrl is made non-clickable, so taps on it never reach
        // the listener.
        if (bannerModel.linkUrl != null && !bannerModel.linkUrl.equals("")) {
            holder.mIvBanner.setClickable(true);
        } else {
            holder.mIvBanner.setClickable(false);
        }

        // The pager expects instantiateItem to add the page to the container itself.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the page view returned by instantiateItem, so an identity check is enough.
        return view == object;
    }

    class Holder {
        ImageView mIvBanner;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
