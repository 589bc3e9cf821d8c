/*
 * Covers technical-disclosure promises between two members: a promise is usually created straight
 * on the test backend as the sending member, then the screens are driven as the receiving member,
 * checking both what they show and what the backend returns when queried as the sender. Navigation
 * works as in the other screen tests: tap, take the started intent from the activity's shadow, and
 * build the next activity from it. Realm is checked for cached copies of listed and opened
 * promises, and one test stops the backend to show the cached detail.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.TestMyApplication;
import com.mirelia.yijiantong.bean.MenuItem;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.bean.SafeSendMsgBean;
import com.mirelia.yijiantong.dbentity.ConfideDetailEntity;
import com.mirelia.yijiantong.ui.activity.ChooseCompanyActivity;
import com.mirelia.yijiantong.ui.activity.MainActivity;
import com.mirelia.yijiantong.util.UserSession;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SafeConfideTest {

    /** Builds the screen the activity started last, checking it is of this class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Only the very next started intent is taken, so a screen started in between makes the
        // class check fail.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent without a component throws here rather than failing the assertion.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The row at this position of a list, as its adapter binds it (null past the end). */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Returns null when there is no adapter yet or the position is past the end.
        if (adapter == null || position >= adapter.getItemCount()) return null;
        // A fresh holder is created and bound off-screen, so rows not yet laid out can be read,
        // but the view is not the one attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The text of the view with this id in the row at this position of a list ("" when there is none). */
    public static String text(RecyclerView list, int position, int id) {
        View row = row(list, position);
        View view = row == null ? null : row.findViewById(id);
        // A missing row, missing view or non-text view all give "", so callers can use equals,
        // startsWith and isEmpty without null checks.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** The view with this id in the row a person sees at this position of a list, once the list has drawn that row. */
    public static View onScreen(RecyclerView list, int position, int id) {
        // Unlike row, this uses the row the list has drawn, so a tap reaches the view the list
        // owns.
        return TestMyApplication.row(list, position).findViewById(id);
    }

    /** Logs in (choosing the company when asked), taps the workbench module at this position, then its tile of this path. */
    public static <T extends Activity> T open(String phone, String company, int module, String path, Class<T> cls) {
        Intent intent = TestMyApplication.logIn(phone);
        // A null company skips the chooser; otherwise every row whose name equals company is
        // tapped.
        if (company != null) {
            ChooseCompanyActivity chooser = Robolectric.buildActivity(ChooseCompanyActivity.class, intent).setup().get();
            RecyclerView rows = chooser.findViewById(R.id.rv_content);
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                if (text(rows, i, R.id.tv_company_name).equals(company)) tap(TestMyApplication.row(rows, i).findViewById(R.id.ll_item));
            }
            waitFor(chooser::isFinishing);
            // The chooser's started intent replaces the login intent for building MainActivity.
            intent = shadowOf(chooser).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        GridView grid = main.findViewById(R.id.gvSafe);
        // Waits until the grid has more cells than the index, so cell(grid, module) exists.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > module);
        tap(TestMyApplication.cell(grid, module).findViewById(R.id.ll_item));
        SafeMainActivity tiles = next(main, SafeMainActivity.class);
        GridView children = tiles.findViewById(R.id.gv_layout);
        for (int i = 0; i < children.getAdapter().getCount(); i++) {
            // Every tile with a matching path is tapped, but next takes only one intent, so two
            // matches would fail the class check.
            if (((MenuItem) children.getAdapter().getItem(i)).path.equals(path)) {
                tap(TestMyApplication.cell(children, i).findViewById(R.id.ll_item));
            }
        }
        return next(tiles, cls);
    }

    /** 王芳 (member 403) sends a safety promise to 李明 (member 402); returns its id. */
    private static long promiseTo402() {
        // The backend answers with the new promise's id as text; anything else fails the parse.
        return Long.parseLong(backend.call("13800000003", 101, "app/security-promise/add",
                "{\"title\":\"高处作业交底\",\"content\":\"系好安全带\",\"moduleType\":1,\"receiverMemberIds\":[\"402\"]}"));
    }

    private static SafeConfideListActivity receivedList() {
        // Module 0's /promise tile opens the list as member 13800000002.
        SafeConfideListActivity list = open("13800000002", null, 0, "/promise", SafeConfideListActivity.class);
        tap(list.findViewById(R.id.fl_send));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list loads after setup; the title prefix shows the received promise has arrived.
        waitFor(() -> text(rows, 0, R.id.tv_record_title).startsWith("安全技术交底记录"));
        return list;
    }

    /** J24: a promise sent to me shows under the second tab with its receive count, is kept in Realm, and the 已回复 filter hides it. */
    @Test
    public void listsReceivedPromisesAndKeepsThemInRealm() {
        long id = promiseTo402();
        SafeConfideListActivity list = receivedList();

        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The record title is the prefix, JD and the promise id.
        assertEquals("安全技术交底记录JD" + id, text(rows, 0, R.id.tv_record_title));
        assertEquals("0人已接收、1人未接收", text(rows, 0, R.id.tv_receive_status));
        // The listed promise is cached in Realm under the same id.
        waitFor(() -> UserSession.getRealm().where(SafeSendMsgBean.class).equalTo("id", id).findFirst() != null);

        tap(list.findViewById(R.id.ll_filter_status));
        // The filter options open in a popup window whose content view is a ListView.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor(() -> options.getChildCount() == 2);
        TestMyApplication.tapItem(options, 1);
        // Once the filter hides the promise row 0 no longer exists, so text returns "".
        waitFor(() -> text(rows, 0, R.id.tv_record_title).isEmpty());
    }

    /** J26: a receiver opens the promise from the list and confirms receipt; the server and the screen count it received. */
    @Test
    public void receiverConfirmsReceipt() {
        long id = promiseTo402();
        SafeConfideListActivity list = receivedList();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // onScreen is used so the tap reaches the attached row and its listener.
        tap(onScreen(rows, 0, R.id.ll_item));
        SafeConfideDetailActivity detail = next(list, SafeConfideDetailActivity.class);
        TextView status = detail.findViewById(R.id.tv_receive_status);
        waitFor(() -> status.getText().toString().equals("0人已接收、1人未接收"));
        assertEquals("JD" + id, ((TextView) detail.findViewById(R.id.tv_code)).getText().toString());

        tap(detail.findViewById(R.id.tv_reply));
        // Confirms the receipt in the dialog the reply button opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        waitFor(() -> status.getText().toString().equals("1人已接收、0人未接收"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The reply button is hidden once receipt is confirmed.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_reply).getVisibility());
        // Queried as the sender, the backend's detail must carry the status asserted here.
        assertTrue(backend.call("13800000003", 101, "app/security-promise/detail", "{\"securityPromiseId\":" + id + "}")
                .contains("\"status\":2"));
    }

    /** J25: a quality promise with title and text goes to the colleagues picked, and its detail opens as a quality promise. */
    @Test
    public void publishesAQualityPromiseToPickedReceivers() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Module 1 is the quality module; its /promise tile opens the same list screen.
        SafeConfideListActivity list = open("13800000002", null, 1, "/promise", SafeConfideListActivity.class);
        tap(list.findViewById(R.id.btn_safe));
        PublishSafeConfideActivity publish = next(list, PublishSafeConfideActivity.class);
        ((EditText) publish.findViewById(R.id.et_confide_title)).setText("模板支撑交底");
        ((EditText) publish.findViewById(R.id.et_content)).setText("立杆间距不大于1米");
        tap(publish.findViewById(R.id.ll_safe_person));
        // The person picker is started for a result, so the request is taken from the for-result
        // queue.
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        DutyListActivity duty = Robolectric.buildActivity(DutyListActivity.class, pick.intent).setup().get();
        RecyclerView people = duty.findViewById(R.id.recycler_view);
        // Two colleagues are listed; neither row is ticked before the toolbar and submit taps.
        waitFor(() -> people.getAdapter().getItemCount() == 2);
        tap(duty.findViewById(R.id.toolbar_right_container));
        tap(duty.findViewById(R.id.btn_submit));
        shadowOf(publish).receiveResult(pick.intent, shadowOf(duty).getResultCode(), shadowOf(duty).getResultIntent());

        tap(publish.findViewById(R.id.tv_submit));
        waitFor(publish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent detail = shadowOf(publish).getNextStartedActivity();
        assertEquals(SafeConfideDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 1 means a missing moduleType extra would fail this check.
        assertEquals(2, detail.getIntExtra("moduleType", 1));
        RecyclerView sent = list.findViewById(R.id.recycler_view);
        // The list screen is still alive and must refresh to show the new promise on top.
        waitFor(() -> text(sent, 0, R.id.tv_record_title).startsWith("质量技术交底记录"));
        String received = backend.call("13800000003", 101, "app/security-promise/list", "{\"directionType\":2,\"moduleType\":2}");
        // Matching the id followed by the code key pins the exact securityPromiseId field.
        assertTrue(received.contains("\"securityPromiseId\":" + detail.getLongExtra("confideId", 0) + ",\"code\""));
        // The entry's content field carries the typed title.
        assertTrue(received.contains("\"content\":\"模板支撑交底\""));
    }

    /** J25: a promise without receivers is refused on the screen and nothing is sent. */
    @Test
    public void refusesAPromiseWithoutReceivers() {
        // Built directly with its extras; no picker is used, so the receiver list stays empty.
        PublishSafeConfideActivity publish = Robolectric.buildActivity(PublishSafeConfideActivity.class,
                new Intent().putExtra("moduleType", 1).putExtra("title", "安全交底")).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("立杆间距不大于1米");
        tap(publish.findViewById(R.id.tv_submit));
        assertEquals("接收人至少有一位", ShadowToast.getTextOfLatestToast());
        // After the refusal the submit stays clickable for another try.
        assertTrue(publish.findViewById(R.id.tv_submit).isClickable());
        // The backend list stays empty, so nothing was sent.
        assertEquals("{\"items\":[]}", backend.call("13800000003", 101, "app/security-promise/list", "{\"directionType\":2}"));
    }

    /** J26: a promise opened once shows again from the Realm cache when the server cannot be reached. */
    @Test
    public void showsACachedPromiseWhenTheServerIsDown() {
        long id = promiseTo402();
        SafeConfideListActivity list = receivedList();
        tap(onScreen(list.findViewById(R.id.recycler_view), 0, R.id.ll_item));
        Intent open = shadowOf(list).getNextStartedActivity();
        // Built from the intent directly so the same intent can open the detail again after the
        // server stops.
        SafeConfideDetailActivity first = Robolectric.buildActivity(SafeConfideDetailActivity.class, open).setup().get();
        // Waits until the opened detail is cached in Realm before the server goes away.
        waitFor(() -> UserSession.getRealm().where(ConfideDetailEntity.class).equalTo("id", id).findFirst() != null);
        first.finish();

        // Stops the backend so the second open cannot reach the server.
        backend.stop();
        SafeConfideDetailActivity again = Robolectric.buildActivity(SafeConfideDetailActivity.class, open).setup().get();
        // The error toast appears first; the fields are then expected to come from the cache.
        waitFor(() -> "连接服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("系好安全带", ((TextView) again.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("JD" + id, ((TextView) again.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("0人已接收、1人未接收", ((TextView) again.findViewById(R.id.tv_receive_status)).getText().toString());
    }

    /** J25: a recorded voice is uploaded, registered and sent with the promise as its voice resource. */
    @Test
    @SuppressWarnings("unchecked")
    public void sendsARecordedVoice() throws Exception {
        TestMyApplication.logIn("13800000002");
        PublishSafeConfideActivity publish = Robolectric.buildActivity(PublishSafeConfideActivity.class,
                new Intent().putExtra("moduleType", 1)).setup().get();
        // Waits until the session's OSS config has loaded before handing over the recording.
        waitFor(() -> UserSession.getOssConfig() != null);
        File voice = new File(publish.getFilesDir(), "audio_1.wav");
        Files.write(voice.toPath(), "RIFF".getBytes());
        // The recording is handed over directly instead of through the recorder screen.
        publish.onRecordFinished(Uri.fromFile(voice), 2);
        // audioRecords is private, so reflection reads it; a non-null resourceId means the upload
        // was registered.
        Field records = PublishSafeConfideActivity.class.getDeclaredField("audioRecords");
        records.setAccessible(true);
        waitFor(() -> {
            try {
                return ((List<ResourceModel>) records.get(publish)).get(0).resourceId != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        tap(publish.findViewById(R.id.ll_safe_person));
        // A faked picker answer with the same result code 1000 and JSON shape the duty screen
        // returns.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, 1000,
                new Intent().putExtra("name", "王芳等1人").putExtra("dutyList", "[{\"id\":403,\"name\":\"王芳\"}]"));
        tap(publish.findViewById(R.id.tv_submit));
        waitFor(publish::isFinishing);

        // The detail intent's confideId is the new promise's id, 0 if the extra is missing.
        long id = shadowOf(publish).getNextStartedActivity().getLongExtra("confideId", 0);
        String detail = backend.call("13800000003", 101, "app/security-promise/detail", "{\"securityPromiseId\":" + id + "}");
        // The sender's detail must list a resource of the type asserted whose name ends in .wav.
        assertTrue(detail.contains("\"resourceType\":2") && detail.contains(".wav\""));
    }
}
