/*
 * Drives the task screens end to end: list paging, detail views by TYPE, claiming, copy and share,
 * photo and video saving, the link web page, proof uploads and load failures. Everything runs
 * against the inherited server. Tests build activities with Robolectric and poll with waitFor
 * until asynchronous results reach the views. They then inspect the started intents, the toasts
 * and the latest dialog. Steps share state through the user set by logIn and through the tasks the
 * server keeps, so the order of calls inside a test matters.
 */
package com.tg.zhuandekuai;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.zhuandekuai.activity.ReviewActivity;
import com.tg.zhuandekuai.activity.TaskDetailActivity;
import com.tg.zhuandekuai.activity.TaskListActivity;
import com.tg.zhuandekuai.activity.UpLoadImaglistActivity;
import com.tg.zhuandekuai.activity.WebViewActivity;
import com.tg.zhuandekuai.customview.dialog.DialogView;
import com.tg.zhuandekuai.customview.dialog.VideoPlayerView;
import com.tg.zhuandekuai.domain.TYPE;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.model.bean.MyTask;
import com.tg.zhuandekuai.util.FileUtils;
import com.tg.zhuandekuai.util.taskqueue.TaskQueueThread;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import indi.liyi.viewer.ImageViewer;
import indi.liyi.viewer.ViewData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskTest extends AppHost {

    /** Task list: rows as wide as the list, next page, pull down, a detail's result 1 reloads; help rows open their page. */
    @Test
    public void taskList() {
        TaskListActivity list = list(TYPE.photo);
        RecyclerView rv = list.findViewById(R.id.recyle_tasklist);
        // Rows arrive asynchronously; the first page holds 10.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // row binds a fresh holder, so position 3 is read without scrolling.
        View full = row(rv, 3);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, full.getLayoutParams().width);
        assertEquals("限量图文推广", text(full, R.id.tv_item_tasklist_title));
        assertEquals("¥1.00", text(full, R.id.tv_item_tasklist_amout));
        assertEquals("5/5", text(full, R.id.tv_item_tasklist_jindu));
        // A count of 5/5 fills the progress bar to 100.
        assertEquals(100, ((ProgressBar) full.findViewById(R.id.progress_task_statues)).getProgress());
        // A task with no cap shows its count over 不限 instead of a number.
        assertTrue(text(row(rv, 1), R.id.tv_item_tasklist_jindu).endsWith("/不限"));
        // A negative dy drags upward at the bottom and loads the next page, taking 10 rows to 11.
        pull(rv, -300);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("开学季图文推广", text(row(rv, 10), R.id.tv_item_tasklist_title));
        // A positive dy pulls down to refresh, which replaces the rows with the first page again.
        pull(rv, 300);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        pull(rv, -300);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // Tapping a row starts TaskDetailActivity, carrying the list's type in the type extra.
        tap(row(rv, 0));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(TYPE.photo, open.getSerializableExtra("type"));
        // Result code 1 from the detail makes the list reload from the first page, so 11 rows drop
        // back to 10.
        shadowOf(list).receiveResult(open, 1, null);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        // A help list uses its own row layout, read through tv_item_taskhelp_title.
        TaskListActivity help = list(TYPE.help);
        RecyclerView helpRows = help.findViewById(R.id.recyle_tasklist);
        waitFor(() -> helpRows.getAdapter().getItemCount() == 3);
        assertEquals("如何提现", text(row(helpRows, 2), R.id.tv_item_taskhelp_title));
        tap(row(helpRows, 1));
        // A help row hands its page address, the server base URL plus the file, over in the data
        // extra.
        assertEquals(server.baseUrl() + "files/help2.html", shadowOf(help).getNextStartedActivity().getStringExtra("data"));
    }

    /** Task detail per type: texts with line breaks, album or link card, the button by state. */
    @Test
    public void detailByType() {
        // No user is logged in yet, so the link task shows the claim label 领取任务.
        TaskDetailActivity link = detail(TYPE.link, "12");
        assertEquals(View.VISIBLE, link.findViewById(R.id.llyt_taskdetail_link).getVisibility());
        assertEquals("品牌官网链接推广", text(link, R.id.tv_taskdetail_linktitle));
        assertEquals("品牌官网链接推广，分享到朋友圈即可赚取佣金", text(link, R.id.tv_taskdetail_linkremaks));
        assertEquals("领取任务", text(link, R.id.tv_taskdetail_commit));
        // logIn switches users, so from here on the commit button reflects this user's state for
        // each task.
        logIn("13800000001");
        TaskDetailActivity photo = detail(TYPE.photo, "1");
        assertEquals("我在用的春季新品图文推广，推荐给大家！", text(photo, R.id.tv_taskdetail_shareyu));
        // Multi-line texts keep their line breaks; the expected substrings contain \n.
        assertTrue(text(photo, R.id.tv_taskdetail_yaoqiu).contains("复制分享语\n2. 保存全部图片"));
        assertTrue(text(photo, R.id.tv_taskdetail_billing_intro).contains("自动到账\n好友可见"));
        // A photo task shows each of its pictures in the grid; task 1 has 3.
        assertEquals(3, ((GridView) photo.findViewById(R.id.gv_taskdetail_photofont)).getCount());
        assertEquals("保存图片", text(photo, R.id.tv_taskdetail_saveimg));
        assertEquals("已完成", text(photo, R.id.tv_taskdetail_commit));
        TaskDetailActivity video = detail(TYPE.video, "15");
        GridView videos = video.findViewById(R.id.gv_taskdetail_photofont);
        assertEquals(1, videos.getCount());
        // A video task's single grid item shows the video mark iv_item_taskdetail_video.
        assertEquals(View.VISIBLE, videos.getAdapter().getView(0, null, videos).findViewById(R.id.iv_item_taskdetail_video).getVisibility());
        assertEquals("保存视频", text(video, R.id.tv_taskdetail_saveimg));
        logIn("13800000004");
        // For this user, each task id gives one button state: under review, refused, or at its
        // limit.
        assertEquals("审核中", text(detail(TYPE.photo, "2"), R.id.tv_taskdetail_commit));
        assertEquals("不通过", text(detail(TYPE.photo, "7"), R.id.tv_taskdetail_commit));
        assertEquals("任务已达上限", text(detail(TYPE.photo, "4"), R.id.tv_taskdetail_commit));
    }

    /** Claim: nothing sent at the limit; claimed and reloaded; upgrade and WeChat dialogs. */
    @Test
    public void claim() {
        logIn("13711000001");
        // Task 4 is at its limit; the check only proves that tapping commit opens no dialog.
        TaskDetailActivity full = detail(TYPE.photo, "4");
        tap(full, R.id.tv_taskdetail_commit);
        assertNull(dialog());
        TaskDetailActivity task = detail(TYPE.photo, "5");
        tap(task, R.id.tv_taskdetail_commit);
        // A successful claim turns the button to 提交审核 and sets result 1, so the list behind it
        // reloads.
        waitForToast("领取成功");
        waitFor(() -> "提交审核".equals(text(task, R.id.tv_taskdetail_commit)));
        assertEquals(1, shadowOf(task).getResultCode());
        // Task 3 needs a higher membership; the dialog's confirm button opens ReviewActivity.
        TaskDetailActivity upgrade = detail(TYPE.photo, "3");
        tap(upgrade, R.id.tv_taskdetail_commit);
        waitFor(() -> showing(DialogView.class));
        assertTrue(dialogText(R.id.tv_dialog_content).contains("白银会员"));
        tap(dialog().findViewById(R.id.tv_dialog_sure));
        assertEquals(ReviewActivity.class.getName(), shadowOf(upgrade).getNextStartedActivity().getComponent().getClassName());
        // Task 13 asks for a bound WeChat account before it can be claimed.
        TaskDetailActivity wechat = detail(TYPE.link, "13");
        tap(wechat, R.id.tv_taskdetail_commit);
        waitFor(() -> showing(DialogView.class));
        assertTrue(dialogText(R.id.tv_dialog_content).startsWith("该任务需要先绑定微信"));
    }

    /** Copy and share: the share text on the clipboard, the link in the share sheet. */
    @Test
    public void copyAndShare() {
        TaskDetailActivity link = detail(TYPE.link, "14");
        tap(link, R.id.tv_taskdetail_copyshare);
        assertEquals("分享语复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) link.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard receives the share text itself, not the link.
        assertEquals("我在用的活动报名链接，推荐给大家！", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(link, R.id.tv_taskdetail_share);
        // Sharing wraps an ACTION_SEND intent in a chooser; the inner intent is read back from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("活动报名链接，分享到朋友圈即可赚取佣金", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text ends with a line break followed by the task link, so the link comes after the
        // share text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + server.baseUrl() + "files/link1.html"));
    }

    /** Photos: a tap opens the viewer at that picture; 保存图片 stores them all. */
    @Test
    public void photos() {
        TaskDetailActivity photo = detail(TYPE.photo, "1");
        GridView grid = photo.findViewById(R.id.gv_taskdetail_photofont);
        // Clicking position 1 opens the viewer at the second picture, which the viewer's second
        // child shows as 2 / 3.
        grid.performItemClick(null, 1, 1);
        ImageViewer viewer = photo.findViewById(R.id.imagePreivew);
        assertEquals(View.VISIBLE, viewer.getVisibility());
        assertEquals("2 / 3", ((TextView) viewer.getChildAt(1)).getText().toString());
        tap(photo, R.id.tv_taskdetail_saveimg);
        // Saving writes all three pictures into the photo root directory, which then holds exactly
        // 3 files.
        waitForToast("图片保存成功：3张");
        assertEquals(3, new File(FileUtils.getPhotoRootPath(photo)).list().length);
    }

    /** Video: first tap downloads and plays, second plays the stored file; 保存视频 stores it; a screen left while downloading shows no player. */
    @Test
    public void video() throws Exception {
        TaskDetailActivity video = detail(TYPE.video, "16");
        GridView grid = video.findViewById(R.id.gv_taskdetail_photofont);
        // The first click downloads video1.mp4 into the video root directory, then opens the
        // player on that path.
        grid.performItemClick(null, 0, 0);
        waitFor(() -> showing(VideoPlayerView.class));
        File file = new File(FileUtils.getVideoRootPath(video), "video1.mp4");
        VideoView player = dialog().findViewById(R.id.videoview_dialog);
        assertEquals(file.getAbsolutePath(), shadowOf(player).getVideoPath());
        // The download is complete: its length equals that of the server's source file.
        assertEquals(new File("stubs/stubserver/files/video1.mp4").length(), file.length());
        // Tapping the playing player stops playback.
        tap(player);
        assertFalse(player.isPlaying());
        // Overwriting the stored file shows that a second click plays the existing file instead of
        // downloading it again, since the content stays "stored".
        Files.write(file.toPath(), "stored".getBytes());
        grid.performItemClick(null, 0, 0);
        waitFor(player::isPlaying);
        assertEquals("stored", new String(Files.readAllBytes(file.toPath())));
        // 保存视频 downloads again and overwrites the marker, so the length matches the source once
        // more.
        tap(video, R.id.tv_taskdetail_saveimg);
        waitForToast("视频保存完成");
        assertEquals(new File("stubs/stubserver/files/video1.mp4").length(), file.length());
        // Deleting the file lets the last part download from scratch.
        assertTrue(file.delete());
        // Kept as a controller so the screen can be destroyed while its download is pending.
        ActivityController<TaskDetailActivity> left = screen(TYPE.video, "16");
        CountDownLatch held = new CountDownLatch(1);
        // A task waiting on the latch occupies TaskQueueThread, so the work queued by the click
        // cannot run until countDown. Until then the screen stays in its loading state.
        TaskQueueThread.getInstance().put(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        ((GridView) left.get().findViewById(R.id.gv_taskdetail_photofont)).performItemClick(null, 0, 0);
        // The loading dialog is the latest dialog at the moment the screen is destroyed.
        Dialog loading = dialog();
        left.destroy();
        held.countDown();
        // Runs the held work to its end after the screen is gone. The file is still written, but
        // no player dialog replaces the loading one as the latest.
        drainTasks();
        assertTrue(file.exists());
        assertEquals(loading, dialog());
    }

    /** Link page: the card opens the task's link, with no HTTP content in HTTPS pages; a load error shows the bundled 404 page. */
    @Test
    public void linkPage() throws Exception {
        TaskDetailActivity link = detail(TYPE.link, "12");
        // The link card opens WebViewActivity with the task link in the data extra.
        tap(link, R.id.llyt_taskdetail_link_content);
        Intent open = shadowOf(link).getNextStartedActivity();
        String url = server.baseUrl() + "files/link1.html";
        assertEquals(url, open.getStringExtra("data"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.webview_privacyagree);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // HTTPS pages must not load HTTP sub-resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // A connection error reported to the page's WebViewClient swaps the page for the bundled
        // html/404.html, which the next check confirms exists in assets.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url);
        assertEquals("file:///android_asset/html/404.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(page.getAssets().open("html/404.html"));
    }

    /** Proof upload: two uploaded, one deleted with its object, commit closes with 1, detail 审核中. */
    @Test
    public void proofUpload() throws Exception {
        logIn("13711000002");
        // Claims task 6 directly through the API, so the detail's commit button opens the upload
        // page.
        post(Apis.TASK_GET, "id", "6");
        TaskDetailActivity task = detail(TYPE.photo, "6");
        // Two images are uploaded; the grid then holds one item more than the images.
        UpLoadImaglistActivity page = upload(task, 2);
        GridView grid = page.findViewById(R.id.gv_upload_imagelist_lookreview);
        String first = src(grid, 0), second = src(grid, 1);
        // stored is true when the uploaded object answers HTTP 200 at its address.
        assertTrue(stored(first));
        // Deleting the first item removes it from the grid and its object from storage, which
        // shifts the second image into position 0.
        tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_item_taskdetail_review_delete));
        assertEquals(2, grid.getCount());
        assertEquals(second, src(grid, 0));
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_item_taskdetail_review_delete).getVisibility());
        assertFalse(stored(first));
        // Going back with uncommitted images asks first; cancel keeps the page open.
        tap(page, R.id.common_head_left);
        assertEquals("温馨提示", dialogText(R.id.tv_dialog_title));
        tap(dialog().findViewById(R.id.tv_dialog_cancel));
        tap(page, R.id.tv_imagelist_commit);
        // Commit finishes the page with result 1. Passing that result to the detail reloads it to
        // 审核中 and shows a message dialog.
        waitFor(page::isFinishing);
        assertEquals(1, shadowOf(page).getResultCode());
        shadowOf(task).receiveResult(page.getIntent(), 1, null);
        waitFor(() -> "审核中".equals(text(task, R.id.tv_taskdetail_commit)));
        assertTrue(dialog().isShowing());
        assertEquals("提交成功，请等待审核", dialogText(android.R.id.message));
    }

    /** Proof upload: back with uncommitted images asks, and confirming removes them. */
    @Test
    public void uploadBackRemoves() throws Exception {
        logIn("13711000003");
        post(Apis.TASK_GET, "id", "7");
        UpLoadImaglistActivity page = upload(detail(TYPE.photo, "7"), 1);
        String shot = src(page.findViewById(R.id.gv_upload_imagelist_lookreview), 0);
        tap(page, R.id.common_head_left);
        assertEquals("温馨提示", dialogText(R.id.tv_dialog_title));
        // Confirming finishes the page at once; the object is deleted asynchronously afterwards,
        // hence the wait.
        tap(dialog().findViewById(R.id.tv_dialog_sure));
        assertTrue(page.isFinishing());
        waitFor(() -> !stored(shot));
    }

    /** A failed detail load shows the error page, a tap reloads; closing the screen is safe. */
    @Test
    public void failedLoad() {
        // Id 999 is unknown to the server, so the load fails with 任务不存在 and the error page.
        MyTask gone = new MyTask();
        gone.setId("999");
        ActivityController<TaskDetailActivity> screen = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent().putExtra("type", TYPE.photo).putExtra("data", gone)).setup();
        waitForToast("任务不存在");
        View error = shown(screen.get(), "加载失败，点击重试");
        ((View) error.getParent()).performClick(); // not idled, so a fast failure cannot hide the loader
        // The loader is read straight after the click, before the looper runs the failing reload.
        assertNotNull(shown(screen.get(), "加载中…"));
        waitFor(() -> shown(screen.get(), "加载失败，点击重试") != null);
        // Back still finishes the screen while it shows the error page, and destroying it
        // afterwards must not throw.
        tap(screen.get(), R.id.common_head_left);
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }

    /**
     * Opens the upload page from a detail's commit button and fills it with n generated PNGs. It
     * expects commit to start UpLoadImaglistActivity, which needs a claimed task.
     */
    private static UpLoadImaglistActivity upload(TaskDetailActivity task, int n) throws IOException {
        tap(task, R.id.tv_taskdetail_commit);
        UpLoadImaglistActivity page = Robolectric.buildActivity(UpLoadImaglistActivity.class, shadowOf(task).getNextStartedActivity()).setup().get();
        GridView grid = page.findViewById(R.id.gv_upload_imagelist_lookreview);
        // Committing with no image is refused with a toast.
        tap(page, R.id.tv_imagelist_commit);
        assertEquals("上传审核图片后才能提交审核", toast());
        // The first grid click only initialises the upload client; picking works only after 初始化成功
        // has shown.
        grid.performItemClick(null, 0, 0);
        assertEquals("正在初始化客户端", toast());
        waitForToast("初始化成功");
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            // Each picture is an 8 by 8 PNG written to the cache directory and offered as a file
            // URI.
            File file = new File(page.getCacheDir(), "shot" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first item creates the ClipData and later ones are added to it, giving a
            // multi-select result.
            if (clip == null) clip = new ClipData("shots", new String[]{"image/png"}, item);
            else clip.addItem(item);
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, data);
        // Uploads finish asynchronously; the helper is done once the grid holds n images plus one
        // item.
        waitFor(() -> grid.getCount() == n + 1);
        return page;
    }

    private static TaskDetailActivity detail(TYPE type, String id) {
        return screen(type, id).get();
    }

    /**
     * Builds a detail screen for a task that has only its id set, leaving the screen to load the
     * rest. It then waits for the commit button to become visible, which marks the load as done.
     */
    private static ActivityController<TaskDetailActivity> screen(TYPE type, String id) {
        MyTask task = new MyTask();
        task.setId(id);
        ActivityController<TaskDetailActivity> screen = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent().putExtra("type", type).putExtra("data", task)).setup();
        waitFor(() -> screen.get().findViewById(R.id.tv_taskdetail_commit).getVisibility() == View.VISIBLE);
        return screen;
    }

    /**
     * The list takes its type in the data extra, while the detail takes it in type.
     */
    private static TaskListActivity list(TYPE type) {
        return Robolectric.buildActivity(TaskListActivity.class, new Intent().putExtra("data", type)).setup().get();
    }

    /**
     * Creates and binds a holder directly, so any position can be read whatever the RecyclerView
     * has laid out; view type 0 is used for every row.
     */
    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * First scrolls far toward the pull's edge: dy 300 scrolls up by 30000 px to the top for a
     * pull-down, and -300 scrolls to the bottom for a pull-up. It then sends a down and an up dy
     * pixels apart to the list's parent.
     */
    private static void pull(RecyclerView rv, int dy) {
        rv.scrollBy(0, -dy * 100);
        View view = (View) rv.getParent();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    /**
     * Accepts an Activity or a View as the parent; anything else fails the cast.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * The latest dialog Robolectric recorded. It may already be dismissed, which is why showing
     * also checks isShowing.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static boolean showing(Class<? extends Dialog> type) {
        return type.isInstance(dialog()) && dialog().isShowing();
    }

    private static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window for views whose text contains the given text; returns null when
     * there are none.
     */
    private static View shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Grid items are ViewData; their image source is the uploaded object's address.
     */
    private static String src(GridView grid, int position) {
        return String.valueOf(((ViewData) grid.getItemAtPosition(position)).getImageSrc());
    }

    /**
     * True only for HTTP 200. Any other status gives false, and an I/O failure fails the test.
     */
    private static boolean stored(String url) {
        try {
            return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode() == 200;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
