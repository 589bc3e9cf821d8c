/*
 * Shows one inspection item passed in by the caller: its class, item and point names, the content
 * text, a grid of media, the responder and a coloured reply status. initView reads the module type
 * and the item from the intent and renders them through showDetail. Tapping the card opens the
 * reply screen for that item. Tapping a media tile either previews images as a gallery of every
 * image in the list or opens a separate screen for any other type. The activity registers with the
 * default EventBus in initData and unregisters in onDestroy.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.base.BasePresenter;
import com.mirelia.yijiantong.bean.InspectDetailResponseItem;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.MediaGridAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.timecount.NormalTextCountDownView;
import com.meetsl.scardview.SCardView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 检查内容详情
 */
public class InspectContentDetailActivity extends BaseMvpActivity<BasePresenter> {

    /**
     * View fields are package-private and are filled in by the generated binder.
     */
    CustomToolbar mToolbar;

    TextView tv_value_big;
    TextView tv_value_small;
    TextView tv_value_point;

    TextView tv_content;
    Group group_media;
    RecyclerView mRvRes;

    SCardView ll_item;
    NormalTextCountDownView cv_expire_time;
    TextView tv_name;
    TextView tv_status;

    private int moduleType;
    private StaggeredGridLayoutManager layoutManager;
    private MediaGridAdapter resourceAdapter;

    /**
     * Read from the intent in initView, along with the module type, which defaults to 0; when the
     * item extra is absent this stays null and showDetail renders nothing.
     */
    private InspectDetailResponseItem inspectDetail;

    /**
     * 预览资料
     */
    private void previewResource(List<ResourceModel> newList, int index, View view) {
        // A null entry at the tapped index ends the preview with no action.
        ResourceModel model = newList.get(index);
        if (model == null) {
            return;
        }
        // 预览的是图片或者视频
        if (model.resourceType == 1) {
            // 图片预览
            ArrayList<String> resUrls = new ArrayList<>();
            // Only type-1 resources go into the gallery, so the tapped position has to be mapped
            // from the full list to this filtered one.
            for (ResourceModel model1 : newList) {
                if (model1.resourceType == 1) {
                    resUrls.add(model1.resourceUrl);
                }
            }
            // num is the tapped image's position among images only: for a list of video, image A,
            // image B, tapping position 2 gives resUrls [A, B] and num 1. If no URL matches, the
            // gallery opens at 0.
            int num = 0;
            for (int i = 0; i < resUrls.size(); i++) {
                String url = resUrls.get(i);
                if (TextUtils.equals(model.resourceUrl, url)) {
                    num = i;
                    break;
                }
            }
            showImagePreview(this, num, resUrls, view);
        } else {
            // 视频预览
            Intent intent = new Intent(InspectContentDetailActivity.this, VideoPreviewActivity.class);
            // Every resource type other than 1 goes to the video screen, which receives the whole
            // model, serialized under "data".
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", model);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // Nothing else in this class uses the countdown view, so it is hidden up front.
        cv_expire_time.setVisibility(View.GONE);

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DisplayUtils.isClickAllowed()) {
                    // The reply screen receives the module type as key1 and this item's id as
                    // key2.
                    Intent intent = new Intent(InspectContentDetailActivity.this, InspectReplyActivity.class);
                    intent.putExtra("key1", moduleType);
                    intent.putExtra("key2", inspectDetail.inspectItemId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_content_detail;
    }

    @Override
    protected void initView() {
        mToolbar.setTitle("检查内容");

        moduleType = getIntent().getIntExtra("key1", 0);
        inspectDetail = getIntent().getParcelableExtra("key2");

        // 初始数据
        showDetail();
    }

    public void showDetail() {
        if (inspectDetail != null) {
            // Each missing part shows the placeholder text instead of leaving its view empty.
            if (inspectDetail.checkClassEntity != null) {
                tv_value_big.setText(inspectDetail.checkClassEntity.name);
            } else {
                tv_value_big.setText("暂无");
            }
            if (inspectDetail.checkItemEntity != null) {
                tv_value_small.setText(inspectDetail.checkItemEntity.name);
            } else {
                tv_value_small.setText("暂无");
            }

            if (inspectDetail.inspectPoint != null) {
                // Site, building and floor are joined with no separators, and a floor suffix is
                // added at the end.
                tv_value_point.setText(inspectDetail.inspectPoint.site + inspectDetail.inspectPoint.building + inspectDetail.inspectPoint.floor + "层");
            } else {
                tv_value_point.setText("暂无");
            }
            if (!isEmpty(inspectDetail.checkContent)) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(inspectDetail.checkContent);
            } else {
                tv_content.setVisibility(View.GONE);
            }
            // 多媒体资料
            if (inspectDetail.resources.size() > 0) {
                group_media.setVisibility(View.VISIBLE);
                if (inspectDetail.resources.size() == 1) {
                    layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                } else {
                    if (inspectDetail.resources.size() == 2 ||
                            inspectDetail.resources.size() == 4) {
                        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    } else {
                        layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    }
                }
                mRvRes.setLayoutManager(layoutManager);
                // The adapter receives the screen width minus 40 dp to size its tiles.
                int width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(40, this);
                resourceAdapter = new MediaGridAdapter(this, width, inspectDetail.resources, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        previewResource(inspectDetail.resources, position, view);
                    }
                });
                mRvRes.setAdapter(resourceAdapter);
            } else {
                group_media.setVisibility(View.GONE);
            }

            tv_name.setText(inspectDetail.employeeName + "(" + inspectDetail.memberName + ")");
            // The status text is wrapped in a font tag with the item's status colour and parsed by
            // Html.fromHtml, so the whole label appears in that colour.
            String status = "<font color='" + inspectDetail.getReceiveStatusColor() + "'>" + "回复状态：" + inspectDetail.getReceiveStatusStr() + "</font>";
            tv_status.setText(Html.fromHtml(status));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscriber is released when the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        if (msg.type == EventType.REPLY_SUCCESS) {
            // 回复成功
        }
    }

}
