/*
 * Plays the video whose URI string is in extra "extra_id", titled from "extra_String", in a
 * VideoView with a standard MediaController. Playback starts as soon as the activity is created
 * and is stopped in onDestroy. The back view finishes the activity.
 */
package com.lordenor.qwapp.player;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.lordenor.qwapp.R;

/**
 * 视频播放: 地址在 extra_id, 标题在 extra_String
 */
public class VideoPlayerActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getCharSequenceExtra("extra_String"));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // The "extra_id" extra must be present, because Uri.parse throws on null.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("extra_id")));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback stops the video and releases its player when the activity is destroyed.
        videoView.stopPlayback();
    }
}
