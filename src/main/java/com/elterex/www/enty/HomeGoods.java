/*
 * Plain holder for one goods row's title, image link and price text.
 */
package com.elterex.www.enty;

public class HomeGoods {
    public String goods_title;
    public String goods_img;
    public String goods_price;
}
