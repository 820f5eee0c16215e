/*
 * List adapter that shows Picture items as cards with a title and an image. GIF items use a GIF
 * layout with a network-loading GIF view, and every other type uses a plain layout loaded through
 * Picasso. View types come from the ImageType ordinal, so the list recycles each layout only for
 * rows of the same kind. Each row caches its child views in a holder stored as the view's tag.
 */
package com.telvelor.rutherford;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvelor.rutherford.a.ImageType;
import com.telvelor.rutherford.a.Picture;
import com.telvelor.rutherford.view.HttpGifImageView;
import com.otaku.reader.R;
import com.squareup.picasso.Picasso;

import java.util.List;

class CardAdapter extends BaseAdapter {
    /**
     * Raw list; every element must be a Picture, because the view methods cast each item.
     */
    private List items;
    private Context context;


    CardAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }


    public void clearItems() {
        if (this.items != null && this.items.size() > 0) {
            this.items.clear();
        }
    }


    public void addItems(List items) {
        // Appends after the existing items without notifying the list; LoadCardsTask calls
        // notifyDataSetChanged after adding.
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // The ordinal always falls within 0 to getViewTypeCount() - 1, which is the range
        // BaseAdapter requires of view types.
        return ((Picture) items.get(position)).getType().ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ImageType.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Picture item = (Picture) items.get(position);
        if (ImageType.GIF.equals(item.getType())) {
            // A non-null convertView here was built for the same view type, so it already carries
            // a GifViewHolder tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.googlecards_item_gif, parent, false);
                GifViewHolder holder = new GifViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.gifView = (HttpGifImageView) convertView.findViewById(R.id.iv_posts);
                convertView.setTag(holder);
            }
            GifViewHolder holder = (GifViewHolder) convertView.getTag();
            holder.titleView.setText(item.getTitle());
            holder.gifView.setMinimumWidth(item.getWidth());
            holder.gifView.setMinimumHeight(item.getHeight() * 2);
            // Resetting to the placeholder first keeps a recycled row from showing the previous
            // GIF while the new URL loads.
            holder.gifView.setImageResource(R.drawable.default_no_content_grey);
            holder.gifView.setHttpUrl(item.getImageUrl());
        } else {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.googlecards_item, parent, false);
                ImageViewHolder holder = new ImageViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_posts);
                convertView.setTag(holder);
            }
            ImageViewHolder holder = (ImageViewHolder) convertView.getTag();
            holder.titleView.setText(item.getTitle());
            holder.imageView.setMinimumWidth(item.getWidth());
            holder.imageView.setMinimumHeight(item.getHeight());
            // Picasso replaces any pending request for a reused image view, so a recycled row ends
            // up with this item's image.
            Picasso.with(context).load(item.getImageUrl()).placeholder(R.drawable.default_no_content_grey).into(holder.imageView);
        }

        return convertView;

    }
}
