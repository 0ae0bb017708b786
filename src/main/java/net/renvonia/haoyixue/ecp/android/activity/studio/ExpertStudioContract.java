/*
 * Declares the expert studio contract. The presenter loads and detaches. The view shows a list of
 * major types, an error, an empty state or a loading mask.
 */
package net.renvonia.haoyixue.ecp.android.activity.studio;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.localmodel.MajorType;

public interface ExpertStudioContract {

    interface View {
        void showNormalView(List<MajorType> typeList);

        void showErrorView();

        void showEmptyView();

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void loadData();

        void detach();
    }
}
