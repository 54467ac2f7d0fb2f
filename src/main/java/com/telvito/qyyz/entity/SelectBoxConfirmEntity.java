/*
 * Holds the data for the box selection and confirm step: the box's icon, id, name, type, count and
 * prices, plus nested lists of goods, levels, user cards, coupons and payment options, and one
 * system config object. Setters store values as passed, and prices and counts stay strings
 * throughout. Most getters return the stored field directly, but a few normalise on read. The
 * coupon flag falls back to "0", and the level and card lists fall back to empty lists. Goods
 * split their formatted price into two display parts, and payment entries turn their label into a
 * numeric code.
 */
package com.telvito.qyyz.entity;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.dialog.TextFormatter;

/**
 * 选择潮玩盲盒装 实体
 */

public class SelectBoxConfirmEntity {

    private String boxIcon;
    private String boxId;
    private String boxName;
    private String boxType;
    /**
     * count, discountPrice and price are kept as text, so any arithmetic or comparison needs
     * parsing by the caller; nothing in this class converts them.
     */
    private String count;
    private String discountPrice;
    private List<GoodsVoListDTO> goodsVoList;
    private String goodsVoListTopImage;
    /**
     * 是否显示优惠券，为空时视为0
     */
    private String isShowCouponList;

    public String getGoodsVoListTopImage() {
        return goodsVoListTopImage;
    }

    public void setGoodsVoListTopImage(String goodsVoListTopImage) {
        this.goodsVoListTopImage = goodsVoListTopImage;
    }

    /**
     * Null and "" both read back as "0" because TextUtils.isEmpty treats them alike; any other
     * value, such as "1" or even " ", is returned unchanged. The field keeps the raw value, so
     * only reads through this getter see the fallback.
     */
    public String getIsShowCouponList() {
        return TextUtils.isEmpty(isShowCouponList) ? "0" : isShowCouponList;
    }

    /**
     * 潮玩盲盒装优惠券
     */
    private List<CouponEntity> mhUserConuponVoList;

    /**
     * Returns null when no coupon list was set, so callers must check before iterating.
     */
    public List<CouponEntity> getMhUserConuponVoList() {
        return mhUserConuponVoList;
    }

    public void setMhUserConuponVoList(List<CouponEntity> mhUserConuponVoList) {
        this.mhUserConuponVoList = mhUserConuponVoList;
    }

    /**
     * levelVoList and mhUserCardVoList may hold null; their getters hide that, while the other
     * list getters do not.
     */
    private List<LevelVoListDTO> levelVoList;
    private List<MhUserCardVoListDTO> mhUserCardVoList;
    private List<PayListDTO> payList;
    private String price;
    /**
     * A single object rather than a list, null until set.
     */
    private SystemCofigVoDTO systemCofigVo;

    public String getBoxIcon() {
        return boxIcon;
    }

