/*
 * Shows one stored fetal heart record and replays it. onCreate reads the record from the intent,
 * fills in the value, state colour and times, and starts a ReadThread that splits the recording
 * file into FetusData frames. The main-thread mHandler gets the reader's done message and the
 * timer's ticks. Play starts a PlayThread that drains a shared queue of frames at a fixed pace,
 * drawing each heart value and playing its audio, while a one-second CountDownTimer moves the
 * clock and seek bar. Pause stops both; resume reuses the remaining frames with a new pace, and
 * delete and share go through the view model.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.norvefen.bluetooth.le.device.fetus.FetusData;
import com.norvefen.bluetooth.utils.Utils;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.remote.request.FetalDataDelete;
import com.norvefen.uhealth.data.model.remote.request.ShareFetalheartRequest;
import com.norvefen.uhealth.data.model.remote.response.FetalData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.util.Constants;
import com.norvefen.uhealth.util.FetalPlayer;
import com.norvefen.uhealth.util.ShareUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.LoadingView;
import com.norvefen.uhealth.vm.result.FetalHeartMeasureResultViewModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.BufferedSource;
import okio.Okio;

public class FhtResultActivity extends ToolbarActivity {
    private static final String TAG = "FhtResultActivity";

    @BindView(R.id.cl_result_detail)
    ConstraintLayout mLayout;
    @BindView(R.id.img_play)
    ImageView mPlay;
    @BindView(R.id.img_pause)
    ImageView mPause;
    @BindView(R.id.tv_start)
    TextView mStart;
    @BindView(R.id.tv_end)
    TextView mEnd;
    @BindView(R.id.iv_color)
    ImageView mColor;
    @BindView(R.id.tv_value)
    TextView mValue;
    @BindView(R.id.tv_state)
    TextView mState;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.scaleView)
    ScaleLineView mScaleView;
    @BindView(R.id.img_media)
    ImageView mMedia;
    @BindView(R.id.view_wave)
    WaveView mWave;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.layout_share)
    LinearLayout mLayoutShare;
    private FetalHeartMeasureResultViewModel viewModel;
    private LoadingView mLoadingView;
    private FetalDataBySource mRecord;
    /**
     * Frames waiting to be played; startPlay refills it from the reader's list, and a resumed
     * PlayThread takes over the same queue with whatever frames are left.
     */
    private Queue<FetusData> dataQueue = new ConcurrentLinkedQueue<>();
    private ReadThread readThread;
    private volatile FhtResultActivity.PlayThread playThread;
    /**
     * True between a start or resume and the next pause or stop; mediaClick uses it to pick pause
     * or play.
     */
    private boolean playing;
    private CountDownTimer mTimer;
    /**
     * Seconds played so far, raised by each timer tick; a value above zero makes play resume
     * instead of restarting from the first frame.
     */
    private int mPlaySecond = 0;
    private long lastPauseTime = 0;
    /**
     * Sum of all pause gaps in this playback; PlayThread subtracts it from wall-clock time so wave
     * points stay continuous across pauses.
     */
    private long mTotalPauseTime = 0;
    private IWXAPI api;

    /**
     * Opens this screen with the record as a serializable extra, which onCreate reads back under
     * the same key.
     */
    public static void start(Context context, FetalDataBySource record) {
        Intent starter = new Intent(context, FhtResultActivity.class);
        starter.putExtra("data", record);
        context.startActivity(starter);
    }

    /**
     * Sends the url as a webpage message with the title in both title and description to a chat
     * session, or shows a message and stops if the WX app is missing.
     */
    private void shareToWx(String url, String title) {
        if (!api.isWXAppInstalled()) {
            showMessage("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = title;
        msg.thumbData = null;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        viewModel = new ViewModelProvider(this).get(FetalHeartMeasureResultViewModel.class);
        mLoadingView = new LoadingView(this);
        // Both delete results close the screen on success and show a failure message otherwise, so
        // each delete path behaves the same to the user.
        viewModel.muDeleteResult.observe(this, success -> {
            if (success) {
                finish();
            } else {
                showMessage("删除失败");
            }
        });

        viewModel.muServerDeleteResult.observe(this, success -> {
            if (success) {
                finish();
            } else {
                showMessage("删除失败");
            }
        });
        // If the extra or its fetalData is null, the whole block is skipped and no file is read.
        mRecord = (FetalDataBySource) getIntent().getSerializableExtra("data");
        if (mRecord != null && mRecord.fetalData != null) {
            FetalData fetalData = mRecord.fetalData;
            // Cuts the measure time at its last colon, so "a:b:c" shows as "a:b".
            mTime.setText(fetalData.getMeasureTime().substring(0, fetalData.getMeasureTime().lastIndexOf(":")));
            mValue.setText(String.valueOf(fetalData.getValue()));
            // Values below 110 count as low, above 160 as high, and 110 to 160 inclusive as
            // normal; each case sets its own text, colour and background.
            if (fetalData.getValue() < 110) {
                mState.setText("偏低");
                mState.setTextColor(Color.parseColor("#FB9D4B"));
                mColor.setBackgroundResource(R.drawable.bg_fb9d4b_50_0_0_50);
            } else if (fetalData.getValue() > 160) {
                mState.setText("偏高");
                mState.setTextColor(Color.parseColor("#F35557"));
                mColor.setBackgroundResource(R.drawable.bg_f35557_50_0_0_50);
            } else {
                mState.setText("正常");
                mState.setTextColor(Color.parseColor("#4ED899"));
                mColor.setBackgroundResource(R.drawable.bg_4ed899_50_0_0_50);
            }
            mScaleView.setValues(fetalData.getValue());

            // 处理录音文件
            String filePath;
            // When a file path is set, only its name after the last slash is kept and looked up
            // under FETAL_RAW_PATH; otherwise the local file path is used as is.
            if (!TextUtils.isEmpty(fetalData.getFilePath())) {
                String name = fetalData.getFilePath().substring(fetalData.getFilePath().lastIndexOf("/") + 1);
                filePath = Constants.FETAL_RAW_PATH + File.separator + name;
            } else {
                filePath = fetalData.getLocalFilePath();
            }
            File file = new File(filePath);
            // The loading view stays up until the reader's done message arrives; a missing file
            // closes the screen at once.
            if (file.exists()) {
                readThread = new ReadThread(mHandler, file);
                readThread.start();
                mLoadingView.setShowText("正在读取数据").show();
            } else {
                showMessage("找不到文件，可能已被删除或清理");
                finish();
            }
            // Formats the length as mm:ss, e.g. 125 seconds gives 02:05.
            mEnd.setText(String.format("%02d:%02d", fetalData.getMeasureLength() / 60, fetalData.getMeasureLength() % 60));
            // The share row only appears for records whose source is 1.
            mLayoutShare.setVisibility(mRecord.source == 1 ? View.VISIBLE : View.GONE);
        }
        // Consumes every touch so the user cannot drag the seek bar; its progress is only set from
        // mHandler.
        mSeekBar.setOnTouchListener((v, event) -> true);
        // The share request made by share() returns here, and its url is shared with a title built
        // from the current family member's nickname.
        viewModel.mShare.observe(this, response -> {
            if (response != null) {
                Log.i(TAG, "mShare: " + response.url);
                ShareUtil.shareUrl(this, response.url, PreferenceSource.getCurrentFamilyMember().getNickName() + "的胎心监测数据");
            }
        });
        viewModel.muNetWorkError.observe(this, error -> showMessage("网络错误，请检查网络"));
        mValue.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
    }

    @OnClick(R.id.img_bubble)
    public void bubble(View view) {
        new CustomOperateDialog(this).setClickedView(view).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            DialogUtil.showMessageDialog(this, "删除记录", "点击确认后会进行删除操作，\n删除后将无法恢复", v -> {
                // Source 0 deletes by uid through delete; any other source sends a FetalDataDelete
                // request through removeFetalData.
                if (mRecord.source == 0) {
                    viewModel.delete(mRecord.fetalData.getUid());
                } else {
                    FetalDataDelete delete = new FetalDataDelete();
                    delete.setUid(mRecord.fetalData.getUid());
                    viewModel.removeFetalData(delete);
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_share)
    public void share() {
        viewModel.share(new ShareFetalheartRequest(mRecord.fetalData.getUid()));
    }

    @OnClick(R.id.img_play)
    public void play(View view) {
        // Playback is refused while a recording is running elsewhere.
        if (FhtHome.mIsRecording) {
            showToast("当前正在录制中，请结束录制后再操作");
            return;
        }
        mPlay.setVisibility(View.GONE);
        mMedia.setBackgroundResource(R.drawable.ic_fht_media_pause);
        // A nonzero second count means a paused playback exists, so it resumes rather than
        // starting over.
        if (mPlaySecond > 0) {
            restartPlay();
        } else {
            startPlay();
        }
    }

    @OnClick(R.id.img_pause)
    public void pause(View view) {
        mPlay.setVisibility(View.VISIBLE);
        mMedia.setBackgroundResource(R.drawable.ic_fht_media_play);
        pausePlay();
    }

    @OnClick(R.id.img_media)
    public void mediaClick(View view) {
        if (playing) {
            mMedia.setBackgroundResource(R.drawable.ic_fht_media_play);
            mPlay.setVisibility(View.VISIBLE);
            pausePlay();
        } else {
            mMedia.setBackgroundResource(R.drawable.ic_fht_media_pause);
            mPlay.setVisibility(View.GONE);
            if (mPlaySecond > 0) {
                restartPlay();
            } else {
                startPlay();
            }
        }
    }

    /**
     * Does nothing while already playing. It refuses while the reader is still running or found no
     * frames, putting the play buttons back. Otherwise it plays every frame from the start.
     */
    private void startPlay() {
        if (!playing) {
            if (readThread.isAlive() || readThread.getDataList().isEmpty()) {
                mPlay.setVisibility(View.VISIBLE);
                mMedia.setBackgroundResource(R.drawable.ic_fht_media_play);
                return;
            }
            if (!dataQueue.isEmpty()) {
                dataQueue.clear();
            }
            mWave.clearData();
            dataQueue.addAll(readThread.getDataList());
            // The per-frame pace is the full length in milliseconds divided by the frame count;
            // the empty-list check above keeps that count above zero.
            playThread = new PlayThread(mWave, dataQueue, mRecord.fetalData.getMeasureLength() * 1000);
            mTotalPauseTime = 0;
            playThread.setLastPauseTime(0);
            playThread.start();
            mPlay.setVisibility(View.GONE);
            // Seeds the wave with a zero point at the start time before the first frame is drawn.
            mWave.add(0, System.currentTimeMillis());
            playing = true;
            // 计时器
            initCountDownTimer(mRecord.fetalData.getMeasureLength() * 1000);
            mTimer.start();
        }
    }

    /**
     * Records when the pause began so restartPlay can add the gap to mTotalPauseTime; the thread
     * is both interrupted and flagged so its loop ends even mid-sleep.
     */
    private void pausePlay() {
        lastPauseTime = System.currentTimeMillis();
        playing = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (playThread != null) {
            playThread.interrupt();
            playThread.stopThread();
        }
    }

    /**
     * Picks up where the pause left off. For a 60 second record paused at 20 seconds, the new
     * thread and timer both get 40000 ms.
     */
    private void restartPlay() {
        long millisInFuture = (mRecord.fetalData.getMeasureLength() - mPlaySecond) * 1000L;
        if (playThread != null) {
            // Reuses the old thread's queue, which now holds only the unplayed frames, so the new
            // pace is the remaining time spread over the remaining frames.
            Queue<FetusData> d = playThread.getDataQueue();
            playThread.interrupt();
            playThread = new PlayThread(mWave, d, millisInFuture);
            // Adds this pause gap to the running total, which the new thread subtracts from every
            // timestamp.
            mTotalPauseTime += System.currentTimeMillis() - lastPauseTime;
            playThread.setLastPauseTime(mTotalPauseTime);
            playThread.start();
            playing = true;
        }
        initCountDownTimer(millisInFuture);
        mTimer.start();
    }

    /**
     * Each one-second tick posts message 1 to advance the clock; on finish the count resets to
     * zero so the next play starts from the first frame, and message 4 ends playback.
     */
    public void initCountDownTimer(long millisInFuture) {
        mTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onFinish() {
                mPlaySecond = 0;
                mHandler.sendEmptyMessage(4);
            }
        };
    }

    /**
     * Only acts while playing. The reset message is delayed 100 ms so the wave is cleared after
     * the stopped thread's last draw.
     */
    private void stopPlay() {
        if (playing) {
            if (playThread != null) {
                playThread.interrupt();
                playThread.stopThread();
                playThread = null;
            }
            mPlay.setVisibility(View.VISIBLE);
            playing = false;
            mHandler.sendEmptyMessageDelayed(2, 100);
            // 计时结束
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            mPlay.setVisibility(View.VISIBLE);
            mMedia.setBackgroundResource(R.drawable.ic_fht_media_play);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader reference is dropped before stopPlay; pending handler messages and the timer
        // are then cleared so nothing touches the views after destruction.
        readThread = null;
        stopPlay();
        mHandler.removeCallbacksAndMessages(null);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Feeds frames from the shared queue to the wave view and the audio player, one per pTime
     * milliseconds, until the queue is empty or stopThread is called.
     */
    private static class PlayThread extends Thread {
        private final WaveView waveView;
        private final Queue<FetusData> dataQueue;
        private final long pTime;
        private final AtomicBoolean mRunning = new AtomicBoolean(true);
        private long mLastPlayTime = -1;
        private long mLastPauseTime = 0;
        private FetalPlayer player;

        public PlayThread(WaveView waveView, Queue<FetusData> queue, long totalSize) {
            this.waveView = waveView;
            this.dataQueue = queue;
            // The constructor divides by the queue size, so callers must pass a non-empty queue;
            // e.g. 60000 ms over 240 frames gives 250 ms per frame.
            this.pTime = totalSize / queue.size();
            setPriority(Thread.MAX_PRIORITY);
        }

        public void setLastPauseTime(long lastTime) {
            mLastPauseTime = lastTime;
        }

        @Override
        public void run() {
            drawData();
        }

        public void stopThread() {
            mRunning.set(false);
        }

        public Queue<FetusData> getDataQueue() {
            return this.dataQueue;
        }

        /**
         * Each frame's heart value goes to the wave at pause-adjusted time. The player is created
         * once from the first frame's sampling rate. After the first frame, the loop sleeps only
         * what is left of pTime since the previous frame, so slow drawing or audio does not
         * stretch playback.
         */
        private void drawData() {
            FetusData data;
            while (!dataQueue.isEmpty() && mRunning.get()) {
                data = dataQueue.poll();
                long now = System.currentTimeMillis() - mLastPauseTime;
                if (data != null) {
                    waveView.add(data.hr, now);
                    if (player == null) {
                        player = new FetalPlayer(data.sampling);
                    }
                    player.playResample(data.bytesAudioData);
                }
                if (mLastPlayTime != -1) {
                    long sleep = System.currentTimeMillis() - mLastPauseTime - mLastPlayTime;
                    if (sleep < pTime) {
                        try {
                            sleep(pTime - sleep);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Restores the interrupt flag that sleep cleared, keeping the
                            // interrupt visible to the rest of the thread.
                            Thread.currentThread().interrupt();
                        }
                    }
                }
                mLastPlayTime = System.currentTimeMillis() - mLastPauseTime;
            }
        }
    }

    /**
     * Reads the whole recording file into memory and splits it into fixed-size frames, then posts
     * message 3 whether reading worked or not.
     */
    private static class ReadThread extends Thread {
        private Handler mHandler;
        private BufferedSource mSource;
        private final List<FetusData> dataList = new ArrayList<>();
        private byte[] buffer;

        public ReadThread(Handler handler, File file) {
            mHandler = handler;
            try {
                mSource = Okio.buffer(Okio.source(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                byte[] data = mSource.readByteArray();
                // Files shorter than the 4-byte header give no frames; the finally block still
                // posts the done message.
                if (data.length < 4) return;
                // 初始化
                buffer = new byte[4 + Utils.unsignedBytesToInt(data[2], data[3]) * 2];
                // 根据字节数组划分成不同的帧数据
                int count = data.length / buffer.length;
                // Frame size comes from bytes 2 and 3 of the first frame: a size field of 100
                // gives 4 + 200 = 204 bytes, so a 1000-byte file yields 4 frames and the trailing
                // 184 bytes are ignored.
                for (int i = 0; i < count; i++) {
                    for (int j = 0; j < buffer.length; j++) {
                        buffer[j] = data[i * buffer.length + j];
                    }
                    dataList.add(new FetusData(buffer));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // Posted before the source is closed, so the loading view is dismissed even if
                    // closing fails.
                    mHandler.sendEmptyMessage(3);
                    if (mSource != null) {
                        mSource.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public List<FetusData> getDataList() {
            return dataList;
        }
    }

    /**
     * Runs on the looper of the thread that builds the activity, so the reader and the timer can
     * post here to change views. Messages: 1 timer tick, 2 reset after stop, 3 read finished, 4
     * playback finished.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 2) {
                mWave.clearData();
                mStart.setText(String.format("%02d:%02d", 0, 0));
                mSeekBar.setProgress(0);
                return true;
            }
            if (msg.what == 3) {
                if (mLoadingView != null) {
                    mLoadingView.dismiss();
                }
                return true;
            }
            if (msg.what == 1) {
                mPlaySecond++;
                mStart.setText(String.format("%02d:%02d", mPlaySecond / 60, mPlaySecond % 60));
                Log.i(TAG, "handleMessage: " + mStart.getText().toString());
                // Progress is the played share of the record's length in percent, e.g. 30 of 120
                // seconds gives 25.
                mSeekBar.setProgress((int) (mPlaySecond * 1.0f / mRecord.fetalData.getMeasureLength() * 100));
                return true;
            }
            // Shows the full length and a full bar before stopPlay, which then posts message 2 to
            // reset them to zero.
            if (msg.what == 4) {
                mStart.setText(String.format("%02d:%02d", mRecord.fetalData.getMeasureLength() / 60, mRecord.fetalData.getMeasureLength() % 60));
                mSeekBar.setProgress(100);
                stopPlay();
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fht_result;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_fht_delete;
    }

    @Override
    protected String getTitleText() {
        return "录制结果";
    }


}
