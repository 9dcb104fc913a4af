/*
 * Shows theory questions with their answers, both rendered from HTML, and lets the user share or
 * copy each pair as plain text. onBindViewHolder fills the two text views from the Theory at the
 * bound position and attaches share and copy handlers that build the same "Question:/Answer:"
 * text. The context passed to the constructor is used to start the share chooser, reach the
 * clipboard and show a toast. The list is the caller's own reference, and nothing here changes it.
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
import com.pelberel.thegreat.railwaygroupdinhindi.database.Theory;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class TheoryQuestionAdapter extends RecyclerView.Adapter<TheoryQuestionAdapter.ViewHolder> {

    Context context;
    ArrayList<Theory> arrayList;

    public TheoryQuestionAdapter(Context context, ArrayList<Theory> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @NotNull
    @Override
    public TheoryQuestionAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new TheoryQuestionAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_line_questions, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull TheoryQuestionAdapter.ViewHolder holder, int position) {

        // The "Question: " prefix is joined to the converted HTML by string concatenation, so
        // styling from the tags is dropped on this line, while the answer below keeps its
        // formatted text.
        holder.question.setText("Question: " + HtmlCompat.fromHtml(arrayList.get(position).getQuestions(),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.answer.setText(HtmlCompat.fromHtml(arrayList.get(position).getAnswers(),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        holder.share.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The title extra gets the raw HTML question; the text extra gets the converted
            // question and answer under headings.
            intent.putExtra(Intent.EXTRA_TITLE, arrayList.get(position).getQuestions());
            intent.putExtra(Intent.EXTRA_TEXT, "Question:\n" + HtmlCompat.fromHtml(arrayList.get(position).getQuestions(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY) + "\n" +
                    "Answer:\n" + HtmlCompat.fromHtml(arrayList.get(position).getAnswers(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            intent.setType("text/plain");
            // A chooser is shown so the user picks the receiving app each time.
            context.startActivity(Intent.createChooser(intent, "Share To: "));
        });

        // Puts the same text as the share action on the primary clipboard, replacing whatever it
        // held, and a toast confirms the copy.
        holder.copy.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("lable",
                    "Question:\n" + HtmlCompat.fromHtml(arrayList.get(position).getQuestions(), HtmlCompat.FROM_HTML_MODE_LEGACY) + "\n" +
                            "Answer:\n" + HtmlCompat.fromHtml(arrayList.get(position).getAnswers(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Data Copied", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the row's four views, found once by id when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView question, answer;
        ImageView share, copy;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            share = itemView.findViewById(R.id.share_question);
            copy = itemView.findViewById(R.id.copy);
        }
    }
}
