/*
 * Shows a product detail screen for a URL passed in the intent. getData posts that URL, and the
 * "get" reply stores the product fields and fills a header view. The same reply loads a helper
 * page into a WebView through AlibcTrade.show and requests the first page of recommended goods.
 * Every network reply returns to onAccessComplete, which dispatches on the flag string set on each
 * request ("get", "high", "add", "like", "delete"). Recommended goods fill a RecyclerView whose
 * adapter carries the header view; a scroll listener fades the title bar in and pages in more
 * goods at the footer. Pull-to-refresh reruns getData, so the whole chain repeats, and the buy,
 * collect and share buttons read the stored fields plus several preference switches.
 */
package com.elterex.www.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.elterex.www.R;
import com.elterex.www.RequestUtils;
import com.elterex.www.adapter.GoodsDetailJPTJAdapter;
import com.elterex.www.dao.BaseSpecialActivity;
import com.elterex.www.enty.HomeGoods;
import com.elterex.www.network.MQuery;
import com.elterex.www.network.NetAccess;
import com.elterex.www.network.NetResult;
import com.elterex.www.utils.ActivityJump;
import com.elterex.www.utils.ImageUtils;
import com.elterex.www.utils.L;
import com.elterex.www.utils.MyImageDialog;
import com.elterex.www.utils.SPUtils;
import com.elterex.www.utils.ScreenUtil;
import com.elterex.www.utils.StringTextUtil;
import com.elterex.www.utils.T;
import com.elterex.www.utils.Token;
import com.umeng.socialize.UMShareAPI;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener and network listener, and implements the banner item listener
 * with an empty body. The string fields below hold the last detail reply and are read later by the
 * click handlers.
 */
