/*
 * Drives the knowledge catalog screen through Robolectric with a signed-in session and checks
 * browsing, paging, searching, caching and failure handling against records in the server's store.
 * Each test opens the activity with an intent carrying a title and, unless the id is zero, a
 * catalog pkid. Loading finishes asynchronously, so tests poll with waitUntil until the visible
 * list shows the expected names. Levels are stacked as pages inside the content container, and
 * list() returns the visible one, so the helpers act on the top level. Some tests change the store
 * or stop the server between launches to force session or network failures, then check the cached
 * rows or the error view.
 */
package net.renvonia.haoyixue.ecp.android.activity.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Arrays;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.OnLoadMoreEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Takes signIn, names, tapRow and text from KnowledgeTest, and context, server, waitUntil and
 * toast from its base.
 */
public class KnowledgeShareActivityTest extends KnowledgeTest {

    /**
     * Kept so a test can call recreate() on the same activity instance.
     */
    private ActivityController<KnowledgeShareActivity> controller;
    /**
     * Tests that build a second activity reassign this field, and list() then reads the new
     * screen.
     */
    private KnowledgeShareActivity activity;

    /**
     * Signs in first, so the session ck is stored before the activity starts its first request.
     */
    private void open(long pkid, String title) throws Exception {
        signIn("zhangsan", "123456");
        Intent intent = new Intent(context, KnowledgeShareActivity.class).putExtra("title", title);
        // Zero leaves the pkid extra out entirely, while -1 is passed through and opens the top
        // catalog.
        if (pkid != 0) {
            intent.putExtra("pkid", pkid);
        }
        // setup() runs the activity through create, start and resume, so loading has already begun
        // when this returns.
        controller = Robolectric.buildActivity(KnowledgeShareActivity.class, intent).setup();
        activity = controller.get();
    }

