/*
 * Shows the replies on an inspection as chat-style rows, picking a self layout or a send layout
 * for each message. getItemViewType asks each message whether it belongs to currentUserId and
 * returns 3 or 2. onCreateViewHolder inflates the matching layout, and onBindViewHolder passes
 * each row to bindSelfHolder or bindSendHolder by holder class. Both fill the time, avatar, text
 * and an attachment grid whose taps reach openResource, which opens images in a full-screen
 * browser and other resources in VideoPreviewActivity. setCurrentUserId must run before rows are
 * laid out, because the choice of layout reads that field.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.InspectReplyModel;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.data.ImageBrowserLoader;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.audio.AudioPlayer;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.MyListView;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

public class InspectReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list by reference; the adapter reads it but never adds or removes
     * entries.
     */
    private List<InspectReplyModel> messages;
    /**
     * Stays 0 until setCurrentUserId is called; getItemViewType checks each message against it.
     */
    private long currentUserId;
    private AppCompatActivity activity;


    public InspectReplyAdapter(AppCompatActivity activity, List<InspectReplyModel> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    /**
     * Fills a self row. Each varying view has its visibility set on both branches because holders
     * are recycled, and a value left by an earlier message would otherwise stay on screen.
     */
    private void bindSelfHolder(final SelfViewHolder holder, final InspectReplyModel reply, int position) {
        holder.tv_time.setText(DateUtil.formatMillisWithPattern(reply.createdTime, DateUtil.shortDateTimeFormat));
        // Appending "" turns the avatar value into a String before it goes to the loader.
        ImageLoader.loadWithSizedPlaceholder(holder.mIvAvatar, reply.sendAvatar + "", R.mipmap.icon_default_avatar);

        // The system text, pass mark and audio list are hidden on every self row, so only the text
        // and the image grid vary.
        holder.mTvSystem.setVisibility(View.GONE);
        holder.mLlContent.setVisibility(View.VISIBLE);
        holder.mIvPass.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(reply.content)) {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setText(reply.content);
        } else {
            holder.mTvContent.setVisibility(View.GONE);
        }
        // Type 1 replies use the highlight colour and all others gray; the colour is set even when
        // the text is hidden, so a recycled view never keeps an old colour.
        if (reply.type == 1) {
            holder.mTvContent.setTextColor(activity.getResources().getColor(R.color.theme_reply_highlight));
        } else {
            holder.mTvContent.setTextColor(activity.getResources().getColor(R.color.text_gray));
        }
        holder.mLvAudio.setVisibility(View.GONE);
        // A null or empty resource list hides the grid; otherwise the resources appear in three
        // columns.
        if (reply.resourceList == null || reply.resourceList.size() == 0) {
            holder.mGvRes.setVisibility(View.GONE);
        } else {
            holder.mGvRes.setVisibility(View.VISIBLE);
            holder.mGvRes.setNumColumns(3);

            // Takes 165dp off the screen width and splits the rest over three columns; for
            // example, a 1080px screen at density 3 gives (1080 - 495) / 3 = 195px per cell.
            int width = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(165, activity)) / 3;
            // A new grid adapter is built on every bind, and its click callback passes the tapped
            // pos to openResource as an index into reply.resourceList.
            SafeResourceAdapter adapter = new SafeResourceAdapter(activity, width, reply.resourceList, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    openResource(reply.resourceList, pos, view);
                }
            });
            holder.mGvRes.setAdapter(adapter);


        }
    }

    /**
     * Works like bindSelfHolder but also fills the sender line, which "%s(%s)" formats as
     * name(job).
     */
    private void bindSendHolder(SendViewHolder holder, final InspectReplyModel reply, final int position) {
        holder.tv_time.setText(DateUtil.formatMillisWithPattern(reply.createdTime, DateUtil.shortDateTimeFormat));
        ImageLoader.loadWithSizedPlaceholder(holder.mIvAvatar, reply.sendAvatar + "", R.mipmap.icon_default_avatar);
        holder.mTvName.setText(String.format("%s(%s)", reply.sendName, reply.sendJobName));
        holder.mTvSystem.setVisibility(View.GONE);
        holder.mLlContent.setVisibility(View.VISIBLE);
        holder.mIvPass.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(reply.content)) {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setText(reply.content);
        } else {
            holder.mTvContent.setVisibility(View.GONE);
        }
        if (reply.type == 1) {
            holder.mTvContent.setTextColor(activity.getResources().getColor(R.color.theme_reply_highlight));
        } else {
            holder.mTvContent.setTextColor(activity.getResources().getColor(R.color.text_gray));
        }

        holder.mLvAudio.setVisibility(View.GONE);
        if (reply.resourceList == null || reply.resourceList.size() == 0) {
            holder.mGvRes.setVisibility(View.GONE);
        } else {
            holder.mGvRes.setVisibility(View.VISIBLE);
            holder.mGvRes.setNumColumns(3);

            int width = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(165, activity)) / 3;
            SafeResourceAdapter adapter = new SafeResourceAdapter(activity, width, reply.resourceList, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    openResource(reply.resourceList, pos, view);
                }
            });
            holder.mGvRes.setAdapter(adapter);


        }
    }


    /**
     * Stops any playing audio first, so sound does not go on behind the preview.
     */
    private void openResource(List<ResourceModel> resourceList, int index, View view) {
        AudioPlayer.getInstance().stop();
        // An index past the end of the list, or a null entry, does nothing.
        if (resourceList != null && resourceList.size() > index) {
            ResourceModel model = resourceList.get(index);
            if (model == null) return;
            // resourceType 1 opens the image browser; any other value opens the video preview.
            if (model.resourceType == 1) {
                //图片预览
                ArrayList<String> images = new ArrayList<>();
                // Collects only the image URLs so the browser pages through images alone; for
                // example, [image A, video, image B] tapped at index 2 gives the list [A, B] and
                // position 1.
                for (ResourceModel resource : resourceList) {
                    if (resource.resourceType == 1) {
                        images.add(resource.resourceUrl);
                    }
                }
                // indexOf returns the first match, so when URLs repeat the browser opens at the
                // earliest copy.
                int position = images.indexOf(model.resourceUrl);
                showImageBrowser(activity, position, images, view);
            } else {
                Intent intent = new Intent(activity, VideoPreviewActivity.class);
                Bundle b = new Bundle();
                // The model goes into the extras under the key "data"; putSerializable needs
                // ResourceModel to be Serializable.
                b.putSerializable("data", model);
                intent.putExtras(b);
                activity.startActivity(intent);
                // Replaces the default activity transition with fades, the same as the image
                // browser uses.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Call this before the list is laid out; rows already shown keep their layout until the
     * adapter is notified.
     */
    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Opens the images at the given position in a full-screen browser with ImageBrowserLoader as
     * its engine; show starts from the tapped view.
     */
    public void showImageBrowser(Context context, int position, ArrayList<String> images, View view) {
        MNImageBrowser imageBrowser = MNImageBrowser.with(context);
        imageBrowser.setCurrentPosition(position);
        imageBrowser.setImageList(images);
        //加载方式
        imageBrowser.setImageEngine(new ImageBrowserLoader());
        imageBrowser.setFullScreenMode(true);
        //提示消息的类型
        imageBrowser.setIndicatorType(ImageBrowserConfig.IndicatorType.Indicator_Circle);
        imageBrowser.setOpenPullDownGestureEffect(true);
        //退出动画设置
        imageBrowser.setActivityExitAnime(android.R.anim.fade_out);
        //进入动画设置
        imageBrowser.setActivityOpenAnime(android.R.anim.fade_in);
        //显示
        imageBrowser.show(view);
    }


    @Override
    public int getItemViewType(int position) {
        InspectReplyModel message = messages.get(position);
        // 3 marks the user's own message and 2 any other; onCreateViewHolder tests for exactly 3.
        return message.isSelf(currentUserId) ? 3 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 3 inflates the send layout.
        return viewType == 3 ? new SelfViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_inspect_reply_self, parent, false)) : new SendViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_inspect_reply_send, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the message, so the bind method always
        // matches the layout that was inflated.
        if (holder instanceof SelfViewHolder) {
            bindSelfHolder((SelfViewHolder) holder, messages.get(position), position);
        } else {
            bindSendHolder((SendViewHolder) holder, messages.get(position), position);
        }
    }

    class SystemViewHolder extends RecyclerView.ViewHolder {
        TextView mTvSystem;
        View mDashLine;

        protected SystemViewHolder() {
            super(null);
        }
    }

    class SendViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor fills these fields from the inflated send row before
         * any bind method reads them.
         */
        TextView tv_time;
        ImageView mIvAvatar;
        TextView mTvName;
        TextView mTvSystem;
        LinearLayout mLlContent;
        TextView mTvContent;
        MyGridView mGvRes;
        MyListView mLvAudio;
        ImageView mIvPass;
        RelativeLayout mRlContent;

        public SendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class SelfViewHolder extends RecyclerView.ViewHolder {


        /**
         * Like the send holder but with no name field; ButterKnife.bind fills these from the self
         * row.
         */
        TextView tv_time;
        ImageView mIvAvatar;
        TextView mTvSystem;
        RelativeLayout mRlContent;
        LinearLayout mLlContent;
        TextView mTvContent;
        MyGridView mGvRes;
        MyListView mLvAudio;
        ImageView mIvPass;

        public SelfViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
