/*
 * A member list for picking: tapping a member adds it to the chosen list or removes it, and the
 * role line of a chosen row shows a tick label. Only the tapped row is rebound after each tap, and
 * getlists returns a copy, so a caller cannot change the selection through it.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.Members;

/** Members to pick: a tap selects or unselects a member (marked with a tick). */
public class ChooseAdapter extends MemberAdapter {
    /**
     * Membership is tested with equals, through contains and remove.
     */
    private final List<Members.DataBean> chosen = new ArrayList<>();
    int pk_chatroom;

    public ChooseAdapter(Context context, List<Members.DataBean> list, int pk_chatroom) {
        super(context, list, false);
        this.pk_chatroom = pk_chatroom;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The role line is overwritten on every bind, so whatever MemberAdapter put there is
        // replaced by the tick label or by an empty string.
        holder.role.setText(chosen.contains(list.get(position)) ? "✓ 已选" : "");
    }

    @Override
    protected void onClick(ViewHolder holder, Members.DataBean member) {
        // Remove returns false when the member was not chosen, so one call both unselects a chosen
        // member and detects when the member must be added.
        if (!chosen.remove(member)) {
            chosen.add(member);
        }
        // Rebinds only the tapped row, which updates its tick label.
        notifyItemChanged(holder.getAdapterPosition());
    }

    public List<Members.DataBean> getlists() {
        return new ArrayList<>(chosen);
    }
}
