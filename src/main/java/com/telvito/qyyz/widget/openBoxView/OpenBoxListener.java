/*
 * A single callback serves every panel action, so implementers branch on type; goodsIds and cardId
 * carry the re-open data.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Actions of the multi-open panel: 0 panel shown, 1 my stock, 2 open again with the drawn goods
 * ids and the re-draw card id, 3 view.
 */
public interface OpenBoxListener {
    void onView(ImageView pIcon, TextView pName, int type, ArrayList<Integer> goodsIds, String cardId);
}
