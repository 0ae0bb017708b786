/*
 * Shows one centered line of text in a scroll view and hands that scroll view to the scroll
 * helper. The text is picked once, when the view is created, from ifcan and sabaid.
 */
package net.renvonia.haoyixue.ecp.android.fragment.knowledge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.widget.MultiScrollableViewHelper;

/**
 * The course detail's 评估 tab. ifcan 1 means the course asks to be finished before it is
 * assessed and is not finished yet.
 */
@SuppressLint("ValidFragment")
public class AssessFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer {

    private String sabaid;
    private int pkid;
    private int ifcan;
    private ScrollView scrollView;

    public AssessFragment() {
    }

    public AssessFragment(String sabaid, int pkid) {
        this.sabaid = sabaid;
        this.pkid = pkid;
    }

    /**
     * Only a view created after this call reflects the new value, because the text is chosen in
     * onCreateView.
     */
    public void setIfcan(int ifcan) {
        this.ifcan = ifcan;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        scrollView = new ScrollView(getActivity());
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setPadding(30, 60, 30, 60);
        // ifcan == 1 is checked first, so it takes precedence even when sabaid is present.
        if (ifcan == 1) {
            text.setText("学完课程后才能进行评估");
        } else if (sabaid == null || sabaid.isEmpty()) {
            text.setText("本课程暂无评估");
        } else {
            text.setText("课程评估：" + sabaid);
        }
        scrollView.addView(text);
        return scrollView;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }
}
