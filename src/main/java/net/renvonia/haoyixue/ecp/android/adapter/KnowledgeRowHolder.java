/*
 * Holds the four views of an item_knowledge row, letting several adapters share one row layout and
 * the same binding fields. create inflates the layout against the parent without attaching it,
 * which is how RecyclerView expects a new holder's view.
 */
package net.renvonia.haoyixue.ecp.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.widget.LabelTriangleView;

/** The row (item_knowledge) of the course, article and expert lists. */
public class KnowledgeRowHolder extends RecyclerView.ViewHolder {

    public final ImageView image;
    public final TextView name;
    public final TextView info;
    public final LabelTriangleView label;

    public KnowledgeRowHolder(View itemView) {
        super(itemView);
        // Each view is looked up once per inflated row, and a cast fails here if the layout's view
        // has another type.
        image = (ImageView) itemView.findViewById(R.id.knowledge_image);
        name = (TextView) itemView.findViewById(R.id.knowledge_name);
        info = (TextView) itemView.findViewById(R.id.knowledge_info);
        label = (LabelTriangleView) itemView.findViewById(R.id.knowledge_label);
    }

    public static KnowledgeRowHolder create(ViewGroup parent) {
        return new KnowledgeRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge, parent, false));
    }
}
