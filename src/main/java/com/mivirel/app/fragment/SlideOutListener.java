package com.mivirel.app.fragment;

/**
 * Selects the dlz tab when the indicator has slid over to it.
 */
class SlideOutListener extends TabSlideListener {

    SlideOutListener(IndicatorLayoutListener parent) {
        super(parent.fragment.dlzTabLayout, parent.fragment.qlgTabLayout);
    }
}
