/*
 * Tests creating a company, applying to join another, and an admin agreeing to or refusing
 * applications, all against the test backend. fromSettings() reaches each screen through the
 * address-book tab and its settings, building every started screen in turn. createWithLogo() fakes
 * the album pick and the crop result, then waits for the logo upload. Applications are seeded
 * through direct backend calls, and their effects are checked through the same calls. applyList()
 * replays the company chooser so MainActivity restarts for the admin's company.
 */
package com.mirelia.yijiantong.ui.activity.contact;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static com.mirelia.yijiantong.ui.activity.contact.DirectoryTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.mirelia.yijiantong.MyApplication;
import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.TestMyApplication;
import com.mirelia.yijiantong.data.ApiService;
import com.mirelia.yijiantong.ui.activity.ChooseCompanyActivity;
import com.mirelia.yijiantong.ui.activity.MainActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Creating a company, applying to join one, and handling the applications. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJoinTest {

    /** Opens the address-book settings of MainActivity and taps the entry of this id there. */
    static <T extends Activity> T fromSettings(MainActivity main, int entry, Class<T> screen) {
        // Tab 1 holds the address book, whose settings entry opens the settings screen.
        TestMyApplication.tab(main, 1);
        tap(main.findViewById(R.id.llSetting));
        AddressBookSettingActivity settings = open(main, AddressBookSettingActivity.class);
        tap(settings.findViewById(entry));
        return open(settings, screen);
    }

    /**
     * setText goes straight into the field, with no key events.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens company creation, types the name and uploads a logo picked and cropped. */
    static CreateCompanyActivity createWithLogo(MainActivity main, String name) throws Exception {
        CreateCompanyActivity create = fromSettings(main, R.id.ll_create_company, CreateCompanyActivity.class);
        waitFor(() -> com.mirelia.yijiantong.util.UserSession.getOssConfig() != null); // the uploader is set up
        type(create, R.id.et_company_name, name);
        // Storage permissions are granted before the logo tap so that it starts the album
        // directly, as asserted next.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(create.findViewById(R.id.iv_logo));
        // getNextStartedActivity consumes the intent, so it is not left for later lookups.
        assertEquals(AlbumActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        // A real 40×40 PNG is written here, since the file goes on to be cropped and uploaded.
        // try-with-resources closes the stream before the path is used.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(photo.getPath());
        ArrayList<AlbumFile> list = new ArrayList<>();
        list.add(picked);
        // The album callback is answered with the one file. The screen must then start the crop
        // screen for result with request code 1001.
        AlbumActivity.sResult.onAction(list);
        // peek does not consume the intent, so the poll can wait for the crop request without
        // losing it.
        waitFor(() -> shadowOf(create).peekNextStartedActivityForResult() != null
                && shadowOf(create).peekNextStartedActivityForResult().requestCode == 1001); // the crop screen
        ArrayList<String> cropped = new ArrayList<>();
        cropped.add(photo.getPath());
        // The cropped list reuses the same path, under the key string the create screen reads its
        // crop result from.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));
        waitFor(() -> create.getLogoUrl() != null); // the uploaded logo's URL
        return create;
    }

    /** J5: a member creates a company with a logo; he becomes its admin and the app switches to it. */
    @Test
    public void createsACompany() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        CreateCompanyActivity create = createWithLogo(main, "新建公司");
        // The English-name and admin fields are filled in by the screen: the first from the typed
        // name, the second from the login account.
        assertEquals("xinjiangongsi", ((EditText) create.findViewById(R.id.et_company_name_en)).getText().toString());
        assertEquals("13800000002", ((EditText) create.findViewById(R.id.et_admin_name)).getText().toString());
        type(create, R.id.et_admin_pwd, "secret1");
        type(create, R.id.et_commit_pwd, "secret1");
        // The toolbar's right container is the submit control.
        tap(create.findViewById(R.id.toolbar_right_container));
        ApiService session = MyApplication.getAppComponent().apiService();
        // The app's ApiService holds the current company, and the poll waits until it becomes the
        // new one.
        waitFor(() -> session.getCompany() != null && "新建公司".equals(session.getCompany().getName()));
        // The mask covers the form after a successful creation.
        assertEquals(View.VISIBLE, create.findViewById(R.id.rl_mask).getVisibility());
        // The logo URL begins with the test backend's URL, showing the upload result was stored.
        assertTrue(session.getCompany().getLogo().startsWith(backend.url()));
        // Two companies: the user's existing one plus the new one.
        assertEquals(2, session.getCompanies().size());
        GridView modules = main.findViewById(R.id.gvSafe);
        // The main screen reloads its module grid for the new company, ending with three modules.
        waitFor(() -> modules.getAdapter().getCount() == 3);
        assertEquals("新建公司", ((TextView) main.findViewById(R.id.tvCompanyName)).getText().toString());
    }

    /** J5: mismatched passwords are refused before sending; a taken name is refused by the server. */
    @Test
    public void createRefusesBadInput() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        // The name of a company that already exists, so only the server can refuse it.
        CreateCompanyActivity create = createWithLogo(main, "示例监理公司");
        type(create, R.id.et_admin_pwd, "secret1");
        type(create, R.id.et_commit_pwd, "secret2");
        tap(create.findViewById(R.id.toolbar_right_container));
        // The mismatch is refused locally: the toast is there at once, without waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_commit_pwd, "secret1");
        tap(create.findViewById(R.id.toolbar_right_container));
        // The name conflict arrives from the server asynchronously, so it is polled.
        waitFor(() -> "企业名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the mask stays hidden and the form remains usable.
        assertEquals(View.GONE, create.findViewById(R.id.rl_mask).getVisibility());
    }

    /** J6: a user finds another company by name and applies to join it. */
    @Test
    public void appliesToJoinACompany() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        JoinCompanyListActivity join = fromSettings(main, R.id.ll_join_company, JoinCompanyListActivity.class);
        RecyclerView list = join.findViewById(R.id.recyclerView);
        waitFor(() -> {
            ((EditText) join.findViewById(R.id.view_input_search_edit)).setText("监理");
            return list.getAdapter().getItemCount() == 1;
        });
        // The adapter can hold the item before the row is laid out, so the child is awaited
        // separately before tapping it.
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.tv_apply));
        ApplyCompanyActivity apply = open(join, ApplyCompanyActivity.class);
        assertEquals("示例监理公司", ((TextView) apply.findViewById(R.id.tv_company_name)).getText().toString());
        type(apply, R.id.et_user_name, "李明");
        type(apply, R.id.et_remark, "质量员");
        tap(apply.findViewById(R.id.toolbar_right_container));
        waitFor(() -> apply.findViewById(R.id.rl_mask).getVisibility() == View.VISIBLE);
        // The target company's admin account queries the applications directly, and the list must
        // include the typed applicant name.
        assertTrue(backend.call("13800000004", 103, "app/auditJoin/list", "{}").contains("\"name\":\"李明\""));
        // The row's button text changes once the application is sent.
        waitFor(() -> "已申请".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_apply)).getText().toString()));
    }

    /** J6: the search matches part of the name, empty text lists nothing; an application needs a name. */
    @Test
    public void searchAndApplyRules() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000002")).setup().get();
        JoinCompanyListActivity join = fromSettings(main, R.id.ll_join_company, JoinCompanyListActivity.class);
        RecyclerView list = join.findViewById(R.id.recyclerView);
        EditText search = join.findViewById(R.id.view_input_search_edit);
        waitFor(() -> {
            // The text appears in two company names, so two results show that partial matches are
            // found.
            search.setText("公司");
            return list.getAdapter().getItemCount() == 2;
        });
        search.setText("集团");
        // Checked without waiting: a search with no match leaves the list empty and shows the
        // empty view at once.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, join.findViewById(R.id.ll_empty).getVisibility());
        search.setText("");
        // Empty text lists nothing rather than every company.
        assertEquals(0, list.getAdapter().getItemCount());

        search.setText("工程");
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.tv_apply));
        ApplyCompanyActivity apply = open(join, ApplyCompanyActivity.class);
        // Submitting with no name is refused locally, and the mask stays hidden.
        tap(apply.findViewById(R.id.toolbar_right_container));
        assertEquals("请输入个人姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, apply.findViewById(R.id.rl_mask).getVisibility());
    }

    /** Picks this company in the chooser and opens its applications from the address-book settings. */
    static ApplyListActivity applyList(ChooseCompanyActivity chooser, String company) {
        RecyclerView companies = chooser.findViewById(R.id.rv_content);
        // Every row whose name matches is tapped. If none matches, nothing is tapped and the
        // chooser never finishes.
        for (int i = 0; i < companies.getChildCount(); i++) {
            if (((TextView) companies.getChildAt(i).findViewById(R.id.tv_company_name)).getText().toString().equals(company)) {
                tap(companies.getChildAt(i).findViewById(R.id.ll_item));
            }
        }
        waitFor(chooser::isFinishing);
        // Choosing a company starts MainActivity, which is built from that intent so it opens for
        // the chosen company.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        return fromSettings(main, R.id.ll_apply_list, ApplyListActivity.class);
    }

    /** J7: the admin agrees to a pending application; the applicant becomes a member. */
    @Test
    public void adminAgreesToAnApplication() {
        // The application is seeded through the backend for company 103, the same company whose
        // admin lists applications in appliesToJoinACompany.
        backend.call("13800000002", 0, "app/auditJoin/add", "{\"companyId\":103,\"name\":\"李明\",\"remark\":\"\"}");
        ChooseCompanyActivity chooser = Robolectric.buildActivity(ChooseCompanyActivity.class, logIn("13800000004")).setup().get();
        ApplyListActivity applies = applyList(chooser, "示例监理公司");
        RecyclerView list = applies.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.tv_agree));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // The confirmation dialog's tv_right button carries out the agreement, shown by the toast.
        waitFor(() -> "已确认通过".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The applicant's company list, fetched straight from the backend, now includes the
        // company.
        assertTrue(backend.call("13800000002", 0, "app/user/companylist", "{}").contains("示例监理公司"));
    }

    /** J7: a refused application moves to the handled tab as refused; the applicant does not join. */
    @Test
    public void adminRefusesAnApplication() {
        backend.call("13800000003", 0, "app/auditJoin/add", "{\"companyId\":102,\"name\":\"王芳\",\"remark\":\"\"}");
        ChooseCompanyActivity chooser = Robolectric.buildActivity(ChooseCompanyActivity.class, logIn("13800000004")).setup().get();
        ApplyListActivity applies = applyList(chooser, "示例工程公司");
        RecyclerView list = applies.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0).findViewById(R.id.tv_refuse));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(() -> "已拒绝".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Tab 1 holds the handled applications, where the refused one reappears.
        tap(((ViewGroup) applies.findViewById(R.id.tabLayout)).getChildAt(1));
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("已拒绝", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        // The refused applicant's company list does not contain the company.
        assertFalse(backend.call("13800000003", 0, "app/user/companylist", "{}").contains("示例工程公司"));
    }
}
