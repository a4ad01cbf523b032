package com.mivirel.app.fragment;

/**
 * Selects the right tab when the indicator has slid over to it.
 */
class FundListRightAnimationListener extends TabSlideListener {

    FundListRightAnimationListener(FundListLayoutListener parent) {
        super(parent.fragment.tabRight, parent.fragment.tabLeft);
    }
}
