/*
 * Shows one patrol item that arrives in the starting intent, together with the inspection id it
 * belongs to. initView reads both extras and calls showDetail, which fills the class, item, point,
 * content text, media grid, person and reply status from detailItem. Tapping a media cell goes
 * through previewResource to an image pager over the item's images or to the video preview screen.
 * Tapping the card opens PatrolReplyActivity for this inspection and item. The activity registers
 * with EventBus in initData and unregisters in onDestroy, and its reply-success handler changes
 * nothing.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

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
import com.mirelia.yijiantong.bean.PatrolDetailResponseItem;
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

public class PatrolContentDetailActivity extends BaseMvpActivity<BasePresenter> {

    /**
     * View fields are package-visible because the generated binder assigns them directly; none of
     * them is null once binding has run.
     */
    CustomToolbar mToolbar;

    TextView tv_value_big;
    TextView tv_value_small;
    TextView tv_value_point;
    TextView tv_content;

    Group group_media;
    RecyclerView mRvRes;
    private StaggeredGridLayoutManager layoutManager;
    private MediaGridAdapter resourceAdapter;

    /**
     * Read from "key1" with default 0 and only passed on to the reply screen.
     */
    private int inspectId;
    private PatrolDetailResponseItem detailItem;


    /**
     * pos must be a valid index into models, or get throws. A resourceType of 1 opens the image
     * pager over every type-1 URL in the list; any other type opens the video preview for that
     * single resource.
     */
    private void previewResource(List<ResourceModel> models, int pos, View view) {
        ResourceModel item = models.get(pos);
        if (item == null) {
            return;
        }
        if (item.resourceType == 1) {
            ArrayList<String> imgs = new ArrayList<>();
            for (ResourceModel resourceModel : models) {
                if (resourceModel.resourceType == 1) {
                    imgs.add(resourceModel.resourceUrl);
                }
            }
            // Finds where the tapped image sits among the images only. For example, with resources
            // [image A, video V, image B] and B tapped at pos 2, imgs is [A, B] and cur becomes 1.
            // If two resources share a URL, the first match wins.
            int cur = 0;
            for (int i = 0; i < imgs.size(); i++) {
                String url = imgs.get(i);
                if (TextUtils.equals(item.resourceUrl, url)) {
                    cur = i;
                    break;
                }
            }
            showImagePreview(this, cur, imgs, view);
        } else {
            // The whole ResourceModel travels as a Serializable under "data", so that class must
            // stay Serializable.
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", item);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_content_detail;
    }

    NormalTextCountDownView cv_expire_time;

    TextView tv_name;
    TextView tv_status;
    SCardView ll_item;

    @Override
    protected void initView() {
        mToolbar.setTitle("巡查内容");
        inspectId = getIntent().getIntExtra("key1", 0);
        // Null when the extra is absent, in which case showDetail leaves every view as laid
        // out.
        detailItem = getIntent().getParcelableExtra("key2");
        showDetail();
    }

    /**
     * Does nothing while detailItem is null. Otherwise each optional part falls back to the "暂无"
     * placeholder or is hidden.
     */
    public void showDetail() {
        if (detailItem != null) {
            if (detailItem.checkClassEntity != null) {
                tv_value_big.setText(detailItem.checkClassEntity.name);
            } else {
                tv_value_big.setText("暂无");
            }
            if (detailItem.checkItemEntity != null) {
                tv_value_small.setText(detailItem.checkItemEntity.name);
            } else {
                tv_value_small.setText("暂无");
            }
            if (detailItem.inspectPoint != null) {
                // The point text joins site, building and floor with no separator and adds the
                // floor suffix. Java string concatenation turns any null part into the text
                // "null".
                tv_value_point.setText(detailItem.inspectPoint.site + detailItem.inspectPoint.building + detailItem.inspectPoint.floor + "层");
            } else {
                tv_value_point.setText("暂无");
            }
            if (!isEmpty(detailItem.checkContent)) {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(detailItem.checkContent);
            } else {
                tv_content.setVisibility(View.GONE);
            }
            // resources must be non-null here, since size() is called on it directly.
            if (detailItem.resources.size() > 0) {
                group_media.setVisibility(View.VISIBLE);
                // The column count follows the number of media. One item gives one full-width
                // column, and two or four items give two columns, so four make a 2×2 grid. Three,
                // five or more give three columns, so five items fill one row of 3 and one of 2.
                if (detailItem.resources.size() == 1) {
                    layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                } else if (detailItem.resources.size() == 2 || detailItem.resources.size() == 4) {
                    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                } else {
                    layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                }
                mRvRes.setLayoutManager(layoutManager);
                // The available width is the screen width less 40dp, handed to MediaGridAdapter
                // along with the resource list.
                int width = DisplayUtils.getScreenWidth(PatrolContentDetailActivity.this)
                        - DisplayUtils.dp2px(40, PatrolContentDetailActivity.this);
                resourceAdapter = new MediaGridAdapter(PatrolContentDetailActivity.this, width, detailItem.resources, new
                        OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // detailItem is read when the click happens, not when the listener
                                // is built.
                                previewResource(detailItem.resources, position, view);
                            }
                        });
                mRvRes.setAdapter(resourceAdapter);
            } else {
                group_media.setVisibility(View.GONE);
            }
            // Shows the employee name followed by the member name in parentheses. A null on either
            // side shows as "null".
            tv_name.setText(detailItem.employeeName    +"("+   detailItem.memberName+")");
            // The status label and text are wrapped in a font tag whose colour comes from the
            // item, and Html.fromHtml turns that tag into coloured text.
            String status = "<font color='"+detailItem . getReceiveStatusColor ()+"'>回复状态："+detailItem . getReceiveStatusStr ()+"</font>";
            tv_status.setText(Html.fromHtml(status));

        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // EventBus register needs at least one @Subscribe method on this class, which onEvent
        // supplies. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The count-down view is always hidden on this screen.
        cv_expire_time.setVisibility(View.GONE);
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped whenever DisplayUtils.isClickAllowed returns false.
                if (!DisplayUtils.isClickAllowed()) {
                    return;
                }
                Intent intent = new Intent(PatrolContentDetailActivity.this, PatrolReplyActivity.class);
                intent.putExtra("key1", inspectId);
                // This dereferences detailItem, so tapping the card needs the "key2" item to have
                // been present.
                intent.putExtra("key2", detailItem.patrolItemId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        if (msg.type == EventType.REPLY_SUCCESS) {
            // this screen has nothing to refresh
        }
    }
}
