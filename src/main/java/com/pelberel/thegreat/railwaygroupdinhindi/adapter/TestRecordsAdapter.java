/*
 * Shows a list of saved MCQHistory test results, one row per element of the list given to the
 * constructor, and passes delete and play-again taps to a listener the caller supplies.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its views once. onBindViewHolder then
 * fills those views from the record at that position and wires the two buttons. The adapter keeps
 * the caller's list reference instead of a copy, so changes to that list appear only after the
 * caller notifies the adapter.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQHistory;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TestRecordsAdapter extends RecyclerView.Adapter<TestRecordsAdapter.ViewHolder> {

    /**
     * This is the same list object the caller passed, so the row count and row contents come
     * straight from it.
     */
    private final ArrayList<MCQHistory> arrayList;
    /**
     * Null until setOnItemClickListener is called; both click handlers check for null and ignore
     * taps until then.
     */
    private onItemClickListener onItemClickListener;

    public TestRecordsAdapter(ArrayList<MCQHistory> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @NotNull
    @Override
    public TestRecordsAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_test_records, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TestRecordsAdapter.ViewHolder holder, int position) {

        MCQHistory record = arrayList.get(position);
        // The test number is the row's place in the list plus one, so the first row reads
        // "Test:1"; it follows list order, not any stored field of the record.
        holder.testNo.setText("Test:" + (position + 1));
        holder.timeTaken.setText("Time Taken:-" + record.getTimeTaken());

        holder.correctTR.setText(String.valueOf(record.getCorrect()));
        holder.incorrectTR.setText(String.valueOf(record.getInCorrect()));
        holder.skippedTR.setText(String.valueOf(record.getSkipped()));
        holder.chaptertxt.setText(record.getChapterName());
        // Both the date label and the time label are formatted from this one value, using the
        // device's default locale.
        Date testDate = record.getTestDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // Uses a twelve-hour clock with seconds and an AM/PM marker, so an afternoon test shows
        // "PM" instead of a 24-hour hour.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss aa", Locale.getDefault());

        holder.dateTR.setText(dateFormat.format(testDate));
        holder.timeTR.setText(timeFormat.format(testDate));
        holder.totaltimeTR.setText(record.getTotalTime());

        // The question count is not stored but summed from the three outcome counts; for example,
        // 10 correct, 2 incorrect and 3 skipped give 15.
        holder.questionsTR.setText(String.valueOf(record.getSkipped() + record.getCorrect() + record.getInCorrect()));
        // Records whose chapter name equals "Bookmark Played", ignoring case, get no play-again
        // button; the else branch is needed because a recycled holder may still have the button
        // hidden from an earlier row.
        if (record.getChapterName().equalsIgnoreCase("Bookmark Played"))
            holder.playAgain.setVisibility(View.GONE);
        else
            holder.playAgain.setVisibility(View.VISIBLE);

        // The record and position are captured at bind time, so the listener gets the values as
        // they were when this row was last bound.
        holder.deleteRow.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDelete(record, position);
            }
        });

        holder.playAgain.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.playAgain(record);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Replaces any earlier listener; passing null turns the taps off again.
     */
    public void setOnItemClickListener(TestRecordsAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The caller implements this to act on a row's delete or play-again tap; the adapter itself
     * changes neither the list nor the database.
     */
    public interface onItemClickListener {
        void onDelete(MCQHistory mcqHistory, int position);

        void playAgain(MCQHistory mcqHistory);
    }

    /**
     * Holds the row's views, found once by id when the row is inflated, so binding does not search
     * the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteRow;
        MaterialTextView testNo, correctTR, incorrectTR, skippedTR, dateTR, timeTR, totaltimeTR, questionsTR, timeTaken;
        MaterialButton playAgain;
        MaterialTextView chaptertxt;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            deleteRow = itemView.findViewById(R.id.delete_row);
            testNo = itemView.findViewById(R.id.testNo);
            correctTR = itemView.findViewById(R.id.correctTR);
            incorrectTR = itemView.findViewById(R.id.incorrectTR);
            skippedTR = itemView.findViewById(R.id.skippedTR);
            chaptertxt = itemView.findViewById(R.id.chaptertxt);
            timeTR = itemView.findViewById(R.id.timeTR);
            dateTR = itemView.findViewById(R.id.dateTR);
            questionsTR = itemView.findViewById(R.id.questionsTR);
            totaltimeTR = itemView.findViewById(R.id.totaltimeTR);
            timeTaken = itemView.findViewById(R.id.time_taken);
            playAgain = itemView.findViewById(R.id.playAgain);
        }
    }
}
