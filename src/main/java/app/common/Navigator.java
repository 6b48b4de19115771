/*
 * Static helpers that show a fatal-error dialog or open the essay screen or the audio player,
 * passing their data as Intent extras. The extra keys set here ("zuowen", "position", "data",
 * "pressvbar") are the names the receiving activities have to read.
 */
package app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import app.model.AudioItem;
import app.util.AlertHelper;
import essay.Essay;
import ralvorix.mfyousxiaos.AudioPlayerActivity;
import ralvorix.mfyousxiaos.Zwcontentactivity;

/**
 * 统一封装：异常提示与页面跳转
 */
public class Navigator {
    /** 程序发生异常时提示，确认后退出进程 */
    public static void showCrashDialog(final Context context) {
        AlertHelper.buildDialog(context, "程序发生异常",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Pressing the button ends the whole process with status -1; no activity
                        // is finished and nothing is saved first.
                        System.exit(-1);
                    }
                }).show();
    }


    public static void openComposition(Context context, Essay essay) {
        Intent intent = new Intent(context, Zwcontentactivity.class);
        intent.putExtra("zuowen", essay);
        // startActivity from a Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, which
        // is not set here, so callers should pass an Activity.
        context.startActivity(intent);
    }


    public static void openAudioPlayer(Context context, int position, ArrayList<AudioItem> data) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.putExtra("position", position);
        // The ArrayList is put as a Serializable extra, so every AudioItem in it is serialized
        // into the Intent. The player starts at index position within this list.
        intent.putExtra("data", data);
        // pressvbar is always sent as 0.
        intent.putExtra("pressvbar", 0);
        context.startActivity(intent);
    }

    public static void openPlaylist(Context context, int position, ArrayList<AudioItem> data) {
    }
}
