/*
 * Robolectric tests of the inspection module; its public statics also drive the patrol tests.
 * open() logs in as 13800000001, picks the first company, seeds one sheet per given member through
 * MyApi and walks from 巡检 to the requested tile. next() taps, pops the recorded intent and builds
 * whatever activity it names. back() replays a finished screen's result to the screen that started
 * it for a result. fillAndSubmit and fillItem fill the forms in the order the screens enforce: the
 * item's person, category, sub-category, point and text, then the sheet's inspector, type and
 * deadline.
 */
package com.mirelia.yijiantong.ui.activity.inspect;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.logIn;
import static com.mirelia.yijiantong.TestMyApplication.row;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.tapInDialog;
import static com.mirelia.yijiantong.TestMyApplication.tapItem;
import static com.mirelia.yijiantong.TestMyApplication.withText;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.mirelia.yijiantong.bean.InspectItem;
import com.mirelia.yijiantong.bean.InspectPostBody;
import com.mirelia.yijiantong.http.ApiClient;
import com.mirelia.yijiantong.http.MyApi;
import com.mirelia.yijiantong.http.entity.HttpResult;
import com.mirelia.yijiantong.ui.activity.ChooseCompanyActivity;
import com.mirelia.yijiantong.ui.activity.MainActivity;

import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BiFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;

/** Inspections (J28-J31); its static helpers also serve PatrolTest. */
@RunWith(RobolectricTestRunner.class)
public class InspectTest {

