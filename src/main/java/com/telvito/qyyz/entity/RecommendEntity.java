/*
 * Holds the mall recommendation payload, whose only field, data, is the product list. The nested
 * static classes describe banners, recommended flash-sale boxes, second-level categories and
 * scrolling notices. No field here refers to those nested types, so each one stands alone as its
 * own model.
 */
package com.telvito.qyyz.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商城推荐 实体
 */

public class RecommendEntity {

    /**
     * 商品列表
     */
    private List<MallListEntity> data;

    public List<MallListEntity> getData() {
        return data;
    }

    /**
     * 商城轮播图
     */
    public static class BannerListBean {

        /**
         * All banner fields are strings, so the type and sizeType checks are string comparisons,
         * and a null value matches none of the listed codes.
         */
        private String contentId;
        private String picture;
        /**
         * 弹窗图片，type 为 "2" 时使用
         */
        private String popPicture;
        /**
         * "1" 为大图弹窗
         */
        private String sizeType;
        /**
         * 点击类型："1" 无操作，"2" 弹窗，"3" 打开内容
         */
        private String type;

        public String getContentId() {
            return contentId;
        }

        public String getPicture() {
            return picture;
        }

        public String getPopPicture() {
            return popPicture;
        }

        public String getSizeType() {
            return sizeType;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 推荐的秒杀盲盒
     */
    public static class SeckillBoxVoListBean {

        private String boxIcon;
        private String seckillPrice;

        public String getBoxIcon() {
            return boxIcon;
        }

        public String getSeckillPrice() {
            return seckillPrice;
        }
    }

    /**
     * 二级分类
     */
    public static class SecondTypeListBean {

        private String icon;
        /**
         * id is an int while the other fields are strings, so an absent id reads 0.
         */
        private int id;
        private String name;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 滚动公告，content 为 HTML
     */
    public static class SliderNotifyList implements Serializable {

        /**
         * This is the only nested class in the file that implements Serializable.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
