/*
 * Feeds a sticky-header list of songs grouped under one-character headers. setSongs splits a list
 * into consecutive runs that share the first character of the title or the artist, chosen by
 * sortMode, and keeps that list as allSongs, the queue handed on when a row is clicked. sortBy
 * sorts a copy of allSongs and feeds it back through setSongs. Each row keeps its index in
 * allSongs, so click and long-click can name the song's place in that list.
 */
package com.galmetro.beauty.music.ui.container_12.song;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.soundcloud.model.Song12;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.PlaybackListener;
import com.galmetro.beauty.music.ui.SongClickListener;
import com.galmetro.beauty.music.utils.ImageLoader;
import com.galmetro.beauty.music.utils.MusicActionHelper;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Pattern;

public class SongMusicAdapter extends org.zakariya.stickyheaders.SectioningAdapter {

  private PlaybackListener songClickListener;
  private SongClickListener songLongClickListener;
  /**
   * Working list that sortBy sorts before handing it to setSongs.
   */
  private ArrayList<Song12> songs = new ArrayList<>();
  /**
   * Songs in the order the sections were last built from; row positions index into this list.
   */
  private ArrayList<Song12> allSongs = new ArrayList<>();
  /**
   * 0 keys both sections and sorting by title and 1 keys both by artist; any other value groups by
   * artist but sorts by title.
   */
  private int sortMode;
  /**
   * Rebuilt from scratch by each setSongs; the index in this list is the section index the
   * sticky-header layout asks about.
   */
  private ArrayList<Section> sections = new ArrayList<>();

  public SongMusicAdapter(int mode) {
    sortMode = mode;
  }

  public class SongViewHolder extends org.zakariya.stickyheaders.SectioningAdapter.ItemViewHolder {

    @BindView(R.id.img_song)
    ImageView imageSong;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_artist)
    TextView txtArtist;
    @BindView(R.id.view)
    View line;

