/*
 * Lists the calendar events of one day in a RecyclerView, one row each with its title and a
 * type-and-time line, and passes a tapped event to the ItemClickListener. The screen sets the list
 * with setEvents and the listener with setOnItemClickListener; taps made while no listener is set
 * do nothing.
 */
package net.renvonia.haoyixue.ecp.android.activity.calendar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.bean.CalendarEvent;
import net.renvonia.haoyixue.ecp.android.utils.Utils;

/** The selected day's events; a tap hands the event on. Keeps the list it is given (null: none). */
public class CalendarCourseTipAdapter extends RecyclerView.Adapter<CalendarCourseTipAdapter.ViewHolder> {

    Context context;
    List<CalendarEvent> events;
    ItemClickListener listener;

    public CalendarCourseTipAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, without copying it or notifying; the caller must call
     * notifyDataSetChanged after setting it.
     */
    public void setEvents(List<CalendarEvent> events) {
        this.events = events;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_training_text, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CalendarEvent event = events.get(position);
        holder.name.setText(event.getTitle());
        // JOIN events are labelled as courses and every other type as a reminder whose tap deletes
        // it, followed by the event time as formatted by Utils.getdate.
        holder.info.setText((event.getEventType() == CalendarEvent.EventType.JOIN ? "课程  " : "提醒（点击删除）  ")
                + Utils.getdate(event.getTimeof_event()));
        holder.info.setVisibility(View.VISIBLE);
        // The listener is read when the row is tapped, not when it is bound, so a listener set
        // after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView info;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_training_name);
            info = view.findViewById(R.id.tv_training_info);
        }
    }

    public interface ItemClickListener {
        void onClick(CalendarEvent event);
    }
}
