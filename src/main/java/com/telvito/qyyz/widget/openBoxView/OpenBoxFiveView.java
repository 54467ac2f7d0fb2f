/*
 * Fills a five-cell layout from the first five results. The first four cells take their entity
 * directly. The fifth gets the placeholder when its type is "4", and otherwise its icon, price and
 * rank icon. The list needs at least five entries, or get throws IndexOutOfBoundsException.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.OrderBoxEntity;

import java.util.ArrayList;

public class OpenBoxFiveView extends LinearLayout {
    public Context context;

    public OpenBoxFiveView(Context context, ArrayList<OrderBoxEntity> list) {
        super(context);

        View inflate = LayoutInflater.from(context).inflate(R.layout.view_openbox_five, this);

        OpenBox144View one = inflate.findViewById(R.id.one);
        OpenBox144View two = inflate.findViewById(R.id.two);
        OpenBox144View three = inflate.findViewById(R.id.three);
        OpenBox144View four = inflate.findViewById(R.id.four);

        OpenBox144View five = inflate.findViewById(R.id.five);

        // For these four cells the entity overload shows the placeholder only when the icon is
        // empty; the type is not checked.
        one.setData(list.get(0));
        two.setData(list.get(1));
        three.setData(list.get(2));
        four.setData(list.get(3));

        OrderBoxEntity orderBoxEntity = list.get(4);
        // Passing "" for a type "4" entry makes OpenBox144View show its fixed image and hide the
        // price and rank icon.
        five.setData(orderBoxEntity.getType().equals("4") ? "" : orderBoxEntity.getIcon(), orderBoxEntity.getPriceCash(), orderBoxEntity.getRankIcon());


    }

}
