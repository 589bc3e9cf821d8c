/*
 * Drives a grouped contact list from a list of ExpandableGroupEntity, each holding a header and
 * ProfileModel children. Expansion state lives in each entity. expandGroup and collapseGroup set
 * that flag, then either run the base class's animated change or call notifyDataChanged.
 * getChildCount reports zero children for a collapsed group, so only its header appears. bindGroup
 * reads the same flag and turns the arrow 90 degrees when the group is open. Group footers are
 * turned off and every group has a header.
 */
package com.mirelia.yijiantong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ExpandableGroupEntity;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.adapter.BaseExpandableAdapter;
import com.mirelia.yijiantong.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpandableContactAdapter extends BaseExpandableAdapter {
    /**
     * The caller's list is kept by reference, so changes the caller makes to it show up after the
     * next refresh.
     */
    private ArrayList<ExpandableGroupEntity> groups;

    public void collapseGroup(int groupId, boolean isAnim) {
        // The flag must change before the refresh, because getChildCount reads it to decide how
        // many children this group reports.
        groups.get(groupId).setExpand(false);
        if (isAnim) {
            collapseGroupAnimated(groupId);
        } else {
            notifyDataChanged();
        }
    }

    @Override
    public void bindGroupFooter(ViewHolder holder, int groupId) {
    }

    @Override
    public void bindChild(ViewHolder holder, int groupId, int childId) {
        // childId indexes the group's children directly. Children are bound only while the group
        // is expanded, since getChildCount returns 0 otherwise.
        ProfileModel model = (ProfileModel) (groups.get(groupId).getChildren()).get(childId);
        holder.setText(R.id.tv_username, model.getRealname());
        TextView tv_main_job = (TextView) holder.getView(R.id.tv_jobname);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
        // This shows the job line when jobName is non-empty or the type is 1. For example, type 2
        // with an empty jobName hides it, while type 1 with an empty jobName shows an empty line.
        if (!(TextUtils.isEmpty(model.getJobName()) && (model.getType() != 1))) {
            tv_main_job.setText(model.getJobName());
            tv_main_job.setVisibility(View.VISIBLE);
        } else {
            tv_main_job.setVisibility(View.GONE);
        }
        // A nonzero avatarIcon is a drawable resource and takes precedence over the avatar URL.
        if (model.getAvatarIcon() != 0) {
            imageView.setImageResource(model.getAvatarIcon());
        } else {
            // Uses the context inherited from the base adapter, with 2dp converted to pixels.
            ImageLoader.loadWithPlaceholderAndError(imageView, model.getAvatar(), R.drawable.image_default_friend_avatar, DisplayUtils.dp2px(2, context));
        }
    }

    public ExpandableContactAdapter(Context context, ArrayList<ExpandableGroupEntity> arrayList) {
        super(context);
        groups = arrayList;
    }

    public void expandGroup(int groupId, boolean isAnim) {
        groups.get(groupId).setExpand(true);
        if (isAnim) {
            expandGroupAnimated(groupId);
        } else {
            notifyDataChanged();
        }
    }

    @Override
    public void bindGroup(ViewHolder holder, int groupId) {
        ExpandableGroupEntity group = (ExpandableGroupEntity) groups.get(groupId);
        holder.setText(R.id.tv_group, group.getHeader());
        ((ImageView) holder.getView(R.id.img)).setRotation(group.isExpand() ? 90.0F : 0.0F);
    }

    /**
     * @return - 分组数量
     */
    @Override
    public int getGroupCount() {
        if (groups == null) return 0;
        return groups.size();
    }

    /**
     * 分组layout布局
     */
    @Override
    public int getGroupLayoutId(int groupId) {
        return R.layout.item_contact_group;
    }

    /**
     * @param groupId - 分组id
     * @return - 子节点数量
     */
    @Override
    public int getChildCount(int groupId) {
        if (!isGroupExpanded(groupId)) {
            return 0;
        }
        List<ProfileModel> childList = groups.get(groupId).getChildren();
        // A null children list counts as no children.
        return childList != null ? childList.size() : 0;
    }

    @Override
    public int getGroupType(int groupId) {
        return 0;
    }

    /**
     * @return - 子节点layout布局
     */
    @Override
    public int getChildLayoutId(int groupId) {
        return R.layout.item_contact;
    }

    /**
     * @return - 是否显示分组底部区域
     */
    @Override
    public boolean hasGroupFooter(int groupId) {
        return false;
    }

    /**
     * @return - 是否显示分组头部区域
     */
    @Override
    public boolean hasGroupHeader(int groupId) {
        return true;
    }

    /**
     * Takes the same group index as the other methods, whatever the parameter name says.
     */
    public boolean isGroupExpanded(int groupPosition) {
        return groups.get(groupPosition).isExpand();
    }

    /**
     * Changes state and refreshes through notifyDataChanged without animating.
     */
    public void collapseGroupSilently(int groupId) {
        collapseGroup(groupId, false);
    }

    public void expandGroupSilently(int groupId) {
        expandGroup(groupId, false);
    }

}
