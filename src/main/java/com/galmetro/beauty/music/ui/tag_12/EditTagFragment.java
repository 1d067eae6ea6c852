/*
 * Reads the audio file behind a Song12 with jaudiotagger and fills a form with its tag fields and
 * the file path. newInstance stores the song in the fragment arguments, and initFragment reads it
 * back under the same key, then parses the file and copies nine tag values into the text inputs.
 * initFragment writes into the bound views, so it needs bindViews to have run first. No presenter
 * is used. Read failures show a Toast instead of throwing, except a missing or wrong argument,
 * which fails before the try.
 */
package com.galmetro.beauty.music.ui.tag_12;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.ui.BaseFragment;
import com.galmetro.beauty.music.soundcloud.model.Song12;

import java.io.File;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

public class EditTagFragment extends BaseFragment {
    @BindView(R.id.btn_pick)
    Button btnPick;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.et_album)
    EditText etAlbum;
    @BindView(R.id.et_album_artist)
    EditText etAlbumArtist;
    @BindView(R.id.et_artist)
    EditText etArtist;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.et_composer)
    EditText etComposer;
    @BindView(R.id.et_genre)
    EditText etGenre;
    @BindView(R.id.et_lyrics)
    EditText etLyrics;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_year)
    EditText etYear;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_path)
    TextView tvPath;


    /**
     * Set only in initFragment, from the arguments; its data path is both the file that gets
     * parsed and the text shown in tvPath.
     */
    private Song12 song;

    /**
     * Holds the last successfully parsed file; a failed read leaves whatever an earlier call
     * stored.
     */
    private AudioFile audioFile;

    /**
     * The song travels in the arguments, so a fragment the system rebuilds still has it.
     */
    public static EditTagFragment newInstance(Song12 song) {
        EditTagFragment fragment = new EditTagFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in initFragment; putSerializable means Song12 travels as
        // a Serializable copy in the Bundle.
        bundle.putSerializable("KEY_EDIT_TAG_SONG", song);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initFragment() {
        // This runs outside the try, so absent arguments or a non-Song12 value throw out of
        // initFragment instead of showing a Toast.
        song = (Song12) getArguments().getSerializable("KEY_EDIT_TAG_SONG");
        try {
            String path = song.getDataSong();
            // If the path is null, new File(path) throws NullPointerException, which the inner
            // catches do not cover, so it reaches the general catch and its read-error Toast.
            assert path != null;
            // Each read failure is only printed, so audioFile keeps its earlier value, null on a
            // first call. A null then fails at getTag() and ends in the outer catch, which tells
            // the user.
            try {
                audioFile = AudioFileIO.read(new File(path));
            } catch (CannotReadException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (TagException e) {
                e.printStackTrace();
            } catch (ReadOnlyFileException e) {
                e.printStackTrace();
            } catch (InvalidAudioFrameException e) {
                e.printStackTrace();
            }
            assert audioFile != null;
            // A null tag makes the next call throw, ending in the general catch.
            Tag tag = audioFile.getTag();
            tag.getArtworkList();


            // All values are read before any view is set, so a failure partway through leaves
            // every input unchanged rather than half filled.
            String title = tag.getFirst(FieldKey.TITLE);
            String album = tag.getFirst(FieldKey.ALBUM);
            String artist = tag.getFirst(FieldKey.ARTIST);
            String year = tag.getFirst(FieldKey.YEAR);
            String composer = tag.getFirst(FieldKey.COMPOSER);
            String albumArtist = tag.getFirst(FieldKey.ALBUM_ARTIST);
            String genre = tag.getFirst(FieldKey.GENRE);
            String comment = tag.getFirst(FieldKey.COMMENT);
            String lyrics = tag.getFirst(FieldKey.LYRICS);

            // The path comes from the song, not from the parsed file.
            tvPath.setText(song.getDataSong() != null ? song.getDataSong() : "");
            etGenre.setText(genre == null ? "" : genre);
            etYear.setText(year == null ? "" : year);
            etTitle.setText(title == null ? "" : title);
            etAlbum.setText(album == null ? "" : album);
            etAlbumArtist.setText(albumArtist == null ? "" : albumArtist);
            etArtist.setText(artist == null ? "" : artist);
            etComposer.setText(composer == null ? "" : composer);
            etComment.setText(comment == null ? "" : comment);
            etLyrics.setText(lyrics == null ? "" : lyrics);

        } catch (NoClassDefFoundError error) {
            // ignored
        } catch (UnsupportedOperationException e) {
            // UnsupportedOperationException is a RuntimeException, so this catch must stay above
            // the Exception catch to get its own message.
            Toast.makeText(getContext(), "This format not support", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Catches everything else, including the NullPointerException from a failed read.
            Toast.makeText(getContext(), "This file's tag can not be read", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Unbinder bindViews(View view) {
        // The returned Unbinder clears the same thirteen fields that this call fills.
        return ButterKnife.bind(this, view);
    }


    /**
     * Without a presenter, this hook and the ones below do nothing, and all loading happens in
     * initFragment.
     */
    @Override
    public void releasePresenter() {
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindAdapter() {

    }

    @Override
    public int getLayoutId() {
        // Every id bound for this fragment must exist in this layout, since each lookup is
        // required.
        return R.layout.fragment_edit_tag_12;
    }

    @Override
    public void initPresenter() {

    }

}
