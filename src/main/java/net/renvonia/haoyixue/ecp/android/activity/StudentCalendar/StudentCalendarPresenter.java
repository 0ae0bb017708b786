/*
 * Connects StudentCalendarActivity's view interface to StudentCalendarModel. loadDataAttend turns
 * on the loading mask and asks the model for data. For either outcome, it hides the mask before
 * passing on the attendance result or the error message.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudentCalendar;

import net.renvonia.haoyixue.ecp.android.bean.Attend;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public class StudentCalendarPresenter implements StudentCalendarContract.Presenter {
    StudentCalendarContract.View view;
    StudentCalendarContract.Model model;
    /**
     * Each presenter builds its own model, so the view needs only to supply itself.
     */
    public StudentCalendarPresenter(StudentCalendarContract.View view) {
        this.view = view;
        model = new StudentCalendarModel();
    }

    @Override
    public void loadDataAttend(int pk_workshop, int pk_person) {
        // On both the success and the failure path, hideloading runs before the view is given the
        // outcome.
        view.showloading();
        model.loadDatas(pk_workshop, pk_person, new HttpCallback<Attend>() {
            @Override
            public void onSuccess(Attend result) {
                view.hideloading();
                view.showDataAttend(result);
            }

            @Override
            public void onFailed(Throwable error) {
                view.hideloading();
                // Throwable.getMessage can return null, so the view may receive a null message.
                view.showErrorMessage(error.getMessage());
            }
        });

    }
}
