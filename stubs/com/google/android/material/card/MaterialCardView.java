package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Stand-in for the Material Components card (the resources of com.google.android.material:material
 * do not link with Debian's aapt v1): a plain androidx CardView under the name the overlay's call
 * card is cast to.
 */
public class MaterialCardView extends CardView {

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
