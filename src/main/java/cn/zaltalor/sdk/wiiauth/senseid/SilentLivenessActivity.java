/*
 * Runs one silent-liveness face capture and reports its outcome as the Activity result. onCreate
 * checks camera and storage permission, copies the license and model from assets into the app's
 * files directory and initialises SilentLivenessApi with livenessListener. It then plays a start
 * sound and, 2000 ms later, starts a background loop that feeds 640×480 NV21 preview frames to the
 * API. The UI thread and that loop share the volatile stopped flag, which onPause sets before
 * cancelling detection. On success the listener crops the face from the first photo, scales it to
 * 150×200, JPEG-encodes it and stores it in SharedBytes.
 */
package cn.zaltalor.sdk.wiiauth.senseid;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import cn.zaltalor.sdk.wiiauth.R;
import cn.zaltalor.sdk.wiiauth.util.BitmapEncoder;

import com.sensetime.senseid.sdk.liveness.silent.LivenessActivity;
import com.sensetime.senseid.sdk.liveness.silent.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;
import com.sensetime.senseid.sdk.liveness.silent.common.camera.CameraPreviewView;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;
import com.sensetime.senseid.sdk.liveness.silent.common.util.DeviceUtil;
import com.sensetime.senseid.sdk.liveness.silent.common.util.FileUtil;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceDistance;
import com.sensetime.senseid.sdk.liveness.silent.type.FaceState;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SilentLivenessActivity extends LivenessActivity {

    /**
     * Starts true and becomes false only at the end of a successful onCreate. It is volatile
     * because the frame loop reads it on the executor thread while onPause writes it on the UI
     * thread.
     */
    private volatile boolean stopped = true;
    private ExecutorService executor = null;

    private Handler handler = new Handler();

    private CameraPreviewView cameraView = null;
    private Size previewSize = null;
    private ImageView backButton = null;
    private ImageView countdownView = null;
    private AnimationDrawable countdownAnimation = null;


    private MediaPlayer startPlayer;
    private MediaPlayer overPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new capture starts empty, so no earlier portrait is taken for this one.
        SharedBytes.setData(null);

        if (!checkPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            setResult(2);
            finish();
            return;
        }

        setContentView(R.layout.wa_activity_liveness_silent);

        // The screen size becomes the preview size for every inputData call. The 640×480 camera
        // size requested just below must match the Size(640, 480) sent with each frame in
        // startPreviewLoop.
        previewSize = new Size(DeviceUtil.getScreenSize(this).getWidth(), DeviceUtil.getScreenSize(this).getHeight());

        // 初始化摄像头预览界面
        initCameraView(R.id.camera_preview, true, new Size(640, 480), DeviceUtil.getScreenSize(this));

        // 返回键
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 倒计时动画
        countdownView = findViewById(R.id.iv_countdown);
        countdownAnimation = (AnimationDrawable) countdownView.getDrawable();
        countdownAnimation.start();

        cameraView = findViewById(R.id.camera_preview);

        // 将授权文件和模型文件从assets复制到存储目录，并初始化活体检测
        String senseTimeDir = getFilesDir().getPath() + "/sensetime/";
        File senseTimeFile = new File(senseTimeDir);
        if (!senseTimeFile.exists()) {
            senseTimeFile.mkdirs();
        }
        FileUtil.copyAssetsToFile(this, "SenseID_Liveness.lic", senseTimeDir + "SenseID_Liveness.lic");
        FileUtil.copyAssetsToFile(this, "SenseID_Silent_Liveness.model", senseTimeDir + "SenseID_Silent_Liveness.model");
        // Init must succeed before any frame is fed. Any result other than OK is mapped by
        // convertResultCode into the Activity result, and the screen ends before the start sound
        // or the frame loop begins.
        ResultCode result = SilentLivenessApi.init(this, senseTimeDir + "SenseID_Liveness.lic", senseTimeDir + "SenseID_Silent_Liveness.model", livenessListener);
        if (result != ResultCode.OK) {
            setResult(convertResultCode(result));
            finish();
            return;
        }

        // 播放开始提示音
        getStartPlayer().start();

        // 设置检测超时时间
        SilentLivenessApi.setDetectTimeout(5000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPreviewLoop();
            }
        }, 2000);

        // Set last, so an early return above leaves stopped true, while the loop, which starts
        // 2000 ms later, sees false.
        stopped = false;
    }

    private MediaPlayer getStartPlayer() {
        if (startPlayer == null) {
            startPlayer = MediaPlayer.create(this, R.raw.wa_detect_start);
        }
        return startPlayer;
    }

    private MediaPlayer getOverPlayer() {
        if (overPlayer == null) {
            overPlayer = MediaPlayer.create(this, R.raw.wa_detect_over);
        }
        return overPlayer;
    }

    @Override
    protected void onPause() {
        // stopped is set first so the frame loop exits at its next check; cancel then stops
        // detection inside the API.
        stopped = true;
        SilentLivenessApi.cancel();
        // A frame loop not yet started does not start; the screen is finishing.
        handler.removeCallbacksAndMessages(null);
        stopPreviewLoop();
        setResult(Activity.RESULT_CANCELED);
        if (!isFinishing()) {
            finish();
        }
        getStartPlayer().stop();
        getOverPlayer().stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownAnimation != null) {
            countdownAnimation.stop();
        }

        getStartPlayer().release();
        getOverPlayer().release();
    }

    // 活体检测结果回调接口
    private OnLivenessListener livenessListener = new OnLivenessListener() {
        // 检测通过时，按扩展后的人脸框裁剪第一张图像，缩放后保存
        @Override
        public void onDetectOver(ResultCode code, byte[] videoData, List photoDataArray, Rect faceRect) {
            // OK plays the end sound and blocks this callback for the sound's duration before
            // finishing; any other code is mapped by convertResultCode. finish runs in every
            // branch.
            switch (code) {
                case OK:
                    getOverPlayer().start();
                    try {
                        Thread.sleep(getOverPlayer().getDuration());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    setResult(Activity.RESULT_OK);

                    // The crop runs only when the first photo is non-empty and a face rectangle is
                    // present; otherwise SharedBytes stays empty for this capture.
                    if (photoDataArray != null && photoDataArray.size() > 0 && faceRect != null
                            && photoDataArray.get(0) != null && ((byte[]) photoDataArray.get(0)).length > 0) {
                        Bitmap bmp = BitmapFactory.decodeByteArray((byte[]) photoDataArray.get(0), 0,
                                ((byte[]) photoDataArray.get(0)).length);
                        // Widens the face box by 30 px on the left, right and bottom and by 120 px
                        // on top. Example: a face at (100, 200, 300, 450) on a 640×480 photo
                        // becomes (70, 80, 330, 480), giving startX 70, startY 80, width 260 and
                        // height 400.
                        Rect tempFaceRect = new Rect(faceRect.left - 30, faceRect.top - 120,
                                faceRect.right + 30, faceRect.bottom + 30);
                        // Clamps edges that fall outside the image: a left of -10 becomes 0, and a
                        // right edge past the image width ends the crop at the image edge instead.
                        int startX = tempFaceRect.left < 0 ? 0 : tempFaceRect.left;
                        int startY = tempFaceRect.top < 0 ? 0 : tempFaceRect.top;
                        int width = tempFaceRect.right > bmp.getWidth() ? bmp.getWidth() - startX : tempFaceRect.right - startX;
                        int height = tempFaceRect.bottom > bmp.getHeight() ? bmp.getHeight() - startY : tempFaceRect.bottom - startY;
                        Bitmap bitmap = Bitmap.createBitmap(bmp, startX, startY, width, height);   //裁剪人脸图像
                        // extractThumbnail center-crops and scales the face to exactly 150×200.
                        // OPTIONS_RECYCLE_INPUT recycles the cropped bitmap, so only the thumbnail
                        // may be used after this line.
                        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 150, 200, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        byte[] bytes = BitmapEncoder.toJpegBytes(bitmap);
                        // Stores the JPEG in the static holder that SharedBytes.getData returns;
                        // this Activity's next onCreate clears it again.
                        SharedBytes.setData(bytes);
                    }

                    break;
                default:
                    setResult(convertResultCode(code));
                    break;
            }
            finish();
        }
        @Override
        public void onError(ResultCode code) {
            setResult(convertResultCode(code));
            finish();
        }
        @Override
        public void onStatusUpdate(FaceState state, FaceDistance distance) {
        }
        @Override
        public void onMotionSet(int seq, int total) {
        }
        @Override
        public void onAligned() {
        }
    };


    /**
     * Creates a fresh single-thread executor on each call. The loop polls getPreviewData, sleeping
     * 10 ms while no frame is ready, and passes each frame to inputData until stopped becomes
     * true.
     */
    private void startPreviewLoop() {
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

            @Override
            public void run() {
                while (!stopped) {
                    // 预览数据尚未就绪时稍后重试
                    byte[] yuvData = getPreviewData();
                    if (yuvData == null) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    // 初始化之后，将检测用的帧数据传入API内进行处理
                    SilentLivenessApi.inputData(yuvData, PixelFormat.NV21,
                            new Size(640, 480), previewSize, new Size(cameraView.getWidth(), cameraView.getHeight()),
                            true, getCameraOrientation());
                    // Re-checked after inputData, so a stop that arrives while a frame is being
                    // processed ends the loop without reading another frame.
                    if (stopped) {
                        break;
                    }

                }
            }
        });
    }

    /**
     * shutdown does not interrupt the running task; the loop ends only because stopped is already
     * true, and awaitTermination waits up to 100 ms for it. Setting executor to null makes a
     * second call do nothing.
     */
    private void stopPreviewLoop() {
        if (executor != null) {
            executor.shutdown();
            try {
                executor.awaitTermination(100, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            executor = null;
        }
    }

}
