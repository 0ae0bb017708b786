/*
 * Holds the header row shared by the student report and the training report, together with its
 * selected period. The prev/next buttons step that period and the whole-year button toggles
 * between month mode and whole-year mode. Each change goes only to the TimeChangedListener. The
 * labels change only when the owning adapter calls bind again.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.report.TimeChangedListener;

/**
 * The head row of both reports: the unit, its totals and the period picker (month by month, or
 * the whole year, where month is 0).
 */
class ReportHeader extends RecyclerView.ViewHolder {
    /**
     * The selected period. month runs 1 to 12, or is 0 for the whole year.
     */
    int year;
    int month;
    /**
     * Set by the owning adapter's setTimeChangeListener. While it is null, period changes are not
     * reported.
     */
    TimeChangedListener listener;

    ReportHeader(View view) {
        super(view);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so adding 1 makes January 1. That keeps 0 free for
        // whole-year mode.
        month = calendar.get(Calendar.MONTH) + 1;
        view.findViewById(R.id.report_prev).setOnClickListener(v -> move(-1));
        view.findViewById(R.id.report_next).setOnClickListener(v -> move(1));
        view.findViewById(R.id.report_whole_year).setOnClickListener(v -> {
            // Leaving whole-year mode always lands on January, not on the month shown before.
            month = month == 0 ? 1 : 0;
            changed();
        });
    }

    /**
     * In whole-year mode a step moves the year. Otherwise it moves the month and wraps: January
     * with step -1 gives 0, which becomes December of the previous year, and December with +1
     * gives 13, which becomes January of the next year.
     */
    private void move(int step) {
        if (month == 0) {
            year += step;
        } else {
            month += step;
            if (month == 0) {
                month = 12;
                year--;
            } else if (month == 13) {
                month = 1;
                year++;
            }
        }
        changed();
    }

    private void changed() {
        if (listener != null) {
            listener.onTimeChange(year, month);
        }
    }

    /**
     * The whole-year button shows the mode a tap would switch to, and the period label drops the
     * month when month is 0.
     */
    void bind(String unit, String per, String psnCount, String onlineCount) {
        ((TextView) itemView.findViewById(R.id.report_unit)).setText(unit);
        ((TextView) itemView.findViewById(R.id.report_summary)).setText(
                "总人数：" + psnCount + "  在线学习：" + onlineCount + "  学习率：" + per);
        ((TextView) itemView.findViewById(R.id.report_time)).setText(month == 0 ? year + "年" : year + "年" + month + "月");
        ((TextView) itemView.findViewById(R.id.report_whole_year)).setText(month == 0 ? "按月" : "全年");
    }
}
