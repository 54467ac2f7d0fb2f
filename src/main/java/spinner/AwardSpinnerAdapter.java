/*
 * Feeds a Spinner from a list of award entries, showing each entry's user count in the platform's
 * one-line text layouts. The closed view and the drop-down share one binding path and differ only
 * in their layout and the selected mark.
 */
package spinner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvito.qyyz.entity.GroupAwardListEntity;

import java.util.List;

/**
 * Team sizes of a group-buy award list for the spinner; the open list marks the selected row.
 */
public class AwardSpinnerAdapter extends BaseAdapter {
    private final Spinner spinner;
    private final List<GroupAwardListEntity> list;

    public AwardSpinnerAdapter(Spinner spinner, List<GroupAwardListEntity> list) {
        this.spinner = spinner;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public GroupAwardListEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are unique only within the current list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
        // Asks the owning spinner for its current selection each time a row is bound, so a
        // recycled row does not keep a stale mark.
        view.setSelected(position == spinner.getSelectedItemPosition());
        return view;
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getUserCount());
        return view;
    }
}
