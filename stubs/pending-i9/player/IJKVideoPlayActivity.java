// issue 9 TEMPORARY placeholder of player.IJKVideoPlayActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package player;

public class IJKVideoPlayActivity extends android.app.Activity {
}
