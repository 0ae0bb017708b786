/*
 * Wraps every request the same way. callback shows the loading mask at once and returns an
 * HttpCallback for the model. On an answer, it hides the mask and then either runs the success
 * action or shows the error view and a toast with the failure's message. After detach, answers are
 * dropped.
 */
package net.renvonia.haoyixue.ecp.android.activity.Group;

import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.bean.Members;
import net.renvonia.haoyixue.ecp.android.bean.MembersUser;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

/** Presenter for the group screens; callbacks check `view` because `detach()` clears it. */
public class GroupPresenter implements GroupContract.Presenter {

    private GroupContract.View view;
    private GroupContract.Model model;

    public GroupPresenter(GroupContract.View view) {
        this.view = view;
        model = new GroupModel();
    }

    /**
     * Calls showLoading right away, so it needs an attached view. Requests must be made before
     * detach.
     */
    private <T> HttpCallback<T> callback(final Consumer<T> success) {
        view.showLoading();
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T result) {
                if (view != null) {
                    view.hideLoading();
                    success.accept(result);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (view != null) {
                    view.hideLoading();
                    view.showErrorView();
                    view.showErrorToast(e.getMessage());
                }
            }
        };
    }

    /**
     * Success action, run with the result only while a view is attached.
     */
    interface Consumer<T> {
        void accept(T t);
    }

    @Override
    public void loadData(int pkid) {
        // Results are always reported with isCache false.
        model.loadData(pkid, this.<Members>callback(result -> view.showData(result, false)));
    }

    @Override
    public void loadMembersUser(int pkid) {
        model.loadMembersUser(pkid, this.<MembersUser>callback(result -> view.showMembersUser(result)));
    }

    @Override
    public void deleteGroup(int pkid, int pk_chatgroup) {
        // The view only hears that the delete succeeded.
        model.deleteGroups(pkid, pk_chatgroup, this.<HttpResult>callback(result -> view.showDeleteSuccess()));
    }

    @Override
    public void loadDatas(int pkid, int chatgroup) {
        model.loadDatas(pkid, chatgroup, this.<Members>callback(result -> view.showData(result, false)));
    }

    @Override
    public void insertpoints(String jsonString) {
        // A successful insert shows only the success message.
        model.insertpoint(jsonString, this.<HttpResult>callback(result -> view.showonsuccess()));
    }

    @Override
    public void detach() {
        // Pending answers then skip every view call, including hideLoading.
        view = null;
    }
}