    public String getBoxId() {
        return boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public String getBoxType() {
        return boxType;
    }

    public String getCount() {
        return count;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Returns the stored list or null; there is no empty-list fallback here, unlike
     * getLevelVoList.
     */
    public List<GoodsVoListDTO> getGoodsVoList() {
        return goodsVoList;
    }

    /**
     * A null field yields a fresh ArrayList that is not stored back, so each call returns a
     * different instance and elements added to it are lost. Once a list is set, that same instance
     * is returned and changes to it are shared with the field.
     */
    public List<LevelVoListDTO> getLevelVoList() {
        if (levelVoList == null) {
            return new ArrayList<>();
        } else {
            return levelVoList;
        }
    }

    /**
     * Same fallback as getLevelVoList: a new empty list per call while the field is null, never
     * assigned to the field.
     */
    public List<MhUserCardVoListDTO> getMhUserCardVoList() {
        if (mhUserCardVoList == null) {
            return new ArrayList<>();
        } else {
            return mhUserCardVoList;
        }
    }

    /**
     * Null when unset; each PayListDTO in it carries its own select flag.
     */
    public List<PayListDTO> getPayList() {
        return payList;
    }

    public String getPrice() {
        return price;
    }

    public SystemCofigVoDTO getSystemCofigVo() {
        return systemCofigVo;
    }

    public void setBoxIcon(String boxIcon) {
        this.boxIcon = boxIcon;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGoodsVoList(List<GoodsVoListDTO> goodsVoList) {
        this.goodsVoList = goodsVoList;
    }

    /**
     * Stores the value unchanged, including null or empty; the "0" fallback is applied only in
     * getIsShowCouponList.
     */
    public void setIsShowCouponList(String isShowCouponList) {
        this.isShowCouponList = isShowCouponList;
    }

    public void setLevelVoList(List<LevelVoListDTO> levelVoList) {
        this.levelVoList = levelVoList;
    }

    public void setMhUserCardVoList(List<MhUserCardVoListDTO> mhUserCardVoList) {
        this.mhUserCardVoList = mhUserCardVoList;
    }

    public void setPayList(List<PayListDTO> payList) {
        this.payList = payList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSystemCofigVo(SystemCofigVoDTO systemCofigVo) {
        this.systemCofigVo = systemCofigVo;
    }

    /**
     * One goods entry with icon, level icon, name and a cash price string; its only derived value
     * is the two-part price from getPriceCashs.
     */
    public static class GoodsVoListDTO {

        private String icon;
        private String levelIcon;
        private String name;
        private String priceCash;

        public String getIcon() {
            return icon;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public String getName() {
            return name;
        }

        public String getPriceCash() {
            return priceCash;
        }

        /**
         * Returns the formatted price as {whole part, "." + fraction} so the two parts can be
         * shown separately. For example, if TextFormatter.formatPrice returns "12.50", the result
         * is {"12", ".50"}. The formatted text must contain a '.', because with none the array has
         * one element and split[1] throws ArrayIndexOutOfBoundsException. A null priceCash reaches
         * formatPrice as the text "null" through String.valueOf.
         */
        @SuppressLint("DefaultLocale")
        public String[] getPriceCashs() {
            // split takes a regular expression, so the dot is escaped; an unescaped "." would
            // match every character. With more than one dot, only the second piece gets its dot
            // back and later pieces are returned without one.
            String[] split = TextFormatter.formatPrice(String.valueOf(priceCash)).split("\\.");
            // Puts back the dot that split removed, so concatenating the two elements reproduces
            // the formatted price.
            split[1] = "." + split[1];
            return split;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriceCash(String priceCash) {
            this.priceCash = priceCash;
        }
    }

    /**
     * A level entry; showProbability is kept as text and is not parsed or checked here.
     */
    public static class LevelVoListDTO {

        private String levelIcon;
        private String levelName;
        private String showProbability;

        public String getLevelIcon() {
            return levelIcon;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getShowProbability() {
            return showProbability;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setShowProbability(String showProbability) {
            this.showProbability = showProbability;
        }
    }

    /**
     * One user card with box details, begin and end dates, status fields and create and update
     * fields, all strings except cardIdList. Nothing here keeps cardId and cardIdList consistent;
     * each is set and read on its own.
     */
    public static class MhUserCardVoListDTO {

        private String beginDate;
        private String boxIcon;
        private String boxId;
        private String boxName;
        private String boxPrice;
        private String cardId;
        private List<String> cardIdList;
        private String cardName;
        private String cardRule;
        private String cardType;
        private String cardUseRuleText;
        private String count;
        private String createDate;
        private String createUser;
        private String endDate;
        private String id;
        private String revision;
        private String sortNum;
        private String status;
        private String statusValue;
        private String updateDate;
        private String updateUser;
        private String userId;

        public String getBeginDate() {
            return beginDate;
        }

        public String getBoxIcon() {
            return boxIcon;
        }

        public String getBoxId() {
            return boxId;
        }

        public String getBoxName() {
            return boxName;
        }

        public String getBoxPrice() {
            return boxPrice;
        }

        public String getCardId() {
            return cardId;
        }

        /**
         * Returns the stored list or null, with no empty fallback like the outer card list getter
         * has.
         */
        public List<String> getCardIdList() {
            return cardIdList;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardRule() {
            return cardRule;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCardUseRuleText() {
            return cardUseRuleText;
        }

        public String getCount() {
            return count;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getId() {
            return id;
        }

        public String getRevision() {
            return revision;
        }

        public String getSortNum() {
            return sortNum;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getUserId() {
            return userId;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setBoxIcon(String boxIcon) {
            this.boxIcon = boxIcon;
        }

        public void setBoxId(String boxId) {
            this.boxId = boxId;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public void setBoxPrice(String boxPrice) {
            this.boxPrice = boxPrice;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCardIdList(List<String> cardIdList) {
            this.cardIdList = cardIdList;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setCardRule(String cardRule) {
            this.cardRule = cardRule;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCardUseRuleText(String cardUseRuleText) {
            this.cardUseRuleText = cardUseRuleText;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRevision(String revision) {
            this.revision = revision;
        }

        public void setSortNum(String sortNum) {
            this.sortNum = sortNum;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One payment option made of string fields plus a local select flag; getDictLabel converts the
     * stored label into a numeric code.
     */
    public static class PayListDTO {

        private String cssClass;
        private String dictLabel;
        private String dictLabelValue;
        private String dictValue;
        private String isDefault;
        private String remark;
        /**
         * Not one of the string fields; it starts false on each new instance and changes only
         * through setSelect.
         */
        private boolean select = false;

        public String getCssClass() {
            return cssClass;
        }

        /**
         * Returns an int instead of the stored string. The five known labels give 1, 2, 4, 5 and
         * 7, and anything else gives 0, so 3 and 6 are never produced here; for example
         * "wx_pay_cmb_switch" gives 4. A null dictLabel makes the String switch throw
         * NullPointerException instead of reaching default.
         */
        public int getDictLabel() {
            // 将支付开关标识映射为支付方式编号
            switch (dictLabel){
                case "ali_pay_switch":
                    return 1;
                case "wx_pay_switch":
                    return 2;
                case "wx_pay_cmb_switch":
                    return 4;
                case "ali_pay_cmb_switch":
                    return 5;
                case "hsty_ali_switch":
                    return 7;
                default:
                    return 0;
            }
        }

        public String getDictLabelValue() {
            return dictLabelValue;
        }

        public String getDictValue() {
            return dictValue;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isSelect() {
            return select;
        }

        public void setCssClass(String cssClass) {
            this.cssClass = cssClass;
        }

        /**
         * Stores the raw label; no getter returns this text, because getDictLabel only ever hands
         * back the mapped code.
         */
        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public void setDictLabelValue(String dictLabelValue) {
            this.dictLabelValue = dictLabelValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * A flat set of string settings with no logic; each getter returns the stored value, or null
     * if it was never set.
     */
    public static class SystemCofigVoDTO {

        private String buyerAgreement;
        private String createDate;
        private String createUser;
        private String csBl;
        private String guide;
        private String hotLine;
        private String id;
        private String rule;
        private String sortNum;
        private String status;
        private String updateDate;
        private String updateUser;
        private String yhAgreement;
        private String ysAgreement;
        private String zxAgreement;

        public String getBuyerAgreement() {
            return buyerAgreement;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getCsBl() {
            return csBl;
        }

        public String getGuide() {
            return guide;
        }

        public String getHotLine() {
            return hotLine;
        }

        public String getId() {
            return id;
        }

        public String getRule() {
            return rule;
        }

        public String getSortNum() {
            return sortNum;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public String getYhAgreement() {
            return yhAgreement;
        }

        public String getYsAgreement() {
            return ysAgreement;
        }

        public String getZxAgreement() {
            return zxAgreement;
        }

        public void setBuyerAgreement(String buyerAgreement) {
            this.buyerAgreement = buyerAgreement;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setCsBl(String csBl) {
            this.csBl = csBl;
        }

        public void setGuide(String guide) {
            this.guide = guide;
        }

        public void setHotLine(String hotLine) {
            this.hotLine = hotLine;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setSortNum(String sortNum) {
            this.sortNum = sortNum;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }

        public void setYhAgreement(String yhAgreement) {
            this.yhAgreement = yhAgreement;
        }

        public void setYsAgreement(String ysAgreement) {
            this.ysAgreement = ysAgreement;
        }

        public void setZxAgreement(String zxAgreement) {
            this.zxAgreement = zxAgreement;
        }
    }
}
