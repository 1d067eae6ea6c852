/*
 * Read-only source of page cards, base elevation and page count.
 */
package com.galmetro.beauty.music.ui.browser_12.adapter;

import android.support.v7.widget.CardView;

public interface CardPagerSource {

    CardView getCardView(int position);

    float getElevation();

    int getCount();

}
