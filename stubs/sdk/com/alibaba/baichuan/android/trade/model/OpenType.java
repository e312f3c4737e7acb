/* Stand-in for the Alibaba Baichuan trade SDK (not served): the ways to open a page. */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    H5
}
