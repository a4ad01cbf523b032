package com.mivirel.app.utils;

import com.mivirel.app.bean.City;

import java.util.Comparator;

/**
 * Sorts cities a-z by first letter, then by full spelling; cities whose first letter is not a
 * letter come last.
 */
public class CityComparator implements Comparator<City> {

    @Override
    public int compare(City a, City b) {
        String la = a.getFirst_letter().toUpperCase();
        String lb = b.getFirst_letter().toUpperCase();
        boolean ca = Character.isLetter(la.charAt(0));
        if (ca != Character.isLetter(lb.charAt(0))) {
            return ca ? -1 : 1;
        }
        int r = la.compareTo(lb);
        return r != 0 ? r : a.getSpell_full().compareTo(b.getSpell_full());
    }
}
