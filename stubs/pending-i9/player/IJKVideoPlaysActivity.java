// issue 9 TEMPORARY placeholder of player.IJKVideoPlaysActivity (owned by another issue); the integrator deletes stubs/pending-i9.
package player;

public class IJKVideoPlaysActivity extends android.app.Activity {
}
