/*
 * Animates the cards of a ViewPager while it scrolls. For the two pages on either side of the
 * current offset it sets an elevation between the base and 8 times the base, and, when scaling is
 * on, a scale between 1.0 and 1.1. Cards and the base elevation come from CardPagerSource.
 * setScaled turns scaling on or off and animates the current card to its new resting size.
 */
package com.galmetro.beauty.music.ui.browser_12.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

public class CardScaleListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Offset from the previous scroll callback, used to tell the scroll direction.
     */
    private float lastOffset;
    private ViewPager pager;
    private CardPagerSource cardSource;
    private boolean scaled;

    public CardScaleListener(ViewPager pager, CardPagerSource cardSource) {
        this.pager = pager;
        // registers this class with the pager
        pager.addOnPageChangeListener(this);
        this.cardSource = cardSource;
    }

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float cardElevation = cardSource.getElevation();

        // A smaller offset than last time means movement toward the lower page. Example: position
        // 2, last offset 0.4, now 0.3 gives left 3, right 2 and a corrected offset of 0.7.
        boolean goingLeft = lastOffset > positionOffset;

        int right, left;
        float positionOffsetCorrect;
        if (goingLeft) {
            left = position+1;
            positionOffsetCorrect=1-positionOffset;
            right = position;
        } else {
            left = position;
            positionOffsetCorrect = positionOffset;
            right = left+1;
        }
        // Near the last page one of the two indexes can pass count-1; the callback then exits
        // before lastOffset is stored.
        if (right> cardSource.getCount()-1){
            return;
        }else if (left>cardSource.getCount()-1){
            return;
        }

        //changing left card

        CardView leftCard = cardSource.getCardView(left);
        if (leftCard != null) {
            if (scaled) {
                // Worked case: position 2 moving right at offset 0.3 gives left card 2 a scale of
                // 1+0.7*0.1=1.07 and right card 3 a scale of 1.03. Moving left at 0.3 also gives
                // page 2 a scale of 1.07, so a page's size depends on where it sits, not on the
                // direction.
                float valueLeft = (float) (1.0+(1-positionOffsetCorrect)*0.1);

                leftCard.setScaleX(valueLeft);
                leftCard.setScaleY(valueLeft);
            }
            float valueLeftElevate = cardElevation*(7);
            // Elevation runs from the base at a corrected offset of 1 up to 8 times the base at 0;
            // with a base of 2 and a corrected offset of 0.3 it is 2+14*0.7=11.8.
            valueLeftElevate = cardElevation+valueLeftElevate*(1-positionOffsetCorrect);

            leftCard.setCardElevation(valueLeftElevate);
        }

        CardView rightCard = cardSource.getCardView(right);
        if (rightCard != null) {
            if (scaled) {
                float valueRight = (float) (1.0+positionOffsetCorrect*0.1);
                rightCard.setScaleX(valueRight);
                rightCard.setScaleY(valueRight);
            }
            float valueRightElevate = cardElevation*(7);
            valueRightElevate = cardElevation + valueRightElevate*positionOffsetCorrect;
            rightCard.setCardElevation(valueRightElevate);
        }

        lastOffset = positionOffset;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void transformPage(View page, float position) {}

    public void setScaled(boolean scaled) {
        // Only a change of the flag animates; passing the current value just stores it again.
        if (this.scaled&&!scaled){
            CardView leftCard = cardSource.getCardView(pager.getCurrentItem());
            if (leftCard != null) {
                leftCard.animate().scaleY(1);
                leftCard.animate().scaleX(1);
            }
        }else if (!this.scaled&&scaled){
            CardView rightCard = cardSource.getCardView(pager.getCurrentItem());
            if (rightCard != null) {
                rightCard.animate().scaleY(1.1f);
                rightCard.animate().scaleX(1.1f);
            }
        }

        this.scaled = scaled;


    }

}
