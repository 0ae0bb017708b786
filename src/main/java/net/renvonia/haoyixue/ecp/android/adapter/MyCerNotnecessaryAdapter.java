package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import android.content.Intent;
import net.renvonia.haoyixue.ecp.android.activity.certificateInformation.CertificateInformationActivity;
import net.renvonia.haoyixue.ecp.android.bean.MyCertificatesBean;

/** The optional certificates; a tap on one the person holds opens its detail. */
public class MyCerNotnecessaryAdapter extends RecyclerView.Adapter<MyCerNotnecessaryAdapter.ViewHolder> {
    private Context context;
    private List<MyCertificatesBean.DataBean.NotNecessaryBean> list;

    public MyCerNotnecessaryAdapter(List<MyCertificatesBean.DataBean.NotNecessaryBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyCertificatesBean.DataBean.NotNecessaryBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        holder.info.setText(bean.isGot() ? "已获得" : "未获得");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isGot()) {
                    Intent it = new Intent(context, CertificateInformationActivity.class);
                    it.putExtra("pkid", bean.getPkid());
                    context.startActivity(it);
                }
            }
        });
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
