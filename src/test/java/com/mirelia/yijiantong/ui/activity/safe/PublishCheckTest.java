/*
 * Drives the safety-check publishing flows end to end under Robolectric: each test logs in, opens
 * the workbench module and its publish form, fills it through real taps, and follows every screen
 * the app starts by taking its intent from the starting activity's shadow and building that
 * activity. Child screens such as the person picker are built by hand, and their result is handed
 * back with receiveResult, so each helper has to run after the tap that started its screen. Drafts
 * are checked in two places, the local tab's list and the Realm SafeCheckedEntity rows: a kept
 * draft is found with valid 0, and valid is expected to be -1 after deletion or submission.
 */
package com.mirelia.yijiantong.ui.activity.safe;

import static com.mirelia.yijiantong.TestMyApplication.cell;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.row;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.tapInDialog;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.ProfileModel;
import com.mirelia.yijiantong.bean.ResourceModel;
import com.mirelia.yijiantong.dbentity.SafeCheckedEntity;
import com.mirelia.yijiantong.ui.activity.MainActivity;
import com.mirelia.yijiantong.ui.activity.TakePhotoVideoActivity;
import com.mirelia.yijiantong.ui.activity.inspect.PersonSearchSelectionSingleActivity;
import com.mirelia.yijiantong.ui.fragment.CheckListSendFragment;
import com.mirelia.yijiantong.ui.fragment.LocalSaveFragment;
import com.mirelia.yijiantong.util.UserSession;
import com.mirelia.yijiantong.widget.adapter.HeaderFooterAdapter;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PublishCheckTest {

    /** Starts the screen cls that the activity opened. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // started removes every queued intent up to and including the match, so asking twice for
        // the same class needs two starts.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The intent that started cls, skipping other screens started before it. */
    static Intent started(Activity from, Class<?> cls) {
        Intent i;
        // getNextStartedActivity removes each intent it returns, so screens started before cls are
        // dropped; the loop ends at the first matching component or at null once the queue is
        // empty.
        do i = shadowOf(from).getNextStartedActivity();
        while (i != null && (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName())));
        // On an empty queue i is null, and the failure names the screen that was expected.
        assertNotNull(cls.getSimpleName() + " not started", i);
        return i;
    }

    /**
     * Waits until the view lies wholly on the screen for a few frames, running the scroll step of each frame (a page the
     * pager slides in; the pager ends its slide, dropping pages out of reach, on the frame after it arrives).
     */
    static void settled(View view) {
        Rect rect = new Rect();
        // A one-element array so the lambda can keep its count of settled polls between calls.
        int[] still = {0};
        waitFor(() -> {
            // Steps any running scroller of every ancestor once per poll, such as the pager's
            // slide, because the polling does not draw frames by itself.
            for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) ((View) p).computeScroll();
            // A visible rect as wide as the view means nothing is clipped; any poll that fails
            // resets the count, e.g. a view 1080 wide showing only 540 starts again from 0.
            still[0] = view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth() ? still[0] + 1 : 0;
            // Four settled polls in a row (count above 3) cover the extra frame in which the pager
            // drops out-of-reach pages after arriving.
            return still[0] > 3;
        });
    }

    /** Long-presses a view as a person does: it must be shown with a visible area on the screen. */
    static void longPress(View view) {
        Rect rect = new Rect();
        // A view on an off-screen page or scrolled out has an empty or missing visible rect, so it
        // fails here instead of being pressed.
        assertTrue(view + " is not shown", view.isShown() && view.getGlobalVisibleRect(rect) && !rect.isEmpty());
        view.performLongClick();
        waitFor(() -> true);
    }

    /** Logs in and opens the workbench's 安全检查 (tile 0) or 质量检查 (tile 1) module (home and module menu are J9's screens, tapped in its test). */
    static SafeMainActivity openModule(String phone, int tile) {
        // Granted up front so the permission checks of the form, the media picker and the recorder
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK);
        // logIn returns the intent MainActivity is built from.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(phone)).setup().get();
        AdapterView<?> tiles = main.findViewById(R.id.gvSafe);
        // The tile grid fills after setup, so this waits for at least one cell before tapping by
        // index.
        waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getCount() > 0);
        tap(cell(tiles, tile).findViewById(R.id.ll_item));
        return next(main, SafeMainActivity.class);
    }

    /** Taps tile i of the module (0 发起检查, 1 检查列表) and starts the screen it opens. */
    static <T extends Activity> T open(SafeMainActivity module, int i, Class<T> cls) {
        AdapterView<?> menu = module.findViewById(R.id.gv_layout);
        tap(cell(menu, i).findViewById(R.id.ll_item));
        return next(module, cls);
    }

    /** Picks a photo through the media picker the add tile opens. */
    static File addPhoto(PublishSafeActivity form) throws Exception {
        // The file sits in the form's cache dir and is returned so callers can compare its bytes
        // with the server copy or delete it.
        File photo = new File(form.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        AdapterView<?> grid = form.findViewById(R.id.gv_res);
        // With no media picked yet, child 0 of the resource grid is the add tile.
        tap(grid.getChildAt(0).findViewById(R.id.iv_res));
        // The picker screen itself is never built; only its result is faked below.
        Intent picker = started(form, TakePhotoVideoActivity.class);
        AlbumFile file = new AlbumFile();
        file.setPath(photo.getPath());
        file.setMediaType(AlbumFile.TYPE_IMAGE);
        file.setSize(photo.length());
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        // Answering the exact intent the form started routes the result to its request; the picked
        // files travel as a one-item list under "data".
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("data", picked));
        return photo;
    }

    /** Opens the person picker, ticks the person named so and confirms. */
    static void pickPerson(PublishSafeActivity form, String name) {
        tap(form.findViewById(R.id.ll_duty));
        Intent intent = started(form, DutyListActivity.class);
        DutyListActivity duty = Robolectric.buildActivity(DutyListActivity.class, intent).setup().get();
        RecyclerView list = duty.findViewById(R.id.recycler_view);
        // The list loads after setup; more than one item means the people have arrived.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Every row whose name matches is ticked, so duplicated names would all be picked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_username)).getText().toString())) {
                tap(row.findViewById(R.id.checkBox));
            }
        }
        tap(duty.findViewById(R.id.btn_submit));
        // The picker's own result code and intent are passed on as the answer to the form's
        // request.
        shadowOf(form).receiveResult(intent, shadowOf(duty).getResultCode(), shadowOf(duty).getResultIntent());
    }

    /** Types the text and picks 王芳; full also picks the first level and the shortest deadline. */
    static void fill(PublishSafeActivity form, String text, boolean full) {
        ((TextView) form.findViewById(R.id.et_content)).setText(text);
        pickPerson(form, "王芳");
        // When full is false the array is empty, so level and deadline are left unset and each
        // dialog below is skipped.
        for (int id : full ? new int[]{R.id.ll_level, R.id.ll_time} : new int[0]) {
            tap(form.findViewById(id));
            tapInDialog("确定");
        }
    }

    /** J18: a safety check with a photo goes to the chosen person; the detail shows it and the photo is served back. */
    @Test
    public void publishCheckWithPhoto() throws Exception {
        // Tile 0 of the module is 发起检查, which opens the publish form.
        PublishSafeActivity form = open(openModule("13800000002", 0), 0, PublishSafeActivity.class);
        File photo = addPhoto(form);
        fill(form, "脚手架缺少安全网", true);
        // The duty label shows the picked name followed by the count of people.
        assertEquals("王芳等1人", ((TextView) form.findViewById(R.id.tv_duty)).getText().toString());
        tap(form.findViewById(R.id.tv_submit));
        // The form finishes once the check is published, then starts the detail screen built next.
        waitFor(form::isFinishing);

        CheckDetailActivity detail = next(form, CheckDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.recycler);
        // More than one row shows the detail data has loaded.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        assertEquals("脚手架缺少安全网", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView media = detail.findViewById(R.id.recycler_resource);
        waitFor(() -> media.getAdapter() != null);
        // The first resource of the media grid is the photo just uploaded.
        ResourceModel res = ((com.mirelia.yijiantong.ui.adapter.MediaGridAdapter) media.getAdapter()).items.get(0);
        // Reading the served URL and comparing bytes with the local file proves the upload round
        // trip.
        try (InputStream in = new URL(res.resourceUrl).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), readAll(in));
        }
    }

    /** J18: a check whose picked photo was removed from the phone before 提交 is still published. */
    @Test
    public void publishCheckWhosePhotoWasRemoved() throws Exception {
        PublishSafeActivity form = open(openModule("13800000002", 0), 0, PublishSafeActivity.class);
        File photo = addPhoto(form);
        fill(form, "安全通道被占用", true);
        // Asserting the delete succeeded makes sure the submit below really runs without the file.
        assertTrue(photo.delete());
        tap(form.findViewById(R.id.tv_submit));
        waitFor(form::isFinishing);
        CheckDetailActivity detail = next(form, CheckDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.recycler);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        assertEquals("安全通道被占用", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    /** J19: a check kept as a draft is listed under the local tab, reopens with its person kept on re-save, and a long press deletes it. */
    @Test
    public void keepReopenAndDeleteDraft() {
        // With full false only text and person are kept, which is enough for a draft.
        NewCheckListActivity lists = saveAndReopen("临边防护缺失", false);
        // The row tap inside saveAndReopen started the form; next builds it.
        PublishSafeActivity again = next(lists, PublishSafeActivity.class);
        // The draft's content is restored after setup, so this waits for it.
        waitFor(() -> "临边防护缺失".equals(((TextView) again.findViewById(R.id.et_content)).getText().toString()));
        assertEquals("王芳等1人", ((TextView) again.findViewById(R.id.tv_duty)).getText().toString());
        tap(again.findViewById(R.id.tv_save));
        waitFor(again::isFinishing);
        // The draft is looked up by valid 0 after the re-save; one charger id shows the person was
        // kept.
        SafeCheckedEntity draft = UserSession.getRealm().where(SafeCheckedEntity.class).equalTo("valid", 0).findFirst();
        assertEquals(1, draft.getChargerIdList().size());

        // draftList resolves the local page's list, and its first row is pressed as a person
        // would.
        longPress(row(draftList(lists), 0));
        // tv_right is the confirming button of the dialog the long press opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // drafts is -1 while the page has no view, so waiting for 0 needs the page shown and
        // emptied.
        waitFor(() -> drafts(lists) == 0);
        // The entity stays in Realm with valid -1 instead of being removed.
        assertEquals(-1, UserSession.getRealm().where(SafeCheckedEntity.class).findFirst().getValid());
    }

    /** J19: the drafts page, rebuilt after the sent page was shown, still lists the draft and opens it. */
    @Test
    public void draftStaysListedAfterSwitchingPages() {
        SafeMainActivity module = openModule("13800000002", 0);
        PublishSafeActivity form = open(module, 0, PublishSafeActivity.class);
        fill(form, "楼梯扶手松动", false);
        tap(form.findViewById(R.id.tv_save));
        waitFor(form::isFinishing);
        NewCheckListActivity lists = open(module, 1, NewCheckListActivity.class);
        tap(lists.findViewById(R.id.fl_local));
        waitFor(() -> drafts(lists) == 1);
        // The pager must finish sliding before another page is shown.
        settled(draftList(lists));
        // Shows the sent page, which can drop the local page's view.
        CheckThreadTest.page(lists, CheckListSendFragment.class);
        tap(lists.findViewById(R.id.fl_local));
        // draftList is looked up again after the switch, because the local page may now hold a new
        // RecyclerView.
        settled(draftList(lists));
        tap(row(draftList(lists), 0).findViewById(R.id.ll_item));
        PublishSafeActivity again = next(lists, PublishSafeActivity.class);
        waitFor(() -> "楼梯扶手松动".equals(((TextView) again.findViewById(R.id.et_content)).getText().toString()));
    }

    /**
     * Returns the local page's list, or null when that fragment has no view yet or the pager has
     * dropped it.
     */
    static RecyclerView draftList(NewCheckListActivity lists) {
        for (Fragment f : lists.getSupportFragmentManager().getFragments())
            if (f instanceof LocalSaveFragment && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        return null;
    }

    static int drafts(NewCheckListActivity lists) {
        // -1 tells no list apart from an empty one; each call looks the list up again.
        return draftList(lists) == null ? -1 : ((HeaderFooterAdapter<?>) draftList(lists).getAdapter()).getDataCount();
    }

    /** Fills a form and keeps it as a draft, then taps the draft in the local tab of the check list. */
    static NewCheckListActivity saveAndReopen(String text, boolean full) {
        // The same module screen opens both the form and the check list, so it must stay alive
        // between the two taps.
        SafeMainActivity module = openModule("13800000002", 0);
        PublishSafeActivity form = open(module, 0, PublishSafeActivity.class);
        fill(form, text, full);
        tap(form.findViewById(R.id.tv_save));
        waitFor(form::isFinishing);
        NewCheckListActivity lists = open(module, 1, NewCheckListActivity.class);
        tap(lists.findViewById(R.id.fl_local));
        // Exactly one draft is expected, so the store must start empty for each test.
        waitFor(() -> drafts(lists) == 1);
        settled(draftList(lists));
        // Tapping the row starts the form; the caller builds it with next.
        tap(row(draftList(lists), 0).findViewById(R.id.ll_item));
        return lists;
    }

    /** J20: people ticked in the list and people picked through the search come back together, with the count. */
    @Test
    public void pickPersonsFromListAndSearch() {
        PublishSafeActivity form = open(openModule("13800000002", 0), 0, PublishSafeActivity.class);
        tap(form.findViewById(R.id.ll_duty));
        Intent intent = started(form, DutyListActivity.class);
        DutyListActivity duty = Robolectric.buildActivity(DutyListActivity.class, intent).setup().get();
        RecyclerView list = duty.findViewById(R.id.recycler_view);
        // The list holds exactly two people here.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0).findViewById(R.id.checkBox));
        tap(duty.findViewById(R.id.view_input_search_container));
        // The search screen is started by the duty screen, not the form.
        Intent searchIntent = started(duty, SearchDutyActivity.class);
        SearchDutyActivity search = Robolectric.buildActivity(SearchDutyActivity.class, searchIntent).setup().get();
        TextView key = search.findViewById(R.id.view_input_search_edit);
        key.setText("王");
        // The search runs on the editor action, not on typing.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        tap(row(found, 0).findViewById(R.id.checkBox));
        tap(search.findViewById(R.id.btn_submit));
        // The duty screen answers as soon as it gets the search result; its submit is not tapped.
        shadowOf(duty).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The duty screen returns result code 1000.
        assertEquals(1000, shadowOf(duty).getResultCode());
        Intent result = shadowOf(duty).getResultIntent();
        // dutyList is a JSON array of ProfileModel; two entries mean the ticked row and the
        // searched person were merged.
        assertEquals(2, new com.google.gson.Gson().fromJson(result.getStringExtra("dutyList"), ProfileModel[].class).length);
        assertTrue(result.getStringExtra("name").endsWith("等2人"));
    }

    /** J18: submit asks in turn for content, a person, a level and a deadline; the deadline is at least 30 minutes. */
    @Test
    public void submitAsksForWhatIsMissing() {
        PublishSafeActivity form = open(openModule("13800000002", 0), 0, PublishSafeActivity.class);
        View submit = form.findViewById(R.id.tv_submit);
        // The first tap has nothing filled, so the first prompt is about content.
        tap(submit);
        assertEquals("请确认图片，语音和文字至少提交一种信息", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_content)).setText("安全帽破损");
        tap(submit);
        assertEquals("请选择整改责任人", ShadowToast.getTextOfLatestToast());
        pickPerson(form, "王芳");
        tap(submit);
        assertEquals("请选择问题等级", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.ll_level));
        tapInDialog("确定");
        tap(submit);
        assertEquals("请选择整改截止时间", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.ll_time));
        // The deadline dialog's wheels are the second child of the first child of its content
        // view.
        ViewGroup content = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup wheels = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);
        tapInDialog("确定");
        assertEquals("时间最少为30分钟", ShadowToast.getTextOfLatestToast());
        ((NumberPicker) wheels.getChildAt(0)).setValue(1);
        tap(form.findViewById(R.id.ll_time));
        tapInDialog("确定");
        assertEquals("1天0时15分", ((TextView) form.findViewById(R.id.tv_time)).getText().toString());
    }

    /** J19: a reopened draft that is submitted is published and leaves the drafts. */
    @Test
    public void submittedDraftLeavesTheDrafts() {
        // full is true so the reopened draft has everything submit asks for.
        NewCheckListActivity lists = saveAndReopen("消防通道堵塞", true);
        PublishSafeActivity again = next(lists, PublishSafeActivity.class);
        waitFor(() -> "消防通道堵塞".equals(((TextView) again.findViewById(R.id.et_content)).getText().toString()));
        tap(again.findViewById(R.id.tv_submit));
        waitFor(again::isFinishing);
        // The detail screen must be started, which also confirms the publish succeeded.
        next(again, CheckDetailActivity.class);
        // The lists screen opened earlier is expected to drop the draft after the submit.
        waitFor(() -> drafts(lists) == 0);
        assertEquals(-1, UserSession.getRealm().where(SafeCheckedEntity.class).findFirst().getValid());
    }

    /** J20: the single-person search of an inspection item returns the one colleague picked. */
    @Test
    public void pickOnePersonBySearch() {
        // Only the session is set; no home screen is built.
        logIn("13800000002");
        PersonSearchSelectionSingleActivity pick = Robolectric.buildActivity(PersonSearchSelectionSingleActivity.class,
                new Intent().putExtra("moduleType", 3)).setup().get();
        RecyclerView list = pick.findViewById(R.id.recycler_view);
        // Three people are listed before searching; the search narrows them to one.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        TextView key = pick.findViewById(R.id.et_input);
        key.setText("王");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0).findViewById(R.id.iv_selected));
        tap(pick.findViewById(R.id.btn_submit));
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        // The picked person returns as a ProfileModel under key1.
        assertEquals("王芳", ((ProfileModel) shadowOf(pick).getResultIntent().getSerializableExtra("key1")).getName());
    }

    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Reads byte by byte until read returns -1.
        for (int b; (b = in.read()) >= 0; ) out.write(b);
        return out.toByteArray();
    }
}
