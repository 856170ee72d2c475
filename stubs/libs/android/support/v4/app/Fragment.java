// Stand-in for the support library's Fragment, which is not served here. Nothing in the app uses it:
// it exists only because Glide 3's Glide.with(..) overloads name it (so javac can resolve
// Glide.with(Context)) and Glide's RequestManagerRetriever checks against it at run time.
package android.support.v4.app;

public class Fragment {
}
