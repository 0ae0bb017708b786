/*
 * Fills the shared exam row with an optional certificate's title and whether it has been obtained.
 * A tap opens the certificate detail screen with the certificate's pkid, but only for one already
 * obtained; taps on the others do nothing, as in the necessary list.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import android.content.Intent;

import net.renvonia.haoyixue.ecp.android.activity.certificateInformation.CertificateInformationActivity;
import net.renvonia.haoyixue.ecp.android.bean.MyCertificatesBean;

/** The optional certificates; a tap on one the person holds opens its detail. */
public class MyCerNotnecessaryAdapter extends ExamRowAdapter<MyCertificatesBean.DataBean.NotNecessaryBean> {
    public MyCerNotnecessaryAdapter(List<MyCertificatesBean.DataBean.NotNecessaryBean> list, Context context) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, final MyCertificatesBean.DataBean.NotNecessaryBean bean, final int position) {
        holder.title.setText(bean.getTitle());
        // Shows 已获得 when obtained and 未获得 otherwise.
        holder.info.setText(bean.isGot() ? "已获得" : "未获得");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The obtained flag is read at tap time from the bound bean.
                if (bean.isGot()) {
                    context.startActivity(new Intent(context, CertificateInformationActivity.class).putExtra("pkid", bean.getPkid()));
                }
            }
        });
    }
}
