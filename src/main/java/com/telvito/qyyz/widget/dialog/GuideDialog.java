/*
 * Plays a guide video from a URL, with a play toggle, a seek bar, and labels for elapsed and total
 * time. getInstance stores the URL. initEvents sets this dialog as listener for the seek bar and
 * the player and then hands over the path. onPrepared starts playback and a 500 ms timer that
 * moves the seek bar and the elapsed label. The selected state of ivPlay records whether playback
 * is wanted, and startOrStopPlay brings the player and the timer in line with it. Dragging the
 * seek bar, fragment pause and reaching the end all stop the timer.
 */
package com.telvito.qyyz.widget.dialog;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;

import api.SuccessObserver;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class GuideDialog extends BaseDialog implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * Argument key written by getInstance and read by initEvents.
     */
    private static final String GUIDE_URL = "guideUrl";
    @BindView(R.id.video_player)
    public VideoView videoPlayer;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.seek_bar)
    public SeekBar seekBar;
    @BindView(R.id.tv_seek)
    public TextView tvSeek;
    @BindView(R.id.tv_duration)
    public TextView tvDuration;
    /**
     * The running timer's subscription, kept so stopTimer can dispose it; each startTimer replaces
     * it.
     */
    private Disposable timer;

    public static GuideDialog getInstance(String guideUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(GUIDE_URL, guideUrl);
        GuideDialog dialog = new GuideDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public boolean enableCancelable() {
        return false;
    }

    @Override
    public float getDim() {
        return 0.4f;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_guide;
    }

    @Override
    public void initEvents() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String videoPath = arguments.getString(GUIDE_URL);
            // Without a path no listener is attached and the player never prepares, so the
            // controls stay idle.
            if (TextUtils.isEmpty(videoPath)) {
                return;
            }
            seekBar.setOnSeekBarChangeListener(this);
            videoPlayer.setOnPreparedListener(this);
            videoPlayer.setOnCompletionListener(this);
            videoPlayer.setOnErrorListener(this);
            // The path is set last so every listener is in place before preparation can report
            // back.
            videoPlayer.setVideoPath(videoPath);
        }
    }

    /**
     * 设置时间长度
     */
    private void modifyText() {
        // Whole seconds, which also become the seek bar max, so one step is one second; 125 400 ms
        // gives max 125 and the label "/02:05".
        int duration = videoPlayer.getDuration() / 1000;
        seekBar.setMax(duration);
        int second = duration % 60;
        int min = duration / 60;
        StringBuilder temp = new StringBuilder();
        temp.append("/");
        // Minutes and seconds are padded to two digits; minutes never roll into hours, so 75
        // minutes shows as "75:00".
        if (min < 10) {
            temp.append("0");
        }
        temp.append(min).append(":");
        if (second < 10) {
            temp.append("0");
        }
        temp.append(second);
        tvDuration.setText(temp.toString());
    }

    private void startOrStopPlay() {
        // The isPlaying checks make repeated calls harmless: the player is not restarted and no
        // second timer starts.
        if (ivPlay.isSelected()) {
            if (!videoPlayer.isPlaying()) {
                videoPlayer.start();
                startTimer();
            }
        } else {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
                stopTimer();
            }
        }
    }

    /**
     * 开启定时器
     */
    private void startTimer() {
        // Disposing any earlier subscription first keeps at most one timer ticking.
        stopTimer();
        // Ticks at once and then every 500 ms, and the results are delivered on the main thread
        // because they update views.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .compose(bindToLife())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SuccessObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Captures the subscription so stopTimer and the next startTimer can dispose it.
                timer = d;
            }

            @Override
            public void onSuccess(Long aLong) {
                // After the binding's unbind nulls the views, ticks that still arrive return here.
                if (videoPlayer == null) {
                    return;
                }
                long totalCount = videoPlayer.getDuration();
                if (totalCount != 0) {
                    // Scales the position in ms to the seek bar range: max 125, position 50 000
                    // and duration 125 000 give 50. The float factor keeps the product from
                    // overflowing int.
                    int currentProgress = (int) (seekBar.getMax() * (1f) * videoPlayer.getCurrentPosition() / totalCount);
                    // The thumb only moves forward, so a tick that reads a slightly earlier
                    // position does not pull it back.
                    if (currentProgress >= seekBar.getProgress()) {
                        seekBar.setProgress(currentProgress);
                    }
                }
                // Elapsed time as mm:ss, e.g. 65 400 ms gives "01:05".
                long currentCount = videoPlayer.getCurrentPosition() / 1000;
                long second = currentCount % 60;
                long min = currentCount / 60;
                StringBuilder temp = new StringBuilder();
                if (min < 10) {
                    temp.append("0");
                }
                temp.append(min).append(":");
                if (second < 10) {
                    temp.append("0");
                }
                temp.append(second);
                tvSeek.setText(temp.toString());
            }
        });
    }

    private void stopTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping the player and the timer during a drag keeps ticks from overwriting the thumb
        // the user is moving.
        if (ivPlay.isSelected()) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
                stopTimer();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoPlayer == null) {
            return;
        }
        int duration = videoPlayer.getDuration();
        // A duration of 0 means nothing is loaded yet, and it would divide by zero in the timer's
        // mapping.
        if (duration == 0) {
            return;
        }
        int progress = seekBar.getProgress();
        int max = seekBar.getMax();
        // Converts progress back to ms: 50 of max 125 with duration 125 000 seeks to 50 000. Play
        // then resumes only if ivPlay is still selected.
        videoPlayer.seekTo((int) (progress * 1f * duration / max));
        startOrStopPlay();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        //视频加载完
        tvSeek.setText("00:00");
        // The seek listener can only be set on the MediaPlayer, which first becomes available
        // here.
        mp.setOnSeekCompleteListener(this);
        // This runs after preparation because the duration is known only now.
        modifyText();
        seekBar.setProgress(0);
        // Marking playback as wanted lets a later onResume or seek restart it.
        ivPlay.setSelected(true);
        videoPlayer.start();
        startTimer();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //视频播放完成
        tvSeek.setText("00:00");
        // Rewinds and clears the selection so the next tap plays from the start.
        mp.seekTo(0);
        seekBar.setProgress(0);
        ivPlay.setSelected(false);
        mp.pause();
        stopTimer();
    }

    /**
     * Returning true marks the error as handled, so the player does not go on to call onCompletion
     * for it.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        //视频出错
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // ivPlay stays selected, so onResume restarts playback through startOrStopPlay.
        if (ivPlay.isSelected()) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
                stopTimer();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startOrStopPlay();
    }

    @OnClick({R.id.dismiss, R.id.layout_play, R.id.video_player})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dismiss:
                dismiss();
                break;
            // This id must match the one in @OnClick and the one the binding class looks up.
            // Both it and the video surface toggle playback.
            case R.id.layout_play:
                // Flipping the selection first lets startOrStopPlay act on the new wish.
                ivPlay.setSelected(!ivPlay.isSelected());
                startOrStopPlay();
                break;
            case R.id.video_player:
                ivPlay.setSelected(!ivPlay.isSelected());
                startOrStopPlay();
                break;
        }
    }
}
