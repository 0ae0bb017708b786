package net.renvonia.haoyixue.ecp.android.activity.analysis;

import net.renvonia.haoyixue.ecp.android.bean.AnalysisBean;

/** A workshop's figures. */
public interface AnalysisContract {

    interface View {
        void showloading();

        void hideloading();

        void showErrorMessage(String message);

        void showSuccess(AnalysisBean result);
    }
}
