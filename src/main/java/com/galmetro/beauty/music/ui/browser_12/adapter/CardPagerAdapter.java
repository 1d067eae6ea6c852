/*
 * Supplies ViewPager pages that each show one song card from the songs list. It records each live
 * page's CardView by position so CardScaleListener can read it through CardPagerSource. Callers
 * add songs with addSongs and must call addPlaceholder once per position before that page is
 * built, because instantiateItem and destroyItem replace list slots rather than add them. The base
 * elevation is taken from the first inflated card and passed on to the scale listener.
 */
package com.galmetro.beauty.music.ui.browser_12.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.PlaybackListener;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardPagerSource {

    private PlaybackListener listener;
    /**
     * Public and shared: this same list is passed to onPlaySongs as the queue, and addSongs
     * appends to it.
     */
    public ArrayList<Song12> songs = new ArrayList<>();
    /**
     * One slot per page position, null while that page is not instantiated, so getCardView returns
     * null for such positions.
     */
    private List<CardView> cardViews;

    /**
     * Zero until the first page is built, then holds that card's layout elevation.
     */
    private float elevation;

    public CardPagerAdapter() {
        cardViews = new ArrayList<>();
    }

    /**
     * Any failure while binding is printed and swallowed; the page is then left partly filled. A
     * song whose user is null gets no artist text.
     */
    private void bindSong(final Song12 song, View view, final int position){
        try {
            RoundedImageView roundedImageView = view.findViewById(R.id.img_pager);
            TextView txtSong = view.findViewById(R.id.txt_name_song);
            TextView txtArtist = view.findViewById(R.id.txt_artist_song);
            roundedImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking plays this song from the whole list at its index, so setListener
                    // must have run before any click. The tag equals "TYPE_ALL_SONG" plus the
                    // category "New & Hot", the same form SongListFragment builds.
                    listener.onPlaySongs(song, position,"TYPE_ALL_SONGNew & Hot", -1, songs);
                }
            });
            if (song.getArtwork_url()==null || song.getArtwork_url().isEmpty()){
                roundedImageView.setImageResource(R.drawable.ic_error_song_large_12);
            }else {
                // Artwork URLs containing "large" are switched to the "t500x500" variant for a
                // bigger image; a URL without that word is used unchanged.
                String url = song.getArtwork_url().replace("large", "t500x500");
                ImageLoader.loadImage(roundedImageView.getContext(),url, song.getArtistSong(),roundedImageView, R.drawable.ic_error_song_large_12);
            }
            if (song.user != null) {
                txtArtist.setText(song.user.username);
            }
            txtArtist.setTextColor(ThemeHelper.getInstance().getStrokeColor());
            txtSong.setText(song.getTitle());
            txtSong.setTextColor(ThemeHelper.getInstance().getTextColor());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.viewpager_adapter_12, container, false);

        container.addView(view);
        CardView cardView=view.findViewById(R.id.cardView);
        bindSong(songs.get(position), view, position);

        // Only the first card's elevation is captured and later cards reuse it; if that card
        // reports 0, the check repeats on the next page.
        if (elevation == 0) {
            elevation = cardView.getCardElevation();
        }


        // The cap is 8 times the base, matching the highest value CardScaleListener sets (base
        // plus 7 times base); a base of 2 gives a cap of 16.
        cardView.setMaxCardElevation(elevation * 8);
        // set needs an existing slot at this index, so addPlaceholder must have run at least
        // position+1 times, or this throws IndexOutOfBoundsException.
        cardViews.set(position,cardView);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        // Clears the slot so the scale listener skips this page while it is detached.
        cardViews.set(position,null);
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void addSongs(ArrayList<Song12> songs) {
        // A null list is ignored; this method does not call notifyDataSetChanged.
        if (songs!=null){
            this.songs.addAll(songs);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the inflated view itself.
        return view == object;
    }

    @Override
    public CardView getCardView(int position) {
        return cardViews.get(position);
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    /**
     * Appends one null slot; one call per added song keeps cardViews as long as songs.
     */
    public void addPlaceholder() {
        cardViews.add(null);
    }

}
