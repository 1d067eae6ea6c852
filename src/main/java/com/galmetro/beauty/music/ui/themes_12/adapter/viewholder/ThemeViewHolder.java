/*
 * Holds the views of one theme row. The constructor runs once per holder: it sizes the row and
 * tints the rating stars. bindTheme runs on every bind and fills the views from a MediaItem. The
 * view fields are assigned by ButterKnife.bind through the generated binding class.
 */
package com.galmetro.beauty.music.ui.themes_12.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.model.MediaItem;

public class ThemeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_theme)
    ImageView imageTheme;
    @BindView(R.id.txt_name_theme)
    TextView txtNameTheme;
    @BindView(R.id.image_tick)
    ImageView imageTick;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;

    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_number_rate)
    TextView txtNumberRate;

    public ThemeViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        Resources r = itemView.getContext().getResources();
        int screenWidth = r.getDisplayMetrics().widthPixels;
        // The tile is half the screen width minus _10sdp, and its height is 16/9 of that. For
        // example, with a 1080 px screen and a 30 px dimen, width = 510 and height = 16*510/9 =
        // 906 after integer division.
        int width = screenWidth/2- (int) itemView.getResources().getDimension(R.dimen._10sdp);
        // The layout params exist here because the adapter inflates with the parent and
        // attachToRoot false, which gives the view its parent's layout params.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = 16*width/9;
        itemView.setLayoutParams(layoutParams);

        // A RatingBar progress drawable is a layer list. Layer 0 (the empty stars) is tinted grey
        // and layer 2 (the filled stars) yellow, while layer 1 is left as it is.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(0).setColorFilter(Color.parseColor("#B0B0B6"), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorYellow), PorterDuff.Mode.SRC_ATOP);
    }

    @SuppressLint("SetTextI18n")
    public void bindTheme(MediaItem theme) {
        // Downloaded themes show the fixed text "Purchased". Other themes show the item's url
        // value in the price slot.
        if (theme.isDownloaded()) {
            txtPrice.setText("Purchased");
        } else {
            txtPrice.setText(theme.getUrl());
        }

        // With a step of 0.1 a rating such as 3.7 is drawn as partly filled stars instead of being
        // rounded to a whole or half star.
        ratingBar.setStepSize((float) 0.1);
        ratingBar.setRating(theme.getRating());
        txtNumberRate.setText("("+theme.getGenre()+")");
        txtNameTheme.setText(theme.getAlbum());
        // ImageLoader resolves a drawable resource id from the item's title, and Glide loads that
        // resource into the image view.
        Glide.with(itemView.getContext()).load(ImageLoader.getDrawableId(theme.getTitle(), itemView.getContext())).into(imageTheme);

        // GONE rather than INVISIBLE, so the tick takes no space on themes that are not favorites.
        imageTick.setVisibility(theme.isFavorite() ? View.VISIBLE : View.GONE);
    }

}
