/*
 * Presents search results as exactly three stacked rows, one per result kind, each row holding its
 * own nested list. Results arrive separately through setSongs, setAlbums and setArtists, which
 * each copy into the adapter's own list and refresh only that kind's row. The four listeners are
 * handed to each SearchViewHolder when it is created, so they must be set before the RecyclerView
 * first creates holders; later changes do not reach holders that already exist.
 */
package com.galmetro.beauty.music.ui.search_12.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.ui.PlaybackListener;
import com.galmetro.beauty.music.ui.SongClickListener;
import com.galmetro.beauty.music.ui.container_12.album.AlbumAdapter;
import com.galmetro.beauty.music.ui.container_12.artist.ArtistAdapter;
import com.galmetro.beauty.music.ui.search_12.adapter.viewholder.SearchViewHolder;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {

  private PlaybackListener songClickListener;
  private SongClickListener songLongClickListener;

  private ArrayList<Album> albums = new ArrayList<>();
  private ArrayList<Song12> songs = new ArrayList<>();
  private ArrayList<Artist> artists = new ArrayList<>();

  private AlbumAdapter.AlbumClickListener albumListener;
  private ArtistAdapter.ArtistClickListener artistListener;

  @Override
  public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_search_12, parent, false);
    return new SearchViewHolder(view, songLongClickListener, songClickListener, albumListener,
        artistListener);
  }

  // Fixed sections: 0 songs, 1 albums, 2 artists
  @Override
  public void onBindViewHolder(SearchViewHolder holder, int position) {
    // Any position other than 0 or 1 falls through to artists; with the count fixed at 3, that is
    // only position 2.
    if (position == 0) {
      holder.showSongs(songs);
    } else if (position == 1) {
      holder.showAlbums(albums);
    } else {
      holder.showArtists(artists);
    }
  }

  public void setAlbumListener(AlbumAdapter.AlbumClickListener listener) {
    this.albumListener = listener;
  }

  public void setArtistListener(ArtistAdapter.ArtistClickListener listener) {
    this.artistListener = listener;
  }

  public void setSongClickListener(PlaybackListener listener) {
    this.songClickListener = listener;
  }

  public void setSongLongClickListener(SongClickListener songLongClickListener) {
    this.songLongClickListener = songLongClickListener;
  }

  @Override
  public int getItemCount() {
    // The row count does not depend on the data: an empty section still gets a row, and
    // SearchViewHolder hides that row's contents.
    return 3;
  }

  /**
   * Null keeps the previous songs; an empty list clears them, so row 0 collapses when it is
   * rebound.
   */
  public void setSongs(ArrayList<Song12> songs) {
    if (songs != null) {
      this.songs.clear();
      this.songs.addAll(songs);
      notifyItemChanged(0);
    }
  }

  public void setAlbums(ArrayList<Album> albums) {
    if (albums != null) {
      this.albums.clear();
      this.albums.addAll(albums);
      notifyItemChanged(1);
    }
  }

  public void setArtists(ArrayList<Artist> artists) {
    if (artists != null) {
      this.artists.clear();
      this.artists.addAll(artists);
      notifyItemChanged(2);
    }
  }
}
