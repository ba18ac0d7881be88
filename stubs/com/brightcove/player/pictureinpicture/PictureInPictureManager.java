/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.pictureinpicture;

import android.app.Activity;
import android.content.res.Configuration;

import com.brightcove.player.view.BaseVideoView;

/** Keeps the activity whose player may go picture-in-picture; leaving the app enters that mode. */
public class PictureInPictureManager {
    private static final PictureInPictureManager INSTANCE = new PictureInPictureManager();
    private Activity activity;
    private BaseVideoView videoView;
    private boolean inPictureInPicture;

    public static PictureInPictureManager getInstance() {
        return INSTANCE;
    }

    public void registerActivity(Activity activity, BaseVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    public void unregisterActivity(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.videoView = null;
        }
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        this.inPictureInPicture = isInPictureInPictureMode;
        if (videoView != null) {
            videoView.getEventEmitter().emit(isInPictureInPictureMode ? "didEnterPictureInPictureMode" : "didExitPictureInPictureMode");
        }
    }

    public void onUserLeaveHint() {
        if (activity != null && videoView != null && videoView.isPlaying() && !inPictureInPicture
                && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            activity.enterPictureInPictureMode(new android.app.PictureInPictureParams.Builder().build());
        }
    }
}