    /**
     * Logs in as the admin (member 401) of company 101, seeds through the app's API client one sheet
     * "S&lt;member&gt;" per given responsible member (one item, checked by 401), opens 巡检 on the home
     * grid and taps the tile titled {@code tile}.
     */
    public static Activity open(String tile, BiFunction<MyApi, InspectPostBody, Observable<HttpResult<Long>>> add, int... chargers) {
        // The chooser is started with the login intent. Choosing row 0 finishes it and starts
        // MainActivity, whose recorded intent is used next.
        Activity choose = Robolectric.buildActivity(ChooseCompanyActivity.class, logIn("13800000001")).setup().get();
        tap(row(choose.findViewById(R.id.rv_content), 0).findViewById(R.id.ll_item));
        waitFor(choose::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        // When no members are given nothing is seeded, as in open("新建检查").
        for (int charger : chargers) {
            InspectPostBody body = new InspectPostBody();
            // The number is "S" plus the member: 402 gives "S402", the text the list tests look
            // for.
            body.checkNumber = "S" + charger;
            body.checkNumType = 30002;
            body.rectifyDate = "2030-01-01";
            // 401 goes into memberIdList, while the member who takes the item goes into
            // item.memberId.
            body.memberIdList.add(401);
            InspectItem item = new InspectItem();
            item.memberId = charger;
            item.checkClassId = 1;
            item.checkItemId = 11;
            item.inspectPointId = 501;
            item.checkContent = "围挡破损";
            body.items.add(item);
            // A new ApiClient is made for each sheet. single() needs exactly one emission, and a
            // null data id fails the seeding.
            assertNotNull(add.apply(new ApiClient(RuntimeEnvironment.getApplication()).getApi(), body).toBlocking().single().getData());
        }
        // Both grids are reached the same way: tileOf locates the tile, and next taps it and
        // builds the screen that was started.
        Activity module = next(main, tileOf(main.findViewById(R.id.gvSafe), "巡检"));
        return next(module, tileOf(module.findViewById(R.id.gv_layout), tile));
    }

    private Activity open(String tile, int... chargers) {
        // Fixes the add call to addInspect; the static form takes the call as a parameter.
        return open(tile, MyApi::addInspect, chargers);
    }

    /** The tile titled so on a home or module grid, scrolled onto the screen. */
    public static View tileOf(AdapterView<?> grid, String title) {
        // The condition checks for the title anywhere under the grid; the loop then looks only at
        // the grid's laid-out children.
        waitFor(() -> withText(grid, title) != null);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (withText(v, title) != null) { // scrolled to first, as a person does when the tile is below the screen
                // The rectangle is the tile's own bounds, so the parents scroll just enough to
                // show it.
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()));
                // ll_item inside the tile is the view that gets tapped.
                return v.findViewById(R.id.ll_item);
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Clicks, then starts the activity the click asked for (skipping permission requests). */
    public static Activity next(Activity from, View clicked) {
        tap(clicked);
        waitFor(() -> true);
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test, with the lookup error as the cause.
            throw new AssertionError(e);
        }
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    public static void back(Activity from, Activity finished) {
        waitFor(finished::isFinishing);
        // Pops the next for-result start from Robolectric's separate record of those starts, so
        // the finished screen must have been started from here with startActivityForResult.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fills a new inspection or patrol sheet as the user does: one item (responsible 李明, first
     * category and sub-category, first point, a text), the own profile as inspector (preselected),
     * the first type and today's deadline; submits and returns the intent of the screen opened on success.
     */
    public static Intent fillAndSubmit(Activity add) {
        // The item screen comes from tv_add_content and must be filled first; fillItem hands its
        // result back to add.
        fillItem(add, next(add, add.findViewById(R.id.tv_add_content)));
        Activity duty = next(add, add.findViewById(R.id.ll_check_member));
        // The label counts the preselected inspector, so "确定(1)" means the own profile is already
        // chosen.
        waitFor(() -> text(duty, R.id.btn_submit).equals("确定(1)"));
        tap(duty.findViewById(R.id.btn_submit));
        back(add, duty);
        // Each picker opens a dialog, and confirming it without a choice keeps the first entry.
        tap(add.findViewById(R.id.ll_check_num_type));
        tapInDialog("确定");
        tap(add.findViewById(R.id.ll_rectify_date));
        tapInDialog("确认");
        tap(add.findViewById(R.id.tv_submit));
        // The sheet finishes on success and starts its detail screen; only the intent is returned,
        // not a built activity.
        waitFor(add::isFinishing);
        return shadowOf(add).getNextStartedActivity();
    }

    /** Fills the item screen opened from the sheet {@code add}, submits it and hands its result back. */
    private static void fillItem(Activity add, Activity item) {
        Activity person = next(item, item.findViewById(R.id.ll_duty));
        // Row 1 of the person list is member 402, as the edit test's assertion shows.
        tap(row(person.findViewById(R.id.recycler_view), 1).findViewById(R.id.iv_selected));
        tap(person.findViewById(R.id.btn_submit));
        back(item, person);
        waitFor(() -> { // the category picker exists once the categories have loaded
            tap(item.findViewById(R.id.ll_check_item));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The big category is confirmed before the sub-category, because the sub-category is
        // refused until a category is chosen.
        tapInDialog("确定");
        tap(item.findViewById(R.id.ll_check_class));
        tapInDialog("确定");
        Activity points = next(item, item.findViewById(R.id.ll_check_point));
        // Row 0 is picked, and the toolbar button confirms the choice.
        tap(row(points.findViewById(R.id.recycler_view), 0).findViewById(R.id.llPoint));
        tap(points.findViewById(R.id.toolbar_right_container));
        back(item, points);
        ((EditText) item.findViewById(R.id.et_content)).setText("脚手架缺少安全网");
        tap(item.findViewById(R.id.tv_submit));
        // The item screen finishes on submit, and its result, the new item, goes back to the
        // sheet.
        back(add, item);
    }

    /** Opens the first sheet of the list's checker tab ({@code send} false) or rectifier tab (true). */
    private Activity detail(boolean send, int charger) {
        Activity list = open("检查列表", charger);
        // fl_send switches to the rectifier tab; without the tap, the checker tab stays.
        if (send) tap(list.findViewById(R.id.fl_send));
        // The seeded sheet must be in the list before row 0 is opened.
        waitFor(() -> withText(list.findViewById(R.id.mRecyclerView), "S" + charger) != null);
        Activity detail = next(list, row(list.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.ll_item));
        waitFor(() -> text(detail, R.id.tv_code).equals("S" + charger));
        return detail;
    }

    /** J28: a sheet with one item, the own profile as inspector, a type and a deadline is submitted and shown. */
    @Test
    public void createsAnInspectionSheet() {
        // No members are given, so no sheet is seeded.
        Activity add = open("新建检查");
        Intent opened = fillAndSubmit(add);
        assertEquals(InspectDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(InspectDetailActivity.class, opened).setup().get();
        // The add screen shows the generated number after the label "检查单号： "; with the label
        // stripped, it must equal the detail's code.
        waitFor(() -> text(detail, R.id.tv_code).equals(text(add, R.id.tv_num).replace("检查单号： ", "")));
        assertEquals("检查记录单", text(detail, R.id.tv_level));
        // The sender is the logged-in checker 401, and the receiver is member 402, picked in
        // fillItem.
        assertEquals("张工（张工）", text(detail, R.id.tv_send_name));
        assertEquals("李明（李明）", text(detail, R.id.tv_receive_name));
    }

    /** J28: an incomplete sheet or item is refused, naming the first missing field. */
    @Test
    public void refusesIncompleteSheetsAndItems() {
        Activity add = open("新建检查");
        // Each refusal names the first missing piece: no item on the sheet, no category before a
        // sub-category, and no responsible person on the item.
        tap(add.findViewById(R.id.tv_submit));
        assertEquals("请添加检查内容", ShadowToast.getTextOfLatestToast());
        Activity item = next(add, add.findViewById(R.id.tv_add_content));
        tap(item.findViewById(R.id.ll_check_class));
        assertEquals("请先选择检查大类", ShadowToast.getTextOfLatestToast());
        tap(item.findViewById(R.id.tv_submit));
        assertEquals("请选择整改责任人", ShadowToast.getTextOfLatestToast());
        assertFalse(item.isFinishing() || add.isFinishing());
    }

    /** J28: a photo taken for an item is uploaded and registered as a resource of the item. */
    @Test
    public void uploadsAnItemPhoto() throws Exception {
        Activity add = open("新建检查");
        Activity item = next(add, add.findViewById(R.id.tv_add_content));
        waitFor(() -> com.mirelia.yijiantong.util.UserSession.getOssConfig() != null); // the uploader is set up
        // Granted up front so that the media picker starts an activity rather than permission
        // requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = item.findViewById(R.id.gv_res);
        waitFor(() -> grid.getChildCount() > 0);
        // The first cell of the resource grid opens the picker for a result.
        tap(grid.getChildAt(0).findViewById(R.id.iv_res));
        // The file is written so that the path handed back exists when the item uploads it.
        File photo = new File(item.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        AlbumFile taken = new AlbumFile();
        taken.setPath(photo.getPath());
        taken.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> media = new ArrayList<>(Collections.singletonList(taken));
        // Replays the picker's result, with the AbumFile list under "data".
        shadowOf(item).receiveResult(shadowOf(item).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", media));
        fillItem(add, item);
        // The item's result carries the item under "key1"; one upload gives one resource id.
        InspectItem sent = shadowOf(item).getResultIntent().getParcelableExtra("key1");
        assertEquals(1, sent.resourceIdList.size());
    }

    /** J28: editing an item changes its responsible person (by member id) and its point, here a custom one added on the way. */
    @Test
    public void editsAnItemWithANewPoint() {
        Activity add = open("新建检查");
        // The item screen is never built. Instead, a prepared item with member 401 and point 501
        // is replayed as its result, which puts one row in the sheet's list.
        tap(add.findViewById(R.id.tv_add_content));
        InspectItem item = new InspectItem();
        item.memberId = 401;
        item.checkClassId = 1;
        item.checkItemId = 11;
        item.inspectPointId = 501;
        item.checkContent = "围挡破损";
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("key1", item));
        ListView items = add.findViewById(R.id.list_view);
        tapItem(items, 0);
        // Tapping the row starts the edit screen normally, so the screen is built from the plain
        // record.
        Activity edit = Robolectric.buildActivity(InspectContentEditActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();

        Activity person = next(edit, edit.findViewById(R.id.ll_duty));
        tap(row(person.findViewById(R.id.recycler_view), 1).findViewById(R.id.iv_selected));
        tap(person.findViewById(R.id.btn_submit));
        back(edit, person);
        Activity points = next(edit, edit.findViewById(R.id.ll_check_point));
        // The custom point is created from within the point picker, which receives it through
        // back.
        Activity point = next(points, points.findViewById(R.id.tv_add_patrol_point));
        ((EditText) point.findViewById(R.id.etv_site)).setText("二号工地");
        ((EditText) point.findViewById(R.id.etv_building)).setText("2号楼");
        ((EditText) point.findViewById(R.id.etv_floor)).setText("5");
        tap(point.findViewById(R.id.mTvSubmit));
        back(points, point);
        // Row 1 is picked; the assertions below show it is the new point.
        tap(row(points.findViewById(R.id.recycler_view), 1).findViewById(R.id.llPoint));
        tap(points.findViewById(R.id.toolbar_right_container));
        back(edit, points);
        tap(edit.findViewById(R.id.tv_submit));
        waitFor(edit::isFinishing);

        InspectItem edited = shadowOf(edit).getResultIntent().getParcelableExtra("key1");
        assertEquals(402, edited.memberId);
        assertEquals("二号工地", edited.inspectPointName);
        // The new point gets an id above the seeded 501.
        assertTrue(edited.inspectPointId > 501);
    }

    /** J29: the checker tab lists every sheet the user checks, the other tab those he must rectify, and the status filter narrows them. */
    @Test
    public void listsInspectionsByDirectionAndStatus() {
        // Seeds sheets S402 and S401, both with 401 as checker, so the checker tab starts with
        // both.
        Activity list = open("检查列表", 402, 401);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitFor(() -> withText(rows, "S402") != null && withText(rows, "S401") != null);
        // On the rectifier tab only S401 remains, since 401 takes its item.
        tap(list.findViewById(R.id.fl_send));
        waitFor(() -> withText(rows, "S402") == null);
        assertNotNull(withText(rows, "S401"));
        tap(list.findViewById(R.id.ll_filter_status));
        // Picks entry 2 of the status popup, which S401 no longer matches.
        tapItem((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 2);
        waitFor(() -> withText(rows, "S401") == null);
    }

    /** J30: the checker sees the sheet's header and items, and an item's category, point and content. */
    @Test
    public void showsASheetAndItsItem() {
        // Checker tab, sheet S402, whose item belongs to 402.
        Activity detail = detail(false, 402);
        assertEquals("一般隐患单", text(detail, R.id.tv_level));
        assertEquals("检查内容：", text(detail, R.id.tv_label_content));
        assertEquals("李明（李明）", text(detail, R.id.tv_receive_name));
        // Row 0 of the item grid opens the item's detail.
        Activity item = next(detail, row(detail.findViewById(R.id.gv_res), 0).findViewById(R.id.constraint_layout));
        assertItemShown(item);
    }

    /** The item's detail shows the category, point and content the sheet was made with (open(...) above). */
    public static void assertItemShown(Activity item) {
        // The ids seeded in open(), category 1, sub-category 11 and point 501, show as these
        // names.
        assertEquals("文明施工", text(item, R.id.tv_value_big));
        assertEquals("现场围挡", text(item, R.id.tv_value_small));
        assertEquals("一号工地1号楼3层", text(item, R.id.tv_value_point));
        assertEquals("围挡破损", text(item, R.id.tv_content));
    }

    /** J31: the responsible person replies to his item, then as its checker passes it. */
    @Test
    public void repliesToAndPassesAnItem() {
        // Rectifier tab with S401, where 401 both takes the item and checks it, so one user can
        // reply and also pass.
        Activity detail = detail(true, 401);
        assertEquals("整改内容：", text(detail, R.id.tv_label_content));
        Activity replies = next(detail, row(detail.findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_item));
        replyAndPass(replies, InspectReplyAddActivity.class, replies.findViewById(R.id.mRecyclerView));
    }

    /** J31: 王芳, responsible for an item and no admin, opens 巡检 › 检查列表 › 我整改的 from the workbench and replies; passing stays with the checker. */
    @Test
    public void aMemberRepliesToHerItem() {
        // Seeds S403 straight through the backend as 13800000001 in company 101, with member 403
        // taking the item.
        backend.call("13800000001", 101, "app/inspect/add", "{\"checkNumber\":\"S403\",\"checkNumType\":30002,\"rectifyDate\":\"2030-01-01\",\"memberIdList\":[401],"
                + "\"items\":[{\"memberId\":403,\"checkClassId\":1,\"checkItemId\":11,\"inspectPointId\":501,\"checkContent\":\"围挡破损\"}]}");
        // 王芳 logs in straight into MainActivity, without choosing a company as open() does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn("13800000003")).setup().get();
        Activity module = next(main, tileOf(main.findViewById(R.id.gvSafe), "巡检"));
        Activity list = next(module, tileOf(module.findViewById(R.id.gv_layout), "检查列表"));
        // The tab is found by its label among fl_send's views.
        tap(withText(list.findViewById(R.id.fl_send), "我整改的"));
        waitFor(() -> withText(list.findViewById(R.id.mRecyclerView), "S403") != null);
        Activity detail = next(list, row(list.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.ll_item));
        Activity replies = next(detail, row(detail.findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_item));
        RecyclerView thread = replies.findViewById(R.id.mRecyclerView);
        reply(replies, InspectReplyAddActivity.class);
        waitFor(() -> thread.getAdapter().getItemCount() == 1);
        // After her reply, the pass button stays hidden for her.
        assertEquals(View.GONE, replies.findViewById(R.id.mBtnPass).getVisibility());
    }

    /** Checks the reply screen shows reply but not pass, and replies 已更换围挡. */
    private static void reply(Activity replies, Class<?> addScreen) {
        View reply = replies.findViewById(R.id.mBtnReply), pass = replies.findViewById(R.id.mBtnPass);
        // The reply button must be shown and the pass button hidden before any reply is made.
        waitFor(reply::isShown);
        assertEquals(View.GONE, pass.getVisibility());
        Activity add = next(replies, reply);
        // The reply screen's class is a parameter, so patrol replies can be checked against their
        // own screen.
        assertEquals(addScreen, add.getClass());
        ((EditText) add.findViewById(R.id.et_content)).setText("已更换围挡");
        tap(add.findViewById(R.id.tv_submit));
        back(replies, add);
    }

    /** Replies (see reply), sees the own reply and pass, and passes. */
    public static void replyAndPass(Activity replies, Class<?> addScreen, RecyclerView list) {
        View reply = replies.findViewById(R.id.mBtnReply), pass = replies.findViewById(R.id.mBtnPass);
        reply(replies, addScreen);
        // After the reply, pass appears and the thread holds one entry, the reply just sent.
        waitFor(() -> pass.isShown() && list.getAdapter().getItemCount() == 1);
        // The adapter gives this own reply view type 3.
        assertEquals(3, list.getAdapter().getItemViewType(0));
        assertNotNull(withText(list, "已更换围挡"));
        tap(pass);
        // Passing asks for confirmation with 通过; success shows the 已通过 toast and hides reply.
        tapInDialog("通过");
        waitFor(() -> ShadowToast.showedToast("已通过") && !reply.isShown());
    }
}
