/*
 * Fills ExamRowAdapter rows for works folders with the folder name and a line giving its works
 * count and thumb-up count.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.ResultFolder;

/** Works folders with their counts of works and votes. */
public class ResultFolderAdapter extends ExamRowAdapter<ResultFolder.DataBean.RecordListBean> {
    private String state;

    public ResultFolderAdapter(Context context, List<ResultFolder.DataBean.RecordListBean> list, String state) {
        super(context, list);
        this.state = state;
    }

    @Override
    protected void bind(ViewHolder holder, final ResultFolder.DataBean.RecordListBean bean, final int position) {
        holder.title.setText(bean.getName());
        // For example, a folder with count 3 and thumbupcount 12 shows a line with the numbers 3
        // and 12.
        holder.info.setText("作品数：" + bean.getCount() + "  投票数：" + bean.getThumbupcount());
    }
}
