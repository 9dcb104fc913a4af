/*
 * Binds a RecyclerView to one list that mixes chapter rows with native ads, choosing the row
 * layout from the runtime type of each element. getItemViewType tags each position,
 * onCreateViewHolder inflates the layout for that tag, and onBindViewHolder fills the holder, so
 * all three must agree on which element type goes with which holder. The list is kept by
 * reference, so a caller that changes it must notify the adapter itself. The click listener is
 * optional and may be set at any time, because it is read only when a row is tapped.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.model.SubCategoryModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Constant;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.MyBoldTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.MyTextView;

import java.util.List;

/**
 * Shows a mixed list of SubCategoryModel rows (title and subtitle) and NativeAd items, as
 * TopicAdapter does for topics. A tap on a chapter row hands the row and its position to the
 * listener.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this for NativeAd elements and MAIN_VIEW for everything else, so an
     * entry that is neither a NativeAd nor a SubCategoryModel fails with a ClassCastException in
     * onBindViewHolder.
     */
    private final static int ADS_VIEW = 0;
    private final static int MAIN_VIEW = 1;
    private final List<Object> list;
    private final Activity activity;
    private onItemClickListener clickListener;

    public SubCategoryAdapter(Activity activity, List<Object> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ADS_VIEW) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lyt_native_ads, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.data_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, so the cast below holds only because getItemViewType gave
        // this position MAIN_VIEW when the holder was made.
        if (holder instanceof MyViewHolder) {
            SubCategoryModel model = (SubCategoryModel) list.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.title.setText(model.getTitle());
            viewHolder.subTitle.setText(model.getSubTitle());
            // The model is captured when the row is bound, but the position is read when the tap
            // happens, so it follows later inserts and removals. During a removal it can be
            // RecyclerView.NO_POSITION. With no listener set, the tap is ignored.
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(model, holder.getAbsoluteAdapterPosition());
                }
            });
        } else {
            Constant.populateNativeAdView((NativeAd) list.get(position), ((AdViewHolder) holder).adView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position) instanceof NativeAd ? ADS_VIEW : MAIN_VIEW;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        clickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(SubCategoryModel model, int position);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final MyBoldTextView title;
        final MyTextView subTitle;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.ContentText);
            subTitle = view.findViewById(R.id.num);
        }
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        final NativeAdView adView;

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.nativeAds);
        }
    }
}
