/*
 * Serializable description of one cake product. It holds the product's identity, a main picture
 * plus a pics array, current and origin price, and the shop's id, name and logo. It also keeps
 * descriptions, a sales figure, a share link, an activity flag, a count and delivery info. Prices
 * and counts are Strings, so callers parse them. option carries the size choices as PriceSize
 * entries, each with its own prices and unit.
 */
package com.sytetor.cakeclient.entity;

import java.io.Serializable;
import java.util.List;

public class Cake implements Serializable {
    private String id;
    private String name;
    private String pic;
    private String[] pics;
    private String price;
    private String origin_price;
    private String shop_id;
    private String shop_name;
    private String shop_logo;
    private String short_desc;
    private String sell_amount;
    private String share_url;
    private List<PriceSize> option;
    private String is_activity;
    private String count;
    private String desc;
    private String delivery_info;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPic() { return pic; }
    public String[] getPics() { return pics; }
    public String getPrice() { return price; }
    public String getOrigin_price() { return origin_price; }
    public String getShop_id() { return shop_id; }
    public String getShop_name() { return shop_name; }
    public String getShop_logo() { return shop_logo; }
    public String getShort_desc() { return short_desc; }
    public String getSell_amount() { return sell_amount; }
    public String getShare_url() { return share_url; }
    public List<PriceSize> getOption() { return option; }
    public String getIs_activity() { return is_activity; }
    public String getCount() { return count; }
    public String getDesc() { return desc; }
    public String getDelivery_info() { return delivery_info; }
}
