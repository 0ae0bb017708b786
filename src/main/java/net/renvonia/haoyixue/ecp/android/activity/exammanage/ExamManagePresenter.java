package net.renvonia.haoyixue.ecp.android.activity.exammanage;

import net.renvonia.haoyixue.ecp.android.bean.PracticBeanManage;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RxCalls;

/** Loads one page of the students of an exam (type 0) or a practice. Replies that arrive after detach() are dropped. */
public class ExamManagePresenter {
    private ExamManageContract.View view;

    public ExamManagePresenter(ExamManageContract.View view) {
        this.view = view;
    }

    public void getData(int type, int pk_arrange, int pk_paper, String status, String key, final int page) {
        if (view == null) {
            return;
        }
        view.showloading();
        RxCalls.call(RxCalls.api().getExamStudents(type, pk_arrange, pk_paper, status, key, page + ".20"), new HttpCallback<PracticBeanManage>() {
            @Override
            public void onSuccess(PracticBeanManage result) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                if (result != null && result.isSuccessful()) {
                    view.showData(page, result);
                } else {
                    view.showErrorMessage(result == null || result.getMessage() == null || result.getMessage().isEmpty()
                            ? "获取数据失败" : result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view == null) {
                    return;
                }
                view.hideloading();
                view.showErrorMessage("获取数据失败");
            }
        });
    }

    public void detach() {
        view = null;
    }
}
