/*
 * Builds a PowerMenu from settings gathered on a Builder. The builder keeps items and style values
 * in its own fields, and build() hands itself to the private constructor. That constructor first
 * fills the adapter with the items, then applies colour, radius, shadow, dimming and animation
 * through PowerMenu's protected setters. Nothing is shown until showAsDropDown is called on the
 * result.
 */
package brisarix.github.io.musicplayer.powermenu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup menu whose rows come from the given adapter, made by its Builder.
 */
public class CustomPowerMenu<T, E extends MenuBaseAdapter<T>> extends PowerMenu<T, E> {

    private CustomPowerMenu(Builder<T, E> builder) {
        super(builder.mContext, builder.mAdapter);
        mAdapter.addItemList(builder.mItems);
        // A null colour means setBackgroundColor was never called, so the card keeps the colour
        // from its layout.
        if (builder.mBackgroundColor != null) {
            setMenuColor(builder.mBackgroundColor);
        }
        // Radius and shadow default to 0f, so an unstyled builder gives square corners, no
        // elevation and no padding around the card.
        setMenuRadius(builder.mMenuRadius);
        setMenuShadow(builder.mMenuShadow);
        setBackgroundAlpha(builder.mBackgroundAlpha);
        setAnimation(builder.mAnimation);
    }

    public static class Builder<T, E extends MenuBaseAdapter<T>> {

        private final Context mContext;
        private final E mAdapter;
        private final List<T> mItems = new ArrayList<>();
        private Integer mBackgroundColor;
        /**
         * Defaults: half dimming behind the menu and growth from the top-right corner.
         */
        private float mBackgroundAlpha = 0.5f;
        private MenuAnimation mAnimation = MenuAnimation.SHOWUP_TOP_RIGHT;
        private float mMenuRadius;
        private float mMenuShadow;

        public Builder(Context context, E adapter) {
            mContext = context;
            mAdapter = adapter;
        }

        /**
         * Copies the item references into the builder's own list, so later changes to the caller's
         * list do not reach the menu; calling again appends.
         */
        public Builder<T, E> addItemList(List<T> items) {
            mItems.addAll(items);
            return this;
        }

        /**
         * Colour of the menu card.
         */
        public Builder<T, E> setBackgroundColor(int color) {
            mBackgroundColor = color;
            return this;
        }

        /**
         * Dimming of the screen behind the menu, from 0 to 1.
         */
        public Builder<T, E> setBackgroundAlpha(float alpha) {
            mBackgroundAlpha = alpha;
            return this;
        }

        public Builder<T, E> setAnimation(MenuAnimation animation) {
            mAnimation = animation;
            return this;
        }

        public Builder<T, E> setMenuRadius(float radius) {
            mMenuRadius = radius;
            return this;
        }

        public Builder<T, E> setMenuShadow(float shadow) {
            mMenuShadow = shadow;
            return this;
        }

        /**
         * Each call makes a new menu on the same adapter and context.
         */
        public CustomPowerMenu<T, E> build() {
            return new CustomPowerMenu<>(this);
        }
    }
}
