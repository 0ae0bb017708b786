package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.bean.Members;

/** The members of one group; rows as in the room-wide list. */
public class MembersUserAdapter extends MemberAdapter {

    public MembersUserAdapter(Context context, List<Members.DataBean> list, boolean ifcan) {
        super(context, list, ifcan);
    }
}
