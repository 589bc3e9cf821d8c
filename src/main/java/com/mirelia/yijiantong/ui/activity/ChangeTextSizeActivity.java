/*
 * Lets the user choose among three text-size steps and previews them on two sample texts. The
 * slider's change callback turns a step into a scale factor, resizes the previews, and enables the
 * toolbar save button only when the step differs from the stored one. Saving writes the scale to
 * preferences, broadcasts CHANGE_TEXT_SIZE and shows a saving overlay for 1.5 seconds before
 * closing. getResources pins fontScale to 1.0, so the preview calculation ignores the system font
 * setting.
 */
package com.mirelia.yijiantong.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseActivity;
import com.mirelia.yijiantong.bean.ChangeSizeModel;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.ui.adapter.ChangeSizeOptionAdapter;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.FontSizeView;
import com.mirelia.yijiantong.util.UserSession;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换字体大小界面
 */

public class ChangeTextSizeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    CustomToolbar mToolbar;
    ListView mListView;
    ImageView mIvHead;
    TextView mTvText1;
    TextView mTvText2;
    LinearLayout mLlLoad;
    TextView mTvLoad;
    FontSizeView mFSView;

    private List<ChangeSizeModel> sizeModels;
    private ChangeSizeOptionAdapter adapter;
    private int initialPosition;
    private boolean changed;
    private float fontSize;

    public ChangeTextSizeActivity() {
        this.sizeModels = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_text_size;
    }

    @Override
    protected void initView() {
        // Three options in slider order: index 0 is smaller, 1 is standard and 2 is larger.
        // onItemClick relies on these positions for its event labels.
        sizeModels.add(new ChangeSizeModel("较小", false));
        sizeModels.add(new ChangeSizeModel("标准", false));
        sizeModels.add(new ChangeSizeModel("较大", false));

        adapter = new ChangeSizeOptionAdapter(this, sizeModels);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mToolbar.setListener(this);
        mListView.setOnItemClickListener(this);
        mLlLoad.setVisibility(View.GONE);

        String avatar = UserSession.getProfile() != null ? UserSession.getProfile().getAvatar() : null;
        if (avatar != null) {
            ImageLoader.loadWithError(mIvHead, avatar, DisplayUtils.dp2px(3, this));
        }
        else {
            mIvHead.setImageResource(R.drawable.default_person_avatar);
        }

        mFSView.setChangeCallbackListener(new FontSizeView.ChangeCallbackListener() {
            @Override
            public void change(int progress) {
                int defaultSize = getResources().getDimensionPixelSize(R.dimen.font_size_13);
                // Each step adds 0.125 to a base of 1.0: progress 0 gives 1.0, progress 1 gives
                // 1.125 and progress 2 gives 1.25.
                fontSize = (float) (0.875 + (progress + 1) * 0.125);
                // The base pixel size is converted back to sp because setTextSize takes sp. For
                // example, at progress 2 a base of s sp becomes (int)(1.25 × s).
                int size = (int) DisplayUtils.px2sp(ChangeTextSizeActivity.this, defaultSize);
                applyTextSize((int) (fontSize * size));

                // The comparison is against the position loaded from preferences, so sliding back
                // to that position disables saving again.
                changed = progress != initialPosition;
                mToolbar.setRightClickable(changed);
                mToolbar.setRightTextColor(changed ? getResources().getColor(R.color.main_background) : getResources().getColor(R.color.mine_third_text));
            }
        });

        // This local variable shadows the fontSize field, which only the slider callback sets. A
        // missing preference defaults to 1.25, the largest step.
        double fontSize = preferences.getFloat("font_size", 1.25f);
        // This inverts the callback formula. 1.25 gives (0.375 / 0.125) − 1 = 2, 1.125 gives 1,
        // and 1.0 gives 0. Stored values of 0.5 or less map to position 0.
        initialPosition = (fontSize > 0.5) ? ((int) ((fontSize - 0.875) / 0.125) - 1) : 0;
        mFSView.setDefaultPosition(initialPosition);
    }

    private void applyTextSize(int size) {
        mTvText1.setTextSize(size);
        mTvText2.setTextSize(size);
    }

    private void exit() {
        finish();
    }

    @Override
    public Resources getResources() {//固定字体缩放比例，不随系统设置变化
        // Every call rewrites the configuration with fontScale 1.0 and reapplies it, so any code
        // reading resources through this activity sees an unscaled font.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0f;
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_container: {
                exit();
                break;
            }
            case R.id.toolbar_right_container: {
                saveFontSize();
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clearChecked();
        // Only the tapped option is left checked.
        sizeModels.get(position).setCheked(true);
        adapter.notifyDataSetChanged();


        // Moves the slider to the tapped option as well, so the list and the slider stay in step.
        mFSView.setDefaultPosition(position);

        if (initialPosition != position) {
            changed = true;
            if (position == 0) {
                trackEvent("EJT_SET_FONT", new String[]{"textSize"}, "较小");
            }
            else if (position == 1) {
                trackEvent("EJT_SET_FONT", new String[]{"textSize"}, "标准");
            }
            else {
                trackEvent("EJT_SET_FONT", new String[]{"textSize"}, "较大");
            }

            // textSizeState is stored as soon as a different option is tapped, independently of
            // saving through the toolbar.
            preferences.putInt("textSizeState", position);
        }
        else {
            changed = false;
        }
    }

    private void clearChecked() {
        for (ChangeSizeModel model : sizeModels) {
            model.setCheked(false);
        }
    }


    private void saveFontSize() {
        // Stores the scale last computed by the slider callback, not the value read at startup.
        preferences.putFloat("font_size", fontSize);
        EventBus.getDefault().post(new EventMessage(EventType.CHANGE_TEXT_SIZE));

        mTvLoad.setText("配置保存中...");
        mLlLoad.setVisibility(View.VISIBLE);

        // Message 100 arrives after 1500 ms and hides the overlay and closes the screen.
        handler.sendEmptyMessageDelayed(100, 1500);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                mLlLoad.setVisibility(View.GONE);
                finish();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes through exit without writing font_size.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {//友盟
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
