// Stand-in for the support library's FragmentActivity, which is not served here. Nothing in the app
// uses it: it exists only because Glide 3's Glide.with(..) overloads name it (so javac can resolve
// Glide.with(Context)) and Glide's RequestManagerRetriever tests "instanceof FragmentActivity" at
// run time; no activity of the app is one, so Glide takes its android.app.Activity path.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