    /** The list of the level on top (the only visible one). */
    private RecyclerView list() {
        View content = activity.findViewById(R.id.content);
        // Stays null when no page is visible, which is why callers check list() != null before
        // using it.
        RecyclerView shown = null;
        // Every child is visited and the last visible one wins, so the page added most recently is
        // picked if two are shown.
        for (int i = 0; i < ((android.view.ViewGroup) content).getChildCount(); i++) {
            View page = ((android.view.ViewGroup) content).getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                shown = (RecyclerView) page.findViewById(R.id.knowledge_recycle_view);
            }
        }
        return shown;
    }

    private void waitForRows(String... names) throws Exception {
        // The whole ordered name list must match, so a missing, extra or reordered row keeps the
        // wait going; list() is looked up again on each poll because the top level can change.
        waitUntil(() -> list() != null && names(list()).equals(Arrays.asList(names)));
    }

    private void search(String text) {
        TextView box = (TextView) activity.findViewById(R.id.search);
        box.setText(text);
        // Submits the query the way the keyboard's search key does, by firing IME_ACTION_SEARCH
        // after the text is set.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void browsesDownTheCatalogTreeAndBackUp() throws Exception {
        open(-1, "课程目录");
        waitForRows("管理类课程", "技术类课程", "新员工入职培训");
        // Opening the screen records a visit, and the first one logged must carry code 04.
        assertEquals("04", server.store().array("visits").get(0).getAsJsonObject().get("code").getAsString());
        // At the top level the breadcrumb view is hidden; it appears only once a sub-level is
        // pushed.
        assertEquals(View.GONE, activity.findViewById(R.id.catalog).getVisibility());

        tapRow(list(), "管理类课程");
        waitForRows("领导力", "高效沟通");
        assertEquals("管理类课程", text(activity, R.id.title));
        // The breadcrumb joins the opening title and each pushed title with a full-width ＞.
        assertEquals("课程目录＞管理类课程", text(activity, R.id.catalog));

        tapRow(list(), "高效沟通");
        // A course row starts the detail screen instead of pushing a level, and passes the course
        // id as an int extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeDetailedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("pk_course", -1));

        // The first back press pops one level and restores the root title; the second, at the
        // root, finishes the activity.
        activity.onBackPressed();
        waitForRows("管理类课程", "技术类课程", "新员工入职培训");
        assertEquals("课程目录", text(activity, R.id.title));
        assertEquals(View.GONE, activity.findViewById(R.id.catalog).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLevelRecreatedByTheSystemLoadsItsOwnCatalog() throws Exception {
        open(-1, "课程目录");
        waitForRows("管理类课程", "技术类课程", "新员工入职培训");
        tapRow(list(), "管理类课程");
        waitForRows("领导力", "高效沟通");
        controller.recreate();
        // Fragment index 1 is the second level, which after recreation must reload its own
        // sub-catalog rather than the root's rows.
        View level = controller.get().getSupportFragmentManager().getFragments().get(1).getView();
        waitUntil(() -> names((RecyclerView) level.findViewById(R.id.knowledge_recycle_view)).equals(Arrays.asList("领导力", "高效沟通")));
    }

    /** Popping a level whose title an upper level also has takes the top title off, not the first one. */
    @Test
    public void backPopsTheTopTitleWhenTitlesRepeat() throws Exception {
        // The opening title equals a sub-catalog's name, so the same title appears twice in the
        // breadcrumb.
        open(-1, "领导力");
        waitForRows("管理类课程", "技术类课程", "新员工入职培训");
        tapRow(list(), "管理类课程");
        waitForRows("领导力", "高效沟通");
        tapRow(list(), "领导力");
        waitForRows("团队领导力");
        assertEquals("领导力＞管理类课程＞领导力", text(activity, R.id.catalog));
        activity.onBackPressed();
        // Back must remove the last title, leaving the opening title and the middle one.
        assertEquals("管理类课程", text(activity, R.id.title));
        assertEquals("领导力＞管理类课程", text(activity, R.id.catalog));
    }

    @Test
    public void loadsTheNextPageAtTheEndAndRefreshes() throws Exception {
        open(2, "技术类课程");
        // The first page of this catalog yields 21 adapter items; each later page is checked
        // against this count.
        waitUntil(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == 21);
        ((OnLoadMoreEvent) activity.getSupportFragmentManager().getFragments().get(0)).loadMore();
        waitUntil(() -> list().getAdapter().getItemCount() == 22);
        ((OnLoadMoreEvent) activity.getSupportFragmentManager().getFragments().get(0)).loadMore();
        // The second load-more finds nothing, so only the footer text changes and the count stays
        // at 22.
        waitUntil(() -> "没有更多数据了".equals(footer()));
        assertEquals(22, list().getAdapter().getItemCount());

        // With one course removed, a refresh must settle at 21 items rather than 22, so the list
        // is reloaded from the store.
        server.store().array("courses").remove(3);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) activity.getSupportFragmentManager()
                .getFragments().get(0)).onRefresh();
        waitUntil(() -> list().getAdapter().getItemCount() == 21);
    }

    /** After the cached page 1 is shown, load-more asks for page 2 (not page 1 again). */
    @Test
    public void loadMoreAfterTheCachedPageAsksForTheNextPage() throws Exception {
        open(2, "技术类课程");
        waitUntil(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == 21);
        // Removing the users makes the next launch's session check fail.
        com.google.gson.JsonElement users = server.store().root().remove("users");
        activity = Robolectric.buildActivity(KnowledgeShareActivity.class, new Intent(context, KnowledgeShareActivity.class)
                .putExtra("pkid", 2L).putExtra("title", "技术类课程")).setup().get();
        waitForToast();
        assertEquals("登录已失效，请重新登录", toast());
        // The failed launch still shows the cached first page of 21 items.
        assertEquals(21, list().getAdapter().getItemCount());
        // With the users back, load-more must ask for page 2, so the count grows by one to 22.
        server.store().root().add("users", users);
        ((OnLoadMoreEvent) activity.getSupportFragmentManager().getFragments().get(0)).loadMore();
        waitUntil(() -> list().getAdapter().getItemCount() == 22);
        // After every request has ended the count must still be 22, so no late reload of page 1
        // has replaced or duplicated the rows.
        waitUntil(() -> server.inFlight() == 0);
        assertEquals(22, list().getAdapter().getItemCount());
    }

    /** Sub-catalogs come first, and only on page 1; later pages hold courses only. */
    @Test
    public void subCatalogsAreRowsOfTheFirstPageOnly() throws Exception {
        signIn("zhangsan", "123456");
        java.util.List<java.util.List<net.renvonia.haoyixue.ecp.android.bean.CourseCatalog>> pages = new java.util.ArrayList<>();
        net.renvonia.haoyixue.ecp.android.net.HttpCallbackWithPage<java.util.List<net.renvonia.haoyixue.ecp.android.bean.CourseCatalog>> cb =
                new net.renvonia.haoyixue.ecp.android.net.HttpCallbackWithPage<java.util.List<net.renvonia.haoyixue.ecp.android.bean.CourseCatalog>>() {
                    @Override
                    public void onSuccess(int currentPage, java.util.List<net.renvonia.haoyixue.ecp.android.bean.CourseCatalog> result) {
                        pages.add(result);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // Rethrowing keeps a failed request from counting as an empty page; pages
                        // then never grows and the wait below fails.
                        throw new AssertionError(e);
                    }
                };
        net.renvonia.haoyixue.ecp.android.fragment.knowledge.catalog.KnowledgeShareModel model =
                new net.renvonia.haoyixue.ecp.android.fragment.knowledge.catalog.KnowledgeShareModel();
        // The model is called without any screen; the page is passed as the strings 1.1 and 2.1 as
        // they stand.
        model.loadKnowledge(-1, "", "1.1", cb);
        waitUntil(() -> pages.size() == 1);
        model.loadKnowledge(-1, "", "2.1", cb);
        waitUntil(() -> pages.size() == 2);
        // Page 1 of the top catalog has three entries: two sub-catalogs flagged isDictionary, then
        // one course flagged force.
        assertEquals(3, pages.get(0).size());
        assertTrue(pages.get(0).get(0).isDictionary() && pages.get(0).get(1).isDictionary());
        assertEquals("新员工入职培训", pages.get(0).get(2).getName());
        assertTrue(pages.get(0).get(2).isForce());
        // Page 2 is empty, so sub-catalogs are never repeated on later pages.
        assertEquals(0, pages.get(1).size());
    }

    private String footer() {
        RecyclerView.Adapter a = list().getAdapter();
        // Only works while the adapter is a HeaderAndFooterRecyclerViewAdapter whose footer view
        // is a TextView.
        View f = ((net.renvonia.haoyixue.ecp.android.widget.loadMoreRecycleView.HeaderAndFooterRecyclerViewAdapter) a).getFooterView();
        return ((TextView) f).getText().toString();
    }

    @Test
    public void searchesByNameInTheCurrentLevelAndClearingShowsAllAgain() throws Exception {
        open(1, "管理类课程");
        waitForRows("领导力", "高效沟通");
        search("沟通");
        waitForRows("高效沟通");
        search("没有的课");
        // A query with no match hides the list and shows the empty view, whose text includes the
        // query.
        waitUntil(() -> activity.findViewById(R.id.empty_view).isShown());
        assertEquals("暂时没有与关键词没有的课匹配的结果", text(activity, R.id.empty_view));
        ((TextView) activity.findViewById(R.id.search)).setText("");
        waitForRows("领导力", "高效沟通");
    }

    @Test
    public void aFailureShowsTheCachedLevelOrTheErrorText() throws Exception {
        open(1, "管理类课程");
        waitForRows("领导力", "高效沟通");
        // With the server stopped, a level loaded before still shows its cached rows along with a
        // toast.
        server.stop();
        activity = Robolectric.buildActivity(KnowledgeShareActivity.class, new Intent(context, KnowledgeShareActivity.class)
                .putExtra("pkid", 1L).putExtra("title", "管理类课程")).setup().get();
        waitForRows("领导力", "高效沟通");
        assertTrue(toast() != null);

        activity = Robolectric.buildActivity(KnowledgeShareActivity.class, new Intent(context, KnowledgeShareActivity.class)
                .putExtra("pkid", 2L).putExtra("title", "技术类课程")).setup().get();
        // Catalog 2 was never loaded in this test, so no cache exists and the error view replaces
        // the list.
        waitUntil(() -> activity.findViewById(R.id.error_view).isShown());
        assertEquals("好像出错了，点击屏幕重试", text(activity, R.id.error_view));
        assertFalse(list() != null && list().isShown());
    }
}
