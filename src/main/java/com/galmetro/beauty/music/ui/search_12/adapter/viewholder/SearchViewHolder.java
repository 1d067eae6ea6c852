/*
 * Renders one search-result section inside a single nested RecyclerView, reusing that same
 * RecyclerView for songs, albums or artists. Each holder builds one adapter and one layout manager
 * per kind when it is created, with listeners wired once; a show call then swaps in the matching
 * pair, sets the title and pushes the data. Because a recycled holder can be bound to any section,
 * every show call resets layout manager, adapter, title and visibility rather than relying on the
 * previous bind. A null or empty list hides both title and list, collapsing the section.
 */
package com.galmetro.beauty.music.ui.search_12.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.Album;
import com.galmetro.beauty.music.model.Artist;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.PlaybackListener;
import com.galmetro.beauty.music.ui.SongClickListener;
import com.galmetro.beauty.music.ui.container_12.album.AlbumAdapter;
import com.galmetro.beauty.music.ui.container_12.artist.ArtistAdapter;
import com.galmetro.beauty.music.ui.search_12.adapter.SongAdapter;

import java.util.ArrayList;

public class SearchViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.title_song) TextView txtTitle;
  @BindView(R.id.recycler_view_song) RecyclerView recyclerView;

  private SongAdapter songAdapter;
  private LinearLayoutManager songLayoutManager;

  private LinearLayoutManager artistLayoutManager;
  private GridLayoutManager albumLayoutManager;

  private ArtistAdapter artistAdapter;
  private AlbumAdapter albumAdapter;

  public SearchViewHolder(View itemView, SongClickListener longClickListener,
      PlaybackListener playbackListener, AlbumAdapter.AlbumClickListener albumListener,
      ArtistAdapter.ArtistClickListener artistListener) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    ThemeHelper.getInstance().applyTextColor(txtTitle);

    // A null type makes song taps use the search playback call in SongAdapter.
    songAdapter = new SongAdapter(null);
    songAdapter.setClickListener(playbackListener);
    songAdapter.setLongClickListener(longClickListener);
    // Each holder owns its layout managers, since a layout manager serves only one RecyclerView at
    // a time.
    songLayoutManager = new LinearLayoutManager(itemView.getContext());

    albumAdapter = new AlbumAdapter(1);
    albumAdapter.setListener(albumListener);
    // Albums are laid out two per row.
    albumLayoutManager = new GridLayoutManager(itemView.getContext(), 2);

    artistAdapter = new ArtistAdapter(1);
    artistLayoutManager = new LinearLayoutManager(itemView.getContext());
    artistAdapter.setListener(artistListener);
  }

  public void showSongs(ArrayList<Song12> songs) {
    if (songs != null && songs.size() > 0) {
      recyclerView.setVisibility(View.VISIBLE);
      txtTitle.setVisibility(View.VISIBLE);
      txtTitle.setText(itemView.getContext().getResources().getString(R.string.songs));

      recyclerView.setLayoutManager(songLayoutManager);
      recyclerView.setAdapter(songAdapter);
      // The songs are pushed after the adapter is attached, and SongAdapter copies them into its
      // own list.
      songAdapter.setSongs(songs);
    } else {
      // Title and list are hidden but not removed, so a later bind with data can show them again.
      txtTitle.setVisibility(View.GONE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  public void showAlbums(ArrayList<Album> albums) {
    if (albums != null && albums.size() > 0) {
      recyclerView.setVisibility(View.VISIBLE);
      txtTitle.setVisibility(View.VISIBLE);
      txtTitle.setText(itemView.getContext().getResources().getString(R.string.albums));

      recyclerView.setLayoutManager(albumLayoutManager);
      recyclerView.setAdapter(albumAdapter);
      albumAdapter.setAlbums(albums);
    } else {
      txtTitle.setVisibility(View.GONE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  public void showArtists(ArrayList<Artist> artists) {
    if (artists != null && artists.size() > 0) {
      recyclerView.setVisibility(View.VISIBLE);
      txtTitle.setVisibility(View.VISIBLE);
      txtTitle.setText(itemView.getContext().getResources().getString(R.string.artists));

      recyclerView.setLayoutManager(artistLayoutManager);
      recyclerView.setAdapter(artistAdapter);
      artistAdapter.setArtists(artists);
    } else {
      txtTitle.setVisibility(View.GONE);
      recyclerView.setVisibility(View.GONE);
    }
  }
}
