package com.b.a.animation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Slides each new row up into place from below, from half the list's height.
 */
public class SwingBottomInAnimationAdapter extends AnimationAdapter {

    public SwingBottomInAnimationAdapter(BaseAdapter adapter) {
        super(adapter);
    }

    @Override
    public Animator[] getAnimators(ViewGroup viewGroup, View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", viewGroup.getMeasuredHeight() >> 1, 0.0f)};
    }
}
