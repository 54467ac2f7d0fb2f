/*
 * A first-level mall category with its child categories, also usable as a multi-type list row
 * through index. Besides server data it keeps two local fields, a selected flag and a selected
 * position, that callers update through setters.
 */
package com.telvito.qyyz.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 商城分类 实体：一级分类及其子分类
 */

public class MenuEntity implements MultiItemEntity {

    private int index;
    private String name;
    /**
     * 左侧列表中是否选中，本地状态
     */
    private boolean select;
    /**
     * 当前选中项的位置，本地状态
     */
    private int selectInt;
    private List<SunTypesBean> sunTypes;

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

    public int getSelectInt() {
        return selectInt;
    }

    public List<SunTypesBean> getSunTypes() {
        return sunTypes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSelectInt(int selectInt) {
        this.selectInt = selectInt;
    }

    /**
     * 子分类
     */
    public static class SunTypesBean {

        private String icon;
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
}
