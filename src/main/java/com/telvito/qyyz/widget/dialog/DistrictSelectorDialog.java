/*
 * Walks province, city and district in one list. onCreate builds the views and asks for provinces.
 * Each tap in pick stores the index and name for the current level, advances the level and asks
 * the subclass for the next names; the third tap reports and closes. The subclass answers each
 * set*Data call through the matching set*List, which all replace the list the same way, so the
 * answer may arrive at once or later. report guards the single onData call shared by the final
 * pick and the dismiss listener.
 */
package com.telvito.qyyz.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Picks province, city and district in turn from one list. Subclasses load each level
 * (setProvinceData / setCityData / setDistrictData) and hand the names back through the set*List
 * methods; onData gets the picked indexes and the joined names when the district is picked
 * (confirm true) or when the dialog is closed early (confirm false).
 */
public abstract class DistrictSelectorDialog extends Dialog {
    private final String title;
    private final ArrayList<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvPath;
    // 0 province, 1 city, 2 district
    private int level;
    /**
     * Indexes stay -1 for levels not reached, so they reach onData as -1 when the dialog closes
     * early.
     */
    private final int[] picked = {-1, -1, -1};
    private final String[] pickedNames = new String[3];
    /**
     * Set by the first report, so the dismiss that follows a final pick reports nothing more.
     */
    private boolean reported;

    public DistrictSelectorDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    public abstract void onData(boolean confirm, int provinceIndex, int cityIndex, int districtIndex, String addressDetail);

    public abstract void setProvinceData();

    public abstract void setCityData(int provinceIndex);

    public abstract void setDistrictData(int cityIndex);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tvPath = new TextView(getContext());
        tvPath.setGravity(Gravity.CENTER);
        tvPath.setText(title);
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(position));
        root.addView(tvPath);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6f)));
        // Closing by any means before the district is picked reports confirm false with the levels
        // picked so far.
        setOnDismissListener(dialog -> report(false));
        level = 0;
        setProvinceData();
    }

    private void pick(int position) {
        picked[level] = position;
        pickedNames[level] = names.get(position);
        if (level == 2) {
            // Reporting before dismiss makes this confirm true call win over the dismiss
            // listener's false one.
            report(true);
            dismiss();
            return;
        }
        // the next level's names replace the list when they arrive
        level++;
        tvPath.setText(path());
        // The list stays empty until the subclass delivers the next level, so no stale name can be
        // tapped meanwhile.
        showNames(new ArrayList<>());
        if (level == 1) {
            // level was just raised, so 1 means a province index is passed to ask for cities, and
            // 2 means a city index is passed to ask for districts.
            setCityData(position);
        } else {
            setDistrictData(position);
        }
    }

    private String path() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            if (picked[i] != -1) {
                // Joins the names of the picked levels with spaces; A, B and C give "A B C".
                builder.append(builder.length() > 0 ? " " : "").append(pickedNames[i]);
            }
        }
        return builder.toString();
    }

    private void report(boolean confirm) {
        if (reported) {
            return;
        }
        reported = true;
        onData(confirm, picked[0], picked[1], picked[2], path());
    }

    private void showNames(ArrayList<String> list) {
        names.clear();
        names.addAll(list);
        // The adapter exists only after onCreate. Names set earlier stay in the backing list and
        // show once the adapter is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setProvinceList(ArrayList<String> list) {
        showNames(list);
    }

    public void setCityList(ArrayList<String> list) {
        showNames(list);
    }

    public void setDistrictList(ArrayList<String> list) {
        showNames(list);
    }
}
