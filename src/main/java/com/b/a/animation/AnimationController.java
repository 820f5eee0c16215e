package com.b.a.animation;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;

import com.nhaarman.listviewanimations.util.ListViewWrapper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * Staggers the entrance animations of list rows. It tracks the first and last positions it has
 * animated and the time the first animation began. Each view's animator set is stored under the
 * view's hash code, so AnimationAdapter can cancel it when the view is recycled. Delays are given
 * in milliseconds and are worked out from the position and the time already passed.
 */
public class AnimationController {
    /**
     * The keys are View.hashCode values and the values are the AnimatorSet started for that view.
     */
    private final SparseArray animators;
    private int animationDuration;
    private boolean enabled;
    private int firstAnimatedPosition;
    private int initialDelay;
    private int itemDelay;
    private int lastAnimatedPosition;
    private final ListViewWrapper listView;
    private long startTime;

    public AnimationController(ListViewWrapper helper) {
        this.animators = new SparseArray();
        this.initialDelay = 150;
        this.itemDelay = 100;
        this.animationDuration = 300;
        this.enabled = true;
        this.listView = helper;
        // The -1 values mean nothing has been animated yet. The start time is set by the first
        // animateView, and the first position by the first animateItem.
        this.startTime = -1;
        this.firstAnimatedPosition = -1;
        this.lastAnimatedPosition = -1;
    }

    private void animateView(int position, View view, Animator[] animators) {
        // The first animated view fixes the moment that all later on-screen delays count from.
        if (this.startTime == -1) {
            this.startTime = SystemClock.uptimeMillis();
        }
        // The view is hidden before the delayed start, so it does not show at full opacity while
        // it waits.
        ViewHelper.setAlpha(view, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(getAnimationDelay(position));
        animatorSet.setDuration(this.animationDuration);
        animatorSet.start();
        // Only the newest set per view hash is kept. cancelAnimation looks it up here.
        this.animators.put(view.hashCode(), animatorSet);
    }

    @SuppressLint({"NewApi"})
    private int getAnimationDelay(int position) {
        int delay;
        // Once more items are pending than fit on screen, only the per-item delay applies
        if ((this.listView.getLastVisiblePosition() - this.listView.getFirstVisiblePosition()) + 1 < (position - 1) - this.firstAnimatedPosition) {
            delay = this.itemDelay;
            if ((this.listView.getListView() instanceof GridView) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // In a GridView the delay grows with the column. With 3 columns, position 7 is in
                // column 1 and gets 100 + 100 = 200.
                delay += (position % ((GridView) this.listView.getListView()).getNumColumns()) * this.itemDelay;
            }
        } else {
            // Example: first position 0, position 2, and 50 ms passed since startTime. That gives
            // 100*2 + 150 - 50 = 300 ms. A result that is already past is clamped to 0 below.
            delay = (((this.itemDelay * (position - this.firstAnimatedPosition)) + this.initialDelay) + ((int) this.startTime)) - ((int) SystemClock.uptimeMillis());
            if (delay < 0) {
                return 0;
            }
        }
        return delay;
    }

    void setLastAnimatedPosition(int position) {
        this.lastAnimatedPosition = position;
    }

    public void animateItem(int position, View view, Animator[] animators) {
        // Only positions after the last animated one are run, so rows shown again on scrolling
        // back do not replay. The first accepted position is kept as the base for the delays.
        if (this.enabled && position > this.lastAnimatedPosition) {
            if (this.firstAnimatedPosition == -1) {
                this.firstAnimatedPosition = position;
            }
            animateView(position, view, animators);
            this.lastAnimatedPosition = position;
        }
    }

    void cancelAnimation(View v) {
        // Keyed by hash code, so the lookup only finds the set stored for the same view object's
        // hash.
        int hash = v.hashCode();
        Animator animation = (Animator) this.animators.get(hash);
        if (animation != null) {
            animation.cancel();
            this.animators.remove(hash);
        }
    }

    public void setInitialDelay(int delayMilliseconds) {
        this.initialDelay = delayMilliseconds;
    }
}
