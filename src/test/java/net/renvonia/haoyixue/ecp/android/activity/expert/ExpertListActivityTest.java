/*
 * Tests the expert list screen, whose categories appear as tabs, each backed by a fragment with
 * its own RecyclerView. The expertlist extra chooses between the full list with server categories
 * (0) and a local inner list (1). list(page) reaches a tab's list through the fragment manager and
 * returns null until that fragment and its view exist, so the waits check for null before reading
 * names. A name search made in one tab also applies to tabs shown later. A failed or empty
 * category load shows a reload text that retries on tap.
 */
package net.renvonia.haoyixue.ecp.android.activity.expert;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.knowledge.KnowledgeTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ExpertListActivityTest extends KnowledgeTest {

    private ExpertListActivity activity;

    private void open(int expertlist) throws Exception {
        signIn("zhangsan", "123456");
        activity = Robolectric.buildActivity(ExpertListActivity.class, new Intent(context, ExpertListActivity.class)
                .putExtra("title", "专家").putExtra("expertlist", expertlist)).setup().get();
    }

    private RecyclerView list(int page) {
        java.util.List<android.support.v4.app.Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Fragments appear only as tabs are shown, so the list may be shorter than page and yields
        // null then.
        android.support.v4.app.Fragment f = pages.size() > page ? pages.get(page) : null;
        return f == null || f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.simple_recycler);
    }

    private String tabs() {
        TabLayout tab = (TabLayout) activity.findViewById(R.id.tab);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tab.getTabCount(); i++) {
            b.append(tab.getTabAt(i).getText()).append(' ');
        }
        // Joins the tab titles with single spaces and trims the trailing one; for example, three
        // tabs give "A B C".
        return b.toString().trim();
    }

    @Test
    public void listsExpertsByCategoryAndSearchesByName() throws Exception {
        open(0);
        waitUntil(() -> list(0) != null && names(list(0)).size() == 3);
        assertEquals("所有 管理 技术", tabs());
        assertEquals("专家", text(activity, R.id.title));
        // Opening the screen records a visit whose code is 08 as the first entry in the store.
        assertEquals("08", server.store().array("visits").get(0).getAsJsonObject().get("code").getAsString());

        TextView search = (TextView) activity.findViewById(R.id.search);
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> names(list(0)).equals(Collections.singletonList("王建国")));

        // The other tabs load with the same name when shown.
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(2).select();
        // The third tab's list is created with the search name already set, finds nobody and shows
        // its empty view.
        waitUntil(() -> list(2) != null && activity.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.simple_empty).getVisibility() == View.VISIBLE);
        // Searching with an empty name reloads the current tab with no filter.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> names(list(2)).equals(Collections.singletonList("张伟")));
    }

    @Test
    public void theInnerListShowsOneLocalCategoryOfInnerExperts() throws Exception {
        open(1);
        assertEquals("所有 内部", tabs());
        waitUntil(() -> list(0) != null && names(list(0)).equals(Arrays.asList("王建国", "张伟")));
    }

    @Test
    public void aFailureShowsTheReloadTextAndATapTriesAgain() throws Exception {
        open(0);
        waitUntil(() -> list(0) != null);
        // An empty expert_types array gives a freshly built screen no categories. The search box
        // then stays hidden and the reload text shows the no-data message.
        server.store().root().add("expert_types", new com.google.gson.JsonArray());
        activity = Robolectric.buildActivity(ExpertListActivity.class, new Intent(context, ExpertListActivity.class)
                .putExtra("title", "专家")).setup().get();
        waitUntil(() -> activity.findViewById(R.id.reLoad).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有数据，稍后再试", text(activity, R.id.reLoad));
        assertEquals(View.GONE, activity.findViewById(R.id.search).getVisibility());

        // With the server stopped, tapping reload fails at the network and the text switches to
        // the network-error message.
        server.stop();
        click(activity.findViewById(R.id.reLoad));
        waitUntil(() -> "网络好像出错了，点击屏幕重新加载".equals(text(activity, R.id.reLoad)));
    }
}
