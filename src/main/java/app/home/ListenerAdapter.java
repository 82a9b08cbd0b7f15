/*
 * Gives a HomePagerFragment to DeferredTask kind 0, which reads its page tag and views.
 */
package app.home;

public class ListenerAdapter implements HomePagerFragment.GestureTouchListener.SwipeCallback {
    public final HomePagerFragment fragment;

    public ListenerAdapter(HomePagerFragment fragment){
        this.fragment = fragment;
    }

}
