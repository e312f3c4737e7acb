/* Stand-in for the Alibaba Baichuan trade SDK (not served): how a page is shown. */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public final OpenType openType;
    public final boolean backEnabled;

    public AlibcShowParams(OpenType openType, boolean backEnabled) {
        this.openType = openType;
        this.backEnabled = backEnabled;
    }
}
