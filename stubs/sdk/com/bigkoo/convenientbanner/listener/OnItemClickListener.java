/* Stand-in for ConvenientBanner (not served): a banner item's click. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
