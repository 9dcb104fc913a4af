/*
 * Shows a mixed list of bookmark rows and native ads in a RecyclerView. getItemViewType picks the
 * row kind from each element's runtime type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then casts the element back, so the list must hold only NativeAd and BookMarked
 * objects. Taps on a bookmark row and on its delete icon go to the one listener set through
 * setOnItemClickListener. Ad rows are filled by Constant.populateNativeAdView, and each bookmark
 * row gets a colored bar drawn from a small shuffled palette.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.textview.MaterialTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.database.BookMarked;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

public class BookMarkedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference from the constructor and read on every bind and count, so a caller that
     * changes it must notify the adapter.
     */
    List<Object> arrayList;
    Context context;
    /**
     * Null until setOnItemClickListener is called; every click path checks for null, so taps
     * before then are ignored.
     */
    private onItemClickListener clickListener;

    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder treats any type other than
     * MAIN_VIEW as an ad row.
     */
    private static final int ADS_VIEW = 0;
    private static final int MAIN_VIEW = 1;

    public BookMarkedAdapter(Context context,List<Object> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == MAIN_VIEW) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_book_mark_view, parent, false));
        }else {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lyt_native_ads, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

       if(getItemViewType(position) == MAIN_VIEW){

           // The cast holds because MAIN_VIEW is returned only for elements that are not NativeAd;
           // any other object type here throws ClassCastException.
           BookMarked model = (BookMarked) arrayList.get(position);
           ViewHolder viewHolder = (ViewHolder)holder;

           viewHolder.chapterName.setText(model.getChapter());
           viewHolder.subjectName.setText(model.getMainCat());
           viewHolder.tabType.setText(model.getQueAns());
           viewHolder.pageNumber.setText("Page No: "+model.getPageNumber());


           // Reports the model together with the position captured at this bind, not the holder's
           // current adapter position.
           viewHolder.delete.setOnClickListener(view -> {
               if (clickListener != null) {
                   clickListener.onItemDeleted(model, position);
               }
           });

           // A fresh RandomColors per bind starts from a new shuffle, so each row gets a random
           // palette entry.
           RandomColors randomColors = new RandomColors();
           int color = randomColors.getColor();
           GradientDrawable drawable = new GradientDrawable();
           drawable.setColor(color);
           viewHolder.viewBar.setBackground(drawable);
           // Keeps this holder out of the recycled pool, so it is not rebound for another position
           // and its bar keeps the color picked here.
           viewHolder.setIsRecyclable(false);
       }else {
           NativeAd ad = (NativeAd) arrayList.get(position);
           NativeAdView adView = ((AdViewHolder)holder).adView;
           // Ad rows carry the NativeAd object itself, which is copied into the inflated ad view.
           Constant.populateNativeAdView(ad, adView);
       }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = arrayList.get(position);
        if (object instanceof NativeAd) {
            return ADS_VIEW;
        } else {
            return MAIN_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * onItemClicked fires from a tap on the whole row and onItemDeleted from the delete icon; the
     * adapter itself removes nothing from the list.
     */
    public interface onItemClickListener {
        void onItemClicked(BookMarked listdata, int position);

        void onItemDeleted(BookMarked listData, int position);
    }

    public void setOnItemClickListener(onItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MaterialTextView chapterName, subjectName, pageNumber, tabType;
        ImageView delete;
        View viewBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            chapterName = itemView.findViewById(R.id.chapter_name);
            subjectName = itemView.findViewById(R.id.subject_name);
            pageNumber = itemView.findViewById(R.id.page_number);
            tabType = itemView.findViewById(R.id.tabType);
            delete = itemView.findViewById(R.id.delete_row);
            viewBar = itemView.findViewById(R.id.view);

            // The holder handles its own row taps; onClick looks up the model only when the tap
            // happens.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // Reads the holder's adapter position at tap time, unlike the delete listener,
                // which keeps the bound position; the cast relies on only bookmark rows using this
                // holder.
                clickListener.onItemClicked((BookMarked) arrayList.get(getAbsoluteAdapterPosition()), getAbsoluteAdapterPosition());
            }
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        final NativeAdView adView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.nativeAds);
        }
    }

    /**
     * Hands out the twenty fixed colors in shuffled order with no repeats until all have been
     * used. colors holds those still to give out and recycle those already given. A new instance
     * starts with colors empty, so its first getColor moves all twenty across and shuffles them.
     */
    static class RandomColors {
        private final Stack<Integer> colors = new Stack<>();
        private final Stack<Integer> recycle = new Stack<>();

        public RandomColors() {
            recycle.addAll(Arrays.asList(
                    0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3,
                    0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39,
                    0xFFFFEB3B, 0xFFFFC107, 0xFFFF9800, 0xFFFF5722, 0xFF795548, 0xFF9E9E9E,
                    0xFF607D8B, 0xFF333333
            ));
        }

        // Refills from the used colors and reshuffles once all have been handed out
        public int getColor() {
            if (colors.size() == 0) {
                while (!recycle.isEmpty()) {
                    colors.push(recycle.pop());
                }
                Collections.shuffle(colors);
            }
            // Example: on a fresh instance the first call fills colors with 20, shuffles, pops one
            // and leaves 19; the twentieth call empties colors, and the twenty-first refills it
            // from recycle.
            int x = colors.pop();
            recycle.push(x);
            return x;
        }
    }
}
