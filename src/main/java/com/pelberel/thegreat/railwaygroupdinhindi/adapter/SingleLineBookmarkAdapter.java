/*
 * Lists saved question and answer bookmarks from an in-memory list. Each row shows the question
 * and answer parsed from HTML and offers three actions. Share sends the raw text through a
 * chooser, copy puts the same text on the clipboard, and delete removes the bookmark from the
 * shared database on the disk executor. The delete touches only the database; this adapter does
 * not change its list or notify about the row.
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
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineBookMark;

import java.util.ArrayList;

public class SingleLineBookmarkAdapter extends RecyclerView.Adapter<SingleLineBookmarkAdapter.ViewHolder> {
    /**
     * Used to start the share chooser, reach the clipboard and show the copy toast.
     */
    Context context;
    ArrayList<SingleLineBookMark> arrayList;

    public SingleLineBookmarkAdapter(Context context, ArrayList<SingleLineBookMark> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_line_bookmark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // HtmlCompat turns stored markup into styled text. Joining it to a String keeps only its
        // plain text.
        holder.question.setText("Question: " + HtmlCompat.fromHtml(arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestion(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        holder.answer.setText("Answer: " + HtmlCompat.fromHtml(arrayList.get(holder.getAbsoluteAdapterPosition()).getAnswer(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        holder.share.setOnClickListener(view -> {
            // The shared text uses the stored strings as they are, without HTML parsing, in the
            // form "Question:\n<q>\nAnswer:\n<a>".
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TITLE, arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestion());
            String shareQuestion = "Question:\n" + arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestion() + "\n" + "Answer:\n" + arrayList.get(holder.getAbsoluteAdapterPosition()).getAnswer();
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareQuestion);
            sendIntent.setType("text/plain");

            // A chooser lets the user pick the target app each time instead of a saved default.
            Intent shareIntent = Intent.createChooser(sendIntent, "Share To: ");
            context.startActivity(shareIntent);
        });

        holder.copy.setOnClickListener(view -> {
            // Copies the same text that share builds, as plain text.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            String shareQuestion = "Question:\n" + arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestion() + "\n" + "Answer:\n" + arrayList.get(holder.getAbsoluteAdapterPosition()).getAnswer();
            ClipData clip = ClipData.newPlainText("lable", shareQuestion);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(context, "Data Copied", Toast.LENGTH_SHORT).show();
        });

        // Deletion runs on the disk executor so the database is never written on the main thread.
        // It uses the position captured at bind time.
        holder.deleteRow.setOnClickListener(v -> AppExecutors.getInstance().diskIO().execute(() -> MainActivity.mcqDatabase.singleLineDao().deleteSingleLineBookMark(arrayList.get(position))));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView question, answer;
        ImageView share, copy, deleteRow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            share = itemView.findViewById(R.id.share_question);
            copy = itemView.findViewById(R.id.copy);
            deleteRow = itemView.findViewById(R.id.delete_row);
        }
    }
}
