/*
 * Shows answer progress for each subcategory row of one category. Binding a row queries the
 * database on the disk executor for right and wrong answer counts and for totals from two tables.
 * It then computes a whole-number percentage and posts the results to the main thread. There it
 * fills the circular progress, the counts and a colour band. catId is fixed for the whole adapter,
 * while each row supplies its own category id as the second key.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.database.AppExecutors;
import com.pelberel.thegreat.railwaygroupdinhindi.database.SingleLineDatabase;
import com.pelberel.thegreat.railwaygroupdinhindi.model.Category;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.CircleTimer;

import java.util.ArrayList;

public class ProgressAdapter extends RecyclerView.Adapter<ProgressAdapter.ViewHolder> {
    private ArrayList<Category> arrayList;
    private SingleLineDatabase database;

    /**
     * First key of every count query, and the same for all rows.
     */
    private int catId;

    public ProgressAdapter(ArrayList<Category> arrayList, SingleLineDatabase database, int catId) {
        this.arrayList = arrayList;
        this.database = database;
        this.catId = catId;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(arrayList.get(position).getName());

        // Database counts are read off the main thread. The views are only touched in the nested
        // main-thread task.
        AppExecutors.getInstance().diskIO().execute(() -> {
            int countOfRightAnswers = database.singleLineDao().getCountOfRightAnswers(catId, arrayList.get(position).getId());
            int countOfWrongAnswers = database.singleLineDao().getCountOfWrongAnswers(catId, arrayList.get(position).getId());
            int totalQuestionFromTable = database.singleLineDao().getTotalQuestionFromTable(catId, arrayList.get(position).getId());
            int totalQuestionFromTable1 = database.singleLineDao().getTotalQuestionFromTable1(catId, arrayList.get(position).getId());
            // Questions live in two tables, so the total is their sum, for example 30 + 10 = 40.
            int totalQuestions = totalQuestionFromTable + totalQuestionFromTable1;

            // When the total is zero no percentage is computed, avoiding a division by zero, and
            // nothing is set on the row.
            if (totalQuestions > 0) {
                // Integer division truncates. For example, 13 right out of 40 gives 1300 / 40 =
                // 32, not 32.5.
                int percent = (countOfRightAnswers * 100) / totalQuestions;

                AppExecutors.getInstance().mainThread().execute(() -> {
                    // A holder recycled for another row meanwhile keeps that row's counts.
                    if (holder.getAbsoluteAdapterPosition() != position) return;
                    // The centre text shows the computed percent, for example "32%".
                    holder.circleTimer.setProgressTextAdapter(v -> {
                        return percent + "%";
                    });
                    // Progress is drawn against a maximum of 100, so the arc matches the
                    // percentage.
                    holder.circleTimer.setProgress(percent, 100);
                    holder.totalQuestion.setText(totalQuestions + " Question");
                    holder.rightQuestion.setText(countOfRightAnswers + "");
                    holder.wrongQuestion.setText(countOfWrongAnswers + "");
                    // Unattempted is whatever is neither right nor wrong. For example, 40 - 13 - 5
                    // = 22.
                    int left = totalQuestions - countOfRightAnswers - countOfWrongAnswers;
                    holder.leftQuestion.setText(left + " UnAttempted");

                    // Colour bands are grey for 0, orange for 1 to 49 and green for 50 and above.
                    // The progress background is green in both non-zero bands.
                    if (percent == 0) {
                        holder.circleTimer.setCircleBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey_40));
                        holder.circleTimer.setProgressBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey_40));
                        holder.view.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey_40));
                    } else if (percent > 0 && percent <50) {
                        holder.circleTimer.setCircleBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_orange));
                        holder.circleTimer.setProgressBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gnt_green));
                        holder.view.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_orange));
                    } else if (percent >= 50) {
                        holder.circleTimer.setCircleBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_green));
                        holder.circleTimer.setProgressBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gnt_green));
                        holder.view.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_green));
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleTimer circleTimer;
        MaterialTextView title, totalQuestion, rightQuestion, wrongQuestion, leftQuestion;
        View view;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            circleTimer = itemView.findViewById(R.id.progress_circular);
            view = itemView.findViewById(R.id.view);
            title = itemView.findViewById(R.id.title);
            totalQuestion = itemView.findViewById(R.id.totalQuestions);
            rightQuestion = itemView.findViewById(R.id.rightQuestions);
            wrongQuestion = itemView.findViewById(R.id.wrongQuestions);
            leftQuestion = itemView.findViewById(R.id.leftQuestions);

        }
    }
}
