/*
 * Declares the report list screen: the presenter requests a list by an int argument, and the view
 * gets the loading mask, the result or an error text.
 */
package net.renvonia.haoyixue.ecp.android.activity.reportlist;

import net.renvonia.haoyixue.ecp.android.bean.ReportlistBean;

public interface ReportListContract {
    interface View {
        void showloading();

        void hideloading();

        void showReport(ReportlistBean result);

        void showErrorMessage(String message);
    }

    interface Presenter {
        void getReportlist(int i);

        void detach();
    }
}
