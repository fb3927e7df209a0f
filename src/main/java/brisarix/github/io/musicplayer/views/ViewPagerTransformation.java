/*
 * ViewPager calls transformPage for each page with its position relative to the current page (0
 * centred, -1 one page left, 1 one page right). FLOW only rotates the page about its vertical
 * axis. The other modes compute alpha, scale and translationX inside their active range, fall back
 * to 1, 1 and 0 outside it, and apply all four values at the end.
 */
package brisarix.github.io.musicplayer.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer that animates page changes in the style of its TransformType.
 */
public class ViewPagerTransformation implements ViewPager.PageTransformer {

    public enum TransformType {
        FLOW,
        DEPTH,
        ZOOM,
        SLIDE_OVER
    }

    private static final float MIN_SCALE_DEPTH = 0.75f;
    private static final float MIN_SCALE_ZOOM = 0.85f;
    private static final float MIN_ALPHA_ZOOM = 0.5f;
    private static final float SCALE_FACTOR_SLIDE = 0.85f;
    private static final float MIN_ALPHA_SLIDE = 0.35f;

    private final TransformType mTransformType;

    public ViewPagerTransformation(TransformType transformType) {
        mTransformType = transformType;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        final float alpha;
        final float scale;
        final float translationX;

        switch (mTransformType) {
            case FLOW:
                // Rotation grows with distance, e.g. position 0.5 gives -15 degrees; nothing else
                // is set, so other properties keep their earlier values.
                page.setRotationY(position * -30f);
                return;

            case SLIDE_OVER:
                if (position < 0 && position > -1) {
                    // The leaving page stays in place, shrinking and fading while the next slides over it.
                    scale = Math.abs(Math.abs(position) - 1) * (1.0f - SCALE_FACTOR_SLIDE) + SCALE_FACTOR_SLIDE;
                    alpha = Math.max(MIN_ALPHA_SLIDE, 1 - Math.abs(position));
                    translationX = position * -page.getWidth();
                } else {
                    alpha = 1;
                    scale = 1;
                    translationX = 0;
                }
                break;

            case DEPTH:
                if (position > 0 && position < 1) {
                    // The page coming in from the right rises from the depth.
                    alpha = 1 - position;
                    // E.g. position 0.5 gives alpha 0.5 and scale 0.75 + 0.25 * 0.5 = 0.875, while
                    // translationX holds the page in place.
                    scale = MIN_SCALE_DEPTH + (1 - MIN_SCALE_DEPTH) * (1 - Math.abs(position));
                    translationX = page.getWidth() * -position;
                } else {
                    alpha = 1;
                    scale = 1;
                    translationX = 0;
                }
                break;

            case ZOOM:
                if (position >= -1 && position <= 1) {
                    scale = Math.max(MIN_SCALE_ZOOM, 1 - Math.abs(position));
                    // Alpha maps scale 0.85..1 onto 0.5..1; e.g. position 0.1 gives scale 0.9 and
                    // alpha 0.5 + (0.05 / 0.15) * 0.5, about 0.67. From position 0.15 outwards
                    // both stay at their minimum.
                    alpha = MIN_ALPHA_ZOOM + (scale - MIN_SCALE_ZOOM) / (1 - MIN_SCALE_ZOOM) * (1 - MIN_ALPHA_ZOOM);
                    float verticalMargin = page.getHeight() * (1 - scale) / 2;
                    float horizontalMargin = page.getWidth() * (1 - scale) / 2;
                    translationX = position < 0
                            ? horizontalMargin - verticalMargin / 2
                            : -horizontalMargin + verticalMargin / 2;
                } else {
                    alpha = 1;
                    scale = 1;
                    translationX = 0;
                }
                break;

            default:
                return;
        }

        page.setAlpha(alpha);
        page.setTranslationX(translationX);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
