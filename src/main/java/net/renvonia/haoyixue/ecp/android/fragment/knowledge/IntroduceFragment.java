/*
 * Builds a scrolling column of text rows for the teacher, the outline and the introduction. The
 * outline row is optional, and the scroll view is handed to the scroll helper.
 */
package net.renvonia.haoyixue.ecp.android.fragment.knowledge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.widget.MultiScrollableViewHelper;

/** The course detail's 介绍 tab: teachers, outline and introduction. */
@SuppressLint("ValidFragment")
public class IntroduceFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer {

    private String author;
    private String nav;
    private String intro;
    private ScrollView scrollView;

    public IntroduceFragment() {
    }

    /**
     * The values are only read in onCreateView, so they must be set before the view is created.
     */
    public IntroduceFragment(String author, String nav, String intro) {
        this.author = author;
        this.nav = nav;
        this.intro = intro;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        scrollView = new ScrollView(getActivity());
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(30, 20, 30, 20);
        // A null author is concatenated as the text "null" after the label.
        column.addView(text("讲师：" + author));
        // The outline row is left out entirely when nav is null or empty.
        if (nav != null && !nav.isEmpty()) {
            column.addView(text("目录：" + nav));
        }
        // The introduction row is always added, holding an empty string when intro is null.
        column.addView(text(intro == null ? "" : intro));
        scrollView.addView(column);
        return scrollView;
    }

    /**
     * Every row shares the same vertical padding so the rows keep even spacing.
     */
    private TextView text(String s) {
        TextView t = new TextView(getActivity());
        t.setText(s);
        t.setPadding(0, 10, 0, 10);
        return t;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }
}
