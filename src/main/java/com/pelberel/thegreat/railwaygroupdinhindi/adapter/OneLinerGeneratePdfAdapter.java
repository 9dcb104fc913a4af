/*
 * Shows PDFModel questions in a checkable list and tracks how many rows are ticked, for choosing
 * what goes into a PDF. Each checked row adds one "1" to a private list, so the list's size is the
 * number of ticked rows. Every change pushes that list through the LiveData. setArrayList rebuilds
 * the tally from the models' own checked flags before submitting them. Clicks on the checkbox or
 * the row flip the model flag and the tally together, and setShowing hides or shows every answer.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.model.PDFModel;

import java.util.ArrayList;
import java.util.List;

public class OneLinerGeneratePdfAdapter extends ListAdapter<PDFModel, OneLinerGeneratePdfAdapter.ViewHolder> {
    /**
     * Every setValue passes the same list instance, so observers always see its current contents
     * rather than a copy.
     */
    private final MutableLiveData<List<String>> liveData = new MutableLiveData<>();
    /**
     * One entry per checked row. For example, three ticked rows give a size of 3, and unticking
     * one removes a single "1" to leave 2.
     */
    private final List<String> list = new ArrayList<>();
    private boolean isShowing = true;
    public OneLinerGeneratePdfAdapter(@NonNull DiffUtil.ItemCallback<PDFModel> diffCallback) {
        super(diffCallback);
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
        // Rebinds every row so already visible holders apply the new answer visibility.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_liner_pdf_generator, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Numbering is 1-based for display, so position 0 shows "1".
        holder.positionText.setText(String.valueOf(position+1));
        holder.question.setText("Question: "+getCurrentList().get(position).getQuestion());
        holder.answer.setText("Answer:\n"+getCurrentList().get(position).getAnswers());
        // Restores the tick from the model so a recycled holder does not keep another row's state.
        holder.checkBox.setChecked(getCurrentList().get(position).isChecked());

        if(isShowing()){
            holder.answer.setVisibility(View.VISIBLE);
        }else{
            holder.answer.setVisibility(View.GONE);
        }

        holder.checkBox.setOnClickListener(view -> {
            // By the time the click listener runs the checkbox has already toggled itself, so its
            // new state is copied into the model.
            getCurrentList().get(position).setChecked(holder.checkBox.isChecked());
            if(holder.checkBox.isChecked()){
                list.add("1");
            }else {
                list.remove("1");
            }
            liveData.setValue(list);
        });
        holder.itemView.setOnClickListener(view -> {
            // A tap on the row body toggles by hand, updating the model, the checkbox and the
            // tally together so all three stay in step.
            if(holder.checkBox.isChecked()){
                getCurrentList().get(position).setChecked(false);
                holder.checkBox.setChecked(false);
                list.remove("1");
            }else {
                getCurrentList().get(position).setChecked(true);
                holder.checkBox.setChecked(true);
                list.add("1");
            }
            liveData.setValue(list);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        MaterialTextView positionText,question,answer;
        AppCompatCheckBox checkBox;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            positionText = itemView.findViewById(R.id.positionText);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Returns the submitted models, including checked flags changed by clicks, so callers can read
     * which rows were ticked.
     */
    public List<PDFModel> getArrayList() {
        return getCurrentList();
    }

    public void setArrayList(ArrayList<PDFModel> arrayList) {
        // The tally is cleared and recounted so it matches the new models. For example, five
        // models with two checked give two entries, and LiveData emits that before the list is
        // submitted.
        list.clear();
        for(PDFModel model : arrayList){
            if(model.isChecked()){
                list.add("1");
            }
        }
        liveData.setValue(list);
        submitList(arrayList);
    }

    public MutableLiveData<List<String>> getLiveData() {
        return liveData;
    }

    public boolean isShowing() {
        return isShowing;
    }

}
