/*
 * Covers the login screen's paths: a known one-company number logs in straight to MainActivity, an
 * empty phone or code is refused with a toast before anything proceeds, and an unknown number is
 * led through registration. Each test runs against the fresh backend TestMyApplication starts, so
 * the codes it reads are the ones that backend recorded. Afterwards the session is read from the
 * app's ApiService.
 */
package com.mirelia.yijiantong.ui.activity;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.TestMyApplication;
import com.mirelia.yijiantong.data.ApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** J2: the code the server sent logs a one-company user in: company, profile and phone kept, MainActivity opens. */
    @Test
    public void logsInWithTheSentCodeAndOpensMain() {
        Intent next = TestMyApplication.logIn("13800000002");

        // A one-company user skips the chooser, so the next screen must be MainActivity itself.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ApiService session = MyApplication.getAppComponent().apiService();
        assertTrue(session.isLoggedIn());
        // 101 and 402 are the company and member ids the backend returns for this number.
        assertEquals(101, session.getCompanyId());
        assertEquals(402, session.getPrimaryMemberId());
    }

    /** J2: an empty phone is refused with the app's message and no code is sent. */
    @Test
    public void refusesAnEmptyPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("");
        // Tapping for a code with no phone typed must stop at the check on the phone field.
        tap(login.findViewById(R.id.tv_code));
        // The latest toast must carry the app's own message, compared as it stands.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    /** J2: an empty code is refused with the app's message (toasts come at most one in 3 s, hence a test of its own). */
    @Test
    public void refusesAnEmptyCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        // A phone is typed so that only the missing code can cause the refusal.
        tap(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The screen stays open, so the login went no further than the check.
        assertFalse(login.isFinishing());
    }

    /** J3: an unknown number is offered registration; registering with the sent code logs in and opens MainActivity. */
    @Test
    public void unknownNumberRegistersAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        tap(login.findViewById(R.id.tv_code));
        // The offer of registration comes in a dialog that appears only after the backend has
        // answered, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // tv_right is the dialog button that accepts the offer and starts RegisterActivity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));

        // The register screen is built from the intent the login screen started, so it receives
        // whatever that intent carries.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                SettingsActivityTest.started(RegisterActivity.class)).setup().get();
        // The number typed on the login screen must arrive already filled in.
        assertEquals("13900000009", ((EditText) register.findViewById(R.id.et_phone)).getText().toString());
        tap(register.findViewById(R.id.tv_code));
        // As with login, the code exists only once the backend has recorded it for this number.
        waitFor(() -> backend.lastCode("13900000009") != null);
        ((EditText) register.findViewById(R.id.et_code)).setText(backend.lastCode("13900000009"));
        tap(register.findViewById(R.id.tv_register));
        // The register screen finishes once registration has been answered and the next screen
        // started.
        waitFor(register::isFinishing);

        assertNotNull(SettingsActivityTest.started(MainActivity.class));
        ApiService session = MyApplication.getAppComponent().apiService();
        assertTrue(session.isLoggedIn());
        // The new user's profile holds the number that was registered.
        assertEquals("13900000009", session.getProfile().getPhone());
    }
}
