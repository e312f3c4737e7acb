/*
 * Opens a goods item's buy page through the Baichuan trade SDK and fetches share material for it.
 * The chainable setters fill fields that showDetail reads to choose the page. getHeChengImage and
 * getShareContent both go through post, which sends the stored token, the goods id and a type, and
 * tags the request with a flag. onAccessComplete uses that flag to either hand returned text to
 * the system share sheet or download a returned image into a dialog.
 */
package com.elterex.www;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.elterex.www.network.NetAccess;
import com.elterex.www.network.NetResult;
import com.elterex.www.network.Urls;
import com.elterex.www.network.VolleyErrorMsg;
import com.elterex.www.utils.ActivityJump;
import com.elterex.www.utils.L;
import com.elterex.www.utils.MyImageDialog;
import com.elterex.www.utils.T;
import com.elterex.www.utils.Token;

import java.util.HashMap;

/**
 * 商品的购买与分享
 */
public class RequestUtils implements NetAccess.NetAccessListener {
    private final Context context;
    private String id, fnuoId, url, yhqUrl, returnPrice, yhqPrice, highcommissionUrl, shopId, price, quanHouPrice, popType;

    public RequestUtils(Context context) {
        this.context = context;
    }

    public RequestUtils setId(String id) { this.id = id; return this; }

    public RequestUtils setFnuoId(String fnuoId) { this.fnuoId = fnuoId; return this; }

    public RequestUtils setUrl(String url) { this.url = url; return this; }

    public RequestUtils setYhqUrl(String yhqUrl) { this.yhqUrl = yhqUrl; return this; }

    public RequestUtils setReturn_price(String returnPrice) { this.returnPrice = returnPrice; return this; }

    public RequestUtils setYhqPrice(String yhqPrice) { this.yhqPrice = yhqPrice; return this; }

    public RequestUtils setHighcommission_url(String highcommissionUrl) { this.highcommissionUrl = highcommissionUrl; return this; }

    public RequestUtils setShopId(String shopId) { this.shopId = shopId; return this; }

    public RequestUtils setPrice(String price) { this.price = price; return this; }

    public RequestUtils setQuanHouPrice(String quanHouPrice) { this.quanHouPrice = quanHouPrice; return this; }

    public RequestUtils setPopType(String popType) { this.popType = popType; return this; }

    /*打开购买页: 高佣链接, 券链接, 商品链接中第一个不为空的, 否则淘宝跳转页*/
    public void showDetail() {
        // Fallback when all three links are null or empty, e.g. fnuoId 5003 with no links opens
        // Urls.TBJS followed by 5003.
        String page = Urls.TBJS + fnuoId;
        // Array order is the priority, so a non-empty high-commission link wins even when a coupon
        // link is also set.
        for (String link : new String[]{highcommissionUrl, yhqUrl, url}) {
            if (link != null && !link.isEmpty()) {
                page = link;
                break;
            }
        }
        // The cast needs this helper to be built with an Activity context; the page opens in H5
        // mode and the trade outcome is only logged.
        AlibcTrade.show((Activity) context, null, null, null, new AlibcPage(page),
                new AlibcShowParams(OpenType.H5, false), null, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        L.i("trade " + tradeResult.resultType);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        L.i("电商SDK出错,错误码=" + errCode + " / 错误消息=" + errMsg);
                    }
                });
    }

    /*合成分享图*/
    public void getHeChengImage(String fnuo_id) {
        // Flag img sends the reply to the image branch of onAccessComplete.
        post(Urls.HECHENGTGIMG, fnuo_id, "0", "img");
    }

    /*分享文案*/
    public void getShareContent(String fnuo_id, String type) {
        // Flag share sends the reply to the system share sheet; type is passed through unchanged.
        post(Urls.SHARECONTNE, fnuo_id, type, "share");
    }

    private void post(String url, String fnuo_id, String type, String flag) {
        HashMap<String, String> map = new HashMap<>();
        // Token is read at call time, so a login that finished after this helper was built is
        // picked up.
        map.put("token", Token.getToken(context));
        map.put("fnuo_id", fnuo_id);
        map.put("type", type);
        // The map replaces NetAccess's default empty params; no progress dialog is shown.
        new NetAccess(context).setParams3(map).setFlag(flag).showDialog(false).byPost(url, this);
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        // NetResult has already shown the reason for a failure, so nothing else is done.
        if (!NetResult.isSuccess(context, success, object, error)) return;
        JSONObject data = JSONObject.parseObject(object).getJSONObject("data");
        // Any flag other than share, img included, takes the image branch.
        if (flag.equals("share")) {
            ActivityJump.toShare(context, data.getString("content"));
        } else {
            // Loads the img link on the shared queue with max size 0, 0 (no downscale) and RGB_565
            // (2 bytes a pixel instead of 4). It then shows the bitmap in MyImageDialog at offset
            // 0, 0, and a failed download shows a toast from VolleyErrorMsg.
            App.get().queue().add(new ImageRequest(data.getString("img"),
                    bitmap -> new MyImageDialog(context, R.style.pop_style, 0, 0, bitmap).show(), 0, 0,
                    ImageView.ScaleType.FIT_CENTER, Bitmap.Config.RGB_565,
                    e -> T.showMessage(context, VolleyErrorMsg.getMessage(e))));
        }
    }
}
