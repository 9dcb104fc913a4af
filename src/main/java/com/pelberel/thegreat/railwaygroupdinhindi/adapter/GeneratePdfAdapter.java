/*
 * Lists multiple-choice questions with a checkbox on each row so the user can choose which ones to
 * include. Each row shows a 1-based number, then either the question text or a question image
 * loaded from app assets, then four options parsed from HTML. Its checkbox mirrors the model's
 * checked flag. Checking through the box or by tapping the row updates the model and adjusts a
 * list that holds one "1" per checked item, then publishes that list through liveData, so
 * observers read the selection count from its size. setArrayList replaces the data and recounts,
 * and getArrayList returns the models with their current flags.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.model.PDFModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.TouchImageView;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeneratePdfAdapter extends RecyclerView.Adapter<GeneratePdfAdapter.ViewHolder> {

    private final Context context;
    /**
     * Emits the same list instance after every change; its size is the number of checked items.
     */
    private final MutableLiveData<List<String>> liveData = new MutableLiveData<>();
    /**
     * Holds one "1" per checked question; remove("1") drops a single entry and does nothing on an
     * empty list, so the size never goes below zero.
     */
    private final List<String> list = new ArrayList<>();
    private ArrayList<PDFModel> arrayList;

    public GeneratePdfAdapter(Context context, ArrayList<PDFModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_generate_pdf_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.positionText.setText(String.valueOf(position+1));

        if (arrayList.get(position).isImage()) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.question.setVisibility(View.GONE);
            // For image questions the question field is the asset file name; e.g. category " Maths
            // ", sub-category "Algebra" and question "q1.png" give "maths/algebra/q1.png".
            String path = arrayList.get(position).getCategory().toLowerCase().trim() + "/" + arrayList.get(position).getSubCategory().toLowerCase().trim() + "/" + arrayList.get(position).getQuestion();

            try {
                holder.imageView.setImageBitmap(Utils.getBitmapFromAssets(context, path));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Tapping the image opens it full size through showExtraDialog.
            holder.imageView.setOnClickListener(v -> showExtraDialog(context, path));
        } else {
            holder.imageView.setVisibility(View.GONE);
            holder.question.setVisibility(View.VISIBLE);
            holder.question.setText(HtmlCompat.fromHtml(arrayList.get(position).getQuestion(),HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        holder.optionA.setText(HtmlCompat.fromHtml(arrayList.get(position).getOptionA(),HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.optionB.setText(HtmlCompat.fromHtml(arrayList.get(position).getOptionB(),HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.optionC.setText(HtmlCompat.fromHtml(arrayList.get(position).getOptionC(),HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.optionD.setText(HtmlCompat.fromHtml(arrayList.get(position).getOptionD(),HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Each bind sets the box from the model, so a recycled view shows this item's state and
        // not the previous one's.
        holder.checkbox.setChecked(arrayList.get(position).isChecked());


        // The box has already toggled itself when this runs, so its new state is copied into the
        // model and one entry is added or removed to match.
        holder.checkbox.setOnClickListener(v -> {
            arrayList.get(position).setChecked(holder.checkbox.isChecked());
            if (holder.checkbox.isChecked()) {
                list.add("1");
            } else {
                list.remove("1");
            }
            liveData.setValue(list);
        });

        // A row tap toggles the model and the box by hand, then rebinds every row and publishes
        // the updated list.
        holder.itemView.setOnClickListener(v -> {
            if (holder.checkbox.isChecked()) {
                arrayList.get(position).setChecked(false);
                holder.checkbox.setChecked(false);
                list.remove("1");
            } else {
                arrayList.get(position).setChecked(true);
                holder.checkbox.setChecked(true);
                list.add("1");
            }
            notifyDataSetChanged();
            liveData.setValue(list);
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setArrayList(ArrayList<PDFModel> listData) {
        // Copies the given items into a new list, so later adds or removes on listData do not
        // reach the adapter, though both lists share the same model objects.
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(listData);
        // Rebuilds the count from scratch, e.g. five items with two checked leave the list holding
        // exactly two entries.
        list.clear();
        for (PDFModel data : listData) {
            if (data.isChecked()) {
                list.add("1");
            }
        }
        notifyDataSetChanged();
        liveData.setValue(list);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView question, optionA, optionB, optionC, optionD, positionText;
        TouchImageView imageView;
        AppCompatCheckBox checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            optionA = itemView.findViewById(R.id.optionA);
            optionB = itemView.findViewById(R.id.optionB);
            optionC = itemView.findViewById(R.id.optionC);
            optionD = itemView.findViewById(R.id.optionD);
            checkbox = itemView.findViewById(R.id.checkbox);
            imageView = itemView.findViewById(R.id.imageView);
            positionText = itemView.findViewById(R.id.positionText);
        }
    }

    /**
     * Opens the asset at path in a dialog that fills the screen.
     */
    private void showExtraDialog(Context context, String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.extra_note_diload, null, false);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // The window exists once create() has run, which lets its size be set before show().
        WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(wmlp);
        TouchImageView imageView = view.findViewById(R.id.imageView);
        try {
            imageView.setImageBitmap(Utils.getBitmapFromAssets(context, path));
        } catch (IOException ioException) {
            Log.e("IOException", ioException.toString());
        }
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Returns the adapter's own list, whose models carry the checked flags set by taps.
     */
    public ArrayList<PDFModel> getArrayList() {
        return arrayList;
    }

    public MutableLiveData<List<String>> getLiveData() {
        return liveData;
    }
}