public class GoodsNewDetailActivity extends BaseSpecialActivity implements View.OnClickListener, NetAccess.NetAccessListener, OnItemClickListener {
    /**
     * Only sets the layout; every view lookup and listener registration happens in initData.
     */
    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_new_detail);
    }

    /**
     * A new adapter is built on each successful "high" reply and stays null before the first one.
     * The scroll listener that reads it is attached only after it has been set.
     */
    private GoodsDetailJPTJAdapter adapter;
    private LinearLayout scrollLinearLayout;
    private ImageView goods_img;
    private TextView head_price, head_cost_price, top_btn;
    private WebView webView;
    private View head_view;
    private RelativeLayout home_title;
    private LinearLayout returnLayout, ly;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque. For
     * example, at 110 px scrolled the alpha is (int)(110 / 221f * 255) = 126.
     */
    private int lHeight = 221;
    private boolean isCheck = false;
    private RecyclerView recyclerView;
    PtrClassicFrameLayout mPtrFrame;
    private List<HomeGoods> list;
    /**
     * Adapter position refreshed in onScrolled and compared with the adapter's item count once
     * scrolling stops.
     */
    private int lastVisibleItem; //最后可见条目
    /**
     * Page number of the recommended list. getHighReturn resets it to 1, and each addHighReturn
     * raises it by one before it sends the request.
     */
    private int page;
    private LinearLayoutManager linearLayoutManager;
    /**
     * mq finds views in the activity layout, and aq finds views in the inflated header. The header
     * sits inside the RecyclerView rather than in the activity layout, so it needs its own lookup.
     */
    private MQuery mq, aq;
    /**
     * Bottom edge of the header's scroll_layout, captured on every global layout pass. The
     * back-to-top button is hidden while the scroll estimate is at or below this value.
     */
    private int layoutTop;
    /**
     * Set by onRefreshBegin, and nothing in this class sets it back to false. After the first
     * pull, getData and getHighReturn therefore always take the branch without showDialog(false).
     */
    private boolean is_refresh = false;
    /**
     * Product fields copied from the "get" reply. They stay null until that reply succeeds and are
     * then passed to RequestUtils by the buy button and to the like requests.
     */
    private String fnuo_id, fnuo_url, goods_cost_price, fcommission, goods_price, is_collect, yhq_type,
            yhq_price, highcommission_url, shop_id, yhq_url, id, urlVal;

    @Override
    public void initData() {
        // On KitKat and later, the title bar is padded down by the status bar height so its
        // content clears the status bar.
        ly = findViewById(R.id.title_ly);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ly.setPadding(0, ScreenUtil.getStateHeight(GoodsNewDetailActivity.this), 0, 0);
        }
        // 状态栏使用深色图标
        Window window = getWindow();
        View decor = window.getDecorView();
        // OR-ing in the light-status-bar flag keeps every system UI flag already set on the decor
        // view.
        int ui = decor.getSystemUiVisibility();
        ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(ui);
        // The product URL from the intent; getData posts it as the tburl parameter, so initData
        // must run before getData.
        urlVal = getIntent().getStringExtra("url");
        // Inflated without a parent because it becomes the adapter's header row, which the "high"
        // reply attaches.
        head_view = LayoutInflater.from(this).inflate(R.layout.header_goods_new_detail, null);
        mq = new MQuery(this);
        aq = new MQuery(head_view);
        mq.id(R.id.back).clicked(this);
        mq.id(R.id.back2).clicked(this);
        mq.id(R.id.ll_collection).clicked(this);
        mq.id(R.id.ll_share).clicked(this);
        mq.id(R.id.go).clicked(this);
        goods_img = head_view.findViewById(R.id.goods_img);
        head_price = head_view.findViewById(R.id.price);
        head_cost_price = head_view.findViewById(R.id.goods_cost_price);
        top_btn = findViewById(R.id.top_btn);
        top_btn.setOnClickListener(this);
        home_title = findViewById(R.id.pop_main);
        // mutate() gives these views their own drawable state, so setting alpha 0 here does not
        // change other views that share the same background. Both bars start fully transparent,
        // and the scroll listener raises their alpha.
        home_title.getBackground().mutate().setAlpha(0);
        ly.getBackground().mutate().setAlpha(0);
        scrollLinearLayout = head_view.findViewById(R.id.scroll_layout);
        returnLayout = findViewById(R.id.return_title);
        mq.id(R.id.scan_img).clicked(this);
        mq.id(R.id.change_item).clicked(this);

        list = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler);
        linearLayoutManager = new LinearLayoutManager(GoodsNewDetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        // Pull-to-refresh is wired before any data loads, and its refresh callback calls getData
        // again.
        initPullToRefresh();
        webView = findViewById(R.id.webView);
    }

    @Override
    public void initView() {
        // Starts the detail request. Its reply triggers the recommended request, which in turn
        // builds the adapter.
        getData();
        ViewTreeObserver vto = scrollLinearLayout.getViewTreeObserver();
        // The listener is never removed, so layoutTop is updated after every layout pass. This
        // includes the pass after the "get" reply makes scroll_layout visible.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                layoutTop = scrollLinearLayout.getBottom();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case handles a view registered with this listener in initData; any other id falls
        // to default and does nothing.
        switch (v.getId()) {
            // Clears the four goods preference entries before finishing, the same as back2 and
            // onBackPressed.
            case R.id.back:
                SPUtils.setPrefString(this, "goods_title", "");
                SPUtils.setPrefString(this, "goods_img", "");
                SPUtils.setPrefString(this, "fnuo_url", "");
                SPUtils.setPrefString(this, "fnuo_id", "");
                finish();
                break;
            case R.id.top_btn:
                // Jumps straight to the first adapter position without animating.
                recyclerView.scrollToPosition(0);
                break;
            // Each branch builds one RequestUtils call with the same id, prices, shop id and pop
            // type "1". Branches differ only in which of fnuo_url, yhq_url and highcommission_url
            // they pass and which they blank.
            case R.id.go:
                if (SPUtils.getPrefString(GoodsNewDetailActivity.this, "appopentaobao_onoff", "").equals("0")) {
                    // If dg_goods_open_type is "0", all three URLs are passed. Any other value
                    // blanks the coupon and high-commission URLs but keeps fnuo_url.
                    if (SPUtils.getPrefString(GoodsNewDetailActivity.this, "dg_goods_open_type", "").equals("0")) {
                        RequestUtils requestUtils = new RequestUtils(GoodsNewDetailActivity.this);
                        requestUtils
                                .setId(id)
                                .setFnuoId(fnuo_id)
                                .setUrl(fnuo_url)
                                .setYhqUrl(yhq_url)
                                .setReturn_price(fcommission)
                                .setYhqPrice(yhq_price)
                                .setHighcommission_url(highcommission_url)
                                .setShopId(shop_id)
                                .setPrice(goods_cost_price)
                                .setQuanHouPrice(goods_price)
                                .setPopType("1")
                                .showDetail();
                    } else {
                        RequestUtils requestUtils = new RequestUtils(GoodsNewDetailActivity.this);
                        requestUtils
                                .setId(id)
                                .setFnuoId(fnuo_id)
                                .setUrl(fnuo_url)
                                .setYhqUrl("")
                                .setReturn_price(fcommission)
                                .setYhqPrice(yhq_price)
                                .setHighcommission_url("")
                                .setShopId(shop_id)
                                .setPrice(goods_cost_price)
                                .setQuanHouPrice(goods_price)
                                .setPopType("1")
                                .showDetail();
                    }
                } else if (SPUtils.getPrefString(GoodsNewDetailActivity.this, "appopentaobao_onoff", "").equals("1")) {
                    // When appopentaobao_onoff is "1", fnuo_url and yhq_url are kept only if
                    // dg_goods_open_type is "0" and yhq_type is "1". The other three combinations
                    // send all three URLs empty.
                    if (SPUtils.getPrefString(GoodsNewDetailActivity.this, "dg_goods_open_type", "").equals("0")) {
                        // The null check covers a reply without yhq_type, and also a tap made
                        // before the detail reply arrives.
                        if (yhq_type != null && yhq_type.equals("1")) {
                            RequestUtils requestUtils = new RequestUtils(GoodsNewDetailActivity.this);
                            requestUtils
                                    .setId(id)
                                    .setFnuoId(fnuo_id)
                                    .setUrl(fnuo_url)
                                    .setYhqUrl(yhq_url)
                                    .setReturn_price(fcommission)
                                    .setYhqPrice(yhq_price)
                                    .setHighcommission_url("")
                                    .setShopId(shop_id)
                                    .setPrice(goods_cost_price)
                                    .setQuanHouPrice(goods_price)
                                    .setPopType("1")
                                    .showDetail();
                        } else {
                            RequestUtils requestUtils = new RequestUtils(GoodsNewDetailActivity.this);
                            requestUtils
                                    .setId(id)
                                    .setFnuoId(fnuo_id)
                                    .setUrl("")
                                    .setYhqUrl("")
                                    .setReturn_price(fcommission)
                                    .setYhqPrice(yhq_price)
                                    .setHighcommission_url("")
                                    .setShopId(shop_id)
                                    .setPrice(goods_cost_price)
                                    .setQuanHouPrice(goods_price)
                                    .setPopType("1")
                                    .showDetail();
                        }
                    } else {
                        // This branch and its else build identical requests, so yhq_type changes
                        // nothing here.
                        if (yhq_type != null && yhq_type.equals("1")) {
                            RequestUtils requestUtils = new RequestUtils(GoodsNewDetailActivity.this);
                            requestUtils
                                    .setId(id)
                                    .setFnuoId(fnuo_id)
                                    .setUrl("")
                                    .setYhqUrl("")
                                    .setReturn_price(fcommission)
                                    .setYhqPrice(yhq_price)
                                    .setHighcommission_url("")
                                    .setShopId(shop_id)
                                    .setPrice(goods_cost_price)
                                    .setQuanHouPrice(goods_price)
                                    .setPopType("1")
                                    .showDetail();
                        } else {
                            RequestUtils requestUtils = new RequestUtils(GoodsNewDetailActivity.this);
                            requestUtils
                                    .setId(id)
                                    .setFnuoId(fnuo_id)
                                    .setUrl("")
                                    .setYhqUrl("")
                                    .setReturn_price(fcommission)
                                    .setYhqPrice(yhq_price)
                                    .setHighcommission_url("")
                                    .setShopId(shop_id)
                                    .setPrice(goods_cost_price)
                                    .setQuanHouPrice(goods_price)
                                    .setPopType("1")
                                    .showDetail();
                        }
                    }
                }
                // If appopentaobao_onoff is anything other than "0" or "1", including the empty
                // default, the button does nothing.
                break;
            case R.id.back2:
                SPUtils.setPrefString(this, "goods_title", "");
                SPUtils.setPrefString(this, "goods_img", "");
                SPUtils.setPrefString(this, "fnuo_url", "");
                SPUtils.setPrefString(this, "fnuo_id", "");
                finish();
                break;
            case R.id.ll_collection:
                // An empty token opens login instead of changing the like state.
                if (Token.getNewToken().equals("")) {
                    ActivityJump.toLogin(this);
                } else {
                    // is_collect is null until the detail reply succeeds, so taps before then are
                    // ignored. A value of "0" adds the like, and any other value removes it.
                    if (is_collect != null) {
                        if (is_collect.equals("0")) {
                            addLike(id);
                        } else {
                            deleteLike(id);
                        }
                    }
                }
                break;
            case R.id.ll_share:
                if (Token.getNewToken().equals("")) {
                    ActivityJump.toLogin(this);
                } else {
                    // Share types "0" and "2" run the same two RequestUtils calls. Type "1" opens
                    // CreateShareActivity with fnuo_id, and any other value does nothing.
                    if (SPUtils.getPrefString(GoodsNewDetailActivity.this, "app_goods_fenxiang_type", "").equals("0")) {
                        RequestUtils requestUtils = new RequestUtils(GoodsNewDetailActivity.this);
                        requestUtils.getHeChengImage(fnuo_id);
                        requestUtils.getShareContent(fnuo_id, "0");
                    } else if (SPUtils.getPrefString(GoodsNewDetailActivity.this, "app_goods_fenxiang_type", "").equals("2")) {
                        RequestUtils requestUtils = new RequestUtils(GoodsNewDetailActivity.this);
                        requestUtils.getHeChengImage(fnuo_id);
                        requestUtils.getShareContent(fnuo_id, "0");
                    } else if (SPUtils.getPrefString(GoodsNewDetailActivity.this, "app_goods_fenxiang_type", "").equals("1")) {
                        Intent intent = new Intent(this, CreateShareActivity.class);
                        intent.putExtra("fnuo_id", fnuo_id);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI, which needs it to complete share flows
        // launched from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Clears the same four goods preference entries as the back buttons.
        super.onBackPressed();
        SPUtils.setPrefString(this, "goods_title", "");
        SPUtils.setPrefString(this, "goods_img", "");
        SPUtils.setPrefString(this, "fnuo_url", "");
        SPUtils.setPrefString(this, "fnuo_id", "");
        finish();
    }

    /**
     * A pull starts getData in refresh mode. The title bar is hidden while a pull is being
     * prepared and shown again when the frame resets.
     */
    private void initPullToRefresh() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Set before getData so that both the detail request and the recommended request
                // take their refresh branch.
                is_refresh = true;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content cannot scroll further up, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Only the reset and prepare callbacks act. The title bar would otherwise overlap the pull
        // header.
        mPtrFrame.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                home_title.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                home_title.setVisibility(View.GONE);
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

            }
        });
    }

    /**
     * RecyclerView移动时的监听
     */

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any non-zero vertical movement counts, so even a 1 px scroll can toggle the top
            // button below.
            boolean isSignificantDelta = Math.abs(dy) > 0;
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

            //顶部导航条渐变
            if (getScrollY() < lHeight) {
                // Float division is needed, because int division would give 0 for every value
                // below lHeight. For example, 50 px gives (int)(50 / 221f * 255) = 57.
                int progress = (int) ((float) getScrollY() / lHeight * 255);
                home_title.getBackground().mutate().setAlpha(progress);
                ly.getBackground().mutate().setAlpha(progress);
                // While the bar is still fading, the first back button shows and the title text
                // stays hidden. At lHeight or beyond, the second back button and the title replace
                // it.
                mq.id(R.id.back).visibility(View.VISIBLE);
                mq.id(R.id.back2).visibility(View.GONE);
                mq.id(R.id.detail_title).text("商品详情").visibility(View.GONE);
            } else {
                home_title.getBackground().mutate().setAlpha(255);
                ly.getBackground().mutate().setAlpha(255);
                mq.id(R.id.back).visibility(View.GONE);
                mq.id(R.id.back2).visibility(View.VISIBLE);
                mq.id(R.id.detail_title).text("商品详情").visibility(View.VISIBLE);
            }

            //回到最顶部的显示与隐藏
            if (getScrollY() <= layoutTop && linearLayoutManager.findFirstVisibleItemPosition() <= 0) {
                top_btn.setVisibility(View.GONE);
            } else {
                // Away from the top, scrolling down (dy > 0) hides the button and scrolling up
                // shows it. A dy of 0 leaves it as it was.
                if (isSignificantDelta) {
                    if (dy > 0) {
                        top_btn.setVisibility(View.GONE);
                    } else {
                        top_btn.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Loads the next page only after scrolling stops with the last position in view and
            // the footer still shown. For example, lastVisibleItem 21 with 22 items qualifies. The
            // footer flag turns off once a page returns fewer than 20 goods, which ends paging.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == adapter.getItemCount()
                    && adapter.isShowFooter()) {
                addHighReturn();
            }
        }
    };

    /**
     * 估算列表已滑动的距离
     */
    public int getScrollY() {
        // Assumes every row above has the same height as the first visible child. For example,
        // first position 3, child height 300 and top -120 give 120 + 900 = 1020. It returns 0 when
        // the list has no children.
        int height = 0;
        View c = recyclerView.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            int top = c.getTop();
            height = -top + firstVisiblePosition * c.getHeight();
        }
        return height;
    }

    /*获取详情*/
    private void getData() {
        // The reply arrives in onAccessComplete with flag "get", which then requests the
        // recommended goods.
        HashMap<String, String> map = new HashMap<>();
        map.put("tburl", urlVal);
        map.put("token", Token.getToken(this));
        //非下拉刷新时传 showDialog(false)
        if (!is_refresh) {
            mq.request()
                    .setParams3(map)
                    .setFlag("get")
                    .showDialog(false)
                    .byPost("http://www.shop-service.example/?mod=mlt&act=xrfl&ctrl=tburl", this);
        } else {
            mq.request()
                    .setParams3(map)
                    .setFlag("get")
                    .byPost("http://www.shop-service.example/?mod=mlt&act=xrfl&ctrl=tburl", this);
        }
    }

    /*获取推荐商品*/
    private void getHighReturn() {
        //当前页数
        page = 1;
        // Requests 20 goods for page 1. The "high" handler rebuilds the adapter from this reply
        // and compares its size with the same 20 to decide whether more pages exist.
        HashMap<String, String> map = new HashMap<>();
        map.put("is_index", "0");
        map.put("p", "" + page);
        map.put("num", "20");
        map.put("token", Token.getToken(this));
        //非下拉刷新时传 showDialog(false)
        if (!is_refresh) {
            mq.request().setParams3(map).setFlag("high").showDialog(false).byPost("http://www.shop-service.example/?mod=appapi&act=tj_goods", this);
        } else {
            mq.request().setParams3(map).setFlag("high").byPost("http://www.shop-service.example/?mod=appapi&act=tj_goods", this);
        }
    }

    /*加载更多*/
    private void addHighReturn() {
        page = page + 1;
        // Posts only the page number and size, with flag "add". The "add" handler appends the
        // returned goods to list and refreshes the adapter.
        HashMap<String, String> map = new HashMap<>();
        map.put("p", "" + page);
        map.put("num", "20");
        mq.request().setParams3(map).setFlag("add").byPost("http://www.shop-service.example/?act=api&ctrl=getgoods", this);
    }

    /*加入我的喜欢*/
    private void addLike(String goodsid) {
        // The "like" reply sets is_collect to "1" and turns the icon on, but only if its success
        // field is "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token.getToken(this));
        map.put("goodsid", goodsid);
        mq.request()
                .setParams3(map)
                .setFlag("like")
                .showDialog(false)
                .byPost("http://www.shop-service.example/?act=api&ctrl=addmylike", this);
    }

    /*取消我的喜欢*/
    private void deleteLike(String id) {
        // The "delete" reply sets is_collect to "0" and turns the icon off, but only if its
        // success field is "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token.getToken(this));
        map.put("goodsid", id);
        mq.request()
                .setParams3(map)
                .setFlag("delete")
                .showDialog(false)
                .byPost("http://www.shop-service.example/?act=api&ctrl=deletemylike", this);
    }


    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        // The flag chooses the handler. Any exception from parsing, or from a field used without a
        // null check, is caught at the end, and that also ends a running pull-to-refresh.
        try {
            // On success, the header and bottom bar are shown and the recommended request is sent
            // before any field is read. On failure, only the refresh ends, because no "high"
            // request is sent.
            if (flag.equals("get")) {
                if (NetResult.isSuccess(this, success, object, error)) {
                    JSONObject j = JSONObject.parseObject(object).getJSONObject("data");
                    aq.id(R.id.scroll_layout).visibility(View.VISIBLE);
                    mq.id(R.id.bottom_ly).visibility(View.VISIBLE);
                    // On the success path, the "high" reply is what ends pull-to-refresh, so this
                    // call has to stay on that path.
                    getHighReturn();
                    id = j.getString("id");
                    fnuo_id = j.getString("fnuo_id");
                    yhq_price = j.getString("yhq_price");
                    yhq_url = j.getString("yhq_url");
                    fnuo_url = j.getString("fnuo_url");
                    highcommission_url = j.getString("highcommission_url");
                    fcommission = j.getString("fcommission");
                    shop_id = j.getString("shop_id");
                    goods_cost_price = j.getString("goods_cost_price");
                    goods_price = j.getString("goods_price");
                    is_collect = j.getString("is_collect");
                    yhq_type = j.getString("yhq_type");
                    // The helper page is loaded only when fnuo_id is non-empty. It goes into the
                    // same WebView twice: once by loadUrl and once by AlibcTrade.show with the H5
                    // open type.
                    if (fnuo_id != null && !fnuo_id.equals("")) {
                        webView.loadUrl("http://www.shop-service.example/?mod=appapi&act=goods_fenxiang&ctrl=tdj&fnuo_id=" + fnuo_id);
                        L.v("hideloadurl=", String.valueOf(webView.getUrl()));
                        AlibcTrade.show(this, webView, null, null, new AlibcPage("http://www.shop-service.example/?mod=appapi&act=goods_fenxiang&ctrl=tdj&fnuo_id=" + fnuo_id),
                                new AlibcShowParams(OpenType.H5, false), null, null, new AlibcTradeCallback() {
                                    @Override
                                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                                        // Cart results are ignored, and pay results are only
                                        // logged.
                                        if (tradeResult.resultType.equals(AlibcResultType.TYPECART)) {
                                        } else if (tradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
                                            L.i("" + tradeResult.payResult.paySuccessOrders + tradeResult.payResult.payFailedOrders);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int errCode, String errMsg) {
                                        L.i("电商SDK出错,错误码=" + errCode + " / 错误消息=" + errMsg);
                                    }
                                });
                    }
                    //商品的头部布局
                    ImageUtils.setImage(this, j.getString("goods_img"), goods_img);
                    // Makes the product image a square as wide as the screen.
                    ViewGroup.LayoutParams layoutParams = goods_img.getLayoutParams();
                    layoutParams.width = ScreenUtil.getScreenWidth(this);
                    layoutParams.height = ScreenUtil.getScreenWidth(this);
                    goods_img.setLayoutParams(layoutParams);
                    goods_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Enabling the drawing cache lets the dialog receive the bitmap of the
                            // image exactly as it is drawn.
                            goods_img.setDrawingCacheEnabled(true);
                            MyImageDialog myImageDialog = new MyImageDialog(GoodsNewDetailActivity.this, R.style.pop_style, 0, -300, goods_img.getDrawingCache());
                            myImageDialog.show();
                        }
                    });
                    head_price.setText(StringTextUtil.formatTextNumString(j.getString("goods_price")));
                    aq.id(R.id.goods_cost_price).text("原价：" + j.getString("goods_cost_price"));
                    // OR-ing in the strike-through flag keeps the paint's existing flags.
                    head_cost_price.getPaint().setFlags(head_cost_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    // If app_fanli_onoff is "0", the icon hides when the reply has no ico, and the
                    // rebate line shows app_fanli_off_str. Any other value falls back to a default
                    // icon and shows fcommission.
                    if (SPUtils.getPrefString(GoodsNewDetailActivity.this, "app_fanli_onoff", "").equals("0")) {
                        if (j.getString("ico") != null) {
                            aq.id(R.id.fan_img).image(j.getString("ico"));
                        } else {
                            aq.id(R.id.fan_img).visibility(View.GONE);
                        }
                        if (j.getString("app_fanli_off_str") != null) {
                            aq.id(R.id.fan_price_one).text(j.getString("app_fanli_off_str"));
                        }
                    } else {
                        if (j.getString("ico") != null) {
                            aq.id(R.id.fan_img).image(j.getString("ico"));
                        } else {
                            aq.id(R.id.fan_img).image(R.drawable.home_fan);
                        }
                        aq.id(R.id.fan_price_one).text(j.getString("fcommission"));
                    }

                    aq.id(R.id.lq_fan_price).text(j.getString("yhq_span"));
                    // The collection icon and text colour follow is_collect: "1" shows the on icon
                    // in red, and anything else shows the off icon in gray.
                    if (is_collect.equals("1")) {
                        mq.id(R.id.iv_collection).image(R.drawable.goos_detail_collect_on);
                        mq.id(R.id.tv_collection).textColor(ContextCompat.getColor(GoodsNewDetailActivity.this, R.color.red));
                    } else {
                        mq.id(R.id.iv_collection).image(R.drawable.goos_detail_collect_off);
                        mq.id(R.id.tv_collection).textColor(ContextCompat.getColor(GoodsNewDetailActivity.this, R.color.gray1));
                    }

                    // If yhq is "1", the coupon-price label and coupon row are shown and the fxz
                    // text goes to fxz2. Otherwise both are hidden and fxz is used instead. An
                    // empty fxz leaves both views untouched.
                    if (j.getString("yhq").equals("1")) {
                        aq.id(R.id.tv_qh_str).text("券后价").visibility(View.VISIBLE);
                        aq.id(R.id.ll_lq).visibility(View.VISIBLE);
                        if (j.getString("fxz") != null && !j.getString("fxz").equals("")) {
                            aq.id(R.id.fxz).text(j.getString("fxz")).visibility(View.GONE);
                            aq.id(R.id.fxz2).text(j.getString("fxz")).visibility(View.VISIBLE);
                        }
                    } else {
                        aq.id(R.id.tv_qh_str).text("").visibility(View.GONE);
                        aq.id(R.id.ll_lq).visibility(View.GONE);
                        if (j.getString("fxz") != null && !j.getString("fxz").equals("")) {
                            aq.id(R.id.fxz).text(j.getString("fxz")).visibility(View.VISIBLE);
                            aq.id(R.id.fxz2).text(j.getString("fxz")).visibility(View.GONE);
                        }
                    }
                    // shop_id values "1", "2" and "3" each show a different store label and indent
                    // the title by two full-width spaces. Any other value shows the plain title
                    // and leaves the label as laid out.
                    if (j.getString("shop_id").equals("1")) {
                        aq.id(R.id.title).text("　　" + j.getString("goods_title"));
                        aq.id(R.id.tmall).visibility(View.VISIBLE).text("淘宝");
                    } else if (j.getString("shop_id").equals("2")) {
                        aq.id(R.id.title).text("　　" + j.getString("goods_title"));
                        aq.id(R.id.tmall).visibility(View.VISIBLE).text("天猫");
                    } else if (j.getString("shop_id").equals("3")) {
                        aq.id(R.id.title).text("　　" + j.getString("goods_title"));
                        aq.id(R.id.tmall).visibility(View.VISIBLE).text("京东");
                    } else {
                        aq.id(R.id.title).text(j.getString("goods_title"));
                    }
                } else {
                    mPtrFrame.refreshComplete();
                }
            }

            if (flag.equals("high")) {
                // Ends pull-to-refresh whether or not the reply succeeded.
                mPtrFrame.refreshComplete();
                if (NetResult.isSuccess(this, success, object, error)) {
                    JSONArray jsarr = JSONObject.parseObject(object).getJSONArray("data");
                    list = JSON.parseArray(jsarr.toJSONString(), HomeGoods.class);
                    // A fresh adapter is built on every reply, so a refresh discards any pages
                    // added before it.
                    adapter = new GoodsDetailJPTJAdapter(this, list);
                    adapter.setHeaderView(head_view);
                    recyclerView.setAdapter(adapter);
                    if (jsarr.size() == 0) {
                        aq.id(R.id.ll_high_jx_title).visibility(View.GONE);
                    } else {
                        aq.id(R.id.ll_high_jx_title).visibility(View.VISIBLE);
                    }
                    // Fewer than 20 goods means there is no further page. The footer is hidden, so
                    // the scroll listener will not request more.
                    if (jsarr.size() < 20) {
                        adapter.isShowFooter(false);
                    }
                    // Removing the listener before adding it keeps exactly one registration of it
                    // across refreshes.
                    recyclerView.removeOnScrollListener(mOnScrollListener);
                    recyclerView.addOnScrollListener(mOnScrollListener);
                }
            }

            // An empty page hides the footer to stop paging. A short page, such as 12 of 20, is
            // appended and also hides the footer.
            if (flag.equals("add")) {
                if (NetResult.isSuccess(this, success, object, error)) {
                    JSONArray jsarr = JSONObject.parseObject(object).getJSONArray("data");
                    if (jsarr.size() == 0) {
                        adapter.isShowFooter(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(JSON.parseArray(jsarr.toJSONString(), HomeGoods.class));
                        if (jsarr.size() < 20) {
                            adapter.isShowFooter(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            if (flag.equals("like")) {
                if (NetResult.isSuccess(this, success, object, error)) {
                    // The local state and icon change only if the server's success field is "1";
                    // any other value leaves them as they were.
                    if (JSONObject.parseObject(object).getString("success").equals("1")) {
                        T.showMessage(GoodsNewDetailActivity.this, "收藏成功！");
                        is_collect = "1";
                        mq.id(R.id.iv_collection).image(R.drawable.goos_detail_collect_on);
                        mq.id(R.id.tv_collection).textColor(ContextCompat.getColor(GoodsNewDetailActivity.this, R.color.red));
                    }
                }
            }
            if (flag.equals("delete")) {
                if (NetResult.isSuccess(this, success, object, error)) {
                    // As with the like reply, is_collect and the icon are reset only if success is
                    // "1".
                    if (JSONObject.parseObject(object).getString("success").equals("1")) {
                        T.showMessage(GoodsNewDetailActivity.this, "取消成功！");
                        is_collect = "0";
                        mq.id(R.id.iv_collection).image(R.drawable.goos_detail_collect_off);
                        mq.id(R.id.tv_collection).textColor(ContextCompat.getColor(GoodsNewDetailActivity.this, R.color.gray1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Ends pull-to-refresh so that a failed parse does not leave the refresh header stuck
            // open.
            mPtrFrame.refreshComplete();
        }
    }

    /**
     * Required by OnItemClickListener; item clicks do nothing on this screen.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the back key to onBackPressed and consumes it, so the preferences are cleared just
        // as the back buttons clear them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
