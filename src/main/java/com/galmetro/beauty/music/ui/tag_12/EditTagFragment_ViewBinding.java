/*
 * Binds EditTagFragment's thirteen views from a root view and clears them again. The constructor
 * finds each view by id, checks that it has the declared widget type, and writes it into the
 * fragment's package-visible field. unbind nulls the same fields and forgets the fragment, so the
 * views can be dropped once the layout is gone. Each instance can be cleared only once: a second
 * unbind throws IllegalStateException. The ids and types here must stay in step with the @BindView
 * fields in the fragment.
 */
package com.galmetro.beauty.music.ui.tag_12;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetro.beauty.music.R;

public class EditTagFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private EditTagFragment target;

    public EditTagFragment_ViewBinding(EditTagFragment target, View source) {
        this.target = target;

        // The quoted text names the field in the error that ButterKnife raises when the id is
        // absent or the view has another type.
        target.tvPath = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tvPath'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etArtist = Utils.findRequiredViewAsType(source, R.id.et_artist, "field 'etArtist'", EditText.class);
        target.etAlbum = Utils.findRequiredViewAsType(source, R.id.et_album, "field 'etAlbum'", EditText.class);
        target.etAlbumArtist = Utils.findRequiredViewAsType(source, R.id.et_album_artist, "field 'etAlbumArtist'", EditText.class);
        target.etYear = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'etYear'", EditText.class);
        target.etLyrics = Utils.findRequiredViewAsType(source, R.id.et_lyrics, "field 'etLyrics'", EditText.class);
        target.etComposer = Utils.findRequiredViewAsType(source, R.id.et_composer, "field 'etComposer'", EditText.class);
        target.etGenre = Utils.findRequiredViewAsType(source, R.id.et_genre, "field 'etGenre'", EditText.class);
        target.btnPick = Utils.findRequiredViewAsType(source, R.id.btn_pick, "field 'btnPick'", Button.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    }

    @Override
    public void unbind() {
        EditTagFragment target = this.target;
        // Guards against clearing twice, which would otherwise silently null fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the instance counts as unbound from this point on.
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there must be added
        // here too.
        target.tvPath = null;
        target.ivCover = null;
        target.etTitle = null;
        target.etArtist = null;
        target.etAlbum = null;
        target.etAlbumArtist = null;
        target.etYear = null;
        target.etLyrics = null;
        target.etComposer = null;
        target.etGenre = null;
        target.btnPick = null;
        target.btnReset = null;
        target.etComment = null;
    }
}
