/*
 * Shows a checkable list of PDFModel questions with their answers and keeps a running count of
 * checked rows that observers can watch. The check state lives in each model, so rebinding a
 * recycled row restores its box from the model. The count is kept as a list holding one "1" per
 * checked row, added on check and removed on uncheck, and republished through the LiveData after
 * every change. setArrayList replaces the data and rebuilds the count from the models' flags, and
 * getArrayList returns the current list with those flags.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.model.PDFModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class TheoryPdfAdapter extends RecyclerView.Adapter<TheoryPdfAdapter.ViewHolder> {

    /**
     * Emits the same count list object every time it changes, not a new copy.
     */
    private final MutableLiveData<List<String>> liveData = new MutableLiveData<>();
    /**
     * Holds one "1" per checked row; remove("1") drops a single occurrence, so the size falls by
     * one. For example, three checks and one uncheck leave two entries.
     */
    private final List<String> list = new ArrayList<>();
    private ArrayList<PDFModel> arrayList;

    public TheoryPdfAdapter(ArrayList<PDFModel> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @NotNull
    @Override
    public TheoryPdfAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_generate_pdf_theory, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TheoryPdfAdapter.ViewHolder holder, int position) {

        holder.positionText.setText(String.valueOf(position + 1));
        holder.question.setVisibility(View.VISIBLE);
        holder.question.setText(HtmlCompat.fromHtml(arrayList.get(position).getQuestion(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.optionA.setText(HtmlCompat.fromHtml(arrayList.get(position).getAnswers(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The box is set from the model on every bind because a recycled holder would otherwise
        // keep the state of the row it showed before.
        holder.checkbox.setChecked(arrayList.get(position).isChecked());

        // The box has already toggled when this runs, so its new state is copied into the model
        // and the count is adjusted to match.
        holder.checkbox.setOnClickListener(view -> {
            arrayList.get(position).setChecked(holder.checkbox.isChecked());
            if (holder.checkbox.isChecked())
                list.add("1");
            else
                list.remove("1");
            // LiveData.setValue must run on the main thread, which is where click callbacks are
            // delivered.
            liveData.setValue(list);
        });

        // Tapping elsewhere on the row flips the box in code, keeping the model, the checkbox and
        // the count in step, as a direct tap on the box does.
        holder.itemView.setOnClickListener(view -> {
            if (holder.checkbox.isChecked()) {
                arrayList.get(position).setChecked(false);
                holder.checkbox.setChecked(false);
                list.remove("1");
            } else {
                arrayList.get(position).setChecked(true);
                holder.checkbox.setChecked(true);
                list.add("1");
            }
            // Rebinds every row after a row tap, not only this one.
            notifyDataSetChanged();
            liveData.setValue(list);
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The data is copied into a fresh list, and the checked count is rebuilt from the models'
     * flags. The list held before is left as it is, so it may be the one passed in.
     */
    public void setArrayList(ArrayList<PDFModel> arrayList) {
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(arrayList);
        list.clear();
        for (PDFModel pdf : arrayList) {
            if (pdf.isChecked())
                list.add("1");
        }
        notifyDataSetChanged();
        liveData.setValue(list);

    }

    /**
     * Returns the adapter's own list, not a copy, so callers see and can change the live check
     * flags.
     */
    public ArrayList<PDFModel> getArrayList() {
        return arrayList;
    }

    public MutableLiveData<List<String>> getLiveData() {
        return liveData;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView question, optionA;
        AppCompatCheckBox checkbox;
        MaterialTextView positionText;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            optionA = itemView.findViewById(R.id.optionA);
            checkbox = itemView.findViewById(R.id.checkbox);
            positionText = itemView.findViewById(R.id.positionText);
        }
    }
}
