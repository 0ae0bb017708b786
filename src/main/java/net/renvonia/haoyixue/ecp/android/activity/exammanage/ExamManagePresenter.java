package net.renvonia.haoyixue.ecp.android.activity.exammanage;

import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads one page of the students of an exam (type 0) or a practice. Replies that arrive after detach() are dropped. */
public class ExamManagePresenter {
    private ExamManageContract.View view;

    public ExamManagePresenter(ExamManageContract.View view) {
        this.view = view;
    }

    public void getData(int type, int pk_arrange, int pk_paper, String status, String key, final int page) {
        RxCalls.load(() -> view, RxCalls.api().getExamStudents(type, pk_arrange, pk_paper, status, key, page + ".20"), (v, r) -> v.showData(page, r), ExamManageContract.View::showErrorMessage, "获取数据失败");
    }

    public void detach() {
        view = null;
    }
}
