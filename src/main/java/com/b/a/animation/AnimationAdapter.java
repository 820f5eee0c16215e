/*
 * A list adapter decorator that fades in each row view it hands out and adds the subclass's own
 * animators to that fade. AnimationController runs the timing. setListViewWrapper must be called
 * before the first getView, because that call creates the controller. When adapters are nested,
 * the outer adapter shuts off the inner one's animations and plays the inner animators itself, so
 * each view animates only once.
 */
package com.b.a.animation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.util.AnimatorUtil;
import com.nhaarman.listviewanimations.util.ListViewWrapper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public abstract class AnimationAdapter extends BaseAdapterDecorator {
    private AnimationController controller;
    /**
     * Stays true only while getView keeps asking for the same first position. After that it is
     * false for good.
     */
    private boolean firstOnly = true;
    private int lastPosition = -1;
    private boolean animationsEnabled = true;

    protected AnimationAdapter(BaseAdapter adapter) {
        super(adapter);
        // The wrapped adapter's own getView then skips animation, and its animators are gathered
        // in animateItemView.
        if (adapter instanceof AnimationAdapter) {
            ((AnimationAdapter) adapter).disableAnimations();
        }
    }

    private void animateItemView(int position, View view, ViewGroup parent) {
        assert this.controller != null;
        // Worked through: the first call at position 0 sets lastPosition to 0. A repeat call at 0
        // keeps firstOnly true, and a call at 1 turns it false. While it is true, the controller's
        // last position is reset to -1, so the repeated first row passes animateItem's position >
        // last test and animates again.
        this.firstOnly = firstOnly && (this.lastPosition == -1 || this.lastPosition == position);
        if (this.firstOnly) {
            this.lastPosition = position;
            this.controller.setLastAnimatedPosition(-1);
        }
        // The animators are the inner adapter's first (or none), then this subclass's, then an
        // alpha fade from 0 to 1. All of them are played together.
        Animator[] animators = AnimatorUtil.concatAnimators(getDecoratedBaseAdapter() instanceof AnimationAdapter ? ((AnimationAdapter) getDecoratedBaseAdapter()).getAnimators(parent, view) : new Animator[0], getAnimators(parent, view), ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));
        this.controller.animateItem(position, view, animators);
    }

    private void disableAnimations() {
        this.animationsEnabled = false;
    }

    @Override
    public void setListViewWrapper(ListViewWrapper helper) {
        super.setListViewWrapper(helper);
        // Each new wrapper gets a new controller, which drops any timing and running animations
        // kept by the old one.
        this.controller = new AnimationController(helper);
    }

    public abstract Animator[] getAnimators(ViewGroup viewGroup, View view);

    public AnimationController getController() {
        return this.controller;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (this.animationsEnabled) {
            if (getListViewWrapper() == null) {
                throw new IllegalStateException("Call setAbsListView() on this AnimationAdapter first!");
            }
            assert this.controller != null;
            // A recycled view may still be running the animation from its previous position, so
            // that animation is stopped before the view is reused.
            if (convertView != null) {
                this.controller.cancelAnimation(convertView);
            }
        }
        View view = super.getView(position, convertView, parent);
        if (this.animationsEnabled) {
            animateItemView(position, view, parent);
        }
        return view;
    }
}
