package com.mirelia.yijiantong.ui.activity.inspect.misbehavior;

import static com.mirelia.yijiantong.TestMyApplication.backend;
import static com.mirelia.yijiantong.TestMyApplication.row;
import static com.mirelia.yijiantong.TestMyApplication.tap;
import static com.mirelia.yijiantong.TestMyApplication.tapInDialog;
import static com.mirelia.yijiantong.TestMyApplication.tapItem;
import static com.mirelia.yijiantong.TestMyApplication.waitFor;
import static com.mirelia.yijiantong.ui.activity.authentication.AuthenticationTest.authenticate;
import static com.mirelia.yijiantong.ui.activity.safe.SafeConfideTest.open;
import static com.mirelia.yijiantong.ui.activity.safe.SafeConfideTest.next;
import static com.mirelia.yijiantong.ui.activity.safe.SafeConfideTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirelia.yijiantong.R;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MisbehaviorTest {

    /** 张工 registers a site worker of company 101 (钢筋工); returns the worker's id. */
    private static String worker() {
        return worker("孙师傅");
    }

    /** 张工 registers a site worker of company 101 (钢筋工) of this name; returns the worker's id. */
    private static String worker(String name) {
        String id = backend.call("13800000001", 101, "app/faceWorker/isWorkerIdentity", "{\"frontResourceId\":\"1\",\"backResourceId\":\"2\"}");
        return backend.call("13800000001", 101, "app/faceWorker/addWorkerAuth", "{\"id\":" + id + ",\"name\":\"" + name + "\",\"workTypeId\":2}");
    }

    /** 张工 records this behaviour (0 bad, 1 good) of the worker on this day of January 2026. */
    private static void record(String worker, String content, int type, int day) {
        backend.call("13800000001", 101, "app/behaviour/add", "{\"faceWorkerIdList\":[\"" + worker + "\"],\"content\":\"" + content
                + "\",\"happendTime\":\"2026-01-0" + day + " 09:30:00\",\"recordType\":" + type + "}");
    }

    private static MisbehaviorListActivity listScreen() {
        return open("13800000001", "示例建设集团", 2, "/inspect-behaviour-list", MisbehaviorListActivity.class);
    }

    private static MisbehaviorAddActivity addScreen() {
        return open("13800000001", "示例建设集团", 2, "/inspect-behaviour", MisbehaviorAddActivity.class);
    }


    /** On the add screen: taps 人员姓名 and opens the worker picker. */
    private static WorkerSearchSelectionActivity openWorkers(MisbehaviorAddActivity add) {
        tap(add.findViewById(R.id.layout_member));
        return Robolectric.buildActivity(WorkerSearchSelectionActivity.class, shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
    }

    /** In the worker picker: checks the first worker listed, taps 确定, and hands the choice back to the add screen. */
    private static void pickFirst(MisbehaviorAddActivity add, WorkerSearchSelectionActivity workers) {
        RecyclerView list = workers.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0).findViewById(R.id.iv_selected));
        tap(workers.findViewById(R.id.toolbar_right_container));
        shadowOf(add).receiveResult(workers.getIntent(), shadowOf(workers).getResultCode(), shadowOf(workers).getResultIntent());
    }

    /** On the add screen: adds a photo through the media tile, types the text, picks the time and 不良行为, and submits. */
    private static void fillAndSubmit(MisbehaviorAddActivity add) throws Exception {
        File png = new File(add.getFilesDir(), "site.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        fillAndSubmit(add, png);
    }

    /** As fillAndSubmit(add), with this file as the photo. */
    private static void fillAndSubmit(MisbehaviorAddActivity add, File png) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView media = add.findViewById(R.id.gv_res);
        tap(media.getChildAt(0).findViewById(R.id.iv_res));
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        AlbumFile photo = new AlbumFile();
        photo.setPath(png.getPath());
        photo.setMediaType(AlbumFile.TYPE_IMAGE);
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("data", new ArrayList<>(Collections.singletonList(photo))));
        ((EditText) add.findViewById(R.id.et_content)).setText("高处作业未系安全带");
        tap(add.findViewById(R.id.layout_time));
        tapInDialog("确认");
        tap(add.findViewById(R.id.layout_type));
        tapInDialog("确定");
        assertEquals("不良行为", ((TextView) add.findViewById(R.id.tv_type)).getText().toString());
        tap(add.findViewById(R.id.tv_submit));
        waitFor(add::isFinishing);
    }

    /** J36: a bad-behaviour record for a worker picked from the company's workers is stored with its photo, text, time and type. */
    @Test
    public void recordsBadBehaviourOfAPickedWorker() throws Exception {
        worker();
        MisbehaviorAddActivity add = addScreen();
        pickFirst(add, openWorkers(add));
        assertEquals("孙师傅", ((TextView) add.findViewById(R.id.tv_misbehavior_member)).getText().toString());
        fillAndSubmit(add);

        String page = backend.call("13800000001", 101, "app/behaviour/page", "{}");
        assertTrue(page.contains("\"recordType\":0") && page.contains("\"personName\":\"孙师傅\"") && page.contains(".png\""));
        assertTrue(page.contains("\"happendTime\":\"" + ((TextView) add.findViewById(R.id.tv_time)).getText() + "\""));
    }

    /** J36: a worker added through the authentication screens (添加人员) is picked, and the record with its photo is saved. */
    @Test
    public void recordsBehaviourOfAWorkerAddedThroughAuthentication() throws Exception {
        MisbehaviorAddActivity add = addScreen();
        WorkerSearchSelectionActivity workers = openWorkers(add);
        tap(workers.findViewById(R.id.btn_add));
        authenticate(workers, "13900000007");
        pickFirst(add, workers);
        assertTrue(((TextView) add.findViewById(R.id.tv_misbehavior_member)).getText().toString().startsWith("工人"));
        fillAndSubmit(add);
        String page = backend.call("13800000001", 101, "app/behaviour/page", "{}");
        assertTrue(page.contains("\"personName\":\"工人") && page.contains(".png\""));
    }

    /** J36: a picked photo that can't be compressed (not an image) is left out, and the record is still stored on 提交. */
    @Test
    public void recordsBehaviourWhenItsPhotoCannotBeCompressed() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        worker();
        MisbehaviorAddActivity add = addScreen();
        pickFirst(add, openWorkers(add));
        File broken = new File(add.getFilesDir(), "broken.png");
        Files.write(broken.toPath(), new byte[200 * 1024]);
        fillAndSubmit(add, broken);
        String page = backend.call("13800000001", 101, "app/behaviour/page", "{}");
        assertTrue(page.contains("\"recordType\":0") && page.contains("\"personName\":\"孙师傅\""));
    }

    /** J36: a picked photo whose file name has no extension is uploaded as an image, and the record is stored with it. */
    @Test
    public void recordsBehaviourWithAPhotoNamedWithoutExtension() throws Exception {
        worker();
        MisbehaviorAddActivity add = addScreen();
        pickFirst(add, openWorkers(add));
        File photo = new File(add.getFilesDir(), "site");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        fillAndSubmit(add, photo);
        String page = backend.call("13800000001", 101, "app/behaviour/page", "{}");
        assertTrue(page.contains("\"personName\":\"孙师傅\"") && page.contains(".png\""));
    }

    /** J36: in the worker picker, a worker checked in a search stays checked after 取消, which shows the whole list again, and 确定 returns them. */
    @Test
    public void keepsAWorkerCheckedInASearchAfterCancel() {
        worker();
        worker("李师傅");
        MisbehaviorAddActivity add = addScreen();
        WorkerSearchSelectionActivity workers = openWorkers(add);
        RecyclerView list = workers.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        EditText key = workers.findViewById(R.id.et_input);
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        key.setText("李");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 1);
        tap(row(list, 0).findViewById(R.id.iv_selected));
        tap(workers.findViewById(R.id.tv_cancel));
        assertEquals(2, list.getAdapter().getItemCount());
        tap(workers.findViewById(R.id.toolbar_right_container));
        shadowOf(add).receiveResult(workers.getIntent(), shadowOf(workers).getResultCode(), shadowOf(workers).getResultIntent());
        assertEquals("李师傅", ((TextView) add.findViewById(R.id.tv_misbehavior_member)).getText().toString());
    }

    /** J36: without a worker nothing is sent and the screen says to pick one. */
    @Test
    public void refusesARecordWithoutWorker() {
        MisbehaviorAddActivity add = addScreen();
        ((EditText) add.findViewById(R.id.et_content)).setText("未戴安全帽");
        tap(add.findViewById(R.id.tv_submit));
        assertEquals("请选择人员姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"items\":[]}", backend.call("13800000001", 101, "app/behaviour/page", "{}"));
    }

    /** J37: a stored record shows in the behaviour list and opens its detail with worker, type and text. */
    @Test
    public void listsRecordsAndOpensOne() {
        record(worker(), "随意抛掷材料", 0, 5);
        MisbehaviorListActivity list = listScreen();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 1 && text(rows, 0, R.id.textPersonName).equals("人员姓名：孙师傅"));
        tap(rows.getChildAt(0).findViewById(R.id.misbehaviorContainer));

        MisbehaviorDetailActivity detail = next(list, MisbehaviorDetailActivity.class);
        TextView member = detail.findViewById(R.id.tv_member);
        waitFor(() -> member.getText().toString().equals("孙师傅(钢筋工)"));
        assertEquals("不良行为", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("随意抛掷材料", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    /** J37: the list shows the latest record first, 时间升序 reverses it, and the type filter 良好行为 keeps only the good-behaviour records. */
    @Test
    public void sortsAndFiltersRecords() {
        String worker = worker();
        record(worker, "随意抛掷材料", 0, 5);
        record(worker, "主动清理通道", 1, 6);
        MisbehaviorListActivity list = listScreen();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && text(rows, 1, R.id.textPersonName).equals("人员姓名：孙师傅"));
        assertEquals("记录类型：良好行为", text(rows, 0, R.id.textRecordType));
        tap(list.findViewById(R.id.ll_filter_sort));
        tapItem((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), 1);
        waitFor(() -> text(rows, 0, R.id.textRecordType).equals("记录类型：不良行为"));
        tap(list.findViewById(R.id.ll_filter_status));
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapItem(options, 2);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && text(rows, 0, R.id.textRecordType).equals("记录类型：良好行为"));
    }
}
