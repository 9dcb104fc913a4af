/*
 * Lists single-line questions with their answers for one category and subcategory, with share,
 * copy and a bookmark toggle on each row. Bookmark state is not kept in memory. It is looked up in
 * the shared database by category name, subcategory name, question text and answer text, both when
 * a row is bound and again when its bookmark icon is tapped. Database work runs on the disk
 * executor and icon changes are posted to the main thread. setShowing hides or shows the answer
 * and the checkbox icon on every row at once.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.activties.MainActivity;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLine;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineBookMark;

import java.util.ArrayList;

public class SingleLineQuestionAdapter extends RecyclerView.Adapter<SingleLineQuestionAdapter.ViewHolder> {
    Context context;
    ArrayList<SingleLine> arrayList;
    /**
     * categoryName and subCategory are lookup keys for bookmarks, while catId and subCatId are
     * only stored on newly inserted bookmarks.
     */
    private final String categoryName;
    private final String subCategory;
    private final int catId;
    private final int subCatId;
    private boolean isShowing = true;
    /**
     * Rebinds all rows so the new answer and checkbox visibility takes effect on holders already
     * on screen.
     */
    public void setShowing(boolean showing) {
        isShowing = showing;
        notifyDataSetChanged();
    }

    public SingleLineQuestionAdapter(Context context, ArrayList<SingleLine> arrayList,String categoryName, String subCategory, int catId, int subCatId) {
        this.context = context;
        this.arrayList = arrayList;
        this.categoryName = categoryName;
        this.subCategory = subCategory;
        this.catId = catId;
        this.subCatId = subCatId;
    }

    @Override
    public SingleLineQuestionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SingleLineQuestionAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_line_questions, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the item through the holder's current adapter position rather than the bind-time
        // argument.
        holder.question.setText(arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestions());

        holder.answer.setText(arrayList.get(holder.getAbsoluteAdapterPosition()).getAnswers());

        // The checkbox icon is hidden together with the answer, so hiding answers leaves only the
        // question and action icons.
        if(isShowing){
            holder.answer.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.VISIBLE);
        }else{
            holder.answer.setVisibility(View.GONE);
            holder.checkbox.setVisibility(View.GONE);
        }

        holder.share.setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TITLE, arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestions());
            // Shared text has the form "Question:\n<question>\nAnswer:\n<answer>", with the
            // question also given as the title.
            String shareQuestion = "Question:\n" + arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestions() + "\n" + "Answer:\n" + arrayList.get(holder.getAbsoluteAdapterPosition()).getAnswers();
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareQuestion);
            sendIntent.setType("text/plain");

            Intent shareIntent = Intent.createChooser(sendIntent, "Share To: ");
            context.startActivity(shareIntent);
        });

        holder.copy.setOnClickListener(view -> {
            // Copies the same text that share builds, under a fixed clip label.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            String shareQuestion = "Question:\n" + arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestions() + "\n" + "Answer:\n" + arrayList.get(holder.getAbsoluteAdapterPosition()).getAnswers();
            ClipData clip = ClipData.newPlainText("lable", shareQuestion);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(context, "Data Copied", Toast.LENGTH_SHORT).show();
        });

        // The bookmark icon is looked up in the database on every bind. A match with an id above 0
        // counts as bookmarked, and anything else shows the empty icon. The icon is set back on
        // the main thread.
        AppExecutors.getInstance().diskIO().execute(() -> {
            SingleLineBookMark bookMark = MainActivity.mcqDatabase.singleLineDao().getOneSingleLinerBookMark(categoryName, subCategory, arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestions(), arrayList.get(holder.getAbsoluteAdapterPosition()).getAnswers());

            if(bookMark!=null && bookMark.getId()>0){
                AppExecutors.getInstance().mainThread().execute(() -> holder.bookmark.setImageResource(R.drawable.ic_baseline_bookmark));
            }else {
                AppExecutors.getInstance().mainThread().execute(() -> holder.bookmark.setImageResource(R.drawable.ic_baseline_bookmark_border));
            }
        });

        // A tap reads the database again instead of trusting the icon, so it toggles whatever is
        // actually stored.
        holder.bookmark.setOnClickListener(view -> {
            AppExecutors.getInstance().diskIO().execute(() -> {
                SingleLineBookMark bookMark = MainActivity.mcqDatabase.singleLineDao().getOneSingleLinerBookMark(categoryName, subCategory, arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestions(), arrayList.get(holder.getAbsoluteAdapterPosition()).getAnswers());

                // An existing bookmark with a positive id is deleted, and the icon switches to the
                // empty outline.
                if(bookMark!=null && bookMark.getId()>0){
                    MainActivity.mcqDatabase.singleLineDao().deleteSingleLineBookMark(bookMark);
                    AppExecutors.getInstance().mainThread().execute(() -> holder.bookmark.setImageResource(R.drawable.ic_baseline_bookmark_border));
                }else {
                    // A new bookmark takes the row's question and answer plus the adapter's four
                    // category keys. No id is set here.
                    SingleLineBookMark singleLineBookmark = new SingleLineBookMark();
                    singleLineBookmark.setQuestion(arrayList.get(holder.getAbsoluteAdapterPosition()).getQuestions());
                    singleLineBookmark.setAnswer(arrayList.get(holder.getAbsoluteAdapterPosition()).getAnswers());
                    singleLineBookmark.setCategory(categoryName);
                    singleLineBookmark.setSubCategory(subCategory);
                    singleLineBookmark.setCatId(catId);
                    singleLineBookmark.setSubCatId(subCatId);

                    // The icon changes only after the insert call has returned on the disk thread.
                    MainActivity.mcqDatabase.singleLineDao().insertSingleLineBookMark(singleLineBookmark);

                    AppExecutors.getInstance().mainThread().execute(() -> holder.bookmark.setImageResource(R.drawable.ic_baseline_bookmark));
                }
            });

        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView question, answer;
        ImageView share, copy, bookmark, checkbox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            share = itemView.findViewById(R.id.share_question);
            copy = itemView.findViewById(R.id.copy);
            bookmark = itemView.findViewById(R.id.bookMark);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Reports whether answers are currently shown, as last set by setShowing.
     */
    public boolean isShowing() {
        return isShowing;
    }

}
