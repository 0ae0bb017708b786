/*
 * Exercises the main screen after sign-in: home modules and badges, shortcut buttons, banner and
 * more links, the mine page, tab state and double-back exit, college switching, sealed-user logout
 * and both update prompts. openHome signs in through ServiceCaller, builds the activity and waits
 * for the modules to appear. The helpers module, row and started find a module's list, a laid-out
 * row and the next started activity, and row and started let the main looper run first so that
 * layout and posted clicks finish. Tests change records in the server's store before or during a
 * run to steer what the screen receives, then read stored preferences and the store.
 */
package net.renvonia.haoyixue.ecp.android.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.database.Cursor;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import com.google.gson.JsonObject;
import com.pgyersdk.update.PgyUpdateManager;

import cn.jpush.android.api.JPushInterface;
import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.StandInTest;
import net.renvonia.haoyixue.ecp.android.activity.CommonWebViewActivity;
import net.renvonia.haoyixue.ecp.android.activity.CommonWebViewNewActivity;
import net.renvonia.haoyixue.ecp.android.activity.H5Activity;
import net.renvonia.haoyixue.ecp.android.activity.exam.ExamlistActivity;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeDetailedActivity;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeShareActivity;
import net.renvonia.haoyixue.ecp.android.activity.login.LoginActivity;
import net.renvonia.haoyixue.ecp.android.activity.news.NewsActivity;
import net.renvonia.haoyixue.ecp.android.activity.studio.ExpertStudioActivity;
import net.renvonia.haoyixue.ecp.android.rpc.ServiceCaller;
import net.renvonia.haoyixue.ecp.android.rpc.SimpleServiceCallback;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends StandInTest {

    /**
     * Kept so tests can save state, recreate, or pause, stop and destroy the same instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void noUpdate() {
        // Clears the update property set by the Pgyer test so it can't reach later tests.
        System.clearProperty("pgyer.update");
    }

    /** Signs in through the app's ServiceCaller and keeps the session as the login screen does. */
    private void signIn(String user, String password) throws InterruptedException {
        // Unlike KnowledgeTest's signIn, only success sets done, so a failed login shows up as a
        // timeout in waitUntil.
        boolean[] done = new boolean[1];
        ServiceCaller.logins(user, password, new SimpleServiceCallback(context) {
            @Override
            public void onSuccess(JSONObject rawJSON) {
                JSONObject data = rawJSON.getJSONObject("resultBean").getJSONObject("data");
                SharedPreferencesUtil.saveCK(context, data.getString("ck"));
                SharedPreferencesUtil.savePersonpkid(context, data.getLong("pk_person"));
                SharedPreferencesUtil.saveUserName(context, user);
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }

    private LinearLayout modules() {
        // Each child is one module whose second child is its RecyclerView, which module() relies
        // on.
        return (LinearLayout) activity.findViewById(R.id.layout_variable_content);
    }

    /** Signs in, opens the main screen and waits for the home page's modules. */
    private void openHome(String user, String password) throws InterruptedException {
        signIn(user, password);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Returns once at least one module is added, not only when all of them are.
        waitUntil(() -> modules().getChildCount() > 0);
    }

    /** The list of the module titled title. */
    private RecyclerView module(String title) {
        for (int i = 0; i < modules().getChildCount(); i++) {
            ViewGroup m = (ViewGroup) modules().getChildAt(i);
            if (title.equals(((TextView) m.findViewById(R.id.module_title)).getText().toString())) {
                return (RecyclerView) m.getChildAt(1);
            }
        }
        throw new AssertionError("no module " + title);
    }

    private static View row(RecyclerView list, int position) {
        settle();
        // findViewHolderForAdapterPosition returns null for positions not laid out, so a far row
        // must be scrolled into view first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets posted work and the next frames run. */
    private static void settle() {
        // Advances the main looper by 100 ms so posted work and the next frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static Intent started() {
        settle();
        // Reads from the application's shadow so starts from any context are seen; each call takes
        // one intent, and null means none was started.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theHomePageLoadsWithoutACacheAndTheMinePageShowsThePerson() throws Exception {
        openHome("zhangsan", "123456");
        assertEquals("示例学院", ((TextView) activity.findViewById(R.id.tv_college)).getText().toString());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.button_recycler)).getAdapter().getItemCount());
        // The home data yields ten modules, and the knowledge module's badge shows one.
        assertEquals(10, modules().getChildCount());
        assertEquals("1", ((TextView) ((View) module("知识分享").getParent()).findViewById(R.id.module_badge)).getText().toString());
        assertEquals(View.VISIBLE, MainActivity.tv_tagyuandian.getVisibility());
        // A successful load is cached under HomeFragment and stores domain D1 as the current
        // domain.
        assertTrue(SharedPreferencesUtil.getHttpCache(context, "HomeFragment").contains("示例学院"));
        assertEquals("D1", SharedPreferencesUtil.getPkDomain(context));
        assertEquals("zhangsan", JPushInterface.alias);
        // Push is registered with the user name as alias and a tag ending in portal plus the
        // domain code.
        assertTrue(JPushInterface.tags.iterator().next().endsWith("portalD1"));

        assertEquals("张三", ((TextView) activity.findViewById(R.id.setting_name)).getText().toString());
        RecyclerView board = (RecyclerView) activity.findViewById(R.id.setting_board);
        // The mine page board has two entries; the first opens H5Activity and the second starts
        // nothing.
        assertEquals(2, board.getAdapter().getItemCount());
        assertEquals("月积分", ((TextView) row(board, 0).findViewById(R.id.name)).getText().toString());
        assertEquals("120", ((TextView) row(board, 0).findViewById(R.id.value)).getText().toString());
        row(board, 0).performClick();
        assertEquals(H5Activity.class.getName(), started().getComponent().getClassName());
        row(board, 1).performClick();
        assertEquals(null, started());
    }

    @Test
    public void tabsLogTheirVisitsTheTabIsSavedAndDoubleBackExits() throws Exception {
        openHome("zhangsan", "123456");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.mainContainer);
        pager.setCurrentItem(1);
        // Switching to the second tab logs exactly one visit, with code 02.
        waitUntil(() -> server.store().array("visits").size() == 1);
        JsonObject visit = server.store().array("visits").get(0).getAsJsonObject();
        assertEquals("我的", visit.get("name").getAsString());
        assertEquals("02", visit.get("code").getAsString());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The current tab is saved under the key tab and restored after recreation.
        assertEquals(1, state.getInt("tab"));
        activity.findViewById(R.id.navigation_home).performClick();
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        controller.recreate();
        activity = controller.get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.mainContainer)).getCurrentItem());

        // The first back is consumed and only toasts; a second press finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出销售乐学苑", toast());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortcutsAndMoreLinksOpenTheirScreensWithTheirExtras() throws Exception {
        openHome("zhangsan", "123456");
        RecyclerView buttons = (RecyclerView) activity.findViewById(R.id.button_recycler);
        row(buttons, 0).findViewById(R.id.img).performClick();
        Intent studio = started();
        assertEquals(ExpertStudioActivity.class.getName(), studio.getComponent().getClassName());
        assertEquals("专家工作室", studio.getStringExtra("title"));
        // The first shortcut passes its title and the string statenull in statecrazy.
        assertEquals("statenull", studio.getStringExtra("statecrazy"));

        activity.findViewById(R.id.more_button_layout).performClick();
        // The more button expands the shortcut list from 4 to 34 buttons.
        assertEquals(34, buttons.getAdapter().getItemCount());
        row(buttons, 1).findViewById(R.id.img).performClick();
        Intent share = started();
        assertEquals(KnowledgeShareActivity.class.getName(), share.getComponent().getClassName());
        // The pkid extra is sent as a long, so reading it as long with default 0 must give 2.
        assertEquals(2L, share.getLongExtra("pkid", 0));

        ((View) module("前沿资讯").getParent()).findViewById(R.id.module_more).performClick();
        Intent news = started();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("01", news.getStringExtra("type"));
        ((View) module("考试").getParent()).findViewById(R.id.module_more).performClick();
        Intent exams = started();
        assertEquals(ExamlistActivity.class.getName(), exams.getComponent().getClassName());
        assertEquals("EXAMIN", exams.getStringExtra("action"));

        // The banner view's first child is the ViewPager holding the slides.
        ViewPager slides = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_vp)).getChildAt(0);
        slides.getChildAt(0).performClick();
        Intent course = started();
        assertEquals(KnowledgeDetailedActivity.class.getName(), course.getComponent().getClassName());

        Activity plain = Robolectric.buildActivity(ExamlistActivity.class, exams).setup().get();
        assertEquals("考试", ((TextView) plain.findViewById(R.id.header_title)).getText().toString());
        // The exam list opened with these extras shows its header title and finishes on the back
        // button.
        plain.findViewById(R.id.btnBack).performClick();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void thePerformanceButtonGetsACkAndOpensThePageOverHttps() throws Exception {
        openHome("zhangsan", "123456");
        RecyclerView buttons = (RecyclerView) activity.findViewById(R.id.button_recycler);
        activity.findViewById(R.id.more_button_layout).performClick();
        // Scrolls so position 33 is laid out before row() looks it up.
        buttons.scrollToPosition(33);
        row(buttons, 33).findViewById(R.id.img).performClick();
        Intent[] page = new Intent[1];
        // The start happens only after an asynchronous step, so this polls started() until an
        // intent appears and keeps it.
        waitUntil(() -> (page[0] = started()) != null);
        assertEquals(H5Activity.class.getName(), page[0].getComponent().getClassName());
        // The page is opened over https with the stored ck appended as a query parameter.
        assertEquals("https://www.academy-portal.example/delearn/deval/mlearn/performance.jsp?ck="
                + SharedPreferencesUtil.getCK(context), page[0].getStringExtra("url"));
    }

    @Test
    public void collegesThatArriveAfterTheHomePageClosedAreDropped() throws Exception {
        openHome("zhangsan", "123456");
        // Holding the store's monitor while the college request is made and the activity is
        // destroyed means the reply can only be handled after destruction.
        synchronized (server.store()) {
            activity.findViewById(R.id.ll_choose_college).performClick();
            controller.pause().stop().destroy();
        }
        // Waits for every request to end, then runs the looper, so the late reply is processed
        // inside noCrash.
        noCrash(() -> {
            waitUntil(() -> server.inFlight() == 0);
            Thread.sleep(300);
            settle();
            return null;
        });
    }

    @Test
    public void aCommentedArticleReadFromHomeIsMarkedReadAndCounted() throws Exception {
        openHome("zhangsan", "123456");
        row(module("前沿资讯"), 1).performClick();
        Intent article = started();
        assertEquals(CommonWebViewNewActivity.class.getName(), article.getComponent().getClassName());
        // Returning RESULT_OK from the article makes the home screen report the read: the count
        // for article 22 becomes 1 and a read record appears.
        shadowOf(activity).receiveResult(article, Activity.RESULT_OK, new Intent());
        waitUntil(() -> server.store().find("news_articles", "pkid", "22").get("read_count").getAsInt() == 1);
        waitUntil(() -> server.store().find("news_reads", "pk_article", "22") != null);
    }

    @Test
    public void aBannerArticleReadFromHomeIsMarkedReadAndCounted() throws Exception {
        JsonObject slide = new JsonObject();
        slide.addProperty("action", 4);
        slide.addProperty("ref1", "503");
        // Replaces domain D1's first slide with an action-4 slide pointing at article 503 before
        // the home page loads.
        server.store().find("home_domains", "code_id", "D1").getAsJsonArray("slides").set(0, slide);
        openHome("zhangsan", "123456");
        ((ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_vp)).getChildAt(0)).getChildAt(0).performClick();
        Intent article = started();
        assertEquals(CommonWebViewActivity.class.getName(), article.getComponent().getClassName());
        shadowOf(activity).receiveResult(article, Activity.RESULT_OK, new Intent());
        // The count for article 503 must reach 31, one more than before, with no error toast.
        waitUntil(() -> server.store().find("news_articles", "pkid", "503").get("read_count").getAsInt() == 31);
        waitUntil(() -> server.store().find("news_reads", "pk_article", "503") != null);
        assertNull(toast());
    }

    @Test
    public void aSealedUserIsLoggedOut() throws Exception {
        signIn("zhangsan", "123456");
        // The flag is set after sign-in, so the main screen's own check finds the user sealed.
        server.store().find("users", "username", "zhangsan").addProperty("sealed", true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(activity::isFinishing);
        assertEquals("用户已封存", toast());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtil.getCK(context));
        // Logout clears the ck and the cached home page and opens LoginActivity.
        assertEquals("", SharedPreferencesUtil.getHttpCache(context, "HomeFragment"));
    }

    @Test
    public void theCacheShowsAtOnceAndTheBackgroundCheckLogsOutASealedUser() throws Exception {
        openHome("zhangsan", "123456");
        controller.pause().stop().destroy();
        server.store().find("users", "username", "zhangsan").addProperty("sealed", true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cached home page from the first run shows all ten modules during setup, before the
        // background check finishes.
        assertEquals(10, modules().getChildCount());
        waitUntil(activity::isFinishing);
        assertEquals("用户已封存", toast());
        // The logout from the background check also clears the stored domain.
        assertEquals("", SharedPreferencesUtil.getPkDomain(context));
        assertEquals("", SharedPreferencesUtil.getHttpCache(context, "HomeFragment"));
    }

    @Test
    public void theMinePageLogsOutWhereAllowedElseTellsWhy() throws Exception {
        openHome("lisi", "654321");
        activity.findViewById(R.id.setting_logout).performClick();
        // The second user's permission forbids logout, so only a toast appears and the screen
        // stays open.
        assertEquals("考试期间不允许退出", toast());
        assertFalse(activity.isFinishing());

        // The allowde key is set as the screen reads it; the new permission arrives only with the
        // refresh below.
        server.store().find("home_persons", "pkid", "1002").getAsJsonObject("logout_permission").addProperty("allowde", true);
        // a pull to refresh brings the new permission
        ((SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) activity.findViewById(R.id.scrollPullRefresh);
        assertTrue(pull.isRefreshing());
        // The spinner starts at once and stops when the refreshed data is applied.
        waitUntil(() -> !pull.isRefreshing());
        activity.findViewById(R.id.setting_logout).performClick();
        waitUntil(activity::isFinishing);
        // A permitted logout clears the ck both in the store, where it becomes JSON null, and
        // locally.
        assertTrue(server.store().find("users", "username", "lisi").get("ck").isJsonNull());
        assertEquals("", SharedPreferencesUtil.getCK(context));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void switchingCollegeLoadsTheOtherDomain() throws Exception {
        openHome("zhangsan", "123456");
        activity.findViewById(R.id.ll_choose_college).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking the second college reloads the home page for domain D2, which has one module.
        shadowOf(dialog.getListView()).performItemClick(1);
        settle();
        waitUntil(() -> "第二学院".equals(((TextView) activity.findViewById(R.id.tv_college)).getText().toString()));
        assertEquals("D2", SharedPreferencesUtil.getPkDomain(context));
        assertEquals(1, modules().getChildCount());
    }

    @Test
    public void theServersUpdateInfoOffersTheDownload() throws Exception {
        // A build number of 100 in the update record makes the home page offer the download
        // dialog.
        server.store().object("home_update").addProperty("buildno", 100);
        openHome("zhangsan", "123456");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The positive button opens the apk link from the server host in a browser view intent.
        assertEquals("http://" + server.host() + "/files/app.apk", browser.getDataString());
    }

    @Test
    public void thePgyerUpdateDownloadsAndInstallsFromWhereItSaved() throws Exception {
        // The value holds version, notes and download link, separated by pipes.
        System.setProperty("pgyer.update", "2.0|修复问题|http://" + "127.0.0.1/files/app.apk");
        openHome("zhangsan", "123456");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_dialog_make_sure_content)).getText().toString());
        // Tapping the view with id cancel starts the download and shows the progress bar.
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.updateloading_progress).getVisibility());
        Cursor downloads = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
        assertTrue(downloads.moveToFirst());
        // Reads the id of the queued download so the completion broadcast can name it.
        long id = downloads.getLong(downloads.getColumnIndex(DownloadManager.COLUMN_ID));
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        settle();
        assertNotNull(PgyUpdateManager.installed);
        // The saved file's name is built from the version in the property, and its install is
        // recorded after the completion broadcast.
        assertTrue(PgyUpdateManager.installed.getPath().endsWith("/Download/nmg_2.0.apk"));
        assertEquals("下载完成", toast());
    }
}
