/*
 * Shows a mixed list in which NativeAd objects appear as ad rows and all other elements are
 * treated as TopicModel rows. getItemViewType checks each element's class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills topic rows with a title, subtitle and
 * icon or hands an ad to Constant.populateNativeAdView. Taps on topic rows go to the listener set
 * by setOnItemClickListener, and ad rows get no click handler here. Any element that is not a
 * NativeAd must be a TopicModel, or the cast in onBindViewHolder throws.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.app.Activity;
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
import com.pelberel.thegreat.railwaygroupdinhindi.model.TopicModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.Constant;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.MyBoldTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.MyTextView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final static int ADS_VIEW = 0;
    private final static int MAIN_VIEW = 1;
    /**
     * Holds both TopicModel and NativeAd elements; the caller's list is kept, not copied.
     */
    private final List<Object> list;
    private final Activity activity;
    public onItemClickListener clickListener;


    public TopicAdapter(Activity activity, List<Object> list) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view-type code other than the two known ones falls back to a topic row.
        if (viewType == MAIN_VIEW) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.data_item, parent, false));
        } else if (viewType == ADS_VIEW) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lyt_native_ads, parent, false));
        } else {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.data_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The branch follows the holder's class, which matches the type getItemViewType chose for
        // this position.
        if (holder instanceof MyViewHolder) {
            TopicModel topicModel = (TopicModel) this.list.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.title.setText(topicModel.getTitle());
            viewHolder.subTitle.setText(topicModel.getSubTitle());
            // getIcons must return a drawable resource id, since setImageResource takes one.
            viewHolder.imageView.setImageResource(topicModel.getIcons());
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(topicModel);
                }
            });
        } else {
            // Only NativeAd elements get an AdViewHolder, so this cast matches the view type.
            NativeAd nativeAd = (NativeAd) list.get(position);
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            Constant.populateNativeAdView(nativeAd, adViewHolder.adView);
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The element's runtime class alone decides the row type; for example, a list of topic,
        // ad, topic gives types 1, 0, 1.
        if (list.get(position) instanceof NativeAd) {
            return ADS_VIEW;
        } else {
            return MAIN_VIEW;
        }
    }

    /**
     * Replaces any earlier listener; until one is set, taps on topic rows do nothing.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        clickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(TopicModel topicModel);
    }

    /**
     * Holds the views of a topic row, looked up once by id when the row is inflated.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MaterialTextView listPosition;
        public MyBoldTextView title;
        public MyTextView subTitle;
        public ImageView imageView;


        public MyViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.ContentText);
            this.subTitle = view.findViewById(R.id.num);
            this.imageView = view.findViewById(R.id.icons);
        }
    }

    /**
     * Holds the NativeAdView that the ad is drawn into.
     */
    static class AdViewHolder extends RecyclerView.ViewHolder {
        final NativeAdView adView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            this.adView = itemView.findViewById(R.id.nativeAds);
        }
    }

}
