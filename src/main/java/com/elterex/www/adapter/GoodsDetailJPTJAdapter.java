/*
 * Backs a RecyclerView laid out as an optional header view, then one row per HomeGoods in the
 * caller's list, then an optional loading footer. headerCount and showFooter drive getItemCount
 * and getItemViewType. Binding subtracts the header count from the position to index into the
 * list. The list is held by reference, so the caller must notify the adapter after changing it.
 */
package com.elterex.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterex.www.R;
import com.elterex.www.enty.HomeGoods;
import com.elterex.www.utils.ImageUtils;
import com.elterex.www.utils.StringTextUtil;

import java.util.List;

/**
 * 商品详情页的精品推荐: 头部, 每个商品一行, 加载更多的尾部
 */
public class GoodsDetailJPTJAdapter extends RecyclerView.Adapter<GoodsDetailJPTJAdapter.Holder> {
    private static final int TYPE_HEADER = 0, TYPE_ITEM = 1, TYPE_FOOTER = 2;
    private final Context context;
    private final List<HomeGoods> list;
    private View headerView;
    private boolean showFooter = true;

    public GoodsDetailJPTJAdapter(Context context, List<HomeGoods> list) {
        this.context = context;
        this.list = list;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so the caller must refresh the adapter before the footer row appears or
     * goes away.
     */
    public void isShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // E.g. header set, 20 goods, footer on gives 1 + 20 + 1 = 22; no header, no goods and no
        // footer gives 0.
        return headerCount() + list.size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return TYPE_HEADER;
        // With a header and 20 goods, position 0 is the header, 1 to 20 are items and 21 is the
        // footer.
        return position - headerCount() < list.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The one header view is handed to the holder, so it must not already have a parent.
        if (viewType == TYPE_HEADER) return new Holder(headerView);
        int layout = viewType == TYPE_ITEM ? R.layout.item_goods_detail_jptj : R.layout.footer_loading;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Header and footer rows carry no data to bind.
        if (getItemViewType(position) != TYPE_ITEM) return;
        HomeGoods goods = list.get(position - headerCount());
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(goods.goods_title);
        ((TextView) holder.itemView.findViewById(R.id.price)).setText("¥" + StringTextUtil.formatTextNumString(goods.goods_price));
        ImageUtils.setImage(context, goods.goods_img, holder.itemView.findViewById(R.id.goods_img));
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
