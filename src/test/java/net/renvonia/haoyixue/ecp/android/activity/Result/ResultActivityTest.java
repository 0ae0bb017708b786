/*
 * Drives ResultActivity for the works category against the server's store. Each test signs in,
 * opens the screen with the intent built by works, waits for the folder rows and checks the
 * totals, the add-folder button and pull-to-refresh. The first test follows the add button into
 * InsertFolderActivity and looks for the saved folder after a pull. The second shows how the
 * category and the role settings change which views are shown, and that a failed pull still leaves
 * the refresh able to load again.
 */
package net.renvonia.haoyixue.ecp.android.activity.Result;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import net.renvonia.haoyixue.ecp.android.ExamsStandInTest;
import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.insertfolder.InsertFolderActivity;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Test;

public class ResultActivityTest extends ExamsStandInTest {

    /**
     * The state extra picks the category: "MWRK" shows the totals row, while "statenull" hides it,
     * as the second test checks.
     */
    private Intent works(String state) {
        return new Intent().putExtra("title", "作品").putExtra("statecrazy", state).putExtra("action", "WORKSS");
    }

    @Test
    public void anAdminAddsAFolderThatAPullToRefreshShows() throws Exception {
        signIn("zhangsan", "123456");
        // Stores class roles for the signed-in user before the screen opens. The second test skips
        // this step and finds the add button gone.
        SharedPreferencesUtil.saveClassRoles(context, true, false, 1001);
        Activity a = open(ResultActivity.class, works("MWRK"));
        waitRows(a, R.id.recycler_result, 2);
        assertEquals("总作品数：5", text(a, R.id.tv_result_number));
        assertEquals("本月投票数：9", text(a, R.id.tv_poll_number));

        tap(a, R.id.insert_result_folder);
        Intent it = started(a);
        // The add button passes edit 0, and with that value the form below creates a new folder
        // rather than changing one.
        assertEquals(0, it.getIntExtra("edit", -1));
        Activity form = open(InsertFolderActivity.class, it);
        type(form.getWindow().getDecorView(), R.id.ed_folder_name, "新文件夹");
        tap(form, R.id.complete);
        waitUntil(form::isFinishing);
        // The form saves the folder under the list's category, which is held in ref1.
        assertEquals("MWRK", server.store().find("works_folders", "name", "新文件夹").get("ref1").getAsString());

        ((TwinklingRefreshLayout) a.findViewById(R.id.refresh_result_detailss)).startRefresh();
        // The two existing rows plus the new folder make three, and the new folder comes last, at
        // position 2.
        waitRows(a, R.id.recycler_result, 3);
        assertEquals("新文件夹", rowText(a, R.id.recycler_result, 2, R.id.tv_row_title));
    }

    @Test
    public void theTotalsAndTheAddButtonFollowTheCategoryAndTheRole() throws Exception {
        signIn("lisi", "654321");
        Activity mine = open(ResultActivity.class, works("MWRK"));
        waitRows(mine, R.id.recycler_result, 2);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.linear_number).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.insert_result_folder).getVisibility());

        Activity all = open(ResultActivity.class, works("statenull"));
        waitRows(all, R.id.recycler_result, 3);
        assertEquals(View.GONE, all.findViewById(R.id.linear_number).getVisibility());
        // A failed pull closes the refresh, so the next pull loads again.
        String ck = SharedPreferencesUtil.getCK(context);
        // A stale ck makes the server refuse the next pull with the expired-login toast.
        SharedPreferencesUtil.saveCK(context, "stale");
        TwinklingRefreshLayout pull = all.findViewById(R.id.refresh_result_detailss);
        pull.startRefresh();
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        SharedPreferencesUtil.saveCK(context, ck);
        // Locks the store while copying folder 23, so the change cannot interleave with the server
        // thread reading the array to answer a request.
        synchronized (server.store()) {
            server.store().array("works_folders").add(server.store().find("works_folders", "pkid", "23").deepCopy());
        }
        pull.startRefresh();
        // Four rows show that the second pull loaded again after the failed one had closed the
        // refresh.
        waitRows(all, R.id.recycler_result, 4);

        Activity form = open(InsertFolderActivity.class, new Intent().putExtra("edit", 0));
        tap(form, R.id.complete);
        // An empty name is refused with a toast, and the unchanged count of 4 shows that no folder
        // was stored.
        assertEquals("请输入文件夹名称", toast());
        assertEquals(4, server.store().array("works_folders").size());
    }
}
