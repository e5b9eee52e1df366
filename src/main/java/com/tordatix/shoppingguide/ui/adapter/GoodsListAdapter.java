/*
 * Holds the goods shown in a list and the set of checked goods ids, and binds both into item_goods
 * rows. setGoods replaces the list and drops checked ids that no longer appear, so checkedIds
 * stays within the current ids. checkAll and each row's check box add and remove ids in that same
 * set. Checks are keyed by goods id, not position, so a check survives a reload that still holds
 * the item. getGoods and getCheckedIds return the fields themselves, so callers see later changes.
 */
package com.tordatix.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The goods of every list of the app; in checkable mode each item shows a check box.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {
    private final List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * LinkedHashSet keeps ids in the order they were checked; goods sharing an id share one check
     * state.
     */
    private final Set<String> checkedIds = new LinkedHashSet<>();
    private boolean checkable;

    public void setGoods(List<NormGoodsBean> list) {
        goods.clear();
        // null is treated as an empty list, which also clears every check.
        if (list != null) {
            goods.addAll(list);
        }
        Set<String> ids = new LinkedHashSet<>();
        for (NormGoodsBean bean : goods) {
            ids.add(bean.getId());
        }
        // Checked {a, b} followed by new goods a and c leaves checked {a}.
        checkedIds.retainAll(ids);
        notifyDataSetChanged();
    }

    public List<NormGoodsBean> getGoods() {
        return goods;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        // Check state is kept while not checkable, so switching the mode back on shows the same
        // checks.
        notifyDataSetChanged();
    }

    public boolean isCheckable() {
        return checkable;
    }

    public Set<String> getCheckedIds() {
        return checkedIds;
    }

    /** Checks or unchecks every item, or only the off-sale ones. */
    public void checkAll(boolean invalidOnly, boolean checked) {
        for (NormGoodsBean bean : goods) {
            // With invalidOnly set, unchecking leaves the checks on items that are not invalid
            // untouched.
            if (!invalidOnly || bean.isInvalid()) {
                if (checked) {
                    checkedIds.add(bean.getId());
                } else {
                    checkedIds.remove(bean.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final NormGoodsBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        holder.price.setText(holder.itemView.getContext().getString(R.string.goods_price, bean.getPrice()));
        holder.coupon.setText(holder.itemView.getContext().getString(R.string.goods_coupon, bean.getCoupon()));
        holder.invalid.setVisibility(bean.isInvalid() ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(checkable ? View.VISIBLE : View.GONE);
        // A recycled holder still carries the listener for its previous item; clearing it first
        // stops setChecked from adding or removing that other item's id.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(checkedIds.contains(bean.getId()));
        // A tap updates checkedIds without notifying, since the box already shows its new state.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedIds.add(bean.getId());
                } else {
                    checkedIds.remove(bean.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Matches goods, so positions in onBindViewHolder always index a current item.
        return goods.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView title, price, coupon, invalid;

        GoodsHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.goods_check);
            title = itemView.findViewById(R.id.goods_title);
            price = itemView.findViewById(R.id.goods_price);
            coupon = itemView.findViewById(R.id.goods_coupon);
            invalid = itemView.findViewById(R.id.goods_invalid);
        }
    }
}
