/*
 * Shows one fixed-width label per pager page in a horizontal row and keeps it in step with the
 * pager. bind must be called before the row shows anything: it stores the pager and labels, adds a
 * page-change listener that redraws all labels and scrolls the row to the new page, and installs
 * the adapter. Each bound label compares its position with the pager's current item to pick its
 * colour, weight and selected state. A tap moves the pager, which in turn fires the listener.
 */
package com.tordatix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.util.common.DimenUtil;

import java.util.List;

/**
 * A row of labels bound to a pager: a tap selects that page, the current page's label stands out.
 */
public class RecyclerIndicatorView extends RecyclerView {
    private List<? extends CharSequence> labels;
    private ViewPager pager;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A horizontal row set at construction, so bind only has to supply the adapter.
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void bind(ViewPager viewPager, List<? extends CharSequence> pageLabels) {
        pager = viewPager;
        labels = pageLabels;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every label is redrawn because both the old and the new current label change
                // style.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView label = new TextView(parent.getContext());
                label.setGravity(Gravity.CENTER);
                // Each label gets a fixed width of DimenUtil.dp2px(80) and fills the row's height.
                label.setLayoutParams(new LayoutParams(DimenUtil.dp2px(80), ViewGroup.LayoutParams.MATCH_PARENT));
                return new ViewHolder(label) {
                };
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {
                TextView label = (TextView) holder.itemView;
                // The current label gets colour bo, bold type and the selected state; all others
                // get al and the default typeface.
                boolean current = position == pager.getCurrentItem();
                label.setText(labels.get(position));
                label.setTextColor(getResources().getColor(current ? R.color.bo : R.color.al));
                label.setTypeface(current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                label.setSelected(current);
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than captured, so a holder
                        // rebound to another position still selects the right page.
                        pager.setCurrentItem(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                // The row's length comes from labels, so index i must name pager page i.
                return labels.size();
            }
        });
    }
}
