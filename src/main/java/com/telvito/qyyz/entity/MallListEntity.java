/*
 * One row of the mall or favorites list; getItemType returns index, so the same class serves as a
 * header or a product card depending on setIndex. A header row uses the banner, category, seckill
 * and notice lists, while a card uses the id, goods id, name, icon and the cash and point prices.
 * The price getters turn the raw strings into display forms.
 */
package com.telvito.qyyz.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import app.dialog.TextFormatter;

/**
 * 商城/收藏列表条目：index 0 为商城头部（轮播、分类、秒杀、公告），其余为商品卡片
 */

public class MallListEntity implements MultiItemEntity {

    private List<RecommendEntity.BannerListBean> bannerList;
    private int goodsId;
    private String icon;
    private int id;
    /**
     * Defaults to 0, the header type, until setIndex changes it.
     */
    private int index;
    private boolean isShowFbDiscount;
    private String name;
    private String priceCash;
    private String priceFb;
    private List<RecommendEntity.SeckillBoxVoListBean> seckillBoxVoListBeans;
    private List<RecommendEntity.SecondTypeListBean> secondTypeList;
    private List<RecommendEntity.SliderNotifyList> sliderNotifyList;
    private List<String> sliderNotifyListString;

    public List<RecommendEntity.BannerListBean> getBannerList() {
        return bannerList;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getItemType() {
        return index;
    }

    public String getName() {
        return name;
    }

    /**
     * 价格按两位小数拆成整数部分和带点的小数部分，如 "12.5" 得到 {"12", ".50"}
     */
    public String[] getPriceCash() {
        // An empty or null price falls back to "0" before formatting, so the formatter never
        // receives an empty value.
        String price = TextFormatter.formatPrice(TextUtils.isEmpty(priceCash) ? "0" : priceCash);
        return new String[]{TextFormatter.getIntegerPart(price), TextFormatter.getDecimalPart(price)};
    }

    public String getPriceFb() {
        return priceFb;
    }

    /**
     * 积分价的数值，为空或不是数字时为 0
     */
    public double getPriceFbDouble() {
        // Example: "99.5" gives 99.5, while "abc", "" or null give 0.
        try {
            return TextUtils.isEmpty(priceFb) ? 0 : Double.parseDouble(priceFb);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<RecommendEntity.SeckillBoxVoListBean> getSeckillBoxVoListBeans() {
        return seckillBoxVoListBeans;
    }

    public List<RecommendEntity.SecondTypeListBean> getSecondTypeList() {
        return secondTypeList;
    }

    public List<RecommendEntity.SliderNotifyList> getSliderNotifyList() {
        return sliderNotifyList;
    }

    public List<String> getSliderNotifyListString() {
        return sliderNotifyListString;
    }

    public boolean isShowFbDiscount() {
        return isShowFbDiscount;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
