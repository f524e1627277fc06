/*
 * Plays a recording in a VideoView with standard media controls. On first creation it reads the
 * URL from the launching intent's videoUrl extra, and after recreation it restores both the URL
 * and the playback position from saved state. onSaveInstanceState writes those two values, and
 * onStart starts playback each time the activity becomes visible.
 */
package lorbelio.io.screenshare.androidsdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Displays a video preview of a recording to the user.
 */
public class RcrsvVideoPreviewActivity extends Activity {

    private String videoUrl;
    private int videoPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.videoPreview);

        Bundle extras = savedInstanceState;

        // Saved state takes priority over the intent, so a rotation keeps the current position
        // instead of restarting from 0.
        if(savedInstanceState == null) {
            extras= getIntent().getExtras();
            if(extras == null) {
                videoUrl= null;
            } else {
                videoUrl = extras.getString("videoUrl");
            }
        } else {
            // getSerializable can read the value saved with putString, because a String is
            // Serializable.
            videoUrl = (String) savedInstanceState.getSerializable("videoUrl");
            videoPosition = savedInstanceState.getInt("videoPosition");
        }

        final VideoView videoView = (VideoView) findViewById(ResourceIds.ViewIds.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        // videoUrl is null when the intent has no extras, and Uri.parse then throws
        // NullPointerException.
        Uri videoUri = Uri.parse(videoUrl);

        videoView.setMediaController(mediaController);
        videoView.setVideoURI(videoUri);
        // videoPosition is 0 on a first start and the saved millisecond offset after recreation.
        videoView.seekTo(videoPosition);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        outState.putString("videoUrl", videoUrl);
        VideoView video = (VideoView) findViewById(ResourceIds.ViewIds.videoView);
        outState.putInt("videoPosition", video.getCurrentPosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart(){
        super.onStart();
        VideoView vid = (VideoView) findViewById(ResourceIds.ViewIds.videoView);
        vid.requestFocus();
        // Runs after onCreate has set the URI and the seek position, so playback resumes from
        // videoPosition.
        vid.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * It is public and takes a View so that a layout's onClick attribute can call it.
     */
    public void endVideoPreviewActivity(View v){
        finish();
    }
}
