/*
 * Lists bookmarked multiple-choice questions, each with its category, chapter, answer and
 * question, plus a delete icon whose taps go to the listener. A question appears in one of three
 * forms: a whole image from assets when getIsImage() is 1, text followed by an image when the text
 * ends in an image file extension, or plain text. Image paths are built from the lowercased,
 * trimmed category and sub-category, and any image opens full screen in showExtraDialog when
 * tapped.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.database.MCQBookMark;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.TouchImageView;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Utils;

import java.io.IOException;
import java.util.ArrayList;

public class MCQBookMarkAdapter extends RecyclerView.Adapter<MCQBookMarkAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference from the constructor; the adapter never changes it, so deletions must be
     * applied to it by the caller.
     */
    ArrayList<MCQBookMark> arrayList;
    onItemClickListener itemClickListener;

    public MCQBookMarkAdapter(Context context,ArrayList<MCQBookMark> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mcq_book_mark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.subCategory.setText("Chapter:-"+arrayList.get(position).getSubCategory());
        holder.category.setText("Category:-"+arrayList.get(position).getCategory());
        // Concatenating with a string turns the parsed HTML into its plain text, so only the
        // answer's characters are shown.
        holder.answer.setText("Answer: "+ Html.fromHtml(arrayList.get(position).getCorrectAns()));

        if(arrayList.get(position).getIsImage()==1){
            holder.question.setVisibility(View.GONE);
            holder.touchImageView.setVisibility(View.VISIBLE);
            // Here the whole question field is the asset file name; e.g. category "GK", chapter
            // "Rivers" and question "q5.png" give "gk/rivers/q5.png".
            String path = arrayList.get(position).getCategory().toLowerCase().trim()+"/"+arrayList.get(position).getSubCategory().toLowerCase().trim()+"/"+arrayList.get(position).getQuestion();
            holder.touchImageView.setOnClickListener(v -> showExtraDialog(context, path));
            try {
                holder.touchImageView.setImageBitmap(Utils.getBitmapFromAssets(context, path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            holder.question.setVisibility(View.VISIBLE);
            holder.touchImageView.setVisibility(View.GONE);
            // Each contains check is implied by its endsWith, so only the ending decides; the
            // match is case-sensitive, so a name ending in ".PNG" is shown as plain text.
            if((arrayList.get(position).getQuestion().contains(".png") && arrayList.get(position).getQuestion().endsWith(".png")) ||
                    (arrayList.get(position).getQuestion().contains(".jpg") && arrayList.get(position).getQuestion().endsWith(".jpg")) ||
                    (arrayList.get(position).getQuestion().contains(".jpeg") && arrayList.get(position).getQuestion().endsWith(".jpeg"))){
                    // Question text and image file name are separated by '#', the image name comes last
                    holder.touchImageView.setVisibility(View.VISIBLE);
                    String[] separated = arrayList.get(position).getQuestion().split("#");
                    // With more than two parts, every part but the last is joined with no
                    // separator: "Find x#Given#fig.png" shows "Find xGiven" and loads "fig.png".
                    if (separated.length > 2) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < separated.length - 1; i++) {
                            stringBuilder.append(separated[i]);
                        }
                        holder.question.setText("Question: " + Html.fromHtml(stringBuilder.toString()));
                        String path = arrayList.get(position).getCategory().toLowerCase().trim() + "/" + arrayList.get(position).getSubCategory().toLowerCase().trim() + "/" + separated[separated.length - 1];
                        holder.touchImageView.setOnClickListener(v -> showExtraDialog(context, path));
                        try {
                            holder.touchImageView.setImageBitmap(Utils.getBitmapFromAssets(context, path));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // One or two parts: "Find x#fig.png" shows "Find x" and loads "fig.png";
                        // with no '#' the single part serves as both the text and the file name.
                        holder.question.setText("Question: " + Html.fromHtml(separated[0]));
                        String path = arrayList.get(position).getCategory().toLowerCase().trim() + "/" + arrayList.get(position).getSubCategory().toLowerCase().trim() + "/" + separated[separated.length - 1];
                        holder.touchImageView.setOnClickListener(v -> showExtraDialog(context, path));
                        try {
                            holder.touchImageView.setImageBitmap(Utils.getBitmapFromAssets(context, path));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
            } else {
                // Plain-text question with no image; the image view is hidden again in case a
                // recycled row had shown one.
                holder.touchImageView.setVisibility(View.GONE);
                holder.question.setText("Questions: " + Html.fromHtml(arrayList.get(position).getQuestion()));
            }
        }

        // Passes the model and the position captured at this bind; the row is not removed here.
        holder.deleteRow.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.deleteClick(arrayList.get(position), position);
            }
        });
    }

    /**
     * Implemented by the caller to handle a delete tap on one bookmark.
     */
    public interface onItemClickListener {
        void deleteClick(MCQBookMark bookMark, int position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Opens the asset at path in a dialog that fills the screen.
     */
    private void showExtraDialog(Context context, String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.extra_note_diload, null, false);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // The window exists once create() has run, so its size can be set to fill the screen
        // before show().
        WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(wmlp);
        TouchImageView imageView = view.findViewById(R.id.imageView);
        try {
            imageView.setImageBitmap(Utils.getBitmapFromAssets(context, path));
        } catch (IOException ioException) {
            // On a failed read the error is logged and the dialog still opens, with no image.
            Log.e("IOException", ioException.toString());
        }
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Replaces any earlier listener; until one is set, delete taps are ignored.
     */
    public void setOnItemClickListener(onItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        MaterialTextView category, subCategory, question, answer;
        ImageView deleteRow;
        TouchImageView touchImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            category = itemView.findViewById(R.id.category);
            subCategory = itemView.findViewById(R.id.subCategory);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
            deleteRow = itemView.findViewById(R.id.delete_row);
            touchImageView = itemView.findViewById(R.id.imgQuestion);
        }
    }
}
