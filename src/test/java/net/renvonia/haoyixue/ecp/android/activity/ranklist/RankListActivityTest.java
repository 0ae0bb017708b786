/*
 * Tests the training-class ranking signed in as zhangsan. Rows show rank, points and member count,
 * and tapping one opens that class's chat room. A refresh made with a stale session key shows a
 * toast and hides the list while the retry stays.
 */
package net.renvonia.haoyixue.ecp.android.activity.ranklist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.renvonia.haoyixue.ecp.android.ExamsStandInTest;
import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Chat.ChatActivity;
import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.Test;

public class RankListActivityTest extends ExamsStandInTest {

    @Test
    public void listsTheWorkshopsByPointsOpensTheirChatRoomsAndOffersARetryWhenTheSessionIsGone() throws Exception {
        signIn("zhangsan", "123456");
        Activity a = open(RankListActivity.class, new Intent().putExtra("title", "培训班排行"));
        waitRows(a, R.id.recycler_rank, 2);
        assertEquals("新员工入职培训班", rowText(a, R.id.recycler_rank, 0, R.id.tv_row_title));
        // The info text joins rank, points and members with two spaces between parts.
        assertEquals("第2名  积分：320  成员：4", rowText(a, R.id.recycler_rank, 1, R.id.tv_row_info));
        row(a, R.id.recycler_rank, 1).performClick();
        // The chat intent carries the row's chat room key and its class name as title.
        Intent room = started(a);
        assertEquals(ChatActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1, room.getIntExtra("pk_chatroom", 0));
        assertEquals("加油站经理培训班", room.getStringExtra("title"));

        // Overwriting the saved session key with "stale" makes the refresh fail as logged out.
        SharedPreferencesUtil.saveCK(context, "stale");
        tap(a, R.id.tv_refresh);
        waitUntil(() -> "登录已失效，请重新登录".equals(toast()));
        // On that failure linear_show is hidden while tv_refresh stays visible for another try.
        assertEquals(View.GONE, a.findViewById(R.id.linear_show).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_refresh).getVisibility());
    }
}
