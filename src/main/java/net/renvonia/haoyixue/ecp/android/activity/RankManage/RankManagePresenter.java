package net.renvonia.haoyixue.ecp.android.activity.RankManage;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads the class the person manages. Replies that arrive after detach() are dropped. */
public class RankManagePresenter {
    private RankManageContract.View view;

    public RankManagePresenter(RankManageContract.View view) {
        this.view = view;
    }

    public void getData() {
        RxCalls.load(() -> view, RxCalls.api().getClassManage(), RankManageContract.View::showData, RankManageContract.View::showErrorMessage, "获取数据失败");
    }

    public void detach() {
        view = null;
    }
}
