/*
 * Shows a reply thread in a RecyclerView with three kinds of row: system rows (a dash line, a
 * reopen marker or a time label), replies by the current user, and replies by others.
 * getItemViewType picks the kind from each ReplyModel and the userId set through setUserId.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder's
 * class to a bind method. For message rows, each reply's resources are split into a media grid and
 * an audio list, each backed by a child adapter whose taps reach ChildClickListener.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ReplyModel;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.util.DateUtil;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.MyGridView;
import com.mirelia.yijiantong.widget.MyListView;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.List;

public class CheckReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, so the caller's later changes appear once the adapter is notified; each
     * bind also rewrites the audioList and mediaList inside these models.
     */
    private List<ReplyModel> replies;
    private Context context;
    private ChildClickListener listener;
    /**
     * Compared by ReplyModel.isSelf to tell the current user's replies from others; stays 0 until
     * setUserId is called.
     */
    private long userId;

    public CheckReplyAdapter(Context context, List<ReplyModel> replies, ChildClickListener listener) {
        this.context = context;
        this.replies = replies;
        this.listener = listener;
        // Both caches map a row position to the child adapter built for it; they are created here
        // because their fields have no initial values.
        audioAdapters = new SparseArray<>();
        mediaAdapters = new SparseArray<>();
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }

    /**
     * View types are recomputed from this id only when rows are rebound, so rows already on screen
     * keep their kind until the adapter is notified.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Row for a reply by the current user; ButterKnife fills the fields in the constructor, so
     * they are usable once construction returns.
     */
    class SelfViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvAvatar;
        TextView mTvSystem;
        RelativeLayout mRlContent;
        LinearLayout mLlContent;
        TextView mTvContent;
        MyGridView mGvRes;
        MyListView mLvAudio;
        ImageView mIvPass;

        public SelfViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row for a reply by someone else; it has the same views as SelfViewHolder plus mTvName for
     * the sender's name and job.
     */
    class SendViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvAvatar;
        TextView mTvName;
        TextView mTvSystem;
        RelativeLayout mRlContent;
        LinearLayout mLlContent;
        TextView mTvContent;
        MyGridView mGvRes;
        MyListView mLvAudio;
        ImageView mIvPass;

        public SendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row with no sender, showing either a dashed separator or a single label.
     */
    class SystemViewHolder extends RecyclerView.ViewHolder {

        View mDashLine;
        TextView mTvSystem;

        public SystemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ReplyModel model = replies.get(position);
        // The system checks run first, so a model that is a reopen marker, a time row or a line
        // becomes a system row even when isSelf would hold; for example, a reopen entry from the
        // current user still gets ITEM_TYPE_SYSTEM.
        if (model.isReOpen() || model.isShowTime() || model.isLine()) {
            return ITEM_TYPE_SYSTEM;
        }
        if (model.isSelf(userId)) {
            return ITEM_TYPE_SELF;
        }
        return ITEM_TYPE_SEND;
    }

    /**
     * The three values must stay distinct because getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    private static final int ITEM_TYPE_SELF = 3;
    private static final int ITEM_TYPE_SEND = 2;
    private static final int ITEM_TYPE_SYSTEM = 1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts are inflated with attachToRoot false because RecyclerView adds the row to parent
        // itself.
        switch (viewType) {
            case ITEM_TYPE_SELF:
                return new SelfViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_reply_self, parent, false));
            case ITEM_TYPE_SEND:
                return new SendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_reply_send, parent, false));
            case ITEM_TYPE_SYSTEM:
                return new SystemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_reply_system, parent, false));

        }
        // Any unrecognised view type falls back to the other-user layout.
        return new SendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_check_reply_send, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, so it follows whatever onCreateViewHolder built for this
        // view type; anything that is not a system or self holder is cast to SendViewHolder.
        if (holder instanceof SystemViewHolder) {
            bindSystemViewHolder((SystemViewHolder) holder, replies.get(position), position);
        } else if (holder instanceof SelfViewHolder) {
            bindSelfViewHolder((SelfViewHolder) holder, replies.get(position), position);
        } else {
            bindSendViewHolder((SendViewHolder) holder, replies.get(position), position);
        }
    }

    /**
     * Fills a row for another user's reply. A system-style message shows only mTvSystem and the
     * optional pass icon; otherwise the text and resource views are shown. Every visibility is set
     * on both branches because holders are recycled and would otherwise keep the previous row's
     * state.
     */
    private void bindSendViewHolder(SendViewHolder holder, ReplyModel reply, final int position) {
        // Concatenating with an empty string turns sendAvatar into a String for the loader, with
        // the default avatar mipmap as the placeholder.
        ImageLoader.loadWithSizedPlaceholder(holder.mIvAvatar, "" + reply.sendAvatar, R.mipmap.icon_default_avatar);
        // Shows the name, then the job in brackets: sendName "A" and sendJobName "B" give "A(B)".
        holder.mTvName.setText(String.format("%s(%s)", reply.sendName, reply.sendJobName));
        // getMessageDrawable supplies a drawable resource id, which is resolved through this
        // adapter's context.
        holder.mRlContent.setBackground(context.getResources().getDrawable(reply.getMessageDrawable()));
        if (reply.isSystemMessage()) {
            holder.mTvSystem.setVisibility(View.VISIBLE);
            holder.mLlContent.setVisibility(View.GONE);
            holder.mTvSystem.setText(reply.getSystemMessage());
            if (reply.isPass()) {
                holder.mIvPass.setVisibility(View.VISIBLE);
            } else {
                holder.mIvPass.setVisibility(View.GONE);
            }
        } else {
            holder.mTvSystem.setVisibility(View.GONE);
            holder.mLlContent.setVisibility(View.VISIBLE);
            holder.mIvPass.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(reply.content)) {
                holder.mTvContent.setVisibility(View.VISIBLE);
                holder.mTvContent.setText(reply.content);
            } else {
                holder.mTvContent.setVisibility(View.GONE);
            }
            // With no resources, both child lists are hidden and the method stops, leaving the
            // caches and the model's split lists untouched.
            if (reply.resourceList == null || reply.resourceList.size() == 0) {
                holder.mGvRes.setVisibility(View.GONE);
                holder.mLvAudio.setVisibility(View.GONE);
                return;
            }
            // The split lists are emptied first because this method runs on every rebind of the
            // row; without this, each scroll back would append the same resources again.
            reply.audioList.clear();
            reply.mediaList.clear();
            // Both caches are emptied for all positions, so after this bind they hold entries only
            // for this row, and getAudioAdapters reflects only the row bound most recently with
            // resources.
            mediaAdapters.clear();
            audioAdapters.clear();
            if (reply.resourceList != null && reply.resourceList.size() > 0) {
                for (ResourceModel resource : reply.resourceList) {
                    // Null entries are skipped and land in neither list.
                    if (resource == null) {
                        continue;
                    }
                    // Copies timeSeconds into duration only when properties is present; otherwise
                    // duration keeps its earlier value.
                    if (resource.properties != null) {
                        resource.duration = resource.properties.timeSeconds;
                    }
                    // resource type 2 is audio, everything else goes to the media grid
                    if (resource.resourceType == 2) {
                        reply.audioList.add(resource);
                    } else {
                        reply.mediaList.add(resource);
                    }
                }
                if (reply.mediaList.size() > 0) {
                    holder.mGvRes.setVisibility(View.VISIBLE);
                    SafeResourceAdapter adapter = mediaAdapters.get(position);
                    if (adapter == null) {
                        // Splits the width left after 165dp into four columns; for example, a
                        // 1080px screen at density 3 gives (1080 - 495) / 4 = 146px with integer
                        // division.
                        int width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(165, context)) / 4;
                        // The callback captures this bind's position, so a tap reports the row it
                        // was bound for plus the index inside mediaList.
                        adapter = new SafeResourceAdapter(context, width, reply.mediaList, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int childPosition) {
                                listener.onChildClick(view, position, childPosition);
                            }
                        });
                        holder.mGvRes.setAdapter(adapter);
                        mediaAdapters.put(position, adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    holder.mGvRes.setVisibility(View.GONE);
                }
                if (reply.audioList.size() > 0) {
                    holder.mLvAudio.setVisibility(View.VISIBLE);
                    CheckDetailRecordAdapter adapter = audioAdapters.get(position);
                    if (adapter == null) {
                        // This uses the same ChildClickListener as the grid, so childPosition here
                        // indexes audioList and the two index ranges overlap; callers must use the
                        // view to tell which list was tapped.
                        adapter = new CheckDetailRecordAdapter(context, reply.audioList, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int childPosition) {
                                listener.onChildClick(view, position, childPosition);
                            }
                        });
                        holder.mLvAudio.setAdapter(adapter);
                        audioAdapters.put(position, adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    holder.mLvAudio.setVisibility(View.GONE);
                }
            } else {
                holder.mGvRes.setVisibility(View.GONE);
                holder.mLvAudio.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same steps as bindSendViewHolder for the current user's own replies; this layout
     * has no name view, so none is set.
     */
    private void bindSelfViewHolder(SelfViewHolder holder, ReplyModel reply, final int position) {
        ImageLoader.loadWithSizedPlaceholder(holder.mIvAvatar, "" + reply.sendAvatar, R.mipmap.icon_default_avatar);
        holder.mRlContent.setBackground(context.getResources().getDrawable(reply.getMessageDrawable()));
        if (reply.isSystemMessage()) {
            holder.mTvSystem.setVisibility(View.VISIBLE);
            holder.mLlContent.setVisibility(View.GONE);
            holder.mTvSystem.setText(reply.getSystemMessage());
            if (reply.isPass()) {
                holder.mIvPass.setVisibility(View.VISIBLE);
            } else {
                holder.mIvPass.setVisibility(View.GONE);
            }
        } else {
            holder.mTvSystem.setVisibility(View.GONE);
            holder.mLlContent.setVisibility(View.VISIBLE);
            holder.mIvPass.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(reply.content)) {
                holder.mTvContent.setVisibility(View.VISIBLE);
                holder.mTvContent.setText(reply.content);
            } else {
                holder.mTvContent.setVisibility(View.GONE);
            }
            if (reply.resourceList == null || reply.resourceList.size() == 0) {
                holder.mGvRes.setVisibility(View.GONE);
                holder.mLvAudio.setVisibility(View.GONE);
                return;
            }
            // Cleared for the same reason as in bindSendViewHolder: a rebind must not append the
            // resources twice.
            reply.audioList.clear();
            reply.mediaList.clear();
            mediaAdapters.clear();
            audioAdapters.clear();
            if (reply.resourceList != null && reply.resourceList.size() > 0) {
                for (ResourceModel resource : reply.resourceList) {
                    if (resource == null) {
                        continue;
                    }
                    if (resource.properties != null) {
                        resource.duration = resource.properties.timeSeconds;
                    }
                    // resource type 2 is audio, everything else goes to the media grid
                    if (resource.resourceType == 2) {
                        reply.audioList.add(resource);
                    } else {
                        reply.mediaList.add(resource);
                    }
                }
                if (reply.mediaList.size() > 0) {
                    holder.mGvRes.setVisibility(View.VISIBLE);
                    SafeResourceAdapter adapter = mediaAdapters.get(position);
                    if (adapter == null) {
                        int width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(165, context)) / 4;
                        adapter = new SafeResourceAdapter(context, width, reply.mediaList, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int childPosition) {
                                listener.onChildClick(view, position, childPosition);
                            }
                        });
                        holder.mGvRes.setAdapter(adapter);
                        mediaAdapters.put(position, adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    holder.mGvRes.setVisibility(View.GONE);
                }
                if (reply.audioList.size() > 0) {
                    holder.mLvAudio.setVisibility(View.VISIBLE);
                    CheckDetailRecordAdapter adapter = audioAdapters.get(position);
                    if (adapter == null) {
                        adapter = new CheckDetailRecordAdapter(context, reply.audioList, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int childPosition) {
                                listener.onChildClick(view, position, childPosition);
                            }
                        });
                        holder.mLvAudio.setAdapter(adapter);
                        audioAdapters.put(position, adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    holder.mLvAudio.setVisibility(View.GONE);
                }
            } else {
                holder.mGvRes.setVisibility(View.GONE);
                holder.mLvAudio.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isLine takes priority, and a line row shows only the dash. Otherwise the label shows either
     * the fixed reopen text or, for time rows, createdTime formatted by
     * DateUtil.formatRelativeTime.
     */
    private void bindSystemViewHolder(SystemViewHolder holder, ReplyModel reply, int position) {
        if (reply.isLine()) {
            holder.mDashLine.setVisibility(View.VISIBLE);
            holder.mTvSystem.setVisibility(View.GONE);
        } else {
            holder.mDashLine.setVisibility(View.GONE);
            holder.mTvSystem.setVisibility(View.VISIBLE);

            // Colour, background and text are all set on each branch, so a recycled label never
            // keeps the other style.
            if (reply.isReOpen()) {
                holder.mTvSystem.setTextColor(context.getResources().getColor(R.color.white));
                holder.mTvSystem.setBackground(context.getResources().getDrawable(R.drawable.re_open_shape));
                holder.mTvSystem.setText("重新打开");
            } else {
                holder.mTvSystem.setTextColor(context.getResources().getColor(R.color.text_gray));
                holder.mTvSystem.setBackground(context.getResources().getDrawable(R.drawable.white_20dp_radius_shape));
                holder.mTvSystem.setText(DateUtil.formatRelativeTime(reply.createdTime));
            }
        }
    }

    /**
     * groupPosition is the adapter position captured at bind time; childPosition is the index
     * within that row's mediaList or audioList.
     */
    public interface ChildClickListener {
        void onChildClick(View view, int groupPosition, int childPosition);
    }

    /**
     * Audio child adapters keyed by row position; the whole cache is cleared on each bind of a row
     * with resources.
     */
    private SparseArray<CheckDetailRecordAdapter> audioAdapters;

    /**
     * Returns the live cache, not a copy, so callers see the adapter's own map and can change it.
     */
    public SparseArray<CheckDetailRecordAdapter> getAudioAdapters() {
        return audioAdapters;
    }

    /**
     * Media grid adapters keyed by row position; they are managed like audioAdapters but not
     * exposed.
     */
    private SparseArray<SafeResourceAdapter> mediaAdapters;
}
