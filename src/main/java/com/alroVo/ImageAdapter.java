/*
 * Supplies a RecyclerView with one item per drawable resource ID in the given array, each showing
 * the image loaded through Glide and a "Page N" label. Taps become a position passed to the single
 * listener set with setOnItemClickListener; with none set, taps are ignored.
 */
package com.alroVo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private Context context;
    private int[] images;
    private OnItemClickListener mListener;

    public ImageAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.image_item, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(images[position])
                .fitCenter()
                .into(holder.imageView);
        // Positions are zero-based, so position 4 is labelled "Page 5".
        holder.textViewName.setText("Page " + (position + 1));
    }

    @Override
    public int getItemCount() {
        // One item per array entry; an empty array gives an empty list.
        return images.length;
    }

    /**
     * Non-static so the click handler reads the adapter's listener field at click time, so a
     * listener set after binding still takes effect.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewName;
        ImageView imageView;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.likeCountId);
            imageView = itemView.findViewById(R.id.image_view_upload);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the holder is not tied to an item, such
            // as during removal, so that case is dropped instead of being passed on.
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(position);

            }
        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
