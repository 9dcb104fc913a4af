/*
 * Backs a Spinner with a list of Category objects. It reuses a row view when one is given and
 * fills in the name and, for subcategories, the question count. BaseAdapter's drop-down view falls
 * back to getView, so open and closed rows look alike.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Category;

import java.util.ArrayList;

/**
 * Spinner rows of categories ("cate") or subcategories ("subCat"); a subcategory row also shows
 * its number of questions.
 */
public class MainSpinnerAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Category> arrayList;
    private final String type;

    public MainSpinnerAdapter(Context context, ArrayList<Category> arrayList, String type) {
        this.context = context;
        this.arrayList = arrayList;
        this.type = type;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the category's own id, not its position.
        return arrayList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; new rows are inflated without being attached
        // to the parent.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);
        Category category = arrayList.get(position);
        TextView name = view.findViewById(R.id.spinnerName);
        TextView count = view.findViewById(R.id.spinnerCount);
        name.setText(category.getName());
        // Only subcategory rows with an id other than -1 show a count. Every other row hides the
        // count view, which a reused row needs.
        if (type.equals("subCat") && category.getId() != -1) {
            count.setText(category.getTtlQues() + " Questions");
            count.setVisibility(View.VISIBLE);
        } else {
            count.setVisibility(View.GONE);
        }
        return view;
    }
}
