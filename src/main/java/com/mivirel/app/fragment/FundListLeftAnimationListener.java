package com.mivirel.app.fragment;

/**
 * Selects the left tab when the indicator has slid back to it.
 */
class FundListLeftAnimationListener extends TabSlideListener {

    FundListLeftAnimationListener(FundListLayoutListener parent) {
        super(parent.fragment.tabLeft, parent.fragment.tabRight);
    }
}
