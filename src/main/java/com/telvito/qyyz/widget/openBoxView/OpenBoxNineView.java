/*
 * Fills a nine-cell layout from the first nine results. The first eight cells take their entity
 * directly through the entity overload. The ninth shows the placeholder when its type is "4", and
 * otherwise its icon, price and rank icon. The list needs at least nine entries, or get throws
 * IndexOutOfBoundsException.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.OrderBoxEntity;

import java.util.ArrayList;

public class OpenBoxNineView extends LinearLayout {

    public OpenBoxNineView(Context context, ArrayList<OrderBoxEntity> list) {
        super(context);

        View inflate = LayoutInflater.from(context).inflate(R.layout.view_openbox_nine, this);

        OpenBox144View one = inflate.findViewById(R.id.one);
        OpenBox144View two = inflate.findViewById(R.id.two);
        OpenBox144View three = inflate.findViewById(R.id.three);
        OpenBox144View four = inflate.findViewById(R.id.four);
        OpenBox144View five = inflate.findViewById(R.id.five);
        OpenBox144View six = inflate.findViewById(R.id.six);
        OpenBox144View seven = inflate.findViewById(R.id.seven);
        OpenBox144View eight = inflate.findViewById(R.id.eight);

        OpenBox144View nine = inflate.findViewById(R.id.nine);

        // These cells fall back to the placeholder only when an entity's icon is empty; their type
        // is not checked.
        one.setData(list.get(0));
        two.setData(list.get(1));
        three.setData(list.get(2));
        four.setData(list.get(3));
        five.setData(list.get(4));
        six.setData(list.get(5));
        seven.setData(list.get(6));
        eight.setData(list.get(7));

        OrderBoxEntity orderBoxEntity = list.get(8);
        // For a type "4" last entry, "" is passed as the URL, so OpenBox144View shows the fixed
        // image and hides the price and rank.
        nine.setData(orderBoxEntity.getType().equals("4") ? "" : orderBoxEntity.getIcon(), orderBoxEntity.getPriceCash(), orderBoxEntity.getRankIcon());


    }
}
