/*
 * Handles onShake for a CShakeView, reading the view's state through its static accessors. A shake
 * is ignored while one is already running. Otherwise it starts a fresh shake, or, when a result is
 * showing, animates that result's view and restarts. It then hides the hint and plays the sound
 * stored under key 1 at the current music volume.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import cn.zhui.client2410172.view.CShakeView;

public class ShakeHandler {
    public final CShakeView view;
    
    public ShakeHandler(CShakeView view) {
        super();
        this.view = view;
    }
    
    public void onShake() {
        if (!CShakeView.isShaking(this.view)) {
            // With no result showing, a fresh shake starts.
            if (CShakeView.getResultView(this.view).getVisibility() == View.GONE) {
                this.view.startShake();
            } else {
                // Only result types 11, 12, 18 and 19 have a view to animate; any other type skips
                // the animation but still restarts.
                switch (CShakeView.getResultType(this.view)) {
                case 11:
                	CShakeView.getType11View(this.view).startAnimation(CShakeView.getShakeAnimation(this.view));
                	break;
                case 12:
                	CShakeView.getType12View(this.view).startAnimation(CShakeView.getShakeAnimation(this.view));
                	break;
                case 18:
                    CShakeView.getType18View(this.view).startAnimation(CShakeView.getShakeAnimation(this.view));
                    break;
                case 19:
                    CShakeView.getType19View(this.view).startAnimation(CShakeView.getShakeAnimation(this.view));
                }
                this.view.restartShake();
            }
            CShakeView.getHintView(this.view).setVisibility(View.INVISIBLE);
            SoundPlayer player = CShakeView.getSoundPlayer(this.view);
            // Volume is the music stream's current level divided by its maximum. For example,
            // level 7 of 15 plays at about 0.47 on both channels.
            float volume = ((float) player.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) / ((float) player.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            // The arguments are left and right volume, priority 1, no loop, and normal playback
            // rate.
            player.soundPool.play(player.soundIds.get(Integer.valueOf(1)), volume, volume, 1, 0, 1.0f);
        }
    }
}
