package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.ResultFolder;

/** Works folders with their counts of works and votes. */
public class ResultFolderAdapter extends RecyclerView.Adapter<ResultFolderAdapter.ViewHolder> {
    private Context context;
    private List<ResultFolder.DataBean.RecordListBean> list;
    private String state;

    public ResultFolderAdapter(Context context, List<ResultFolder.DataBean.RecordListBean> list, String state) {
        this.context = context;
        this.list = list;
        this.state = state;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ResultFolder.DataBean.RecordListBean bean = list.get(position);
        holder.title.setText(bean.getName());
        holder.info.setText("作品数：" + bean.getCount() + "  投票数：" + bean.getThumbupcount());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, info, action;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_row_title);
            info = view.findViewById(R.id.tv_row_info);
            action = view.findViewById(R.id.tv_row_action);
        }
    }
}
