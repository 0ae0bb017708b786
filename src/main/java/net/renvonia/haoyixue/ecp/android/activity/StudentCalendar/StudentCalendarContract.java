/*
 * Defines the three roles of the attendance screen. Model fetches an Attend result for a workshop
 * and person and reports it through HttpCallback. Presenter starts that load. View receives the
 * loading state, the data or an error text.
 */
package net.renvonia.haoyixue.ecp.android.activity.StudentCalendar;

import net.renvonia.haoyixue.ecp.android.bean.Attend;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;

public interface StudentCalendarContract {
    interface Model {
        void loadDatas(int pk_workshop, int pk_person, HttpCallback<Attend> httpCallback);

    }
    interface View {
        void showDataAttend(Attend result);

        void showErrorMessage(String message);

        void showloading();


        void hideloading();
    }
    interface Presenter {
        void loadDataAttend(int pk_workshop, int pk_person);
    }
}
