/*
 * Handles ten and eleven results. Nine cells are filled from entities, and the tenth from separate
 * values, with the placeholder used when its type is "4". An eleventh cell is shown as a
 * placeholder only when the list has exactly 11 entries, and is hidden otherwise. The list needs
 * at least ten entries.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.OrderBoxEntity;

import java.util.ArrayList;

public class OpenBoxTenView extends LinearLayout {



    public OpenBoxTenView(Context context, ArrayList<OrderBoxEntity> list) {
        super(context);

        View inflate = LayoutInflater.from(context).inflate(R.layout.view_openbox_ten, this);

        OpenBox144View one = inflate.findViewById(R.id.one);
        OpenBox144View two = inflate.findViewById(R.id.two);
        OpenBox144View three = inflate.findViewById(R.id.three);
        OpenBox144View four = inflate.findViewById(R.id.four);
        OpenBox144View five = inflate.findViewById(R.id.five);
        OpenBox144View six = inflate.findViewById(R.id.six);
        OpenBox144View seven = inflate.findViewById(R.id.seven);
        OpenBox144View eight = inflate.findViewById(R.id.eight);
        OpenBox144View nine = inflate.findViewById(R.id.nine);

        OpenBox144View ten = inflate.findViewById(R.id.ten);
        OpenBox144View eleven = inflate.findViewById(R.id.eleven);

        // These nine cells use the entity overload, which shows the placeholder only when the icon
        // is empty.
        one.setData(list.get(0));
        two.setData(list.get(1));
        three.setData(list.get(2));
        four.setData(list.get(3));
        five.setData(list.get(4));
        six.setData(list.get(5));
        seven.setData(list.get(6));
        eight.setData(list.get(7));
        nine.setData(list.get(8));

        OrderBoxEntity orderBoxEntity = list.get(9);
        // A type "4" tenth entry gets "" as its URL, which makes the cell show its fixed image and
        // hide the price and rank.
        ten.setData(orderBoxEntity.getType().equals("4") ? "" : orderBoxEntity.getIcon(), orderBoxEntity.getPriceCash(), orderBoxEntity.getRankIcon());

        // With 11 entries the eleventh entity is never read; that cell shows only the fixed
        // placeholder with the price and rank hidden.
        if (list.size() == 11) {
            eleven.setVisibility(VISIBLE);
            eleven.setData();
        } else {
            eleven.setVisibility(GONE);
        }
    }
}
