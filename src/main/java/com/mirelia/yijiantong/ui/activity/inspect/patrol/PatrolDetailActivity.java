/*
 * Loads one patrol inspection through PatrolDetailPresenter and shows it. initView reads the
 * inspection id and mode from the intent, creates the presenter and asks for the detail.
 * onPatrolDetailLoaded fills the header and the checker and charger names, then picks a layout.
 * With mode 1, or any other mode without merging, items go into mRvRes through
 * PatrolDetailAdapter, and each row opens PatrolContentDetailActivity. In a merged non-1 mode, the
 * first item's class, point, text and media are shown inline, all items go into recycler_view
 * through PatrolDetailRectifyAdapter, and each row opens PatrolReplyActivity. A REPLY_SUCCESS
 * event loads the same detail again.
 */
package com.mirelia.yijiantong.ui.activity.inspect.patrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.MemberModel;
import com.mirelia.yijiantong.bean.PatrolDetailResponse;
import com.mirelia.yijiantong.bean.PatrolDetailResponseItem;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.PatrolDetailPresenter;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.PatrolDetailAdapter;
import com.mirelia.yijiantong.ui.adapter.PatrolDetailRectifyAdapter;
import com.mirelia.yijiantong.ui.adapter.MediaGridAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemDataClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PatrolDetailActivity extends BaseMvpActivity<PatrolDetailPresenter> implements
        PatrolDetailPresenter.PatrolDetailView {
    CustomToolbar mToolbar;
    TextView tv_code;
    TextView tv_level;

    TextView tv_department;
    TextView tv_send_name;
    TextView tv_receive_name;
    TextView tv_label_content;
    RelativeLayout rlayout_big;
    TextView tv_value_big;
    RelativeLayout rlayout_small;
    TextView tv_value_small;
    RelativeLayout rlayout_point;
    TextView tv_value_point;
    TextView tv_content;//文本
    /**
     * mRvRes does two jobs: it holds the first item's media grid in merged mode and the patrol
     * list otherwise. Whichever adapter was set last is the one shown.
     */
    RecyclerView mRvRes; //图
    RecyclerView recycler_view;
    private StaggeredGridLayoutManager layoutManager;
    private MediaGridAdapter resourceAdapter;
    private long inspectId;
    /**
     * mode 1 selects the patrol-content layout, and any other value selects the rectification
     * layout.
     */
    private int mode;
    /**
     * detail is set before any row is added to items, so row click handlers can read
     * detail.inspectId.
     */
    private PatrolDetailResponse detail;
    /**
     * This same list object goes to both adapters and is refilled in place on each load. It is
     * never reassigned.
     */
    private List<PatrolDetailResponseItem> items = new ArrayList<>(); //数据
    private PatrolDetailAdapter patrolAdapter;
    private PatrolDetailRectifyAdapter rectifyAdapter;


    /**
     * pos must index models. Type 1 opens the image pager starting at the tapped image's position
     * among the images only, where the first equal URL wins. Any other type sends the whole
     * ResourceModel to VideoPreviewActivity as a Serializable.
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
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", item);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // recycler_view gets its vertical list layout here, because showRectifyItems only sets its
        // adapter.
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_detail;
    }

    @Override
    protected void initView() {
        // The id is read as a long with default 0 and sent to the presenter together with mode.
        inspectId = getIntent().getLongExtra("key1", 0l);
        // A missing "key2" means mode 1, the patrol-content layout.
        mode = getIntent().getIntExtra("key2", 1);
        int  moduleType=    getIntent().getIntExtra("moduleType", 3);
        mToolbar.setTitle("巡查单详情");
        // The presenter must exist before loadDetail, which calls it straight away.
        presenter = new PatrolDetailPresenter(this, this);
        loadDetail();
    }

    /**
     * Used both for the first load and for the reload after a reply, always with the current
     * inspectId and mode.
     */
    private void loadDetail() {
        presenter.loadPatrolDetail(inspectId, mode);
    }

    @Override
    public void onPatrolDetailLoaded(PatrolDetailResponse response) {
        // Clearing and notifying first makes any existing adapter show an empty list. If response
        // is null, the list stays empty and the header keeps its old text.
        items.clear();
        if (patrolAdapter != null)
            patrolAdapter.notifyDataSetChanged();
        if (rectifyAdapter != null)
            rectifyAdapter.notifyDataSetChanged();
        if (response != null) {
            detail = response;
            // An empty check number leaves whatever tv_code showed before.
            if (!isEmpty(response.checkNumber)) {
                tv_code.setText(response.checkNumber);
            }
            tv_level.setText(response.getLevelStr());
            if (!isEmpty(response.parentName)) {
                tv_department.setVisibility(View.VISIBLE);
                tv_department.setText(response.parentName);
            } else {
                tv_department.setVisibility(View.GONE);
                tv_department.setText("");
            }
            // One builder serves both name lists. Two checkers A with member m1 and B with member
            // m2 give "A（m1）\nB（m2）", with no trailing newline. A null or empty list gives an
            // empty string.
            StringBuilder builderNames = new StringBuilder();
            List<MemberModel> checkerMemberModelList = response.checkerMemberModelList;
            if (checkerMemberModelList != null) {
                if (checkerMemberModelList.size() > 0) {
                    for (int i = 0; i < response.checkerMemberModelList.size(); i++) {
                        builderNames.append(response.checkerMemberModelList.get(i).employeeName +
                                "（" + response.checkerMemberModelList.get(i).memberName + "）");
                        if (i < response.checkerMemberModelList.size() - 1) {
                            builderNames.append("\n");
                        }
                    }
                }
            }
            tv_send_name.setText(builderNames.toString());
            // The builder is emptied so the charger names do not follow the checker names.
            builderNames.delete(0, builderNames.length());
            List<MemberModel> chargerMemberModelList = response.chargerMemberModelList;
            if (chargerMemberModelList != null) {
                if (chargerMemberModelList.size() > 0) {
                    for (int i = 0; i < response.chargerMemberModelList.size(); i++) {
                        builderNames.append(response.chargerMemberModelList.get(i).employeeName +
                                "（" + response.chargerMemberModelList.get(i).memberName + "）");
                        if (i < response.chargerMemberModelList.size() - 1) {
                            builderNames.append("\n");
                        }
                    }
                }
            }
            tv_receive_name.setText(builderNames.toString());


            if (mode == 1) {
                rlayout_big.setVisibility(View.GONE);
                rlayout_small.setVisibility(View.GONE);
                rlayout_point.setVisibility(View.GONE);
                tv_label_content.setText("巡查内容：");
                // patrolItemModelList must be non-null, because addAll throws on a null
                // collection.
                items.addAll(response.patrolItemModelList);
                showPatrolItems();
                tv_content.setVisibility(View.GONE);
            } else {
                tv_label_content.setText("整改内容：");
                // In merged rectification mode the first item is shown in the inline rows and is
                // also kept as the first row of the list below.
                if (response.isNeedMerge) { // 这里合并显示第一条数据
                    if (response.patrolItemModelList.size() > 0) {
                        // item is captured by the media click listener, which previews from this
                        // item's resources.
                        PatrolDetailResponseItem item = response.patrolItemModelList.get(0);
                        rlayout_big.setVisibility(View.VISIBLE);
                        rlayout_small.setVisibility(View.VISIBLE);
                        rlayout_point.setVisibility(View.VISIBLE);
                        if (item.checkClassEntity != null) {
                            tv_value_big.setText(item.checkClassEntity.name);
                        } else {
                            tv_value_big.setText("暂无");
                        }
                        if (item.checkItemEntity != null) {
                            tv_value_small.setText(item.checkItemEntity.name);
                        } else {
                            tv_value_small.setText("暂无");
                        }
                        if (item.inspectPoint != null) {
                            tv_value_point.setText(item.inspectPoint.site + item.inspectPoint.building + item.inspectPoint.floor
                                    + "层");
                        } else {
                            tv_value_point.setText("暂无");
                        }
                        if (!isEmpty(item.checkContent)) {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setText(item.checkContent);
                        } else {
                            tv_content.setVisibility(View.GONE);
                        }
                        // The grid columns follow the count: one item gives 1, two or four give 2,
                        // and any other count gives 3. For example, five media lay out as a row of
                        // 3 and a row of 2.
                        if (item.resources.size() > 0) {
                            mRvRes.setVisibility(View.VISIBLE);
                            if (item.resources.size() == 1) {
                                layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            } else if (item.resources.size() == 2 || item.resources.size() == 4) {
                                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            } else {
                                layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                            }
                            mRvRes.setLayoutManager(layoutManager);
                            int width = DisplayUtils.getScreenWidth(PatrolDetailActivity.this)
                                    - DisplayUtils.dp2px(40, PatrolDetailActivity.this);
                            // The grid width is the screen width less 40dp.
                            resourceAdapter = new MediaGridAdapter(PatrolDetailActivity.this, width, item.resources, new
                                    OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            previewResource(item.resources, position, view);
                                        }
                                    });
                            mRvRes.setAdapter(resourceAdapter);
                        } else {
                            mRvRes.setVisibility(View.GONE);
                        }
                    }
                    items.addAll(response.patrolItemModelList);
                    showRectifyItems();
                } else {
                    // Without merging, a non-1 mode shows the same patrol list as mode 1 but keeps
                    // the rectification label.
                    rlayout_big.setVisibility(View.GONE);
                    rlayout_small.setVisibility(View.GONE);
                    rlayout_point.setVisibility(View.GONE);
                    items.addAll(response.patrolItemModelList);
                    showPatrolItems();
                    tv_content.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The first call builds the adapter on the shared items and puts it on mRvRes with a linear
     * layout, which replaces any media grid there. Later calls only notify, so mRvRes keeps
     * whatever layout manager and adapter it has at that point.
     */
    private void showPatrolItems() {
        if (patrolAdapter == null) {
            patrolAdapter = new PatrolDetailAdapter(this, items,
                    new OnItemDataClickListener<PatrolDetailResponseItem>() {
                        @Override
                        public void onItemDataClick(View view, int position, PatrolDetailResponseItem bean) {
                            Intent intent = new Intent(PatrolDetailActivity.this, PatrolContentDetailActivity.class);
                            intent.putExtra("key1", detail.inspectId);
                            // The row item is sent whole under "key2", and
                            // PatrolContentDetailActivity reads it back with getParcelableExtra.
                            intent.putExtra("key2", bean);
                            startActivity(intent);
                        }
                    });
            mRvRes.setLayoutManager(new LinearLayoutManager(this));
            mRvRes.setAdapter(patrolAdapter);
        } else {
            patrolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the rectification adapter once over items and attaches it to recycler_view. Later
     * loads only notify it.
     */
    private void showRectifyItems() {
        if (rectifyAdapter == null) {
            rectifyAdapter = new PatrolDetailRectifyAdapter(this, items,
                    new OnItemDataClickListener<PatrolDetailResponseItem>() {
                        @Override
                        public void onItemDataClick(View view, int position, PatrolDetailResponseItem bean) {
                            Intent inspectDetailIntent = new Intent(PatrolDetailActivity.this, PatrolReplyActivity.class);
                            inspectDetailIntent.putExtra("key1", detail.inspectId);
                            // Only the item's patrolItemId is passed here, not the whole item.
                            inspectDetailIntent.putExtra("key2", bean.patrolItemId);
                            startActivity(inspectDetailIntent);
                        }
                    });
            recycler_view.setAdapter(rectifyAdapter);
        } else {
            rectifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String msg) {
        // The toast comes from the base activity's showToast.
        showToast(msg);
        // Unless rectification rows are shown, after a message the patrol list is shown again
        // from the current items, which onPatrolDetailLoaded may already have cleared.
        if (rectifyAdapter == null) {
            showPatrolItems();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initData, so a destroyed screen no longer
        // receives reply events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        if (msg.type == EventType.REPLY_SUCCESS) {
            loadDetail();
        }
    }
}
