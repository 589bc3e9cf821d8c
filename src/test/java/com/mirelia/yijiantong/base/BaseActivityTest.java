package com.mirelia.yijiantong.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.LoginBean;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.event.EventMessage;
import com.mirelia.yijiantong.event.EventType;
import com.mirelia.yijiantong.ui.activity.LoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts, and the activity base injects, runs its hooks in order and logs out. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class ProbeActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.activity_splash;
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            calls.add("initData(Bundle)");
        }

        @Override
        protected void initView() {
            calls.add("initView()");
        }

        @Override
        protected void initViews(Bundle savedInstanceState) {
            calls.add("initViews(Bundle)");
        }

        @Override
        protected void initData() {
            calls.add("initData()");
        }
    }

    @Test
    public void applicationStartsWithItsComponent() {
        assertNotNull(MyApplication.getAppComponent());
        assertNotNull(MyApplication.getAppComponent().apiService());
    }

    @Test
    public void injectsAndRunsTheHooksInOrder() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        assertNotNull(activity.dataManager);
        assertNotNull(activity.preferences);
        assertTrue(activity.screenWidth > 0 && activity.screenHeight > 0);
        assertEquals("[initData(Bundle), initView(), initViews(Bundle), initData()]", activity.calls.toString());
    }

    @Test
    public void navigateToLoginClearsTheSessionAndOpensLoginAsANewTask() {
        ApiService session = MyApplication.getAppComponent().apiService();
        LoginBean login = new LoginBean();
        login.setAccess_token("token");
        session.setLoginBean(login);
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();

        activity.navigateToLogin();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(session.isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anExpiredTokenSendsTheScreenOnTopToLogin() {
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();

        EventBus.getDefault().post(new EventMessage(EventType.TOKEN_INVALID));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
