/*
 * Shows home-screen entries, each with a title, a subtitle and an icon resource taken from a
 * HomeModel, and reports row taps to a listener. The list is kept by reference and read on each
 * bind and count. The listener may be set after construction, and taps before that are ignored.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelberel.thegreat.railwaygroupdinhindi.R;
import com.pelberel.thegreat.railwaygroupdinhindi.model.HomeModel;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.MyBoldTextView;
import com.pelberel.thegreat.railwaygroupdinhindi.widget.MyTextView;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    /**
     * Public and shared with the caller; changes to it need a notify call before the RecyclerView
     * shows them.
     */
    public ArrayList<HomeModel> arrayList;
    private onItemClickListener clickListener;

    public HomeAdapter(ArrayList<HomeModel> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_data_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HomeModel homeModel = arrayList.get(position);
        holder.title.setText(homeModel.getTitle());
        holder.subTitle.setText(homeModel.getSubTitle());
        // getIcon supplies a drawable resource id, which is set directly on the image.
        holder.imageView.setImageResource(homeModel.getIcon());

        // Passes the model and the position captured at this bind; with no listener set the tap
        // does nothing.
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(homeModel, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface onItemClickListener {
        void onClick(HomeModel homeModel, int position);
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public MyBoldTextView title;
        public MyTextView subTitle;
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subtitle);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
