/*
 * Static helpers with no shared state, so they can be called in any order from any screen. The
 * song actions work through the content resolver: a path is turned into a media-store id before
 * sharing, and songs are deleted by id. The other helpers either turn numbers and times into
 * display strings or act on an Activity's window and its soft keyboard.
 */
package com.galmetro.beauty.music.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Song actions (share, delete) and small helpers for text, time, keyboard and window colours.
 */
public class MusicActionHelper {

    /**
     * Alphabetical order for the user's language, ignoring case and accents. Text that does not
     * start with a letter comes after text that does, as in MusicLibrary's first read of the songs.
     */
    public static int compareText(String first, String second) {
        // An empty string has no first letter, so it counts as a non-letter and sorts after
        // lettered text. Both arguments must be non-null.
        boolean firstLetter = !first.isEmpty() && Character.isLetter(first.charAt(0));
        boolean secondLetter = !second.isEmpty() && Character.isLetter(second.charAt(0));
        // Example: "1999 Anthem" against "Blue Hour" has firstLetter false and secondLetter true,
        // so the result is 1 and the digit title goes last. The collator is reached only when both
        // or neither start with a letter.
        if (firstLetter != secondLetter) {
            return firstLetter ? -1 : 1;
        }
        // Collator.getInstance() takes the default locale, so the order follows the device
        // language. PRIMARY strength treats letters differing only in case or accent as equal.
        Collator collator = Collator.getInstance();
        collator.setStrength(Collator.PRIMARY);
        return collator.compare(first, second);
    }

    /**
     * Colours the status bar and the navigation bar (API 21 and later).
     */
    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor) {
        // Window.setStatusBarColor and setNavigationBarColor exist only from API 21, so on older
        // devices the call is skipped rather than failing at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(statusBarColor);
            activity.getWindow().setNavigationBarColor(navigationBarColor);
        }
    }

    /**
     * Runs before a blurred dialog opens: drops the window's cached drawing, so the blur is made
     * from the screen as it is now.
     */
    public static void prepareBlur(Activity activity) {
        activity.getWindow().getDecorView().destroyDrawingCache();
    }

    /**
     * Shares the audio file through its media-store entry: a content URI, since a file URI may not
     * leave the app. A path the media store does not know shares nothing.
     */
    public static void shareAudioFile(Context context, String path, String title) {
        // The path is matched exactly against the DATA column, and only _ID is fetched, since the
        // share URI needs nothing else.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.DATA + " = ?", new String[]{path}, null);
        // If several rows carry the same path, the first one is shared.
        if (cursor.moveToFirst()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("audio/*");
            // The shared URI is the audio collection URI with the row id appended, which the
            // receiving app opens through the resolver.
            intent.putExtra(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            // Grants the chosen app read access to that one URI for as long as it handles the
            // intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an
            // Activity, such as an application or service context.
            context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Closed on both paths, whether or not a row was found.
        cursor.close();
    }

    /**
     * The subject is used twice, as the message subject and as the chooser title.
     */
    public static void shareText(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Milliseconds as m:ss, for example 185000 gives "3:05".
     */
    public static String formatTime(int millis) {
        // Integer division drops the leftover milliseconds: 59999 gives 59 seconds, shown as
        // "0:59".
        int seconds = millis / 1000;
        // Minutes are not folded into hours, so 3723000 ms gives 3723 s and "62:03". Locale.US
        // keeps the digits ASCII whatever the device language.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so the keyboard is hidden whichever view in the
        // window holds focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, EditText editText) {
        // The EditText is focused first because the input method serves only the focused view.
        // SHOW_IMPLICIT asks for the keyboard without forcing it to stay open.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Removes the songs with these ids from the media store.
     */
    public static void deleteSongs(Context context, long[] ids) {
        // One "?" per id, so the ids travel as bound arguments. For example, ids {7, 9} give "_id
        // IN (?,?)" with the arguments "7" and "9".
        String[] args = new String[ids.length];
        String[] marks = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
            marks[i] = "?";
        }
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media._ID + " IN (" + TextUtils.join(",", marks) + ")", args);
    }

    /**
     * A new id from the current time, yyyyMMddHHmmssSSS: all ids have the same width, so their
     * string order is their time order.
     */
    public static String generateId() {
        // A new SimpleDateFormat on every call, so no formatter is shared between threads.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
