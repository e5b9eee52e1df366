/*
 * Stand-in for the ConvenientBanner library's item click listener, which no registry serves.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
