package net.renvonia.haoyixue.ecp.android.activity.Result;

import net.renvonia.haoyixue.ecp.android.bean.ResultDetails;
import net.renvonia.haoyixue.ecp.android.bean.ResultFolder;

/** Works folders. */
public interface ResultContract {

    interface View {
        void showloading();

        void hideloading();

        void showDataResult(ResultFolder result);

        void showDataResultDetail(ResultDetails result);

        void showErroMessage(String message);
    }
}