    public SongViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      ThemeHelper.getInstance().applyTextColor(txtName);
      ThemeHelper.getInstance().applySurfaceBackground(line);
    }

    public void bind(Song12 song) {
      ImageLoader.loadImage(itemView.getContext(),
          song.getArtwork_url(),
          song.getArtistSong(), imageSong, R.drawable.ic_error_song_12);
      txtName.setText(song.getTitle());
      txtArtist.setText(song.getArtistSong());
    }
  }

  /**
   * Returns the first section whose title equals the letter, or -1 if none does. If songs with the
   * same key are not adjacent, that letter has several sections and only the first is found.
   */
  public int findSectionPosition(String letter) {
    if (sections == null) {
      return -1;
    }
    if (sections.size() == 0) {
      return -1;
    }
    for (int i = 0; i < sections.size(); i++) {
      if (letter.equals(sections.get(i).title)) {
        return i;
      }
    }
    return -1;
  }

  public SongViewHolder createSongViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_song_12, parent, false);
    return new SongViewHolder(view);
  }

  public void setOnSongClickListener(PlaybackListener listener) {
    this.songClickListener = listener;
  }

  public void setOnSongLongClickListener(SongClickListener listener) {
    this.songLongClickListener = listener;
  }

  public class SectionHeaderViewHolder extends org.zakariya.stickyheaders.SectioningAdapter.HeaderViewHolder {

    TextView headerText;

    public SectionHeaderViewHolder(View itemView) {
      super(itemView);
      headerText = itemView.findViewById(R.id.txt_group);
      ThemeHelper.getInstance().applyPrimaryBackground(headerText);
      ThemeHelper.getInstance().applyTextColor(headerText);
    }
  }

  /**
   * One header with its rows; title is a single upper-case letter or '#'.
   */
  private class Section {

    String title;
    ArrayList<SongItem> items = new ArrayList<>();
  }

  /**
   * A song paired with its index in the list setSongs was given, which is also its index in
   * allSongs.
   */
  private class SongItem {

    int position;
    Song12 song;

    public SongItem(int position, Song12 song) {
      this.position = position;
      this.song = song;
    }

    public int getPosition() {
      return position;
    }

    public Song12 getSong() {
      return song;
    }
  }

  /**
   * Folds accented letters to their base letter for grouping: NFD splits a letter such as 'Á' into
   * 'A' plus a combining mark, which the pattern then deletes. 'Đ' and 'đ' are replaced first
   * because NFD does not split them.
   */
  private String removeAccents(String s) {
    String result = s.replace("Đ", "D").replace("đ", "d");
    result = Normalizer.normalize(result, Normalizer.Form.NFD);
    Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    result = pattern.matcher(result).replaceAll("");
    return result;
  }

  public void setSongs(ArrayList<Song12> songs) {
    allSongs.clear();
    allSongs.addAll(songs);
    sections.clear();
    // lastChar starts at 0, which neither a letter nor '#' equals, so the first song always opens
    // a section.
    char lastChar = 0;
    Section section = null;
    // In title mode, the titles Apple, Ávila, banana and 7 Rings give 'A', 'A', 'B' and '#', so
    // section A holds songs 0 and 1, section B holds song 2, and section # holds song 3.
    for (int i = 0; i < songs.size(); i++) {
      Song12 song = songs.get(i);
      Character characterAsFirstCharacter;
      if (sortMode == 0) { // sort by title.
        characterAsFirstCharacter = removeAccents(song.getTitle().toUpperCase()).charAt(0);
      } else { // sort by artist.
        characterAsFirstCharacter = removeAccents(song.getArtistSong().toUpperCase()).charAt(0);
      }
      // Digits, punctuation and other non-letters share the '#' section.
      if (!Character.isLetter(characterAsFirstCharacter)) {
        characterAsFirstCharacter = '#';
      }
      // A section starts only when the key differs from the previous song's key, so only a list in
      // key order yields one section per letter.
      if (characterAsFirstCharacter != lastChar) {
        if (section != null) {
          sections.add(section);
        }
        section = new Section();
        section.title = String.valueOf(characterAsFirstCharacter);
        lastChar = characterAsFirstCharacter;
      }
      if (section != null) {
        section.items.add(new SongItem(i, song));
      }
    }
    // The last open section is added only after the loop; an empty list leaves no sections.
    if (section != null) {
      sections.add(section);
    }
    notifyAllSectionsDataSetChanged();
  }

  @Override
  public int getNumberOfSections() {
    return sections.size();
  }

  @Override
  public int getNumberOfItemsInSection(int section) {
    return sections.get(section).items.size();
  }

  @Override
  public boolean doesSectionHaveHeader(int section) {
    return true;
  }

  @Override
  public boolean doesSectionHaveFooter(int section) {
    return false;
  }

  @Override
  public org.zakariya.stickyheaders.SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent,
      int headerType) {
    return createHeaderViewHolder(parent, headerType);
  }

  @Override
  public void onBindHeaderViewHolder(org.zakariya.stickyheaders.SectioningAdapter.HeaderViewHolder viewHolder,
      int section,
      int headerType) {
    SectionHeaderViewHolder holder = (SectionHeaderViewHolder) viewHolder;
    Section header = sections.get(section);
    holder.headerText.setText(header.title);
  }

  @Override
  public org.zakariya.stickyheaders.SectioningAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent,
      int itemType) {
    return createSongViewHolder(parent, itemType);
  }

  @Override
  public void onBindItemViewHolder(org.zakariya.stickyheaders.SectioningAdapter.ItemViewHolder viewHolder, int section,
      int position, int itemType) {
    SongViewHolder holder = (SongViewHolder) viewHolder;
    final SongItem item = sections.get(section).items.get(position);
    holder.bind(item.getSong());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Plays the whole allSongs list, starting at this song's index in it. The tag carries the
        // sort mode, so the queue is replaced after a re-sort and after Play, whose list (tagged
        // "TYPE_ALL_SONG") keeps the load order.
        songClickListener.onPlaySongs(item.getSong(), item.getPosition(), "TYPE_ALL_SONG" + sortMode, -1, allSongs);
      }
    });
    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

      @Override
      public boolean onLongClick(View v) {
        // Long-click reports the song and its allSongs index to the other listener and consumes
        // the event.
        songLongClickListener.onSongClick(item.getSong(), item.getPosition());
        return true;
      }
    });
  }

  public SectionHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int headerType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_header_song_12, parent, false);
    return new SectionHeaderViewHolder(view);
  }

  /**
   * Sorts a copy of allSongs by title or artist with MusicActionHelper.compareText, then regroups
   * through setSongs, which makes the sorted list the new allSongs. Collections.sort is stable, so
   * songs with equal keys keep their previous relative order.
   */
  public void sortBy(int sortMode) {
    this.sortMode = sortMode;
    if (allSongs == null) return;
    songs.clear();
    songs.addAll(allSongs);
    Comparator<Song12> comparator;
    switch (sortMode) {
      case 0:
        comparator = new Comparator<Song12>() {

          @Override
          public int compare(Song12 lhs, Song12 rhs) {
            return MusicActionHelper.compareText(lhs.getTitle(), rhs.getTitle());
          }
        };
        break;
      case 1:
        comparator = new Comparator<Song12>() {
          @Override
          public int compare(Song12 lhs, Song12 rhs) {
            return MusicActionHelper.compareText(lhs.getArtistSong(), rhs.getArtistSong());
          }
        };
        break;
      default:
        comparator = new Comparator<Song12>() {
          @Override
          public int compare(Song12 lhs, Song12 rhs) {
            return MusicActionHelper.compareText(lhs.getTitle(), rhs.getTitle());
          }
        };
        break;
    }
    Collections.sort(songs, comparator);
    setSongs(songs);
  }
}
