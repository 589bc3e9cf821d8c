/*
 * Shows one inspection record: the launching intent supplies its id and page mode, the presenter
 * loads it, and its answer comes back through showDetail, which fills the header texts and one of
 * two lists. In page mode 1 the items fill the check list in mRvRes. In any other mode the labels
 * switch to rectification, and a merged record also shows its first item's class, item, point,
 * content and media grid, with the items going into the rectification list instead. Tapping a row
 * opens the content detail or reply screen, and a REPLY_SUCCESS event on the EventBus reloads the
 * record through the same path, which reuses itemList and the existing adapters.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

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
import com.mirelia.yijiantong.bean.InspectDetailResponse;
import com.mirelia.yijiantong.bean.InspectDetailResponseItem;
import com.mirelia.yijiantong.bean.InspectTypeItem;
import com.mirelia.yijiantong.bean.MemberModel;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.presenter.InspectDetailPresenter;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.InspectDetailAdapter;
import com.mirelia.yijiantong.ui.adapter.InspectDetailRectifyAdapter;
import com.mirelia.yijiantong.ui.adapter.MediaGridAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;
import com.mirelia.yijiantong.widget.listener.OnItemDataClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InspectDetailActivity extends BaseMvpActivity<InspectDetailPresenter> implements InspectDetailPresenter.InspectDetailCallback {

    /**
     * These view fields are assigned by the generated view binder, which is why they are
     * package-visible.
     */
    CustomToolbar mToolbar;
    TextView     tv_code;
    TextView     tv_level;
    TextView     tv_department;
    TextView     tv_send_name;
    TextView     tv_receive_name;

    TextView     tv_label_content;
    RelativeLayout rlayout_big;
    TextView     tv_value_big;
    RelativeLayout rlayout_small;
    TextView     tv_value_small;
    RelativeLayout rlayout_point;
    TextView     tv_value_point;

    TextView     tv_content;
    RecyclerView   mRvRes;
    RecyclerView recycler_view;


    /**
     * inspectId defaults to 0 and pageType to 1 when the intent lacks the extras.
     */
    private long inspectId;
    private int pageType;
    private InspectDetailAdapter inspectAdapter;
    private InspectDetailResponse detail;
    /**
     * Both list adapters are built over this one list, so clearing or refilling it and then
     * calling notifyDataSetChanged is how their rows change.
     */
    private List<InspectDetailResponseItem> itemList = new ArrayList<>();

    /**
     * Rebuilt on every merged showDetail that has resources, so each grid matches the current
     * resource count.
     */
    private StaggeredGridLayoutManager resourceLayoutManager;// 资源
    private MediaGridAdapter           resourceAdapter;// 资源
    private InspectDetailRectifyAdapter rectifyAdapter;// 整改列表

    /**
     * Images (resourceType 1) open the shared image preview over every image URL in data, in
     * order. Any other type opens VideoPreviewActivity with the tapped model under "data", using a
     * fade transition.
     */
    private void previewResource(List<ResourceModel> data, int position, View view) {
        ResourceModel bean = data.get(position);
        if (bean == null) return;
        if (bean.resourceType == 1) {
            ArrayList<String> images = new ArrayList<>();
            for (ResourceModel resourceModel : data) {
                if (resourceModel.resourceType == 1) {
                    images.add(resourceModel.resourceUrl);
                }
            }
            // The tapped position counts videos too, so it is remapped to an index among images
            // only; for example, data [video, image A, image B] with position 2 gives images [A,
            // B] and realPosition 1. With duplicate URLs the first match wins, and 0 is used when
            // nothing matches.
            int realPosition = 0;
            for (int i = 0; i < images.size(); i++) {
                String image = images.get(i);
                if (TextUtils.equals(bean.resourceUrl, image)) {
                    realPosition = i;
                    break;
                }
            }
            showImagePreview(this, realPosition, images, view);
        } else {
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    @Override protected int getLayoutId() {
        return R.layout.activity_patrol_detail;
    }

    @Override protected void initView() {
        // The "key1" and "key2" extra names must match what the launching screen puts into the
        // intent.
        inspectId = getIntent().getLongExtra("key1", 0l);
        pageType = getIntent().getIntExtra("key2", 1);
        getIntent().getIntExtra("moduleType", 3);
        mToolbar.setTitle("检查单详情");
        // The presenter must exist before loadDetail, which calls it straight away.
        presenter = new InspectDetailPresenter(this, this);
        loadDetail();
    }

    @Override protected void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Used for the first load and again after a reply succeeds, with the same id and page mode.
     */
    private void loadDetail() {
        presenter.loadDetail(inspectId, pageType);
    }

    /**
     * The first call creates the adapter over itemList and attaches it with a linear layout; later
     * calls only notify it, because it already holds itemList.
     */
    private void setupItemAdapter() {
        if (inspectAdapter == null) {
            inspectAdapter = new InspectDetailAdapter(this, itemList, new OnItemDataClickListener<InspectDetailResponseItem>() {
                @Override
                public void onItemDataClick(View view, int position, InspectDetailResponseItem item) {
                    Intent intent = new Intent(InspectDetailActivity.this, InspectContentDetailActivity.class);
                    // detail is the record most recently passed to showDetail, so the detail
                    // screen gets the current record id plus the whole tapped item.
                    intent.putExtra("key1", detail.inspectId);
                    intent.putExtra("key2", item);
                    startActivity(intent);
                }
            });
            mRvRes.setLayoutManager(new LinearLayoutManager(this));
            mRvRes.setAdapter(inspectAdapter);
        } else
            inspectAdapter.notifyDataSetChanged();
    }

    /**
     * Attaches to recycler_view, whose linear layout manager is set in initData; later calls only
     * notify, as with the item adapter.
     */
    private void setupRectifyAdapter() {
        if (rectifyAdapter == null) {
            rectifyAdapter = new InspectDetailRectifyAdapter(this, itemList, new OnItemDataClickListener<InspectDetailResponseItem>() {
                @Override
                public void onItemDataClick(View view, int position, InspectDetailResponseItem item) {
                    Intent intent = new Intent(InspectDetailActivity.this, InspectReplyActivity.class);
                    intent.putExtra("key1", detail.inspectId);
                    // The reply screen receives only the item id, not the whole item.
                    intent.putExtra("key2", item.inspectItemId);
                    startActivity(intent);
                }
            });
            recycler_view.setAdapter(rectifyAdapter);
        } else
            rectifyAdapter.notifyDataSetChanged();
    }

    @Override public void showDetail(InspectDetailResponse detail) {
        // Clearing and notifying first means old rows disappear even when detail is null, in which
        // case nothing else changes.
        itemList.clear();
        if (inspectAdapter != null)
            inspectAdapter.notifyDataSetChanged();
        if (rectifyAdapter != null)
            rectifyAdapter.notifyDataSetChanged();
        if (detail != null) {
            this.detail=detail;
            // An empty check number leaves the code view's previous text in place.
            if (!isEmpty(detail.checkNumber))
                tv_code.setText(detail.checkNumber);

            tv_level.setText(detail.getLevelStr());
            if (!isEmpty(detail.parentName)) {
                tv_department.setVisibility(View.VISIBLE);
                tv_department.setText(detail.parentName);
            } else {
                tv_department.setVisibility(View.GONE);
                tv_department.setText("");
            }

            // Each checker becomes "employeeName（memberName）" with full-width brackets, one per
            // line and no trailing newline; checkers A/x and B/y give "A（x）\nB（y）". An empty or
            // null list yields "".
            StringBuilder nameBuilder = new StringBuilder();
            if (detail.checkerMemberModelList != null && detail.checkerMemberModelList.size() > 0) {
                for (int i=0;i<detail.checkerMemberModelList.size();i++){
                    nameBuilder.append(detail.checkerMemberModelList.get(i).employeeName + "（" + detail.checkerMemberModelList.get(i).memberName + "）");
                    if(i<detail.checkerMemberModelList.size()-1)
                        nameBuilder.append("\n");
                }
            }
            tv_send_name.setText(nameBuilder.toString());

            // The same builder is emptied here and reused for the people in charge.
            nameBuilder.delete(0,nameBuilder.length());
            if (detail.chargerMemberModelList != null && detail.chargerMemberModelList.size() > 0) {
                for (int i=0;i<detail.chargerMemberModelList.size();i++){
                    nameBuilder.append(detail.chargerMemberModelList.get(i).employeeName + "（" + detail.chargerMemberModelList.get(i).memberName + "）");
                    if(i<detail.chargerMemberModelList.size()-1)
                        nameBuilder.append("\n");
                }
            }
            tv_receive_name.setText(nameBuilder.toString());

            // Check mode hides the class, item and point rows and labels the content as check
            // content.
            if (pageType == 1) {
                rlayout_big.setVisibility(View.GONE);
                rlayout_small.setVisibility(View.GONE);
                rlayout_point.setVisibility(View.GONE);
                tv_label_content.setText("检查内容：");
            } else {
                tv_label_content.setText("整改内容：");
                // For a merged record the header shows only the first item's details and the full
                // item list goes to recycler_view; the return below skips the check-list path, so
                // mRvRes shows that item's media rather than the item list.
                if(detail.isNeedMerge){
                    if(detail.inspectItemModelList.size()>0){
                        InspectDetailResponseItem item = detail.inspectItemModelList.get(0);
                        rlayout_big.setVisibility(View.VISIBLE);
                        rlayout_small.setVisibility(View.VISIBLE);
                        rlayout_point.setVisibility(View.VISIBLE);

                        if (item.checkClassEntity != null)
                            tv_value_big.setText(item.checkClassEntity.name);
                        else
                            tv_value_big.setText("暂无");

                        if (item.checkItemEntity != null)
                            tv_value_small.setText(item.checkItemEntity.name);
                        else
                            tv_value_small.setText("暂无");

                        if (item.inspectPoint != null)
                            tv_value_point.setText(item.inspectPoint.site + item.inspectPoint.building + item.inspectPoint.floor + "层");
                        else
                            tv_value_point.setText("暂无");

                        if (!isEmpty(item.checkContent)) {
                            tv_content.setVisibility(View.VISIBLE);
                            tv_content.setText(item.checkContent);
                        } else {
                            tv_content.setVisibility(View.GONE);
                        }

                        // Column count follows the resource count: 1 gives one column, 2 or 4 give
                        // two, any other count gives three, so 3 or 5 resources sit in three
                        // columns.
                        if (item.resources.size() > 0) {
                            mRvRes.setVisibility(View.VISIBLE);
                            if (item.resources.size() == 1) {
                                resourceLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            } else if (item.resources.size() == 2 || item.resources.size() == 4) {
                                resourceLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            } else {
                                resourceLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                            }
                            mRvRes.setLayoutManager(resourceLayoutManager);
                            // The adapter receives the screen width minus 40dp as the width its
                            // grid has to fill.
                            int realWidth = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(40, this);
                            resourceAdapter = new MediaGridAdapter(this, realWidth, item.resources, new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The listener captures this item's list, so positions index
                                    // into the same resources the grid shows.
                                    previewResource(item.resources, position, view);
                                }
                            });
                            mRvRes.setAdapter(resourceAdapter);
                        } else {
                            mRvRes.setVisibility(View.GONE);
                        }

                    }

                    // Items are added even when the list is empty and the header was left
                    // unchanged.
                    itemList.addAll(detail.inspectItemModelList);
                    setupRectifyAdapter();
                    return;
                }else {
                    rlayout_big.setVisibility(View.GONE);
                    rlayout_small.setVisibility(View.GONE);
                    rlayout_point.setVisibility(View.GONE);
                }
            }

            // Check mode and non-merged rectification both end here: items fill mRvRes and the
            // content text is hidden.
            itemList.addAll(detail.inspectItemModelList);
            setupItemAdapter();
            tv_content.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the toast, the item list is attached so mRvRes has an adapter even when no detail
     * was shown.
     */
    @Override public void showMessage(String msg) {
        showToast(msg);
        setupItemAdapter();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the event bus stops delivering to this
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // A successful rectification reply reloads the record, which refreshes the header and the
        // lists in place.
        if(message.type ==EventType.REPLY_SUCCESS){
            //整改回复成功,刷新界面
            loadDetail();
        }
    }
}
