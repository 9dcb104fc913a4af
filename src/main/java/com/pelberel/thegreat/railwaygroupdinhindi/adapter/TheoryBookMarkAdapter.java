/*
 * Lists saved TheoryBookmark entries, showing each question as rendered HTML with its category and
 * subcategory, and gives each row copy, share, delete and open actions. onBindViewHolder reads the
 * entry at the bound position and attaches four click handlers. Copy and share build the same
 * "Question:/Answer:" plain text from the HTML fields, delete removes the entry through the
 * bookmark DAO on the disk executor, and a tap on the row goes to the listener set by
 * setOnItemClickListener. The context given to the constructor is used for the clipboard, the
 * toasts and starting the share chooser.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.PdfDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.database.TheoryBookmark;

import java.util.ArrayList;

public class TheoryBookMarkAdapter extends RecyclerView.Adapter<TheoryBookMarkAdapter.ViewHolder> {

    ArrayList<TheoryBookmark> arrayList;
    /**
     * Used to get the clipboard service, show toasts and call startActivity for sharing.
     */
    Context context;
    private onItemClickListener itemClickListener;

    public TheoryBookMarkAdapter(Context context, ArrayList<TheoryBookmark> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public TheoryBookMarkAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_theory_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TheoryBookMarkAdapter.ViewHolder holder, int position) {
        // The stored question is HTML; legacy mode turns its tags into styled text, so markup
        // shows as formatting instead of raw tags.
        holder.question.setText(HtmlCompat.fromHtml(arrayList.get(position).getQuestion(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.category.setText("Category: " + arrayList.get(position).getCategory());
        holder.subCategory.setText("SubCategory: " + arrayList.get(position).getSubCategory());

        // The copied text joins the question and answer, each converted from HTML to plain
        // characters, under "Question:" and "Answer:" headings separated by newlines.
        holder.copy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("lable",
                    "Question:\n" + HtmlCompat.fromHtml(arrayList.get(position).getQuestion(), HtmlCompat.FROM_HTML_MODE_LEGACY) + "\n" +
                            "Answer:\n" + HtmlCompat.fromHtml(arrayList.get(position).getAnswer(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            // Replaces whatever the primary clipboard held before.
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Data Copied", Toast.LENGTH_SHORT).show();
        });
        holder.share.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The title extra carries the raw question string, while the text extra below carries
            // the converted question and answer.
            intent.putExtra(Intent.EXTRA_TITLE, arrayList.get(position).getQuestion());
            intent.putExtra(Intent.EXTRA_TEXT, "Question:\n" + HtmlCompat.fromHtml(arrayList.get(position).getQuestion(), HtmlCompat.FROM_HTML_MODE_LEGACY) + "\n" +
                    "Answer:\n" + HtmlCompat.fromHtml(arrayList.get(position).getAnswer(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            intent.setType("text/plain");
            // A chooser lets the user pick the receiving app each time instead of using a default
            // one.
            context.startActivity(Intent.createChooser(intent, "Share To: "));
        });
        // The database call runs on the disk I/O executor, not on the thread handling the tap.
        // This adapter's list and rows are left unchanged here, so any refresh has to come from
        // whoever owns the list.
        holder.deleteRow.setOnClickListener(view ->

                AppExecutors.getInstance().diskIO().execute(() ->
                        PdfDatabase.getInstance(holder.itemView.getContext())
                                .getBookMarkedDao()
                                .deleteBookMark(arrayList.get(position))));
        // Row taps reach the listener only when one is set; the entry passed is read from the list
        // at tap time using the position captured at bind.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(arrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * The caller implements this to open a bookmark; it receives the TheoryBookmark behind the
     * tapped row.
     */
    public interface onItemClickListener {
        void onItemClick(TheoryBookmark theoryBookmark);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView question, category, subCategory;
        ImageView deleteRow;
        ImageView copy, share;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            category = itemView.findViewById(R.id.category);
            subCategory = itemView.findViewById(R.id.subcategory);
            deleteRow = itemView.findViewById(R.id.delete_row);
            copy = itemView.findViewById(R.id.copy);
            share = itemView.findViewById(R.id.share_question);
        }
    }
}
