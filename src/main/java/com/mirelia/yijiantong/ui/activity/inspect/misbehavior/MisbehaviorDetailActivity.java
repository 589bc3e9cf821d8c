/*
 * Shows one behavior record. initView reads the record id from the launching intent, creates the
 * presenter and asks it to load that record, and the answer comes back through showBehaviorDetail
 * or showMessage. showBehaviorDetail fills the text views, turns each resource URL into a
 * ResourceModel typed by its file suffix, and lays the models out in a staggered grid of one, two
 * or three columns. Tapping a grid item goes to showPreview, which opens either an image gallery
 * or the video preview screen.
 */
package com.mirelia.yijiantong.ui.activity.inspect.misbehavior;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseMvpActivity;
import com.mirelia.yijiantong.bean.BehaviorDetailResponse;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.presenter.BehaviorDetailPresenter;
import com.mirelia.yijiantong.ui.activity.VideoPreviewActivity;
import com.mirelia.yijiantong.ui.adapter.MediaGridAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MisbehaviorDetailActivity extends BaseMvpActivity<BehaviorDetailPresenter> implements BehaviorDetailPresenter.BehaviorDetailView {
    CustomToolbar mToolbar;

    TextView tv_member;

    RecyclerView mRvRes;

    TextView tv_content;

    TextView tv_time;

    TextView tv_type;

    private StaggeredGridLayoutManager layoutManager;
    private MediaGridAdapter resourceAdapter;
    private int behaviorId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_misbehavior_detail;
    }

    @Override
    protected void initView() {
        // With no "key1" extra the id is 0, and that 0 is still sent to the presenter.
        behaviorId = getIntent().getIntExtra("key1", 0);

        // The presenter is created here, with this activity passed as both arguments. It must
        // exist before loadBehaviorDetail is called on it.
        presenter = new BehaviorDetailPresenter(this,this);
        presenter.loadBehaviorDetail(behaviorId);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void showBehaviorDetail(BehaviorDetailResponse response) {
        // A null response leaves every view as the layout set it.
        if(response != null) {
            tv_member.setText(response.personName+"("+response.workType+")");
            tv_content.setText(response.content);
            tv_time.setText(response.happendTime);

            // recordType 0 reads as bad behavior; every other value, not only 1, shows good
            // behavior.
            if(response.recordType == 0){
                tv_type.setText("不良行为");
            }else{
                tv_type.setText("良好行为");
            }

            // An empty array hides the grid and builds no adapter.
            if(response.resourceUrls.length > 0){
                mRvRes.setVisibility(View.VISIBLE);
                final List<ResourceModel> models = new ArrayList<>();

                for (String url:response.resourceUrls) {
                    ResourceModel rm = new ResourceModel();
                    rm.resourceUrl = url;

                    // Only ".png", ".jpg" or ".jpeg" (any case) become type 1 (image) and ".mp4" type 3 (video); any other
                    // suffix keeps the model's default type and is opened as video in showPreview.
                    String lowerUrl = url.toLowerCase(Locale.ROOT);
                    if(lowerUrl.endsWith(".png") || lowerUrl.endsWith(".jpg") || lowerUrl.endsWith(".jpeg")){
                        rm.resourceType = 1;
                    }else if(lowerUrl.endsWith(".mp4")){
                        rm.resourceType = 3;
                    }
                    models.add(rm);
                }

                // 设置瀑布流样式
                if(models.size() == 1){
                    // 只有一个资源时单列显示
                    layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                }else if(models.size() == 2 || models.size() == 4){
                    // One item gets one column, two or four items get two columns, and three, five
                    // or more get three columns. For example, 4 items give two rows of two.
                    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                }else{
                    layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                }
                mRvRes.setLayoutManager(layoutManager);

                // 图片大小
                int sizes = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(40, this);
                // sizes is the screen width minus 40dp; on a 1080px-wide screen at density 3 that
                // is 1080 - 120 = 960. The click listener captures the same models list that is
                // handed to the adapter, so position indexes that list.
                resourceAdapter = new MediaGridAdapter(this, sizes, models, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        showPreview(models, position, v);
                    }
                });
                mRvRes.setAdapter(resourceAdapter);
            }else{
                mRvRes.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Images open as a gallery of the image resources only, so the tapped position has to be
     * remapped. Any other type opens VideoPreviewActivity with the model itself.
     */
    private void showPreview(List<ResourceModel> gallerys, int position, View v) {
        ResourceModel rm = gallerys.get(position);
        if (rm == null) {
            return;
        }
        if (rm.resourceType == 1) {
            ArrayList<String> galleryPaths = new ArrayList<>();
            for (ResourceModel item : gallerys) {
                if (item.resourceType == 1) {
                    galleryPaths.add(item.resourceUrl);
                }
            }
            int index = 0;
            // Finds the tapped URL in the image-only list. Example: models [video, image A, image
            // B], tap at position 2, galleryPaths [A, B], match at i = 1. With duplicate URLs the
            // first match wins, and no match leaves index at 0.
            for (int i = 0; i < galleryPaths.size(); i++) {
                String s = galleryPaths.get(i);
                if (TextUtils.equals(rm.resourceUrl, s)) {
                    index = i;
                    break;
                }
            }

            showImagePreview(this, index, galleryPaths, v);
        } else {
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            Bundle bundle = new Bundle();
            // putSerializable means ResourceModel travels in the bundle as a Serializable under
            // the key "data".
            bundle.putSerializable("data",rm);
            intent.putExtras(bundle);
            startActivity(intent);
            // Runs after startActivity so that the fade applies to this transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
