/*
 * Confirms and carries out the removal of one song. Tapping delete asks MusicActionHelper to
 * delete the song by its media id, starts a background task that removes the song from the
 * recent-track list and from playlists by matching its file path, and dismisses at once. When the
 * task ends, the listener set through setListener gets the path and the task's result. Cancel and
 * the touch area only dismiss.
 */
package com.galmetro.beauty.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetro.beauty.music.R;
import com.galmetro.beauty.music.cache.PlaylistStore;
import com.galmetro.beauty.music.cache.RecentTrackStore;
import com.galmetro.beauty.music.theme.ThemeHelper;
import com.galmetro.beauty.music.utils.MusicActionHelper;
import com.galmetro.beauty.music.model.Playlist;
import com.galmetro.beauty.music.model.RecentTrack;

import java.util.ArrayList;

public class CustomDialogDelete12 extends Dialog {
    @BindView(R.id.relative_delete)
    RelativeLayout relativeDelete;
    @BindView(R.id.txt_cancel_dialog)
    TextView txtCancelDialog;
    @BindView(R.id.relative_blur)
    RelativeLayout relativeBackground;
    @BindView(R.id.txt_delete) TextView txtDelete;
    @BindView(R.id.view_1) View view;
    @BindView(R.id.relative_touch) RelativeLayout rlTouch;

    /**
     * Context used by the delete helper and handed to the background task.
     */
    private Context context;
    /**
     * File path of the song; the task compares recent tracks and playlist songs against it with
     * equals.
     */
    private String dataSong;
    private int songId;
    /**
     * Must be set before the background delete finishes, since onPostExecute calls it directly.
     */
    private DeleteListener listener;

    public CustomDialogDelete12(Context context, String dataSong, int songId) {
        super(context);

        // Must come before setContentView; Android rejects a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_delete_12);
        // Runs after setContentView so the views exist to be bound.
        ButterKnife.bind(this);
        this.context = context;
        this.dataSong = dataSong;
        this.songId=songId;
        setupClickListeners();
        applyTheme();
    }

    private void applyTheme() {
        ThemeHelper.getInstance().
                setTextViewsColor(ThemeHelper.getInstance().getStrokeColor(),txtDelete,txtCancelDialog);
    }

    private void setupClickListeners() {
        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int id is widened to long for the helper's array.
                long[] ids = {songId};
                MusicActionHelper.deleteSongs(context, ids);
                // The task gets its own path and context, so it keeps working after this dialog is
                // dismissed.
                new DeleteSongTask(dataSong,context).execute();
                dismiss();
            }
        });

        txtCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rlTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public interface DeleteListener{
        void onDeleteFinished(String pathFile, boolean success);
    }

    /**
     * Does the list cleanup off the main thread; onPostExecute then reports on the main thread.
     */
    private class DeleteSongTask extends AsyncTask<Void,Void,Boolean> {

        private String dataSong;
        private Context context;

        public DeleteSongTask(String dataSong, Context context) {
            this.dataSong = dataSong;
            this.context = context;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return removeSong(voids);
        }


        protected Boolean removeSong(Void... voids) {
             // Exceptions are caught below and printed, leaving the result as it stood; e.g. a
             // failure in the playlist pass after a recent-track match still returns true.
             boolean isSuccess = false;

            try{
                ArrayList<RecentTrack> list = RecentTrackStore.getInstance().loadTracks();
                if(list!=null&&list.size()!=0){
                    // Stops at the first match, so at most one recent-track entry is removed and
                    // saved.
                    for (int i=0;i<list.size();i++){

                        if(list.get(i).getSong().getDataSong().equals(dataSong)){
                            RecentTrackStore.getInstance().loadTracks().remove(i);
                            RecentTrackStore.getInstance().saveTracks();
                            // Only this branch sets the result to true; playlist removals leave it
                            // unchanged.
                            isSuccess=true;
                            break;
                        }
                    }
                }

                ArrayList<Playlist> playlists = PlaylistStore.getInstance(context).loadPlaylists();
                if (playlists!=null && playlists.size()!=0){
                    // In each playlist the inner break removes only the first matching song, then
                    // the outer loop moves on; the store is saved after each removal.
                    for (int i=0;i<playlists.size();i++){
                        for (int j=0;j<playlists.get(i).getSongs().size();j++){
                            if(playlists.get(i).getSongs().get(j).getDataSong().equals(dataSong)){
                                PlaylistStore.getInstance(context).loadPlaylists().get(i).getSongs().remove(j);
                                PlaylistStore.getInstance(context).savePlaylists();
                                break;
                            }
                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

           return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Reports the outer dialog's path together with the task's result.
            listener.onDeleteFinished(CustomDialogDelete12.this.dataSong,aBoolean);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent background with a full-screen layout lets the layout's own areas,
        // including the touch area that dismisses, cover the window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
