/*
 * Row view for one folder: it shows the folder title with its upper-cased first character as a
 * badge, the subtitle, and a song count.
 */
package com.galmetro.beauty.music.ui.container_12.folder.viewholder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.model.SongGroup;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.ui.BaseViewHolder;

public class FolderViewHolder extends BaseViewHolder<SongGroup> {

	@BindView(R.id.txt_name)
	TextView txtName;
	@BindView(R.id.txt_artist)
	TextView txtArtist;
	@BindView(R.id.txt_number_song)
	TextView txtNumberSong;
	@BindView(R.id.txt_first_folder)
	TextView txtFirstFolder;
	@BindView(R.id.view)
	View line;

	public FolderViewHolder(View view) {
		super(view);
		ThemeHelper.getInstance().applyTextColor(txtName);
		ThemeHelper.getInstance().applySurfaceBackground(line);
	}

	@SuppressLint("SetTextI18n")
	public void bind(SongGroup folder) {
		// Any exception, such as substring failing on an empty title, is printed and stops the
		// remaining setters, so those fields keep what the row last showed.
		try {
			String folderName = folder.getTitle();
			txtFirstFolder.setText(folderName.substring(0, 1).toUpperCase());
			txtName.setText(folderName);
			txtArtist.setText(folder.getSubtitle());
			// For example, a folder with 12 songs shows "12 songs".
			txtNumberSong.setText(folder.getSongs().size() + " songs");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initView() {
		ButterKnife.bind(this, itemView);
	}
}
