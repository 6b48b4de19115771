/*
 * A mini player bar that shows and drives the host activity's playService, using the shared
 * ListHelper.items list as its playlist. onCreateView binds the views and calls refreshPlayback,
 * which starts a handler loop: updateProgress reads position, duration and playing state from the
 * service, updates the time text, seek bar, play icon and title, and posts message 1 again 300 ms
 * later. The loop runs only while playService is non-null. Taps go through onClick, which first
 * needs a network connection and a non-empty list, then plays, pauses, skips, saves a favorite,
 * opens sound settings, downloads or shares the current item. The service is detached in onStop,
 * and attached in onStart only for one host class.
 */
package ralvorix.mfyousxiaos.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.common.DownloadTask;
import app.common.FileUtils;
import app.common.HistoryDao;
import app.common.util.DownloadHelper;
import app.common.util.ListHelper;
import app.common.util.NetworkUtil;
import app.common.util.TimeUtils;

import java.io.File;

import ralvorix.mfyousxiaos.BaseActivity;
import ralvorix.mfyousxiaos.PlayActivity;
import ralvorix.mfyousxiaos.R;
import ralvorix.mfyousxiaos.Tishiactivity;
import ralvorix.mfyousxiaos.circle.ScrollingTextView;

public class QuickControlsFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach from the host cast to BaseActivity; every playback action reads playService
     * and playMode through it, so a host of any other type makes that cast throw
     * ClassCastException.
     */
    public BaseActivity activity;

    /**
     * Turned on in onPause and off in onResume; no other method in this class reads it.
     */
    public boolean paused = false;
    public ImageView preButton;
    public ImageView playButton;
    public ImageView nextButton;
    public LinearLayout favLayout;
    public LinearLayout soundLayout;
    public LinearLayout downloadLayout;
    public LinearLayout shareLayout;
    public TextView timeText;
    public SeekBar progressBar;
    public ScrollingTextView titleView;
    public LinearLayout controllerLayout;
    /**
     * Created anew by each share download's start callback, then updated by onProgress and
     * dismissed by onComplete of that same download.
     */
    public ProgressDialog progressDialog;
    // message 1 refreshes the playback progress
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler runs on the looper of the thread that built the fragment, so
            // updateProgress touches the views on that thread; any other message code is passed to
            // the base handler only.
            if (msg.what == 1) {
                updateProgress();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * No arguments bundle is set; all state comes from the host activity and ListHelper.
     */
    public static QuickControlsFragment newInstance() {
        QuickControlsFragment f = new QuickControlsFragment();
        return f;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields, including the handler, survive configuration changes;
        // onAttach runs again for the new host and replaces activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fmsubcontroller, container, false);
        timeText = rootView.findViewById(R.id.subtv_play_time);
        preButton= rootView.findViewById(R.id.iv_pre);
        playButton= rootView.findViewById(R.id.iv_play);
        favLayout=rootView.findViewById(R.id.mshouchangdiv);
        soundLayout=rootView.findViewById(R.id.mlingshengszdiv);
        downloadLayout= rootView.findViewById(R.id.mxiazaidiv);
        shareLayout= rootView.findViewById(R.id.mfenxiangdiv);
        nextButton= rootView.findViewById(R.id.iv_next);
        titleView=rootView.findViewById(R.id.tv_play_title);
        controllerLayout= rootView.findViewById(R.id.rl_controller);
        progressBar = rootView.findViewById(R.id.play_progress);
        progressBar.setOnSeekBarChangeListener(seekListener);
        preButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        favLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        controllerLayout.setOnClickListener(this);
        // If the service is already bound this starts the 300 ms loop; if not, updateProgress does
        // nothing and the bar stays idle until startPlayback or refreshPlayback is called again.
        refreshPlayback();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a host whose class name contains "FirstImplementionsActivity" attaches the service
        // here, while onStop detaches for every host.
        if(getActivity().getClass().getName().contains("FirstImplementionsActivity")){
            activity.attachPlayService();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        activity.detachPlayService();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

    }
    /**
     * Drops a pending message 1, which stops the update loop until updateProgress is called again.
     */
    public void removeProgressUpdates() {
        handler.removeMessages(1);
    }
    /**
     * Reads the string "huoququanxian" from the private "SamSarah" preferences; a missing key
     * counts as 0, and a stored value that is not an integer makes parseInt throw
     * NumberFormatException. Level 0 sends download and share to Tishiactivity instead.
     */
    public int getPermissionLevel(){
        SharedPreferences preferences=activity.getSharedPreferences("SamSarah", Context.MODE_PRIVATE);
        return Integer.parseInt(preferences.getString("huoququanxian","0"));
    }
    /**
     * Does nothing while the list is empty or the service is unbound; if currentIndex lies outside
     * ListHelper.items, get throws IndexOutOfBoundsException.
     */
    public void updateTitle() {
        if (!ListHelper.items.isEmpty()) {
            if(activity.playService!=null){
                titleView.setText(ListHelper.items.get(activity.playService.currentIndex).getContent());
            }
        }
    }

    /**
     * A negative index or an empty list returns at once, so index -1 leaves the controller hidden
     * and starts nothing. The max set before playAt may still be the previous track's duration;
     * the update loop corrects it within 300 ms.
     */
    public void startPlayback(int index) {
        if (ListHelper.items.isEmpty() || index < 0)
            return;
        controllerLayout.setVisibility(View.VISIBLE);
        if(activity.playService!=null){
            progressBar.setMax(activity.playService.getDuration());
        }
        onPlaybackStarted(index);
        if(activity.playService!=null){
            if(activity.playService.isPlaying()){
                playButton.setImageResource(android.R.drawable.ic_media_pause);
            }else{
                playButton.setImageResource(android.R.drawable.ic_media_play);
            }
        }
        refreshPlayback();
    }
    public void updateProgress() {
        // Clearing first keeps at most one message 1 queued, so two calls 100 ms apart leave one
        // tick 300 ms after the second call instead of two loops.
        removeProgressUpdates();
        if(activity.playService!=null){
            timeText.setText(TimeUtils.formatTime(activity.playService.getPosition()) + "/" + TimeUtils.formatTime(activity.playService.getDuration()));
            // The service prepares asynchronously, so the max and the icon follow it here.
            progressBar.setMax(activity.playService.getDuration());
            playButton.setImageResource(activity.playService.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            progressBar.setProgress(activity.playService.getPosition());
            // The service moves on by itself (next, previous, a track's end), so the title follows.
            updateTitle();
            // Rescheduling sits inside the null check, so the loop ends by itself once playService
            // becomes null.
            handler.sendEmptyMessageDelayed(1, 300L);
        }
    }

    /**
     * Only the end of a drag seeks, so the service gets a single seekTo with the final bar value;
     * bar units match the service's because max and progress both come from getDuration and
     * getPosition.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        }

        public void onStopTrackingTouch(SeekBar bar) {
            int seekTo=bar.getProgress();
            // getBaseActivity returns this fragment's activity field, so this is the same service
            // the rest of the class uses.
            if(getBaseActivity(QuickControlsFragment.this).playService!=null){
                getBaseActivity(QuickControlsFragment.this).playService.seekTo(seekTo);
            }
        }
    };

    /**
     * The max is set here only while playing, but updateProgress sets it again whenever the
     * service is bound.
     */
    public void refreshPlayback() {

        if(activity.playService!=null) {
            if(activity.playService.isPlaying()) {
                progressBar.setMax(activity.playService.getDuration());
            }
        }
        updateTitle();
        updateProgress();
    }

    /**
     * Hands the index to the service's playAt; with no bound service nothing plays.
     */
    public final void onPlaybackStarted(int index) {
        if(activity.playService!=null){
            activity.playService.playAt(index);
        }
    }
    public static BaseActivity getBaseActivity(QuickControlsFragment quickControlsFragment){
        return quickControlsFragment.activity;
    }
    @Override
    public void onClick(View view) {
        // Every tap, including sound settings and opening PlayActivity, is refused with a toast
        // when there is no network, and then again while ListHelper.items is empty.
        if(!NetworkUtil.isNetworkConnected(getActivity())){
            Toast.makeText(getActivity(),"网络不给力，检查下网络吧",Toast.LENGTH_SHORT).show();
            return;
        }
        if (ListHelper.items.isEmpty()) {
            Toast.makeText(activity, "请选择节目哦", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {
            case R.id.iv_pre:
                if(this.activity.playService!=null){
                    this.activity.playService.playPrevious();
                }
                break;
            case R.id.iv_next:
                if(activity.playService!=null){
                    activity.playService.playNext();
                }
                break;
            case R.id.iv_play:
                if(activity.playService!=null){
                    if(activity.playService.isPlaying()){
                        activity.playService.pause();
                        // The icon changes at once instead of waiting up to 300 ms for the next
                        // update tick.
                        playButton.setImageResource(android.R.drawable.ic_media_play);
                    }else {
                        // Mode 0 resumes at getSequentialIndex; any other mode uses getRandomIndex
                        // once and then resets playMode to 0, so the following resume is
                        // sequential.
                        if(this.activity.playMode==0){
                            startPlayback(this.activity.playService.getSequentialIndex());
                        }else{
                            startPlayback(this.activity.playService.getRandomIndex());
                            this.activity.playMode=0;
                        }
                    }
                }
                break;
            case R.id.mshouchangdiv:
                // Favorite, download and share read the current item through the play service,
                // so they wait until it is bound.
                if(this.activity.playService==null){
                    break;
                }
                HistoryDao historyDao = new HistoryDao(getActivity());
                // A duplicate check uses the content and audio fields, so a favorite is inserted
                // only once, though the success message shows in both cases.
                if(!historyDao.existsFavorite(ListHelper.items.get(this.activity.playService.currentIndex).getContent(),ListHelper.items.get(this.activity.playService.currentIndex).getYinpin())){
                    historyDao.insertFavorite(ListHelper.items.get(this.activity.playService.currentIndex));
                }
                Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
                break;
            // Opening system sound settings needs no bound service, but it is still behind the
            // network and empty-list checks.
            case R.id.mlingshengszdiv:
                Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
                startActivity(intent);
                break;
            case R.id.mxiazaidiv:
                if(this.activity.playService==null){
                    break;
                }
                // At level 0 Tishiactivity receives the audio URL as "yinpin" and the item's
                // getThreefenlei value as "content"; at any other level DownloadHelper starts a
                // download with the same two values.
                if(getPermissionLevel()==0){
                    Intent toxuzhi=new Intent(this.activity, Tishiactivity.class);
                    toxuzhi.putExtra("yinpin",ListHelper.items.get(this.activity.playService.currentIndex).getYinpin());
                    toxuzhi.putExtra("content",ListHelper.items.get(this.activity.playService.currentIndex).getThreefenlei());
                    this.activity.startActivity(toxuzhi);

                }else{
                    new DownloadHelper(getContext()).startDownload(ListHelper.items.get(this.activity.playService.currentIndex).getYinpin(),ListHelper.items.get(this.activity.playService.currentIndex).getThreefenlei());
                }
                break;
            case R.id.mfenxiangdiv:
                if(this.activity.playService==null){
                    break;
                }
                // Same level gate as download; above 0, DownloadTask saves the audio to a file
                // named by FileUtils.getFileName of its URL and then shares it.
                if(getPermissionLevel()==0){
                    Intent toxuzhi=new Intent(this.activity, Tishiactivity.class);
                    toxuzhi.putExtra("yinpin",ListHelper.items.get(this.activity.playService.currentIndex).getYinpin());
                    toxuzhi.putExtra("content",ListHelper.items.get(this.activity.playService.currentIndex).getThreefenlei());
                    this.activity.startActivity(toxuzhi);

                }else{
                    DownloadTask downloadTask = new DownloadTask(new DownloadTask.DownloadListener() {
                        @Override
                        public void start() {
                            progressDialog = new ProgressDialog(getActivity());
                            progressDialog.setTitle("下载提示");
                            progressDialog.setMessage("正在下载文件...");
                            progressDialog.setCancelable(false);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            // The dialog cannot be cancelled, so it stays up until onComplete
                            // dismisses it.
                            progressDialog.show();
                        }

                        @Override
                        public void onProgress(int progress) {
                            // The dialog keeps ProgressDialog's default max of 100, so the value
                            // is shown as a share of 100.
                            progressDialog.setProgress(progress);
                        }

                        @Override
                        public void onComplete(String path) {
                            progressDialog.dismiss();
                            // No path: the download failed, so there is nothing to share.
                            if (path == null) {
                                return;
                            }
                            // The downloaded file is shared, even if the track changed meanwhile.
                            File file=new File(path);

                            // The authority is the package name plus ".fileprovider";
                            // getUriForFile throws IllegalArgumentException unless a provider with
                            // that authority covers the file's directory.
                            Uri uri=FileProvider.getUriForFile(getActivity(),getActivity().getApplicationContext().getPackageName()+".fileprovider", file);
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("audio/mpeg");
                            share.putExtra(Intent.EXTRA_STREAM,uri);
                            getActivity().startActivity(Intent.createChooser(share,"分享文件"));
                        }
                    },getActivity(),FileUtils.getFileName(ListHelper.items.get(this.activity.playService.currentIndex).getYinpin()));
                    // The file name was derived from this same URL when the task was built, so the
                    // name and the content match.
                    downloadTask.execute(ListHelper.items.get(this.activity.playService.currentIndex).getYinpin());
                }
                break;
            case R.id.rl_controller:
                // Tapping the bar itself opens the full player screen.
                startActivity(new Intent(this.activity, PlayActivity.class));
                break;
        }
    }
}
