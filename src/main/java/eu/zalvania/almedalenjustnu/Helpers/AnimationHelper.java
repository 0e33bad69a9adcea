/*
 * Animates a view's layout height frame by frame: expand grows it from 1 pixel to its wrapped
 * height, and collapse shrinks it from its measured height. toggle picks one of the two, and
 * animate gives each the shared 250 ms duration. The last frame, at interpolatedTime 1, restores
 * WRAP_CONTENT so later content changes still resize the view.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Slides a view open or closed by animating its height. An expanded view ends at its wrapped
 * height, a collapsed one ends GONE.
 */
public class AnimationHelper {

    private static final long DURATION = 250;

    public static void toggle(View view, boolean expand) {
        if (expand) {
            expand(view);
        } else {
            collapse(view);
        }
    }

    public static void expand(final View view) {
        // Measuring at the parent's exact width with an unbounded height gives the height the
        // content wraps to at that width. Before layout the parent's width is 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        animate(view, new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // With a target of 200 px, interpolatedTime 0.25 gives 50. Math.max keeps the
                // first frames at 1 instead of 0.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : Math.max(1, (int) (targetHeight * interpolatedTime));
                view.requestLayout();
            }
        });
    }

    public static void collapse(final View view) {
        if (view.getVisibility() == View.GONE) {
            return;
        }

        final int initialHeight = view.getMeasuredHeight();
        animate(view, new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // 120 px at 0.5 gives 60. The final frame hides the view rather than leaving
                    // it VISIBLE at height 0.
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }
        });
    }

    private static void animate(View view, Animation animation) {
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
