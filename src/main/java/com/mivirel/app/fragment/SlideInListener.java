package com.mivirel.app.fragment;

/**
 * Selects the qlg tab when the indicator has slid back to it.
 */
class SlideInListener extends TabSlideListener {

    SlideInListener(IndicatorLayoutListener parent) {
        super(parent.fragment.qlgTabLayout, parent.fragment.dlzTabLayout);
    }
}
