/*
 * Base for adapters whose rows all use item_exam_row. It inflates the layout, holds the caller's
 * list and asks the subclass to fill each row through bind, giving it the item at that position.
 * The subclass sets texts and click actions, and it may also use the action view, which is found
 * here.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.renvonia.haoyixue.ecp.android.R;

/** A list of plain rows (item_exam_row: a title, a line of details and an optional action button). */
public abstract class ExamRowAdapter<T> extends RecyclerView.Adapter<ExamRowAdapter.ViewHolder> {
    protected Context context;
    /**
     * The caller's list, not a copy; it may be null, which getItemCount treats as empty.
     */
    protected List<T> list;

    protected ExamRowAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Called on every bind with the item and its position; rows are recycled, so an implementation
     * sets each view it uses every time.
     */
    protected abstract void bind(ViewHolder holder, T bean, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Looks the item up here, so subclasses never index the list themselves.
        bind(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return list == null ? 0 : list.size();
    }

    /**
     * Public and static so subclasses in other classes can name it in their bind signatures.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, info, action;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_row_title);
            info = view.findViewById(R.id.tv_row_info);
            action = view.findViewById(R.id.tv_row_action);
        }
    }
}
