/*
 * Tab page of the address book that shows the current company and opens the company, contact and
 * setting screens. The company section reloads from dataManager when data first loads, when the
 * tab turns visible, on resume while visible, and on a CHANGE_COMPANY event. Visibility arrives
 * through both setUserVisibleHint and resume/pause, so three flags keep the analytics page start
 * and end calls paired. They also hold off work until the activity exists. EventBus registration
 * happens in initView and is undone in onDestroyView.
 */
package com.mirelia.yijiantong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.base.BaseFragment;
import com.mirelia.yijiantong.bean.CompanyBean;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.util.DisplayUtils;
import com.mirelia.yijiantong.util.image.ImageLoader;
import com.mirelia.yijiantong.ui.activity.contact.AddressBookSettingActivity;
import com.mirelia.yijiantong.ui.activity.contact.CompanyActivity;
import com.mirelia.yijiantong.ui.activity.contact.ContactListActivity;
import com.mirelia.yijiantong.ui.activity.contact.JoinCompanyListActivity;
import com.mirelia.yijiantong.widget.CustomToolbar;
import com.mirelia.yijiantong.widget.DialogClickListener;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressBookFragment extends BaseFragment {
    /**
     * Package-private so that AddressBookFragment$$ViewBinder, in the same package, can assign
     * these seven view fields.
     */
    CustomToolbar mToolbar;
    LinearLayout mLlCompany;
    ImageView mIvCompany;
    TextView mTvCompanyName;
    TextView mTvAddCompany;
    LinearLayout mLlContact;
    LinearLayout mLlSetting;

    /**
     * Last value passed to setUserVisibleHint. onResume and onPause act on the page only while it
     * is true.
     */
    private boolean userVisible;
    /**
     * True between a reported page start and its end. Repeated visible or resume signals therefore
     * send only one onPageStart and one matching onPageEnd.
     */
    private boolean pageStarted;
    /**
     * Becomes true in onActivityCreated and is never reset here.
     */
    private boolean activityCreated = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_book;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so each created view registers once and
        // unregisters once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page only if the tab is the one on screen; reportPageEnd
        // closes the page.
        if (userVisible) {
            reportPageEnd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to a visible tab reloads the company from dataManager and restarts the
        // analytics page that onPause ended.
        if (userVisible) {
            refreshCompanyInfo();
            reportPageStart();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // A hint can arrive before the views exist. In that case only userVisible is recorded, and
        // the refresh and page start wait for onResume, since refreshCompanyInfo would touch
        // unbound views.
        if (!activityCreated) {
            return;
        }
        if (isVisibleToUser) {
            refreshCompanyInfo();
            reportPageStart();
        } else {
            reportPageEnd();
        }
    }

    @Override
    protected void initView(View rootView) {
        // Registered here and unregistered in onDestroyView. onEvent receives company changes only
        // between those two calls.
        EventBus.getDefault().register(this);
        mLlCompany.setOnClickListener(clickListener);
        mLlContact.setOnClickListener(clickListener);
        mLlSetting.setOnClickListener(clickListener);
    }

    @Override
    protected void initData() {
        refreshCompanyInfo();
    }

    private DialogClickListener clickListener = new DialogClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.llCompany:
                    Intent intent = null;
                    // The branch depends on the label that refreshCompanyInfo set. "添加" means no
                    // company is stored and leads to the join list. Any other label, such as "进入",
                    // opens the current company.
                    if (TextUtils.equals(mTvAddCompany.getText().toString(), "添加")) {
                        trackEvent("EJT_CONTACT_JOIN_COMP_LOAD", null, new String[]{""});
                        intent = new Intent(AddressBookFragment.this.getActivity(), JoinCompanyListActivity.class);
                    } else {
                        intent = new Intent(AddressBookFragment.this.getActivity(), CompanyActivity.class);
                        // CompanyActivity receives the displayed company name under the key
                        // "name".
                        intent.putExtra("name", mTvCompanyName.getText().toString());
                    }

                    AddressBookFragment.this.startActivity(intent);
                    break;
                case R.id.llContact:
                    AddressBookFragment.this.startActivity(new Intent(AddressBookFragment.this.getActivity(), ContactListActivity.class));
                    break;
                case R.id.llSetting:
                    AddressBookFragment.this.startActivity(new Intent(AddressBookFragment.this.getActivity(), AddressBookSettingActivity.class));
                    break;
            }
        }
    };

    private void refreshCompanyInfo() {
        // A null company resets the icon, name and button label to the add-company state.
        // Otherwise the logo loads with the add icon as placeholder and error image, using 3 dp
        // corners.
        CompanyBean company = dataManager.getCompany();
        if (company == null) {
            mIvCompany.setImageResource(R.mipmap.icon_add_company);
            mTvCompanyName.setText("暂无企业");
            mTvAddCompany.setText("添加");
        } else {
            mTvAddCompany.setText("进入");
            mTvCompanyName.setText(company.getName());
            ImageLoader.loadWithPlaceholderAndError(mIvCompany, company.getLogo(), R.mipmap.icon_add_company,
                    DisplayUtils.dp2px(3, getActivity()));
        }

        // the contact entry is hidden while no company is set
        long companyId = dataManager.getCompanyId();
        mLlContact.setVisibility(companyId == 0 ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onEvent(EventMessage msg) {
        // Other event types are ignored.
        if (msg.type == EventType.CHANGE_COMPANY) {
            refreshCompanyInfo();
        }
    }

    private void reportPageStart() {
        // A second start while a page is already started sends nothing.
        if (!pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart(AddressBookFragment.class.getSimpleName());
        }
    }

    private void reportPageEnd() {
        // Ends only a page that was started. A pause or hidden-tab hint without a prior start
        // therefore sends no unmatched onPageEnd.
        if (pageStarted) {
            pageStarted = false;
            MobclickAgent.onPageEnd(AddressBookFragment.class.getSimpleName());
        }
    }
}
