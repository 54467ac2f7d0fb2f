/*
 * Binds a multi-type mall home list in which index 0 is a header and indexes 1 and 2 are product
 * cards in two sizes. The header holds a banner, a five-column category grid, a three-column
 * seckill grid and a scrolling notice ticker. Layouts are registered per type in init, and convert
 * switches on item.index; an item whose index is not 0, 1 or 2 gets no binding. Most taps open
 * screens through AppNavigator, while banner popups and the seckill "more" link are handed back to
 * the host through onClick.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.AppNavigator
import com.telvito.qyyz.entity.MallListEntity
import com.telvito.qyyz.entity.RecommendEntity
import com.sunfusheng.marqueeview.MarqueeView
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

import app.dialog.ImageLoader

/**
 * onClick takes a code and a string: code 0 with an empty string comes from the seckill "more"
 * link, and code 1 or 2 with a popup picture comes from a banner; it is also passed on to
 * ChildGridAdapter.
 */
class RecommendAdapter(
    val onClick: (Int, String) -> Unit
) : BaseMultiItemQuickAdapter<MallListEntity, BaseViewHolder>(null) {

    init {
        addItemType(0, R.layout.product_recommend_head)
        addItemType(1, R.layout.product_recommend_foot1)
        addItemType(2, R.layout.product_recommend_foot2)
        addItemType(5, R.layout.item_app_satic)
    }

    override fun convert(holder: BaseViewHolder, item: MallListEntity) {
        when (item.index) {
            // Header: banner, categories, seckill boxes and notices
            0 -> {
                val banner = holder.getView<Banner<RecommendEntity.BannerListBean, BannerImageAdapter<RecommendEntity.BannerListBean>>>(R.id.banner)
                // A new banner adapter, indicator and listener are installed each time the header
                // is bound, and the banner advances every 3000 ms.
                banner.setAdapter(object : BannerImageAdapter<RecommendEntity.BannerListBean> (item.bannerList){
                    override fun onBindView(
                        holder: BannerImageHolder?,
                        data: RecommendEntity.BannerListBean,
                        position: Int,
                        size: Int
                    ) {
                        ImageLoader.loadRounded(context, holder!!.imageView, data.picture,R.drawable.ic_launcher_background,R.drawable.ic_launcher_background,10, SizeUtils.dp2px(343f),SizeUtils.dp2px(143f))
                    }

                }).setIndicator(CircleIndicator(context)).setLoopTime(3000).setOnBannerListener { data, position ->
                    when ((data as RecommendEntity.BannerListBean).type) {
                        "1" -> {
                        }
                        "2" -> {
                            // Banner type "2" sends code 1 when sizeType is "1" and code 2
                            // otherwise, including when sizeType is null. popPicture must be
                            // non-null, or the !! throws.
                            val is2Big = "1".equals(data.sizeType)
                            val popPicture = data.popPicture
                            onClick(if (is2Big) 1 else 2,popPicture!!)
                        }
                        "3" -> {
                            // Banner type "3" needs a contentId, and TextUtils.isEmpty also treats
                            // null as empty; type "1" and unknown types do nothing.
                            if (TextUtils.isEmpty(data.contentId)) return@setOnBannerListener
                            AppNavigator.openContent(
                                context as Activity,
                                6,
                                data.contentId.toString()
                            )
                        }

                    }
                }
                // The banner is hidden when its list is null or empty. The banner adapter is still
                // set first.
                holder.setGone(R.id.banner,item.bannerList == null || item.bannerList.size == 0)

                val rvClass = holder.getView<RecyclerView>(R.id.rv_class)
                rvClass.layoutManager = GridLayoutManager(context, 5)
                val classAdapter = SubclassAdapter(item.secondTypeList)
                rvClass.adapter = classAdapter

                val rvSeckill = holder.getView<RecyclerView>(R.id.rv_seckill)
                rvSeckill.layoutManager = GridLayoutManager(context, 3)
                val child = ChildGridAdapter(item.seckillBoxVoListBeans,onClick)
                rvSeckill.adapter = child

                val more = holder.getView<View>(R.id.tv_seckill_more)
                // The "more" link is hidden when there are no seckill boxes. Its listener is
                // attached either way.
                holder.setGone(R.id.tv_seckill_more,item.seckillBoxVoListBeans.size == 0)
                more.setOnClickListener {
                    onClick(0,"")
                }

                // The ticker displays sliderNotifyListString, but clicks look up sliderNotifyList
                // at the same position, so the two lists must line up entry by entry.
                holder.setGone(R.id.layout_recycler_message,item.sliderNotifyListString.size == 0)
                val marqueeView = holder.getView<MarqueeView<String>>(R.id.listll)
                marqueeView.startWithList(item.sliderNotifyListString)
                marqueeView.setOnItemClickListener { position, textView ->
                    if (position > item.sliderNotifyList.size) {
                        return@setOnItemClickListener
                    }
                    AppNavigator.openNotice(
                        context as Activity,
                        7,
                        item.sliderNotifyList[position]
                    )
                }
                val img = holder.getView<View>(R.id.img)
                img.setOnClickListener {
                    // The image beside the ticker opens whichever notice the ticker is currently
                    // showing, the same one a tap on its text would open.
                    val position = marqueeView.position
                    if (position > item.sliderNotifyList.size) {
                        return@setOnClickListener
                    }
                    AppNavigator.openNotice(
                        context as Activity,
                        7,
                        item.sliderNotifyList[position]
                    )
                }
            }
            else -> {
                if (1 == item.index ||  2 == item.index) {
                    val iv = holder.getView<ImageView>(R.id.iv_product)
                    // Type 2 loads a 124x124 dp square and type 1 a 343x165 dp wide image, both
                    // converted to pixels first.
                    val w = SizeUtils.dp2px(if (2 == item.index) 124F  else 343F )
                    val h = SizeUtils.dp2px(if (2 == item.index) 124F else 165F )
                    ImageLoader.loadSized(context, iv, item.icon, w, h, true)
                    holder.setText(R.id.tv_product, item.name)
                    holder.setText(R.id.item_tv_bean, item.priceFb)
                    // setVisible keeps the bean price's space when it is hidden, unlike setGone;
                    // the price is shown only when priceFbDouble is above 0.
                    holder.setVisible(R.id.item_tv_bean, item.priceFbDouble > 0)
                    val list = item.priceCash
                    // priceCash must hold at least two entries, the first for distributionTv and
                    // the second for level. With fewer entries, indexing throws.
                    holder.setText(R.id.distributionTv, list[0])
                    holder.setText(R.id.level,list[1])
                    holder.setGone(R.id.youhui,!item.isShowFbDiscount)
                    holder.getView<View>(R.id.layout).setOnClickListener {
                        AppNavigator.openGoodsDetail(context as Activity, item.id)
                    }
                }
            }
        }
    }
}
